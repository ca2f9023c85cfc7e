package com.garvavan.merchant.module.login.view;

import com.garvavan.merchant.base.ui.IAppBaseView;

/**
 * 功能描述：重置密码界面
 */

public interface IResetPwdView extends IAppBaseView {

    /**
     * 处理重置成功
     */
    void handleResetSuccess();

    /**
     * 展示错误信息
     * @param localError
     */
    void showLocalError(String localError);

    /**
     * 提示密码与原密码错误提示
     */
    void showPwdNotSameTip();

    /**
     * 密码和确认密码不同提示
     */
    void showPwdMatchErrorTip();

    /**
     * 设置确认按钮是否可用
     * @param isEnable
     */
    void setConfirmTxtStatus(boolean isEnable);

}
