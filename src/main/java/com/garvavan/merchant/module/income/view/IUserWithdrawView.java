/*
 * Callbacks for a withdrawal form with SMS verification: countdown, code and confirm-button
 * enabling, error text, confirmation dialog and success handling.
 */
package com.garvavan.merchant.module.income.view;

import com.garvavan.merchant.base.ui.IAppBaseView;
import com.garvavan.merchant.module.income.model.responsebean.UserWithdrawBean;

/**
 * The countdown constants give 60 000 ms in 1 000 ms steps, so 60 ticks. setErrorShow with a
 * message shows the error, while the no-argument overload hides it.
 */
public interface IUserWithdrawView extends IAppBaseView {
    /**
     * 计数总时长1min
     */
    int FLAG_COUNT_TIME = 60 * 1000;
    /**
     * 计数1秒
     */
    int FLAG_COUNT_UNIT = 1000;

    /**
     * 启动短信倒计时
     */
    void startCountDownTimer();

    /**
     * 设置验证码是否可用
     *
     * @param available 验证码可用标记
     */
    void setSmsCodeEnable(boolean available);

    /**
     * 验证码错误提示
     */
    void setErrorShow(String msg);

    void showSuccessData(UserWithdrawBean result);

    /**
     * 设置错误提示隐藏
     */
    void setErrorShow();

    /**
     * 设置确认按钮可用状态
     *
     * @param available 可用标记
     */
    void setConfirmButtonEnable(boolean available);

    /**
     * 显示确认对话框
     */
    void showConfirmDialog();

    /**
     * 处理提现成功
     */
    void handleSuccess();

}
