/*
 * Callback for the apply-shop screen; its one method hands over version-update data.
 */
package com.garvavan.merchant.module.certified.view;

import com.garvavan.merchant.module.main.model.bean.VersionBean;

public interface IApplyShopView {

    /**
     * 更新弹窗
     *
     * @param versionBean
     *            更新内容
     */
    void handleUpdate(VersionBean versionBean);

}
