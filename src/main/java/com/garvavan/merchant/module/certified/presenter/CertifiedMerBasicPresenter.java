/*
 * Drives the merchant basic-information form: it loads the stored record, compresses and uploads
 * picked images, verifies a name and identity number, and saves the full form, reporting each
 * outcome to the view. Every network call goes through an HttpSubscriber whose onPreExecute and
 * onPostExecute show and hide the loading view, and whose error callback routes by server error
 * code. The last loaded record is kept in mMerInfoBean and is the baseline for the change checks.
 * A change to the main fields leads to a confirm dialog. A change to the secondary fields starts
 * sendVerifyCode, and the code handed to setSmsCode is consumed by the next save.
 */
package com.garvavan.merchant.module.certified.presenter;

import com.garvavan.commonlib.presenter.IPresenter;
import com.garvavan.commonlib.utils.StringUtil;
import com.garvavan.merchant.base.helper.BitmapHelper;
import com.garvavan.merchant.module.certified.model.CertifiedModel;
import com.garvavan.merchant.module.certified.model.requestbean.CertifiedIdentitySubmitBean;
import com.garvavan.merchant.module.certified.model.requestbean.CertifiedMerBasicSubmitBean;
import com.garvavan.merchant.module.certified.model.responsebean.CertifiedMerBasicBean;
import com.garvavan.merchant.module.certified.model.responsebean.SendCodeResponseBean;
import com.garvavan.merchant.module.certified.view.ICertifiedMerBasicView;
import com.garvavan.merchant.module.main.model.UploadPictureModel;
import com.garvavan.merchant.module.main.model.bean.UploadPicResponseBean;
import com.garvavan.retrofitlib.operation.HttpSubscriber;
import com.garvavan.retrofitlib.response.EmptyResponseBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 完善信息——认证信息 与 合作信息 管理
 *
 */
public class CertifiedMerBasicPresenter implements IPresenter{
    private final ICertifiedMerBasicView mView;
    private final CertifiedModel mModel;

    /**
     * Last non-null record returned by requestBasicInfo. It stays null until a load succeeds, and
     * while it is null isNotContentChange returns true and both check methods report success.
     */
    private CertifiedMerBasicBean mMerInfoBean;
    /**
     * Used only by uploadImg and cancelled in clear.
     */
    private final UploadPictureModel mUploadPictureModel;

    //验证码
    private String mSmsCode;

    public CertifiedMerBasicPresenter(ICertifiedMerBasicView iCertifiedMerBasicView){
        mView = iCertifiedMerBasicView;
        mModel = new CertifiedModel();
        mUploadPictureModel = new UploadPictureModel();
    }

    /**
     * 获取商家基础信息
     */
    public void requestBasicInfo(){
        // The load view is shown before the request and hidden in onPostExecute, so error
        // callbacks here do not hide it themselves.
        mModel.requestMerBasicInfo(new HttpSubscriber<CertifiedMerBasicBean>() {
            @Override
            public void onPreExecute() {
                mView.showLoadView();
            }

            @Override
            public void onNetworkUnavailable() {
                mView.showNetworkUnAvailable();
            }

            @Override
            public void onResponseSuccess(CertifiedMerBasicBean certifiedMerBasicBean) {
                // A null body returns without touching mMerInfoBean or the view, so any earlier
                // baseline stays in effect.
                if(certifiedMerBasicBean == null){
                    return;
                }
                mMerInfoBean = certifiedMerBasicBean;
                mView.showBasicInfo(certifiedMerBasicBean);
            }

            @Override
            public void onResponseError(String msg, String errorCode) {
                // Error code "000003" goes to handleToLogin, and every other code is shown as a
                // toast with both code and message.
                if("000003".equals(errorCode)){
                    mView.handleToLogin();
                }else {
                    mView.showErrorToast(errorCode, msg);
                }
            }

            @Override
            public void onNetworkError() {
                mView.showNetworkError();
            }

            @Override
            public void onPostExecute() {
                mView.finishLoadView();
            }
        });
    }

