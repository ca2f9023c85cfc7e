/*
 * Presenter for the personal merchant's basic-info screen. It loads the stored info from
 * CertifiedModel, compresses and uploads chosen pictures through BitmapHelper and
 * UploadPictureModel, and saves the edited form, reporting each stage to ICertifiedPerBasicView.
 * The last successfully loaded CertifiedPerBasicBean is cached in mMerInfoBean, and
 * isNotContentChange compares the form against it; until a load succeeds, the form counts as
 * unchanged. An upload runs in two steps: compression first, then the network call, which is
 * started from the compression callback. clear cancels compression, upload, load and save
 * together.
 */
package com.garvavan.merchant.module.certified.presenter;

import com.garvavan.commonlib.presenter.IPresenter;
import com.garvavan.commonlib.utils.StringUtil;
import com.garvavan.merchant.base.helper.BitmapHelper;
import com.garvavan.merchant.module.certified.model.CertifiedModel;
import com.garvavan.merchant.module.certified.model.requestbean.CertifiedPerBasicSubmitBean;
import com.garvavan.merchant.module.certified.model.responsebean.CertifiedPerBasicBean;
import com.garvavan.merchant.module.certified.view.ICertifiedPerBasicView;
import com.garvavan.merchant.module.main.model.UploadPictureModel;
import com.garvavan.merchant.module.main.model.bean.UploadPicResponseBean;
import com.garvavan.retrofitlib.operation.HttpSubscriber;
import com.garvavan.retrofitlib.response.EmptyResponseBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 个人商家基本信息presenter
 */

public class CertifiedPerBasicPresenter implements IPresenter {
    private final ICertifiedPerBasicView mView;
    private final CertifiedModel mModel;
    private final UploadPictureModel mUploadPictureModel;
    /**
     * Set only by a load that returns a non-null body. It stays null before that and after failed
     * loads, and while it is null isNotContentChange reports no change.
     */
    private CertifiedPerBasicBean mMerInfoBean;

    public CertifiedPerBasicPresenter(ICertifiedPerBasicView view) {
        this.mView = view;
        this.mModel = new CertifiedModel();
        this.mUploadPictureModel = new UploadPictureModel();
    }

