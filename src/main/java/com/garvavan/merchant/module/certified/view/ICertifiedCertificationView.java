/*
 * Merchant qualification step of certification: images for each document slot come back through
 * handleUploadImgSuccess, the server's info through showCertificationInfo, and either submit
 * success or a login redirect ends the step.
 */
package com.garvavan.merchant.module.certified.view;

import com.garvavan.merchant.base.ui.IAppBaseView;
import com.garvavan.merchant.module.certified.model.responsebean.CertificationResponseBean;
import com.garvavan.merchant.module.main.model.bean.UploadResponseBean;

import java.util.ArrayList;

public interface ICertifiedCertificationView extends IAppBaseView {

    /**
     * 多图拍照或选图，请求码
     */
    int REQUEST_CODE_STORE_BUSINESS_LICENSE = 1;
    /**
     * Codes 1 to 5 each name one photo slot; 10 is the multi-photo screen, and "result" is the key
     * its returned data sits under.
     */
    int REQUEST_CODE_SPECIAL_QUALIFICATION = 2;
    int REQUEST_CODE_BUSINESS_LICENSE_HANG_PHOTO = 3;
    int REQUEST_CODE_SHOP_DOOR_PHOTO = 4;
    int REQUEST_CODE_SHOP_INTERIOR_PHOTO = 5;
    int REQUEST_CODE_TAKE_PHOTO_MUTI = 10;
    String TAKE_PHOTO_RESULT_KEY = "result";

    /**
     * 处理上传图片
     * @param uploadResponseBeans 上传图片
     */
    void handleUploadImgSuccess(ArrayList<UploadResponseBean> uploadResponseBeans);

    /**
     * 提交成功
     */
    void handleSubmitSuccess();

    /**
     * 显示认证信息
     * @param responseBean 服务端信息
     */
    void showCertificationInfo(CertificationResponseBean responseBean);

    /**
     * 跳转登录页面
     */
    void handleToLogin();
}
