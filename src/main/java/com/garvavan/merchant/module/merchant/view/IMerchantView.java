package com.garvavan.merchant.module.merchant.view;

import com.garvavan.merchant.base.ui.IAppBaseView;
import com.garvavan.merchant.module.merchant.model.responsebean.MerchantInfoBean;

/**
 * @description 商家接口
 */
public interface IMerchantView extends IAppBaseView {
    /**
     * This is a fraction used as a scale factor: 0.73 of 1000 px is 730 px.
     */
    float FLAG_MERCHANT_BG_SCALE = 0.73f;

    /**
     * The key's value "merchant_id" differs from the constant's name. Writers and readers must use
     * the constant.
     */
    String EXTRA_MERCHANT_ID = "merchant_id";

    /**
     * 显示当前商家信息
     *
     * @param bean 商家的详情信息
     * @param isFullChange 是否全部刷新
     */
    void showMerchantInfo(MerchantInfoBean bean, boolean isFullChange);

    /**
     * 是否显示未读消息的提示
     *
     * @param isVisible true表示显示未读消息提示，否则隐藏未读消息的提示
     */
    void showNoReadMsgTipVisible(boolean isVisible);

    /**
     * 启动消息列表
     */
    void startConversationList();

    /**
     * 展示当前的页面
     */
    void handlePageShow();

    /**
     * 完成刷新操作
     */
    void finishRefresh();
}
