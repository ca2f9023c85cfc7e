package com.garvavan.merchant.module.certified.view;

import com.garvavan.merchant.base.ui.IAppBaseView;
import com.garvavan.merchant.module.certified.model.responsebean.SubmitInfoBean;
import com.garvavan.merchant.module.main.model.bean.VersionBean;

/**
 * 商家/个人认证视图
 */

public interface ICertifiedView extends IAppBaseView {

    String EXTRA_FILL_IN_STATUS = "extra_fill_in_status";
    String EXTRA_ENTER_CHANNEL = "extra_enter_channel";
    /**
     * Kept as a String. Compare it with equals, because "1" never equals the int 1.
     */
    String STATUS_DATA_COMPLETE = "1";

    /**
     * Enter channel values run from 0 to 2.
     */
    int ENTER_CHANNEL_NEW = 0;
    int ENTER_CHANNEL_COMPLETING = 1;
    int ENTER_CHANNEL_COMPLETE = 2;
    /**
     * Status codes run from 1 to 5, so 0 is none of them.
     */
    int STATUS_UN_CERTIFIED = 1; // 未认证
    int STATUS_CERTIFYING = 2; // 认证中
    int STATUS_REFUSE = 3; // 拒绝认证
    int STATUS_CERTIFIED = 4; // 已认证
    int STATUS_WEB_SIGN = 5; // 待签署

    /**
     * One request code per step screen. They only need to be unique within this screen.
     */
    int REQUEST_CODE_2_BASIC = 1; // 跳转基础认证页面请求码
    int REQUEST_CODE_2_COOPERATION = 2; // 跳转合作认证页面请求码
    int REQUEST_CODE_2_QUALIFICATION = 3; // 跳转去资质认证页面请求码

    /**
     * 处理更新
     * @param versionBean 版本更新信息
     */
    void handleUpdate(VersionBean versionBean);

    /**
     * 设置提交按钮状态
     * @param enable true:可用
     */
    void setSubmitTxt(boolean enable);

    /**
     * 设置头像
     * @param hasHead true 已有头像
     */
    void setHeadImg(boolean hasHead);

    /**
     * 显示入驻流程view
     *
     * @param firstStatus
     *            第一步状态
     * @param secondStatus
     *            第二步状态
     * @param thirdStatus
     *            第三步状态
     * @param fourthStatus
     *            第四步状态
     * @param merchantStatus
     *            商家提交状态
     */
    void handleShowLayout(int firstStatus, int secondStatus, int thirdStatus, int fourthStatus, String merchantStatus);

    /**
     * 商家认证提示
     * @param status 状态
     */
    void showMerTip(int status);

    /**
     * 个人认证提示
     * @param status 状态
     */
    void showPersonalTip(int status);

    /**
     * 显示个人提交弹窗
     */
    void showPerSubmitDialog();

    /**
     * 显示商家提交弹窗
     * @param submitInfoBean 服务端信息
     */
    void showMerSubmitDialog(SubmitInfoBean submitInfoBean);

    /**
     * 跳转首页
     */
    void skip2MainActivity();

    /**
     * 跳转个人认证基本信息
     */
    void skip2BasicPerActivity();

    /**
     * 跳转个人合作信息确认
     */
    void skip2CooperationPerActivity();

    /**
     * 跳转个人证件认证
     */
    void skip2CertificationPerActivity();

    /**
     * 跳转商家认证基本信息
     */
    void skip2BasicMerActivity();

    /**
     * 跳转商家合作条款
     */
    void skip2CooperationMerActivity();

    /**
     * 跳转商家资质认证
     */
    void skip2CertificationMerActivity();

    /**
     * 跳转登录页面
     */
    void handleToLogin();

    /**
     * 刷新完成
     */
    void finishRefresh();

    /**
     * 提交成功
     */
    void handleSubmitSuccess();
}
