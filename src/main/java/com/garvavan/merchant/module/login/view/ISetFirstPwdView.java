package com.garvavan.merchant.module.login.view;

import com.garvavan.merchant.base.ui.IAppBaseView;

/**
 * 功能描述：首次设置密码界面
 */

public interface ISetFirstPwdView extends IAppBaseView {


    /**
     * 展示两次密码输入不一或者密码不符合规范
     */
    void showPwdMatchErrorTip();


    /**
     * 展示密码不一致
     */
    void showPwdNotSameTip();


    /**
     * 密码设置成功，返回上一个界面
     */
    void showSetPwdSuccess();

    /**
     * 展示密码为空
     */
    void showFirstPwdEmpty();

    /**
     * 展示再次输入密码为空
     */
    void showSecondPwdEmpty();

    /**
     * 进入引导界面
     */
    void handleToNewUserGuide();


    /**
     * 去完成资料填写界面
     */
    void handleToInformationEdit();

    /**
     * 处理进入首页
     */
    void handleToMainPage();

}
