/*
 * Online-signing info view: it gets one WebSignInfoBean to display, and a contract-id key is
 * defined alongside it.
 */
package com.garvavan.merchant.module.certified.view;

import com.garvavan.merchant.base.ui.IAppBaseView;
import com.garvavan.merchant.module.certified.model.responsebean.WebSignInfoBean;

public interface IWebSignInfoView extends IAppBaseView{
    String EXTRA_CONTRACT_ID = "extra_contract_id";

    /**
     * 显示在线签署信息
     * @param webSignInfoBean 签署信息
     */
    void showWebSignInfo(WebSignInfoBean webSignInfoBean);
}
