/*
 * Merchant basic-info step: the view takes uploaded images, the server's saved info, a description
 * character count and save success. It also runs an edit flow with a confirm dialog for main-info
 * changes and a verification-code dialog, and it reports main-info, annex-info and identity check
 * results. Error text and a login redirect cover the failing paths.
 */
package com.garvavan.merchant.module.certified.view;

import com.garvavan.merchant.base.ui.IAppBaseView;
import com.garvavan.merchant.module.certified.model.responsebean.CertifiedMerBasicBean;
import com.garvavan.merchant.module.certified.model.responsebean.SendCodeResponseBean;
import com.garvavan.merchant.module.main.model.bean.UploadResponseBean;

import java.util.ArrayList;

public interface ICertifiedMerBasicView extends IAppBaseView {
    int REQUEST_CODE_ADDRESS_SELECTED = 1; //地址选择
    int REQUEST_CODE_CATEGORY = 2; // 分类
    int REQUEST_CODE_NAVIGATION = 3; // 导航
    /**
     * Photo codes 34, 17, 51 and 68 differ from each other and from 1, 2, 3 and 10, so each
     * returned result maps to one slot.
     */
    int REQUEST_CODE_ID_CARD_POS = 34; //法人身份证正面
    int REQUEST_CODE_ID_CARD_NEV = 17; //法人身份证反面
    int REQUEST_CODE_HANDHELD_ID_CARD = 51; //法人手持身份证
    int REQUEST_CODE_HEAD = 68; //前台形象照
    int REQUEST_CODE_TAKE_PHOTO_MUTI = 10; // 多图拍照
    String TAKE_PHOTO_RESULT_KEY = "result"; // 多图编辑返回数据KEY
    /**
     * At most 10 categories may be chosen.
     */
    int FLAG_CATEGORY_MAX_SIZE = 10; //分类可选最大个数

    int FLAG_MAP_ZOOM_LEVEL = 15;
    /**
     * Matches exactly 18 ASCII letters or digits and nothing else: a 17- or 19-character number
     * fails, as does one with a space or hyphen.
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
     * 提交
     */
    void handleSaveSuccess();

    /**
     * 显示审核信息
     * @param mercharntBasicBean 服务端信息
     */
    void showBasicInfo(CertifiedMerBasicBean mercharntBasicBean);

    /**
     * 跳转登录页面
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
     * 检查身份验证码结果
     */
    void checkIdentitySuccess();

    void setErrorMsg(String msg);

}
