package com.garvavan.merchant.module.login.view;

import com.garvavan.merchant.base.ui.IAppBaseView;

/**
 * 功能描述：验证码校验界面
 */

public interface IVerifyCodeView extends IAppBaseView {

    //倒计时时长, 默认1小时
    int FLAG_HOUR_TIME = 60 * 60 * 1000;

    //倒计时时长, 默认60秒
    int FLAG_COUNT_TIME = 60 * 1000;

    //倒计时更新单位
    int FLAG_COUNT_UNIT = 1000;

    //开始倒计时和弹出界面延迟
    int FLAG_SHOW_KEY_BOARD_DELAY = 500;

    int FLAG_TEN_NUMBER = 10;

    /**
     * 处理验证成功
     * @param phoneNo
     */
    void handleCodeVerifySuccess(String phoneNo);


    /**
     * 展示本地错误信息
     * @param error
     */
    void showLocalError(String error);


    /**
     * 处理重新发送短信成功
     */
    void handleResendSmsSuccess();
}
