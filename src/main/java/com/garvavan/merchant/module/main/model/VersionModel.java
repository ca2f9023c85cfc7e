/*
 * Asks the default Retrofit service for the latest app version matching a VersionRequestBean. The
 * request runs on IO threads and the VersionBean result reaches the caller's HttpSubscriber on the
 * main thread. The observer returned by subscribeWith is kept so cancelGetVersionInfo can dispose
 * it.
 */
package com.garvavan.merchant.module.main.model;

import com.garvavan.merchant.module.main.model.bean.VersionBean;
import com.garvavan.merchant.module.main.model.bean.VersionRequestBean;
import com.garvavan.merchant.module.main.model.service.VersionService;
import com.garvavan.retrofitlib.RetrofitManager;
import com.garvavan.retrofitlib.operation.HttpSubscriber;
import com.garvavan.retrofitlib.transfer.HttpRxFun;
import com.garvavan.retrofitlib.transfer.RxComposer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;

/**
 * get version info
 */

public class VersionModel {
    private VersionService mVersionService;
    private DisposableObserver mVersionSub;

    public VersionModel(){
        mVersionService = RetrofitManager.getInstance().getDefaultRetrofit().create(VersionService.class);
    }


    /**
     * 获取最新version信息
     * @param versionRequestBean 版本信息
     * @param httpSubscriber 请求对应的事件监听
     */
    public void getAppVersionInfo(VersionRequestBean versionRequestBean,HttpSubscriber<VersionBean> httpSubscriber){
        // Headers are created fresh for each call, and each call replaces mVersionSub, so only the
        // latest request can be cancelled.
        mVersionSub = mVersionService.getAppVersion(RetrofitManager.getInstance().createHeaders(),versionRequestBean)
                .flatMap(new HttpRxFun<VersionBean>())
                .compose(RxComposer.applyIoSchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(httpSubscriber);
    }

    /**
     * 取消获取版本信息
     */
    public void cancelGetVersionInfo(){
        // The isDisposed check avoids disposing twice, and before any request has been made
        // nothing happens.
        if (mVersionSub != null && !mVersionSub.isDisposed()){
            mVersionSub.dispose();
        }
    }
}
