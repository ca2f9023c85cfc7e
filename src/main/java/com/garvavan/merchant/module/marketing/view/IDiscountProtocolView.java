/*
 * Lets a protocol screen be told that the user's agreement succeeded.
 */
package com.garvavan.merchant.module.marketing.view;

import com.garvavan.merchant.base.ui.IAppBaseView;

/**
 * 会员协议查看用户协议接口
 */

public interface IDiscountProtocolView extends IAppBaseView {
    void agreeSuccess();
}
