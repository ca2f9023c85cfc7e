/*
 * Merchant cooperation-terms step: the view shows the server's terms and reports save success or a
 * login redirect. It has the same main/annex change checks, confirm dialog and verification-code
 * dialog as the merchant basic-info step, plus setters for the cooperation's start and end times.
 */
package com.garvavan.merchant.module.certified.view;

import com.garvavan.merchant.base.ui.IAppBaseView;
import com.garvavan.merchant.module.certified.model.responsebean.CertifiedCooperationBean;
import com.garvavan.merchant.module.certified.model.responsebean.SendCodeResponseBean;

public interface ICertifiedMerCooperationView extends IAppBaseView {

    /**
     * 提交
     */
    void handleSaveSuccess();

    /**
     * 显示信息
     * @param cooperationBean 服务端信息
     */
    void showCooperationInfo(CertifiedCooperationBean cooperationBean);

    /**
     * 跳转登录
     */
    void handleToLogin();

    /**
     * 检查主要信息修改结果
     */
    void checkMainInfoChangeSuccess();

    /**
     * 显示主要信息修改弹窗
     */
    void showMainInfoChangeConfirmDialog();

    /**
     * 检查附属信息修改结果
     */
    void checkAnnexInfoChangeSuccess();

    /**
     * 显示验证码
     * @param sendCodeResponseBean 服务端信息
     */
    void showVerifyCodeDialog(SendCodeResponseBean sendCodeResponseBean);

    /**
     * 设置开始时间
     * @param time
     */
    void setCooperationStartTime(long time);
    /**
     *  设置结束时间
     * @param time
     */
    void setCooperationEndTime(long time);

    /**
     * Separate error signals for the end and start times, next to a free-text error message.
     */
    void showEndTimeError();

    void setErrorMsg(String msg);

    void showStartTimeError();
}
