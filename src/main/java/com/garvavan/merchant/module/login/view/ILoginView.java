package com.garvavan.merchant.module.login.view;

import com.garvavan.merchant.base.ui.IAppBaseView;
import com.garvavan.merchant.module.main.model.bean.VersionBean;

/**
 * 功能描述：登录界面接口
 */

public interface ILoginView extends IAppBaseView {

    //倒计时时长, 默认60秒
    int FLAG_COUNT_TIME = 60 * 1000;
    //倒计时更新单位
    int FLAG_COUNT_UNIT = 1000;
    //密码登录方式
    int FLAG_LOGIN_PWD_TYPE = 1;
    //短信登录方式
    int FLAG_LOGIN_SMS_TYPE = 2;

    //跳转引导界面
    int LOGIN_TO_USER_GUIDE = 1;
    //跳转完善资料界面
    int LOGIN_TO_INFORMATION_EDIT = 2;
    //跳转主界面
    int LOGIN_TO_MAIN_PAGE = 3;

    /**
     * 展示手机号码错误提示
     */
    void showPhoneInvalidTip();

    /**
     * 设置登录按钮是否可用
     *
     * @param isEnable 可用标志位
     */
    void setLoginEnable(boolean isEnable);

    /**
     * 设置短信验证码按钮是否可用
     *
     * @param isEnable 可用标志位
     */
    void setSmsCodeEnable(boolean isEnable);

    /**
     * 展示密码错误提示
     */
    void showPwdInvalidTip();

    /**
     * 开始短信验证码倒计时
     */
    void startCountDownTimer();

    /**
     * 处理弹框更新
     *
     * @param versionBean 版本信息
     */
    void handleUpdate(VersionBean versionBean);

    /**
     * 跳转输入短信验证码的页面
     */
    void startSettingPwdActivity();

    /**
     * 设置错误提示是否展示
     *
     * @param isTipShow 展示标志位
     * @param error     错误提示信息
     */
    void setTipOrErrorShow(boolean isTipShow, String error);

    /**
     * 跳转到完善资料
     */
    void handleToInformationEdit();

    /**
     * 跳转到主界面
     */
    void handleToMainPage();

    /**
     * 跳转到引导界面
     */
    void handleToNewUserGuide();

}
