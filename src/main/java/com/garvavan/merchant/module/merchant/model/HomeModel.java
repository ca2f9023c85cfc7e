/*
 * Supplies the merchant home screen with its info and order data from two sources: a serialized
 * local cache under two fixed keys, and network requests through HomeService. The no-argument
 * getters read the cache and the save methods write it. The network getters deliver results on the
 * main thread to the given subscriber and keep it, so the cancel methods can dispose it. Nothing
 * here moves network results into the cache, so callers must call the save methods themselves.
 */
package com.garvavan.merchant.module.merchant.model;

import com.garvavan.cachelib.CacheManager;
import com.garvavan.merchant.module.merchant.model.responsebean.HomeInfoBean;
import com.garvavan.merchant.module.merchant.model.responsebean.HomeOrderBean;
import com.garvavan.merchant.module.merchant.model.service.HomeService;
import com.garvavan.retrofitlib.RetrofitManager;
import com.garvavan.retrofitlib.operation.HttpSubscriber;
import com.garvavan.retrofitlib.transfer.HttpRxFun;
import com.garvavan.retrofitlib.transfer.RxComposer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;

/**
 * description ：商户中心数据处理层
 * <p>
 */
public class HomeModel {

    private DisposableObserver mHomeInfoSub;

    private DisposableObserver mHomeOrderSub;

    private HomeService mHomeService;

    public HomeModel() {
        mHomeService = RetrofitManager.getInstance().getDefaultRetrofit().create(HomeService.class);
    }

    /**
     * 获取商户中心首页缓存的信息
     */
    public HomeInfoBean getHomeInfo() {
        // The cast throws ClassCastException if anything other than a HomeInfoBean was stored
        // under this key; saveHomeInfo is the writer of this key in this class.
        return (HomeInfoBean) CacheManager.getInstance().loadSerializable("cache_key_home_info");
    }

    /**
     * 缓存首页的信息
     *
     * @param infoBean
     */
    public void saveHomeInfo(HomeInfoBean infoBean) {
        // Overwrites whatever was cached under the same key.
        CacheManager.getInstance().saveSerializable("cache_key_home_info", infoBean);
    }

    /**
     * 获取首页Order缓存的信息
     */
    public HomeOrderBean getHomeOrderInfo() {
        // Uses its own key, separate from the home info cache, and throws ClassCastException on a
        // mismatched stored type.
        return (HomeOrderBean) CacheManager.getInstance().loadSerializable("cache_key_order_info");
    }

    /**
     * 缓存首页订单的信息
     *
     * @param orderBean
     */
    public void saveHomeOrderInfo(HomeOrderBean orderBean) {
        CacheManager.getInstance().saveSerializable("cache_key_order_info", orderBean);
    }

    /**
     * 获取首页信息
     *
     * @param subscriber
     */
    public void getHomeInfo(HttpSubscriber<HomeInfoBean> subscriber) {
        // Shares its name with the cache getter, but this overload goes to the network and does
        // not touch the cache.
        mHomeInfoSub = mHomeService.getHomeInfo(RetrofitManager.getInstance().createHeaders())
                .flatMap(new HttpRxFun<HomeInfoBean>())
                .compose(RxComposer.<HomeInfoBean>applyIoSchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
    }

    public void getHomeOrderInfo(HttpSubscriber<HomeOrderBean> subscriber) {
        mHomeOrderSub = mHomeService.getHomeOrder(RetrofitManager.getInstance().createHeaders())
                .flatMap(new HttpRxFun<HomeOrderBean>())
                .compose(RxComposer.<HomeOrderBean>applyIoSchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
    }

    /**
     * 取消获取首页信息的订阅
     */
    public void cancelGetHomeInfo() {
        // Only the most recent home info request is cancelled, since each call replaces
        // mHomeInfoSub.
        if (mHomeInfoSub != null && !mHomeInfoSub.isDisposed())
            mHomeInfoSub.dispose();
    }

    /**
     * 取消获取首页订单的订阅
     */
    public void cancelGetHomeOrderInfo() {
        if (mHomeOrderSub != null && !mHomeOrderSub.isDisposed())
            mHomeOrderSub.dispose();
    }

}
