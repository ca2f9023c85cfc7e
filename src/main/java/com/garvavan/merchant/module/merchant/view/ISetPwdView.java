package com.garvavan.merchant.module.merchant.view;

import com.garvavan.merchant.base.ui.IAppBaseView;

/**
 * @description 设置支付密码相关接口
 */
public interface ISetPwdView extends IAppBaseView {

    /**
     * 设置操作成功
     */
    void handleSetSuccess();

    /**
     * 展示两次输入的密码不一致错误
     */
    void showPwdNotSameTip();

    /**
     * 展示密码不匹配错误
     */
    void showPwdMatchErrorTip();

    /**
     * 展示本地错误提示
     *
     * @param tip 错误提示信息
     */
    void showLocalError(String tip);

    /**
     * 设置确定按钮相关状态
     *
     * @param canUse true表示可用，否则不可用
     */
    void setConfirmTxtStatus(boolean canUse);
}