    /**
     * 发送验证码
     */
    public void sendVerifyCode(){
        // Called by checkAnnexInfoChange when secondary fields differ. On success the response is
        // handed to showVerifyCodeDialog.
        mModel.sendCode(new HttpSubscriber<SendCodeResponseBean>() {
            @Override
            public void onPreExecute() {
                mView.showLoadView();
            }

            @Override
            public void onNetworkUnavailable() {
                mView.showNetworkUnAvailable();
            }

            @Override
            public void onResponseSuccess(SendCodeResponseBean sendCodeResponseBean) {
                if(sendCodeResponseBean == null){
                    return;
                }
                mView.showVerifyCodeDialog(sendCodeResponseBean);
            }

            @Override
            public void onResponseError(String msg, String errorCode) {
                // Besides "000003", the code "777777" shows the server message in a common dialog
                // instead of a toast.
                if("000003".equals(errorCode)){
                    mView.handleToLogin();
                }else if("777777".equals(errorCode)){
                    mView.showCommonDialog(msg);
                } else {
                    mView.showErrorToast(errorCode, msg);
                }
            }

            @Override
            public void onNetworkError() {
                mView.showNetworkError();
            }

            @Override
            public void onPostExecute() {
                mView.finishLoadView();
            }
        });
    }

    /**
     * 验证用户身份
     * @param name 姓名
     * @param identityNumber 身份证
     */
    public void checkIdentity(String name, String identityNumber){
        // The response carries no data, so success only signals checkIdentitySuccess and nothing
        // is stored on the presenter.
        CertifiedIdentitySubmitBean submitBean = new CertifiedIdentitySubmitBean(name, identityNumber);
        mModel.verifyIdentityInfo(submitBean, new HttpSubscriber<EmptyResponseBean>() {
            @Override
            public void onPreExecute() {
                mView.showLoadView();
            }

            @Override
            public void onNetworkUnavailable() {
                mView.showNetworkUnAvailable();
            }

            @Override
            public void onResponseSuccess(EmptyResponseBean emptyResponseBean) {
                mView.checkIdentitySuccess();
            }

            @Override
            public void onResponseError(String msg, String errorCode) {
                if("000003".equals(errorCode)){
                    mView.handleToLogin();
                }else if("777777".equals(errorCode)){
                    mView.showCommonDialog(msg);
                } else {
                    mView.showErrorToast(errorCode, msg);
                }
            }

            @Override
            public void onNetworkError() {
                mView.showNetworkError();
            }

            @Override
            public void onPostExecute() {
                mView.finishLoadView();
            }
        });
    }

    public void uploadImg(ArrayList<String> mPhotosSnpl) {
        //如果没有添加图片,则不需要压缩和上传图片
        if (mPhotosSnpl == null || mPhotosSnpl.size() <= 0) {
            // With nothing to upload, the view gets a null list at once, with no loading view and
            // no network call.
            mView.handleUploadImgSuccess(null);
            return;
        }

        // Built first but used only inside the compression callback, after the compressed files
        // exist.
        HttpSubscriber<UploadPicResponseBean> httpSubscriber = new HttpSubscriber<UploadPicResponseBean>() {
            @Override
            public void onPreExecute() {
                mView.showLoadView();
            }

            @Override
            public void onNetworkUnavailable() {
                // onPostExecute is empty here, so each failure callback must hide the loading view
                // itself.
                mView.finishLoadView();
                mView.showNetworkUnAvailable();
            }

            @Override
            public void onResponseSuccess(UploadPicResponseBean uploadPicResponseBean) {
                // The response's getList() result goes straight to the view, with no null check on
                // the response itself.
                mView.handleUploadImgSuccess(uploadPicResponseBean.getList());
            }

            @Override
            public void onResponseError(String msg, String errorCode) {
                if ("000003".equals(errorCode)) {
                    mView.handleToLogin();
                } else {
                    mView.showErrorToast(errorCode, msg);
                }
                mView.finishLoadView();
            }

            @Override
            public void onNetworkError() {
                mView.showNetworkError();
                mView.finishLoadView();
            }

            // Left empty, so the loading view is not hidden here on success.
            @Override
            public void onPostExecute() {

            }
        };

        // Compression runs first and shows the loading view; the upload subscriber's onPreExecute
        // shows it again when the upload starts. If compression is cancelled, the view is hidden
        // and no upload is made.
        BitmapHelper.compressImages(mPhotosSnpl, new BitmapHelper.OnCompressImagesListener() {

            @Override
            public void onPreExecute() {
                mView.showLoadView();
            }

            @Override
            public void onCancel() {
                mView.finishLoadView();
            }

            @Override
            public void onPostExecute(List<File> files) {
                mUploadPictureModel.uploadPicture(files, httpSubscriber);
            }
        });
    }

