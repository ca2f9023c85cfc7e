/*
 * Backs the personal merchant certification screen: it loads existing info, compresses and uploads
 * photos, and submits the result. Uploading has two stages. BitmapHelper first compresses the
 * CompressBean list, and its completion hands the files to UploadPictureModel with a subscriber
 * built beforehand. That subscriber's success returns the uploaded list to the view. Every server
 * callback set sends response code "000003" to handleToLogin instead of an error toast, and clear
 * cancels compression, the certification request and the upload together.
 */
package com.garvavan.merchant.module.certified.presenter;

import com.garvavan.commonlib.presenter.IPresenter;
import com.garvavan.merchant.base.helper.BitmapHelper;
import com.garvavan.merchant.base.helper.CompressBean;
import com.garvavan.merchant.module.certified.model.CertifiedModel;
import com.garvavan.merchant.module.certified.model.requestbean.CertificationPerRequestBean;
import com.garvavan.merchant.module.certified.model.responsebean.CertificationPerResponseBean;
import com.garvavan.merchant.module.certified.view.ICertifiedCertificationPerView;
import com.garvavan.merchant.module.main.model.UploadPictureModel;
import com.garvavan.merchant.module.main.model.bean.UploadPicResponseBean;
import com.garvavan.retrofitlib.operation.HttpSubscriber;
import com.garvavan.retrofitlib.response.EmptyResponseBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CertifiedCertificationPerPresenter implements IPresenter {
    private final ICertifiedCertificationPerView mView;
    private final CertifiedModel mModel;
    private final UploadPictureModel mUploadPictureModel;

    public CertifiedCertificationPerPresenter(ICertifiedCertificationPerView view) {
        mView = view;
        mModel = new CertifiedModel();
        mUploadPictureModel = new UploadPictureModel();
    }

    /**
     * 获取个人商户信息
     */
    public void getCertificationPerInfo() {
        // The loading view is shown on start and hidden in onPostExecute; the response goes to the
        // view unchanged.
        mModel.getCertificationPerInfo(new HttpSubscriber<CertificationPerResponseBean>() {
            @Override
            public void onPreExecute() {
                mView.showLoadView();
            }

            @Override
            public void onNetworkUnavailable() {
                mView.showNetworkUnAvailable();
            }

            @Override
            public void onResponseSuccess(CertificationPerResponseBean responseBean) {
                mView.showCertificationPerInfo(responseBean);
            }

            @Override
            public void onResponseError(String msg, String code) {
                if ("000003".equals(code)) {
                    mView.handleToLogin();
                } else {
                    mView.showErrorToast(code, msg);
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
     * 图片处理
     */
    public void uploadImg(ArrayList<CompressBean> source) {
        // A null or empty source skips compression and network and reports success with null, so
        // the caller continues with no images.
        if (null != source && source.size() > 0) {
            // The loading view is closed from onNetworkUnavailable, onResponseError and
            // onNetworkError, not from onPostExecute. After a successful upload, this presenter
            // leaves it open.
            final HttpSubscriber<UploadPicResponseBean> httpSubscriber = new HttpSubscriber<UploadPicResponseBean>() {
                @Override
                public void onPreExecute() {
                    mView.showLoadView();
                }

                @Override
                public void onNetworkUnavailable() {
                    mView.finishLoadView();
                    mView.showNetworkUnAvailable();
                }

                @Override
                public void onResponseSuccess(UploadPicResponseBean uploadPicResponseBean) {
                    // The view receives the list read directly from the upload response.
                    mView.handleUploadImgSuccess(uploadPicResponseBean.getList());
                }

                @Override
                public void onResponseError(String msg, String code) {
                    if ("000003".equals(code)) {
                        mView.handleToLogin();
                    } else {
                        mView.showErrorToast(code, msg);
                    }
                    mView.finishLoadView();
                }

                @Override
                public void onNetworkError() {
                    mView.showNetworkError();
                    mView.finishLoadView();
                }

                @Override
                public void onPostExecute() {

                }
            };
            // Compression shows the loading view first, then the upload's onPreExecute shows it
            // again; a cancelled compression hides it and no upload is started.
            BitmapHelper.compressImagesWithParams(source, new BitmapHelper.OnCompressImagesListener() {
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
        } else {
            mView.handleUploadImgSuccess(null);
        }
    }

    /**
     * 保存个人商户信息
     */
    public void handleSubmit(String handleCard) {
        // The literal "3" is passed as the first request field together with handleCard; only
        // handleCard comes from the caller.
        CertificationPerRequestBean requestBean = new CertificationPerRequestBean("3", handleCard);
        mModel.saveCertificationPerInfo(requestBean, new HttpSubscriber<EmptyResponseBean>() {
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
                // The view is told of success; the loading view is hidden separately in
                // onPostExecute.
                mView.handleSubmitSuccess();
            }

            @Override
            public void onResponseError(String msg, String code) {
                if ("000003".equals(code)) {
                    mView.handleToLogin();
                } else {
                    mView.showErrorToast(code, msg);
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

    @Override
    public void clear() {
        // Cancels each kind of work this presenter can start: compression, certification requests
        // and picture upload.
        BitmapHelper.cancelCompressImagesWithParams();
        mModel.cancelCertifiedRequest();
        mUploadPictureModel.cancelUploadPicture();
    }
}
