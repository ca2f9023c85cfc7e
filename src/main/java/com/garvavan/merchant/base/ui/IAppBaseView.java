package com.garvavan.merchant.base.ui;

import com.garvavan.commonlib.view.IBaseView;

/**
 * 自定义view，用于处理应用统一的页面操作
 */
public interface IAppBaseView extends IBaseView {

    /**
     * 展示错误消息
     *
     * @param content 内容
     */
    void showCommonDialog(String content);

    /**
     * 展示错误信息
     *
     * @param content 展示内容
     */
    void showCommonDialog(int content);

    /**
     * 启动页面
     *
     * @param url 协议内容
     */
    void startActivity(String url);

    /**
     * 展示错误信息
     *
     * @param name       错误码名称
     * @param defaultErr 默认错误信息
     */
    void showErrorToast(String name, String defaultErr);

    /**
     * 展示错误信息
     *
     * @param code       错误码
     * @param defaultErr 默认错误信息
     */
    void showErrorToast(int code, String defaultErr);

    /**
     * 启动登录页面,关闭当前页面
     */
    void startToLogin();

    /**
     * 显示token过期，跳转登录页面
     */
    void startToLoginWithoutMain();

    /**
     * 启动登录页面,关闭当前页面
     */
    void logoutToLogin();
}