    /**
     * 保存商家基本信息，包括 认证信息 与 合作信息
     * @param logoUrl 店铺头像
     * @param businessName 商户名称
     * @param storeName 店铺名称
     * @param storeDesc 店铺描述
     * @param categoryIds 经营类型，格式"1,2,3"
     * @param provinceCode 省code
     * @param cityCode 市code
     * @param districtCode 区code
     * @param addressStreetDetail 详细地址
     * @param businessTel 商家电话
     * @param businessPhonePre 区号，
     * @param businessPhone 电话号码
     * @param businessPhoneExt 分机号
     * @param contactsName 联系人姓名
     * @param identityNumber 身份证号码
     * @param contactsTel 联系人手机号码
     * @param contactsEmail 联系人邮箱
     * @param idCardFrontUrl 身份证图片（类型11）
     * @param idCardBackUrl 身份证图片（类型12）
     * @param idHandUrl 手持身份证（类型13）
     * @param latitude 纬度,经度,服务半径不能同时为空
     * @param longitude 纬度,经度,服务半径不能同时为空
     * @param range 地图缩放级别
     */
    public void handleSaveBasicInfo(String logoUrl, String businessName, String storeName, String storeDesc, String categoryIds,
                             String provinceCode/*省*/, String cityCode/*市*/, String districtCode/*区*/,
                             String addressStreetDetail, String businessTel, String businessPhonePre,
                             String businessPhone, String businessPhoneExt, String contactsName, String identityNumber,
                             String contactsTel, String contactsEmail, String idCardFrontUrl, String idCardBackUrl,
                             String idHandUrl, double latitude, double longitude, float range){
        // Only positive coordinates are sent as text; zero or negative become null. For example,
        // 31.23 becomes "31.23", and 0.0 becomes null.
        String latitudeStr = latitude > 0 ? String.valueOf(latitude) : null;
        String longitudeStr = longitude > 0 ? String.valueOf(longitude) : null;
        // The literal "1" is passed as given. mSmsCode is included as it stands, so it is null
        // unless setSmsCode was called after the previous save.
        CertifiedMerBasicSubmitBean submitBean = new CertifiedMerBasicSubmitBean("1", logoUrl, businessName,
                storeName, storeDesc, categoryIds, provinceCode, cityCode, districtCode, addressStreetDetail, businessTel, businessPhonePre,
                businessPhone, businessPhoneExt, contactsName, identityNumber, contactsTel, contactsEmail,
                idCardFrontUrl, idCardBackUrl, idHandUrl, mSmsCode, latitudeStr, longitudeStr, range);
        //验证码只随本次提交使用
        mSmsCode = null;
        // The error routing adds the code "888888", which passes the message to setErrorMsg
        // instead of showing a toast or dialog.
        mModel.saveMerBasicInfo(submitBean, new HttpSubscriber<EmptyResponseBean>() {
            @Override
            public void onPreExecute() {
                mView.showLoadView();
            }

            @Override
            public void onNetworkUnavailable() {
                mView.showNetworkUnAvailable();
            }

            @Override
            public void onResponseSuccess(EmptyResponseBean emptyResponseBean) {
                mView.handleSaveSuccess();
            }

            @Override
            public void onResponseError(String msg, String errorCode) {
                if("000003".equals(errorCode)){
                    mView.handleToLogin();
                }else if("777777".equals(errorCode)){
                    mView.showCommonDialog(msg);
                }else if("888888".equals(errorCode)){
                    mView.setErrorMsg(msg);
                }else {
                    mView.showErrorToast(errorCode, msg);
                }
            }

            @Override
            public void onNetworkError() {
                mView.showNetworkError();
            }

            @Override
            public void onPostExecute() {
                mView.finishLoadView();
            }
        });
    }

