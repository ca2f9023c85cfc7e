/*
 * Personal cooperation step: the view shows the server's cooperation info and reports save success
 * or a redirect to login.
 */
package com.garvavan.merchant.module.certified.view;

import com.garvavan.merchant.base.ui.IAppBaseView;
import com.garvavan.merchant.module.certified.model.responsebean.CertifiedCooperationBean;

public interface ICertifiedPerCooperationView extends IAppBaseView {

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

}
