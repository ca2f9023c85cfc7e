/*
 * Personal basic-info step: uploaded photos, the server's saved info, a description character
 * count, save success and a login redirect reach the view through these callbacks.
 */
package com.garvavan.merchant.module.certified.view;

import com.garvavan.merchant.base.ui.IAppBaseView;
import com.garvavan.merchant.module.certified.model.responsebean.CertifiedPerBasicBean;
import com.garvavan.merchant.module.main.model.bean.UploadResponseBean;

import java.util.ArrayList;

public interface ICertifiedPerBasicView extends IAppBaseView {

    /**
     * Photo slots use codes 1 to 4, with the front side as 2 and the back as 1; 10 is kept for the
     * multi-photo screen.
     */
    int REQUEST_CODE_ID_CARD_POS = 2; //身份证正面
    int REQUEST_CODE_ID_CARD_NEV = 1; //身份证反面
    int REQUEST_CODE_HANDHELD_ID_CARD = 3; //手持身份证
    int REQUEST_CODE_HEAD = 4; //个人头像
    int REQUEST_CODE_TAKE_PHOTO_MUTI = 10; // 多图拍照
    String TAKE_PHOTO_RESULT_KEY = "result"; // 多图编辑返回数据KEY
    /**
     * Same rule as the merchant form: exactly 18 letters or digits, so 17 digits plus one letter
     * passes and 17 characters fail.
     */
    String MATCHER_ID_NO = "^[a-zA-Z0-9]{18}$"; //身份证号码验证规则

    /**
     * 处理上传图片
     * @param uploadResponseBeans 上传图片
     */
    void handleUploadImgSuccess(ArrayList<UploadResponseBean> uploadResponseBeans);

    /**
     * 显示店铺说明字符数
     * @param length 字符数
     */
    void showShopDesTextNum(int length);

    /**
     * 提交处理
     */
    void handleSaveSuccess();

    /**
     * 显示基本信息
     * @param perBasicBean 服务端信息
     */
    void showBasicInfo(CertifiedPerBasicBean perBasicBean);

    /**
     * 跳转登录页面
     */
    void handleToLogin();

}
