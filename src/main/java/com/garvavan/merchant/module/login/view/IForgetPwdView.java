/*
 * View contract for the forget-password flow, whose FLAG constants 0, 1 and 2 number its phone,
 * code and reset pages.
 */
package com.garvavan.merchant.module.login.view;

import com.garvavan.merchant.base.ui.IAppBaseView;

/**
 * 功能描述：忘记密码界面
 */

public interface IForgetPwdView extends IAppBaseView {

    int FLAG_PHONE_PAGE = 0;
    int FLAG_CODE_PAGE = 1;
    int FLAG_RESET_PAGE = 2;

    void superBackEvent();

    /**
     * 处理返回上一界面事件
     */
    void handleBackToPhonePage();
}
