/*
 * Fetches the merchant's shop info, details and paged comment list through MerchantService, and
 * reports from local app state whether the current user is a personal merchant. Every request runs
 * its response through HttpRxFun on the IO schedulers and delivers results on the main thread to
 * the caller's subscriber. That subscriber is recorded so a single cancel call can stop it.
 */
package com.garvavan.merchant.module.merchant.model;

import com.garvavan.merchant.WoMerchantAppInfo;
import com.garvavan.merchant.module.certified.model.requestbean.PartBean;
import com.garvavan.merchant.module.merchant.model.requestbean.CommentListRequestBean;
import com.garvavan.merchant.module.merchant.model.responsebean.CommentListBean;
import com.garvavan.merchant.module.merchant.model.responsebean.MerchantDetailBean;
import com.garvavan.merchant.module.merchant.model.responsebean.MerchantInfoBean;
import com.garvavan.merchant.module.merchant.model.service.MerchantService;
import com.garvavan.retrofitlib.RetrofitManager;
import com.garvavan.retrofitlib.operation.HttpSubscriber;
import com.garvavan.retrofitlib.transfer.HttpRxFun;
import com.garvavan.retrofitlib.transfer.RxComposer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

/**
 * description ：商户数据处理层
 * <p>
 */
public class MerchantModel {

    /**
     * One handle is shared by the merchant info, detail and comment list requests. Each new call
     * overwrites it; every request is also kept in mDisposables so cancelGetMerchant disposes all.
     */
    private DisposableObserver mMerchantInfo;

    private final CompositeDisposable mDisposables = new CompositeDisposable();

    private MerchantService mMerchantService;

    public MerchantModel() {
        mMerchantService = RetrofitManager.getInstance().getDefaultRetrofit().create(MerchantService.class);
    }

    /**
     * Reads the app-wide WoMerchantAppInfo user info rather than asking the server, so it reflects
     * whatever user info is held there at call time.
     */
    public boolean isPersonalMerchant(){
        return WoMerchantAppInfo.getInstance().getUserInfoBean().isPersonalMerchant();
    }

    /**
     * 获取用户店铺信息
     *
     * @param subscriber
     */
    public void getMerchantInfo(HttpSubscriber<MerchantInfoBean> subscriber) {
        mMerchantInfo = mMerchantService.getMerchantInfo(RetrofitManager.getInstance().createHeaders())
                .flatMap(new HttpRxFun<MerchantInfoBean>()).compose(RxComposer.<MerchantInfoBean>applyIoSchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
        // Adding to the composite is what lets cancelGetMerchant stop earlier requests whose
        // handle was overwritten in mMerchantInfo.
        mDisposables.add(mMerchantInfo);
    }

    /**
     * 获取商家详情
     *
     * @param subscriber
     */
    public void getMerchantDetail(HttpSubscriber<MerchantDetailBean> subscriber) {
        // The request body is always a PartBean built from "5"; the caller cannot choose it.
        mMerchantInfo = mMerchantService
                .getMerchantDetail(RetrofitManager.getInstance().createHeaders(), new PartBean("5"))
                .flatMap(new HttpRxFun<MerchantDetailBean>()).compose(RxComposer.<MerchantDetailBean>applyIoSchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
        mDisposables.add(mMerchantInfo);
    }

    /**
     * 获取店铺所有评论
     *
     * @param page
     * @param subscriber
     */
    public void getCommentList(int page, HttpSubscriber<CommentListBean> subscriber) {
        // page is passed unchanged inside CommentListRequestBean; no range check is made here.
        mMerchantInfo = mMerchantService.getCommentList(RetrofitManager.getInstance().createHeaders(), new CommentListRequestBean(page))
                .flatMap(new HttpRxFun<CommentListBean>()).compose(RxComposer.<CommentListBean>applyIoSchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
        mDisposables.add(mMerchantInfo);
    }

    /**
     * 取消请求
     */
    public void cancelGetMerchant() {
        // Stops every request started by this model; later requests can still be started.
        if (mMerchantInfo != null && !mMerchantInfo.isDisposed())
            mMerchantInfo.dispose();
        // clear disposes every tracked request and empties the set while keeping it usable,
        // whereas dispose would make later additions be disposed at once.
        mDisposables.clear();
    }

}
