/*
 * Loads and saves the shop logo, name and description for a ShopInfoView. It keeps two pieces of
 * state: the logo address already on the server and a newly picked local image path. Saving
 * without a picked image sends the server address at once. With a picked image, BitmapHelper
 * compresses it and UploadPictureModel uploads it; the returned address then replaces the server
 * address and clears the local path, and the view is told through onPortraitPicked.
 * handleSaveShopInfo makes the save request itself, and clear cancels compression, upload and
 * requests together.
 */
package com.garvavan.merchant;

import com.garvavan.commonlib.presenter.IPresenter;
import com.garvavan.commonlib.utils.StringUtil;
import com.garvavan.merchant.base.helper.BitmapHelper;
import com.garvavan.merchant.module.certified.model.CertifiedModel;
import com.garvavan.merchant.module.certified.model.bean.CertifiedShopInfoBean;
import com.garvavan.merchant.module.main.model.UploadPictureModel;
import com.garvavan.merchant.module.main.model.bean.UploadPicResponseBean;
import com.garvavan.retrofitlib.operation.HttpSubscriber;
import com.garvavan.retrofitlib.response.EmptyResponseBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 店铺信息：读取店铺头像、名称与描述；保存时先上传新选的头像，再保存(merchant/saveMerchantInfo)
 */
public class ShopInfoPresenter implements IPresenter {
    private final ShopInfoView mView;
    private final CertifiedModel mModel;
    private final UploadPictureModel mUploadPictureModel;
    //服务器上的头像相对地址
    private String mNetHeadUrl;
    //新选的本地头像路径(待上传)
    private String mPortraitKey;

    public ShopInfoPresenter(ShopInfoView view) {
        mView = view;
        mModel = new CertifiedModel();
        mUploadPictureModel = new UploadPictureModel();
    }

    /**
     * 获取已保存的店铺信息
     */
    public void getShopInfo() {
        mModel.getShopInfo(new HttpSubscriber<CertifiedShopInfoBean>() {
            @Override
            public void onResponseSuccess(CertifiedShopInfoBean result) {
                mView.showShopInfo(result);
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
     * Sets the server logo address, which saves without a picked image and isHeadUrlEmpty then
     * use.
     */
    public void setNetHeadUrl(String netHeadUrl) {
        mNetHeadUrl = netHeadUrl;
    }

    /**
     * @param portraitKey 新选的本地头像路径, null清除
     */
    public void setPortraitKey(String portraitKey) {
        mPortraitKey = portraitKey;
    }

    /**
     * 既没有新选的头像也没有服务器上的头像
     */
    public boolean isHeadUrlEmpty() {
        // A picked image that is not yet uploaded counts as a logo, so the result is true only
        // when both values are empty according to StringUtil.isNull.
        return StringUtil.isNull(mPortraitKey) && StringUtil.isNull(mNetHeadUrl);
    }

    /**
     * 店铺描述变化，更新字数
     */
    public void handleShopDesTextChange(String description) {
        // Counts UTF-16 chars through String.length, so "店铺" gives 2. A null description gives 0.
        mView.updateDescriptionCount(null == description ? 0 : description.length());
    }

    /**
     * 保存：有新选的头像先压缩上传(完成后回调onPortraitPicked)，否则直接用服务器上的头像保存
     */
    public void handleShopInfoSave(final String shopName, final String description) {
        // With no picked image, the save runs at once with the server address, which is still null
        // if setNetHeadUrl was never called.
        if (StringUtil.isNull(mPortraitKey)) {
            handleSaveShopInfo(mNetHeadUrl, shopName, description);
            return;
        }
        // Its onPostExecute is empty, so each failure branch hides the loading view itself. On
        // success the loading view stays shown after onPortraitPicked.
        final HttpSubscriber<UploadPicResponseBean> uploadSubscriber = new HttpSubscriber<UploadPicResponseBean>() {
            @Override
            public void onResponseSuccess(UploadPicResponseBean result) {
                // A missing or empty list hides the loading view and stops. The local path is
                // kept, so the next save uploads again.
                if (null == result || null == result.getList() || result.getList().isEmpty()) {
                    mView.finishLoadView();
                    return;
                }
                mNetHeadUrl = result.getList().get(0).getUri();
                // With the local path cleared, a later save reuses this server address instead of
                // uploading again.
                mPortraitKey = null;
                // This path does not call handleSaveShopInfo; control passes to the view along
                // with the server address.
                mView.onPortraitPicked(mNetHeadUrl);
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
        // Only the picked image is compressed. compressImages gives it no target size, so it is
        // encoded once at the default quality.
        ArrayList<String> imgList = new ArrayList<>();
        imgList.add(mPortraitKey);
        // BitmapHelper keeps one compressImages task for the whole app, so this call cancels any
        // earlier one, and that task's onCancel fires. Here onCancel hides the loading view.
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
                // Runs on the main thread. An image that fails to compress is replaced by the
                // original file, so the upload still receives the picked image.
                mUploadPictureModel.uploadPicture(files, uploadSubscriber);
            }
        });
    }

    /**
     * 保存店铺信息
     *
     * @param headUrl     头像相对地址
     * @param shopName    店铺名称
     * @param description 店铺描述
     */
    public void handleSaveShopInfo(String headUrl, String shopName, String description) {
        // Fields go into the bean as given, headUrl included even when it is null.
        CertifiedShopInfoBean bean = new CertifiedShopInfoBean();
        bean.setLogoUrl(headUrl);
        bean.setStoreName(shopName);
        bean.setStoreDesc(description);
        mModel.saveShopInfo(bean, new HttpSubscriber<EmptyResponseBean>() {
            @Override
            public void onResponseSuccess(EmptyResponseBean result) {
                mView.onSavePassed();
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
        // A null errorCode matches neither code and ends in a toast.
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
        // If compression is still running, cancelling it calls the listener's onCancel, which
        // hides the loading view.
        BitmapHelper.cancelCompressImages();
        mUploadPictureModel.cancelUploadPicture();
        mModel.cancelCertifiedRequest();
    }
}
