/*
 * Drives the About screen's version check. initVersionInfo records the installed version code and
 * then either reuses the version record cached in WoMerchantBaseInfo or fetches one through
 * VersionModel. The record is held in mVersionInfoBean and compared with mCurrentVersionCode both
 * when it is first shown and when the user taps the version entry. initVersionInfo must therefore
 * run before handleVersionClick can offer an update. clear cancels the pending version request.
 */
package com.garvavan.merchant.module.merchant.presenter;

import com.garvavan.commonlib.presenter.IPresenter;
import com.garvavan.merchant.WoMerchantBaseInfo;
import com.garvavan.merchant.module.main.model.VersionModel;
import com.garvavan.merchant.module.main.model.bean.VersionBean;
import com.garvavan.merchant.module.main.model.bean.VersionRequestBean;
import com.garvavan.merchant.module.merchant.view.IAboutView;
import com.garvavan.retrofitlib.operation.HttpSubscriber;

/**
 * 关于界面显示
 */

public class AboutPresenter implements IPresenter {
    private IAboutView mView;
    private VersionModel mVersionModel;
    private VersionBean mVersionInfoBean;
    /**
     * This is set by initVersionInfo and stays 0 until then.
     */
    private long mCurrentVersionCode;

    public AboutPresenter(IAboutView view) {
        this.mView = view;
        this.mVersionModel = new VersionModel();
    }

    /**
     * 初始化版本信息
     */
    public void initVersionInfo(int versionCode) {
        // It is stored first because checkVersionInfo, handleVersionClick and the request callback
        // all compare against it.
        mCurrentVersionCode = versionCode;
        //获取缓存的版本信息
        mVersionInfoBean = WoMerchantBaseInfo.getInstance().getVersionInfoBean();
        //检查是否有新版本
        if (mVersionInfoBean == null) {
            //获取服务器版本信息
            getAppVersionInfo(versionCode);
        } else {
            //检查版本
            checkVersionInfo();
        }
    }

    /**
     * 检查版本
     */
    private void checkVersionInfo() {
        if (mVersionInfoBean != null) {
            // The comparison is strict, so an equal server version counts as no update. For
            // example, server 12 against installed 12 shows no new version.
            if (mVersionInfoBean.getAppVersion() > mCurrentVersionCode) {
                mView.showNewVersion(mVersionInfoBean.getAppName());
            } else {
                mView.showNoNewVersion();
            }
        }
    }

    /**
     * 查看版本点击
     */
    public void handleVersionClick() {
        // If there is no record yet, for instance while loading or after a failed fetch, a tap
        // reports no new version instead of offering an update.
        if (mVersionInfoBean != null) {
            if (mVersionInfoBean.getAppVersion() > mCurrentVersionCode) {
                mView.showUpdateDialog(mVersionInfoBean);
            } else {
                mView.showNoNewVersionTip();
            }
        } else {
            mView.showNoNewVersionTip();
        }
    }


    /**
     * 获取应用版本信息
     */
    private void getAppVersionInfo(final long versionCode) {
        VersionRequestBean requestBean = new VersionRequestBean();
        requestBean.setAppVersion(versionCode);
        mVersionModel.getAppVersionInfo(requestBean, new HttpSubscriber<VersionBean>() {
            @Override
            public void onPreExecute() {
                mView.showLoadView();
            }

            @Override
            public void onNetworkUnavailable() {
                mView.showNetworkUnAvailable();
            }

            @Override
            public void onResponseSuccess(VersionBean versionBean) {
                // A null response means no new version. A non-null one is cached globally so the
                // next initVersionInfo skips the request, and kept in mVersionInfoBean, which
                // handleVersionClick reads.
                if (versionBean == null) {
                    mView.showNoNewVersion();
                } else {
                    //缓存版本信息
                    WoMerchantBaseInfo.getInstance().setVersionInfoBean(versionBean);
                    mVersionInfoBean = versionBean;
                    // Only a newer version opens the dialog here. Unlike checkVersionInfo, an
                    // equal or older version shows nothing.
                    if (versionBean.getAppVersion() > versionCode) {
                        mView.showUpdateDialog(versionBean);
                    }
                }
            }

            @Override
            public void onResponseError(String errorMsg, String errorCode) {
                mView.showErrorToast(errorCode, errorMsg);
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
        // This stops the fetch started by getAppVersionInfo.
        mVersionModel.cancelGetVersionInfo();
    }
}
