/*
 * Backs the business registration certification screen with the same load, compress, upload and
 * submit flow as the personal variant, and also keeps the last loaded response.
 * getCertificationInfo stores the server bean in mResponseBean, and isNotContentChange compares a
 * user-entered credit code against it. uploadImg passes a caller-supplied label to the loading
 * view during compression, then uploads with a subscriber built beforehand. Response code "000003"
 * routes to handleToLogin in every callback set. clear cancels compression, the certification
 * request and the upload.
 */
package com.garvavan.merchant.module.certified.presenter;

import com.garvavan.commonlib.presenter.IPresenter;
import com.garvavan.commonlib.utils.StringUtil;
import com.garvavan.merchant.base.helper.BitmapHelper;
import com.garvavan.merchant.base.helper.CompressBean;
import com.garvavan.merchant.module.certified.model.CertifiedModel;
import com.garvavan.merchant.module.certified.model.requestbean.CertificationRequestBean;
import com.garvavan.merchant.module.certified.model.responsebean.CertificationResponseBean;
import com.garvavan.merchant.module.certified.view.ICertifiedCertificationView;
import com.garvavan.merchant.module.main.model.UploadPictureModel;
import com.garvavan.merchant.module.main.model.bean.UploadPicResponseBean;
import com.garvavan.retrofitlib.operation.HttpSubscriber;
import com.garvavan.retrofitlib.response.EmptyResponseBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CertifiedCertificationPresenter implements IPresenter {
    /**
     * Last successful response from getCertificationInfo. It is null until that returns, and is
     * replaced by an empty bean if isNotContentChange runs first.
     */
    private CertificationResponseBean mResponseBean;
    private final ICertifiedCertificationView mView;
    private final CertifiedModel mModel;
    private final UploadPictureModel mUploadPictureModel;

    public CertifiedCertificationPresenter(ICertifiedCertificationView view) {
        mView = view;
        mModel = new CertifiedModel();
        mUploadPictureModel = new UploadPictureModel();
    }

    /**
     * 检查用户输入的信息 是否跟缓存的信息一致
     *
     * @return true:一致
     */
    public boolean isNotContentChange(String creditCode) {
        // With no loaded response, the input is compared against a freshly constructed bean rather
        // than failing on null.
        if (null == mResponseBean) {
            mResponseBean = new CertificationResponseBean();
        }
        // Only the credit code is compared; other fields never count as a change. Example: with
        // loaded code "A1", input "A1" returns true and input "A2" returns false.
        if (!StringUtil.equals(mResponseBean.getCreditCode(), creditCode)) {
            return false;
        }
        return true;
    }


    /**
     * 获取工商注册信息
     */
    public void getCertificationInfo() {
        mModel.getCertificationInfo(new HttpSubscriber<CertificationResponseBean>() {
            @Override
            public void onPreExecute() {
                mView.showLoadView();
            }

            @Override
            public void onNetworkUnavailable() {
                mView.showNetworkUnAvailable();
            }

            @Override
            public void onResponseSuccess(CertificationResponseBean responseBean) {
                // Saved before the view is updated, so later change checks compare against this
                // data.
                mResponseBean = responseBean;
                mView.showCertificationInfo(responseBean);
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
    public void uploadImg(ArrayList<CompressBean> source, final String  uploadStr) {
        // A null or empty source reports success with null and runs no compression or upload.
        if (null != source && source.size() > 0) {
            // The loading view is closed only from the network and error callbacks;
            // onPostExecute is empty. A successful upload therefore leaves it open.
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
            BitmapHelper.compressImagesWithParams(source, new BitmapHelper.OnCompressImagesListener() {
                @Override
                public void onPreExecute() {
                    // Only the compression stage shows uploadStr; the upload's own onPreExecute
                    // calls the plain showLoadView.
                    mView.showLoadView(uploadStr);
                }

                @Override
                public void onCancel() {
                    // A cancelled compression hides the loader and never starts the upload.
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

    public void handleSubmit(String creditCode, String explain, String idCode, String idCodeNo, String idCodeFront, String idCodeBack) {
        // The literal "3" is the first field, followed by the six caller values in parameter
        // order.
        CertificationRequestBean requestBean = new CertificationRequestBean("3", creditCode, explain, idCode,
                idCodeNo, idCodeFront, idCodeBack);
        mModel.saveCertificationInfo(requestBean, new HttpSubscriber<EmptyResponseBean>() {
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
                // Only success is reported here; the loading view is hidden in onPostExecute.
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