    /**
     * 获取个人商家基本信息
     */
    public void requestPerBasicInfo() {
        mModel.requestPerBasicInfo(new HttpSubscriber<CertifiedPerBasicBean>() {
            @Override
            public void onResponseSuccess(CertifiedPerBasicBean responseBean) {
                // A null body is ignored: the cached bean keeps its previous value and nothing new
                // is shown.
                if (null == responseBean) {
                    return;
                }
                mMerInfoBean = responseBean;
                mView.showBasicInfo(responseBean);
            }

            @Override
            public void onResponseError(String error, String errorCode) {
                // The constant sits on the left of equals, so a null errorCode falls through to
                // the toast branch. 000003 goes to handleToLogin, and 777777 shows the server's
                // message in a dialog instead of a toast.
                if ("000003".equals(errorCode)) {
                    mView.handleToLogin();
                } else if ("777777".equals(errorCode)) {
                    //弹出由后台错误异常说明弹框
                    mView.showCommonDialog(error);
                } else {
                    mView.showErrorToast(errorCode, error);
                }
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
     * A null or empty list skips both compression and network and calls handleUploadImgSuccess
     * with null at once. The caller therefore gets the same success callback whether or not there
     * was anything to upload.
     */
    public void uploadImg(ArrayList<String> imgList) {
        if (imgList != null && imgList.size() > 0) {
            // The loading view opened when compression starts stays up through the upload. This
            // subscriber closes it in its error and network callbacks, and its onPostExecute is
            // empty, so after a successful upload the view handles it in handleUploadImgSuccess.
            HttpSubscriber httpSubscriber = new HttpSubscriber<UploadPicResponseBean>() {
                @Override
                public void onResponseSuccess(UploadPicResponseBean responseBean) {
                    mView.handleUploadImgSuccess(responseBean.getList());
                }

                @Override
                public void onResponseError(String error, String errorCode) {
                    if ("000003".equals(errorCode)) {
                        mView.handleToLogin();
                    } else {
                        mView.showErrorToast(errorCode, error);
                    }
                    mView.finishLoadView();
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
                    mView.showNetworkError();
                    mView.finishLoadView();
                }

                @Override
                public void onNetworkUnavailable() {
                    mView.showNetworkUnAvailable();
                    mView.finishLoadView();
                }
            };

            // Compression runs first. Only its onPostExecute passes the compressed files to
            // uploadPicture with the subscriber above. A cancelled compression just hides the
            // loading view and uploads nothing.
            BitmapHelper.compressImages(imgList, new BitmapHelper.OnCompressImagesListener() {
                @Override
                public void onPreExecute() {
                    mView.showLoadView();
                }

                @Override
                public void onPostExecute(List<File> fileList) {
                    mUploadPictureModel.uploadPicture(fileList, httpSubscriber);
                }

                @Override
                public void onCancel() {
                    mView.finishLoadView();
                }
            });
        } else {
            mView.handleUploadImgSuccess(null);
        }
    }

    public void handleSaveBasicInfo(String shopName, String shopType, String upLoadImgList, String shopMobile,
                                    String contacts, String shopLogoImg, String shopLicenseImg, String shopBriefIntroduction) {
        // The submit bean takes the fixed first argument "1" ahead of the form fields. The picture
        // fields are plain strings, so results from uploadImg reach this method only after the
        // caller has turned them into strings.
        CertifiedPerBasicSubmitBean submitInfoRequestBean = new CertifiedPerBasicSubmitBean("1", shopName, shopType,
                upLoadImgList, shopMobile, contacts, shopLogoImg, shopLicenseImg, shopBriefIntroduction);
        mModel.savePerBasicInfo(submitInfoRequestBean, new HttpSubscriber<EmptyResponseBean>() {
            @Override
            public void onResponseSuccess(EmptyResponseBean googsInfoBeen) {
                // Success only notifies the view. mMerInfoBean is not refreshed, so
                // isNotContentChange keeps comparing against the last loaded values until
                // requestPerBasicInfo runs again.
                mView.handleSaveSuccess();
            }

            @Override
            public void onResponseError(String error, String errorCode) {
                if ("000003".equals(errorCode)) {
                    mView.handleToLogin();
                } else if ("777777".equals(errorCode)) {
                    //弹出由后台错误异常说明弹框
                    mView.showCommonDialog(error);
                } else {
                    mView.showErrorToast(errorCode, error);
                }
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
     * 内容没有发生变化
     */
    public boolean isNotContentChange(String shopName, String content, String contacts, String idCardNum) {
        // Compares four inputs with StringUtil.equals in this order: name, contacts, ID number,
        // then content against the store description. It returns false at the first difference.
        // Example: loaded store name "A" with shopName "B" returns false without checking the
        // other three.
        if (mMerInfoBean == null) {
            return true;
        }

        if (!StringUtil.equals(mMerInfoBean.getStoreName(), shopName)) {
            return false;
        }

        if (!StringUtil.equals(mMerInfoBean.getContactsName(), contacts)) {
            return false;
        }

        if (!StringUtil.equals(mMerInfoBean.getIdentityNumber(), idCardNum)) {
            return false;
        }

        if (!StringUtil.equals(mMerInfoBean.getStoreDesc(), content)) {
            return false;
        }

        return true;
    }

    /**
     * 店铺简介输入处理
     */
    public void handleShopDesTextChange(String shopDes) {
        // Input that StringUtil.isNull flags shows a count of 0. Otherwise the count is
        // shopDes.length() in UTF-16 char units, so "abc" shows 3.
        if (StringUtil.isNull(shopDes)) {
            this.mView.showShopDesTextNum(0);
        } else {
            this.mView.showShopDesTextNum(shopDes.length());
        }
    }

    @Override
    public void clear() {
        // Stops a pending compression, the picture upload and the basic-info load and save
        // requests.
        BitmapHelper.cancelCompressImages();
        mUploadPictureModel.cancelUploadPicture();
        mModel.cancelRequestPerBasic();
        mModel.cancelSavePerBasic();
    }
}
