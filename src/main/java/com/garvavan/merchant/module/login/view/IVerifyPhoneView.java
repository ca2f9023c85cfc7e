package com.garvavan.merchant.module.login.view;

import com.garvavan.merchant.base.ui.IAppBaseView;

/**
 * 功能描述：手机验证界面
 */

public interface IVerifyPhoneView extends IAppBaseView {

    /**
     * 设置下一步的按钮是否可用
     *
     * @param isEnable
     */
    void setNextEnable(boolean isEnable);

    /**
     * 展示错误提示
     *
     * @param isShow 是否展示
     * @param tip    提示文案
     */
     void showPhoneErrorTip(boolean isShow, String tip);


    /**
     * 处理发送短信成功
     */
    void handleSendSmsSuccess();

}