    /**
     * 判断内容是否修改过
     * @param businessName 营业执照
     * @param storeName 店铺商标
     * @param storeDesc 店铺描述
     * @param categoryIds 经营类型，格式"1,2,3"
     * @param areaName 地址
     * @param addressStreetDetail 详细地址
     * @param businessTel 商家电话
     * @param businessPhonePre 区号，
     * @param businessPhone 电话号码
     * @param businessPhoneExt 分机号
     * @param contactsName 联系人姓名
     * @param identityNumber 身份证号码
     * @param contactsTel 联系人手机号码
     * @param contactsEmail 联系人邮箱
     */
    public boolean isNotContentChange(String businessName, String storeName, String storeDesc, String categoryIds,
                               String areaName, String addressStreetDetail, String businessTel, String businessPhonePre,
                               String businessPhone, String businessPhoneExt, String contactsName, String identityNumber,
                               String contactsTel, String contactsEmail){
        // With no loaded baseline there is nothing to compare, so the form counts as unchanged.
        if(mMerInfoBean == null){
            return true;
        }
        // The checks return false at the first field that differs. Each pair is compared with
        // StringUtil.equals, in the order the fields appear below.
        if(!StringUtil.equals(mMerInfoBean.getBusinessName(), businessName)){
            return false;
        }
        if(!StringUtil.equals(mMerInfoBean.getStoreName(), storeName)){
            return false;
        }
        if(!StringUtil.equals(mMerInfoBean.getStoreDesc(), storeDesc)){
            return false;
        }
        if(!StringUtil.equals(mMerInfoBean.getCategoryIds(), categoryIds)){
            return false;
        }
        //地址由 省 市 区 3部分组成
        String localAddress = "";
        // Null name parts become empty strings. For example, names "P", "C" and a null district
        // build "PC", which must equal areaName exactly.
        localAddress += StringUtil.isNull(mMerInfoBean.getProvinceName()) ? "" : mMerInfoBean.getProvinceName();
        localAddress += StringUtil.isNull(mMerInfoBean.getCityName()) ? "" : mMerInfoBean.getCityName();
        localAddress += StringUtil.isNull(mMerInfoBean.getDistrictName()) ? "" : mMerInfoBean.getDistrictName();
        if(! StringUtil.equals(localAddress, areaName)){
            return false;
        }
        if(!StringUtil.equals(mMerInfoBean.getAddressStreetDetail(), addressStreetDetail)){
            return false;
        }
        if(!StringUtil.equals(mMerInfoBean.getBusinessTel(), businessTel)){
            return false;
        }
        if(!StringUtil.equals(mMerInfoBean.getBusinessPhonePre(), businessPhonePre)){
            return false;
        }
        if(!StringUtil.equals(mMerInfoBean.getBusinessPhone(), businessPhone)){
            return false;
        }
        if(!StringUtil.equals(mMerInfoBean.getBusinessPhoneExt(), businessPhoneExt)){
            return false;
        }
        if(!StringUtil.equals(mMerInfoBean.getContactsName(), contactsName)){
            return false;
        }
        if(!StringUtil.equals(mMerInfoBean.getIdentityNumber(), identityNumber)){
            return false;
        }
        if(!StringUtil.equals(mMerInfoBean.getContactsTel(), contactsTel)){
            return false;
        }
        if(!StringUtil.equals(mMerInfoBean.getContactsEmail(), contactsEmail)){
            return false;
        }
        return true;
    }

