/*
 * Drives the personal merchant information screen through CertifiedMerInfoPerView. Loading and
 * saving go through CertifiedModel. New photos are first compressed by BitmapHelper and then
 * uploaded by UploadPictureModel, and the returned list reaches the view through onImagesUploaded
 * for later use in handleSubmit. Server errors from every request are routed through handleError,
 * and clear cancels compression, upload and model requests together.
 */
package com.garvavan.merchant;

import com.garvavan.commonlib.presenter.IPresenter;
import com.garvavan.merchant.base.helper.BitmapHelper;
import com.garvavan.merchant.module.certified.model.CertifiedModel;
import com.garvavan.merchant.module.certified.model.bean.CertifiedMerInfoPerBean;
import com.garvavan.merchant.module.certified.model.bean.CertifiedMerInfoPerSubmitBean;
import com.garvavan.merchant.module.main.model.UploadPictureModel;
import com.garvavan.merchant.module.main.model.bean.UploadPicResponseBean;
import com.garvavan.retrofitlib.operation.HttpSubscriber;
import com.garvavan.retrofitlib.response.EmptyResponseBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 个人商户信息：读取、上传新照片与保存姓名、身份证号和身份证照片
 */
public class CertifiedMerInfoPerPresenter implements IPresenter {
    private final CertifiedMerInfoPerView mView;
    private final CertifiedModel mModel;
    private final UploadPictureModel mUploadPictureModel;

    public CertifiedMerInfoPerPresenter(CertifiedMerInfoPerView view) {
        mView = view;
        mModel = new CertifiedModel();
        mUploadPictureModel = new UploadPictureModel();
    }

    /**
     * 获取已保存的商户信息
     */
    public void getMerchantPerInfo() {
        // The loading view is shown before the request and hidden in onPostExecute; on success the
        // bean goes straight to the view.
        mModel.getMerchantInfoPer(new HttpSubscriber<CertifiedMerInfoPerBean>() {
            @Override
            public void onResponseSuccess(CertifiedMerInfoPerBean result) {
                mView.showMerchantInfo(result);
            }

            @Override
            public void onResponseError(String error, String errorCode) {
                handleError(error, errorCode);
            }

            @Override
            public void onPreExecute() {
                mView.showLoadView();
            }

            @Override
            public void onPostExecute() {
                mView.finishLoadView();
            }

            @Override
            public void onNetworkError() {
                mView.showNetworkError();
            }

            @Override
            public void onNetworkUnavailable() {
                mView.showNetworkUnAvailable();
            }
        });
    }

    /**
     * 压缩并上传新照片，完成后回调onImagesUploaded；没有新照片时直接回调null
     */
    public void uploadImg(ArrayList<String> imgList) {
        // A null or empty list returns null at once without touching the loading view, so callers
        // get the same callback either way.
        if (null == imgList || imgList.isEmpty()) {
            mView.onImagesUploaded(null);
            return;
        }
        // Built first and handed to the compression callback below. Its onPostExecute is empty
        // because each outcome hides the loading view itself.
        final HttpSubscriber<UploadPicResponseBean> uploadSubscriber = new HttpSubscriber<UploadPicResponseBean>() {
            @Override
            public void onResponseSuccess(UploadPicResponseBean result) {
                mView.finishLoadView();
                // A null body also yields null, the same value the view gets when there were no
                // pictures.
                mView.onImagesUploaded(null == result ? null : result.getList());
            }

            @Override
            public void onResponseError(String error, String errorCode) {
                mView.finishLoadView();
                handleError(error, errorCode);
            }

            @Override
            public void onPreExecute() {
                mView.showLoadView();
            }

            @Override
            public void onPostExecute() {
            }

            @Override
            public void onNetworkError() {
                mView.finishLoadView();
                mView.showNetworkError();
            }

            @Override
            public void onNetworkUnavailable() {
                mView.finishLoadView();
                mView.showNetworkUnAvailable();
            }
        };
        // Loading is shown when compression starts and stays up through the upload. A cancelled
        // compression hides it and uploads nothing, so onImagesUploaded is not called in that
        // case.
        BitmapHelper.compressImages(imgList, new BitmapHelper.OnCompressImagesListener() {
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
                // The compressed files, not the original paths, are what gets uploaded.
                mUploadPictureModel.uploadPicture(files, uploadSubscriber);
            }
        });
    }

    /**
     * 保存商户信息(认证第1部分)
     *
     * @param name          姓名
     * @param idCardNo      身份证号
     * @param negativeUrl   身份证人像面相对地址
     * @param positiveUrl   身份证国徽面相对地址
     * @param handheldUrls  手持身份证照相对地址, 逗号隔开
     */
    public void handleSubmit(String name, String idCardNo, String negativeUrl, String positiveUrl, String handheldUrls) {
        // The url arguments are passed on unchanged; handheldUrls is a single comma-joined string.
        CertifiedMerInfoPerSubmitBean bean = new CertifiedMerInfoPerSubmitBean("1", name, idCardNo,
                negativeUrl, positiveUrl, handheldUrls);
        mModel.saveMerchantInfoPer(bean, new HttpSubscriber<EmptyResponseBean>() {
            @Override
            public void onResponseSuccess(EmptyResponseBean result) {
                // Only success closes the screen, through finishWithResult; every failure leaves
                // it open.
                mView.finishWithResult();
            }

            @Override
            public void onResponseError(String error, String errorCode) {
                handleError(error, errorCode);
            }

            @Override
            public void onPreExecute() {
                mView.showLoadView();
            }

            @Override
            public void onPostExecute() {
                mView.finishLoadView();
            }

            @Override
            public void onNetworkError() {
                mView.showNetworkError();
            }

            @Override
            public void onNetworkUnavailable() {
                mView.showNetworkUnAvailable();
            }
        });
    }

    /**
     * 000003去登录，777777弹框说明，其余提示
     */
    private void handleError(String error, String errorCode) {
        // Because the constant is the receiver of equals, a null errorCode takes the toast branch.
        if ("000003".equals(errorCode)) {
            mView.startToLogin();
        } else if ("777777".equals(errorCode)) {
            mView.showCommonDialog(error);
        } else {
            mView.showErrorToast(errorCode, error);
        }
    }

    @Override
    public void clear() {
        // Cancels all three sources of pending work: compression, upload and the model's requests.
        BitmapHelper.cancelCompressImages();
        mUploadPictureModel.cancelUploadPicture();
        mModel.cancelCertifiedRequest();
    }
}
