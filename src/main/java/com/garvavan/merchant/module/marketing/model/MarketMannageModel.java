/*
 * Sends the marketing-management list request through a Retrofit service and hands the result to a
 * caller-supplied subscriber on the main thread. The subscriber is kept so that cancelSubscription
 * can dispose it, for example when the caller goes away.
 */
package com.garvavan.merchant.module.marketing.model;

import com.garvavan.merchant.module.marketing.model.responsebean.MarketManageBean;
import com.garvavan.merchant.module.marketing.model.service.MarketManageService;
import com.garvavan.retrofitlib.RetrofitManager;
import com.garvavan.retrofitlib.operation.HttpSubscriber;
import com.garvavan.retrofitlib.transfer.HttpRxFun;
import com.garvavan.retrofitlib.transfer.RxComposer;

import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;

/**
 * 营销管理-模块Model层
 */

public class MarketMannageModel
{
    private final MarketManageService mMarketManageService;
    /**
     * Holds only the latest request; a second call replaces it, so cancelSubscription disposes
     * just that one.
     */
    private DisposableObserver mSubscription;

    public MarketMannageModel()
    {
        mMarketManageService = RetrofitManager.getInstance().getDefaultRetrofit().create(MarketManageService.class);
    }

    /**
     * 获取营销管理列表
     *
     * @param subscriber 请求响应回调
     */
    public void getMarketManageList(HttpSubscriber<MarketManageBean> subscriber)
    {
        Map<String, String> headerMap = RetrofitManager.getInstance().createHeaders();
        // The response passes through HttpRxFun, and observeOn runs the subscriber's callbacks on
        // the Android main thread. subscribeWith returns the subscriber passed in, and that is
        // what gets stored.
        mSubscription = mMarketManageService
                .getMarketManageList(headerMap)
                .flatMap(new HttpRxFun<MarketManageBean>())
                .compose(RxComposer.<MarketManageBean>applyIoSchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
    }

    /**
     * 取消订阅
     */
    public void cancelSubscription()
    {
        // Does nothing before any request has been made or once the subscriber is already
        // disposed.
        if (mSubscription != null && !mSubscription.isDisposed())
        {
            mSubscription.dispose();
        }
    }
}