    /**
     * 店铺描述监听
     * @param shopDesStr 店铺描述
     */
    public void handleShopDesTextChange(String shopDesStr){
        // The length is counted in Java chars; text that StringUtil.isNull accepts counts as 0.
        if(StringUtil.isNull(shopDesStr)){
            mView.showShopDesTextNum(0);
        }else{
            mView.showShopDesTextNum(shopDesStr.length());
        }
    }

    /**
     * 检查主要信息是否修改过了
     * @param businessName 营业执照
     * @param addressProvince 省
     * @param addressCity 市
     * @param addressDistrict 区
     * @param contactsName 联系人姓名
     * @param identityNumber 身份证号码
     */
    public void checkMainInfoChange(String businessName, String addressProvince, String addressCity,
                                    String addressDistrict, String contactsName, String identityNumber){
        // Without a baseline the main fields are treated as unchanged and the view may go on.
        if(mMerInfoBean == null){
            mView.checkMainInfoChangeSuccess();
            return;
        }

        // The address is compared through the getAddressProvince, getAddressCity and
        // getAddressDistrict getters, not the name getters that isNotContentChange concatenates.
        if(StringUtil.equals(mMerInfoBean.getBusinessName(), businessName) &&
                StringUtil.equals(mMerInfoBean.getAddressProvince(), addressProvince) &&
                StringUtil.equals(mMerInfoBean.getAddressCity(), addressCity) &&
                StringUtil.equals(mMerInfoBean.getAddressDistrict(), addressDistrict) &&
                StringUtil.equals(mMerInfoBean.getContactsName(), contactsName) &&
                StringUtil.equals(mMerInfoBean.getIdentityNumber(), identityNumber) ){
            mView.checkMainInfoChangeSuccess();
            return;
        }

        //如果与接口返回数据不同，则说明内容修改过
        mView.showMainInfoChangeConfirmDialog();
    }

    /**
     * 检查次要信息是否修改过了
     * @param addressStreetDetail 详细地址
     * @param categoryIds 经营类型，格式"1,2,3"
     * @param contactsTel 联系人手机号码
     */
    public void checkAnnexInfoChange(String addressStreetDetail, String categoryIds, String contactsTel){
        if(mMerInfoBean == null){
            mView.checkAnnexInfoChangeSuccess();
            return;
        }

        // If any of these three fields differs, no success callback is made; sendVerifyCode starts
        // instead.
        if(StringUtil.equals(mMerInfoBean.getAddressStreetDetail(), addressStreetDetail) &&
                StringUtil.equals(mMerInfoBean.getCategoryIds(), categoryIds) &&
                StringUtil.equals(mMerInfoBean.getContactsTel(), contactsTel) ){
            mView.checkAnnexInfoChangeSuccess();
            return;
        }

        //次要信息修改后需要验证码的验证
        sendVerifyCode();
    }

    /**
     * Holds the code for the next handleSaveBasicInfo only, which clears it after building the
     * request.
     */
    public void setSmsCode(String smsCode) {
        this.mSmsCode = smsCode;
    }

    @Override
    public void clear() {
        // Cancels image compression, the picture upload and the basic-info load, save and
        // identity requests.
        BitmapHelper.cancelCompressImages();
        mUploadPictureModel.cancelUploadPicture();
        mModel.cancelRequestMerBasic();
        mModel.cancelSaveMerBasic();
        mModel.cancelVerifyIdentity();
    }
}
