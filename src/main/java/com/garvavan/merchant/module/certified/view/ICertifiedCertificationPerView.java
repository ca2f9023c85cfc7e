/*
 * Personal certificate step of certification: the view receives uploaded image results, the
 * server's certificate info, a save-success signal and a redirect to login.
 */
package com.garvavan.merchant.module.certified.view;

import com.garvavan.merchant.base.ui.IAppBaseView;
import com.garvavan.merchant.module.certified.model.responsebean.CertificationPerResponseBean;
import com.garvavan.merchant.module.main.model.bean.UploadResponseBean;

import java.util.ArrayList;

public interface ICertifiedCertificationPerView extends IAppBaseView {
    /**
     * The skills certificate code (1) and the multi-photo code (10) differ, so results from the
     * two requests can be told apart.
     */
    int REQUEST_CODE_SKILLS = 1; // 技能证书
    int REQUEST_CODE_TAKE_PHOTO_MUTI = 10; // 多图拍照
    String TAKE_PHOTO_RESULT_KEY = "result"; // 多图编辑返回数据KEY

    /**
     * 处理上传图片
     * @param uploadResponseBeans 上传图片
     */
    void handleUploadImgSuccess(ArrayList<UploadResponseBean> uploadResponseBeans);

    /**
     * 保存成功
     */
    void handleSubmitSuccess();

    /**
     * 显示首页认证信息
     * @param certificationPerResponseBean 服务端信息
     */
    void showCertificationPerInfo(CertificationPerResponseBean certificationPerResponseBean);

    /**
     * 跳转登录页面
     */
    void handleToLogin();

}
