/*
 * Fetches the member service list through a Retrofit service and delivers it to a caller-supplied
 * subscriber on the main thread. The subscriber is kept so that cancelSubscription can dispose it.
 * Each call to getServiceList replaces the stored subscriber.
 */
package com.garvavan.merchant.module.marketing.model;

import com.garvavan.merchant.module.marketing.model.responsebean.SelectServiceBean;
import com.garvavan.merchant.module.marketing.model.service.SelectServeService;
import com.garvavan.retrofitlib.RetrofitManager;
import com.garvavan.retrofitlib.operation.HttpSubscriber;
import com.garvavan.retrofitlib.response.EmptyResponseBean;
import com.garvavan.retrofitlib.transfer.HttpRxFun;
import com.garvavan.retrofitlib.transfer.RxComposer;

import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;

/**
 * 营销管理-选择服务-模块Model层
 */

public class SelectServiceModel
{
    private final SelectServeService mSelectServeService;
    /**
     * Only the most recent request is held here; after a new call, the earlier subscriber can no
     * longer be disposed through this model.
     */
    private DisposableObserver mSubscription;

    public SelectServiceModel()
    {
        mSelectServeService = RetrofitManager.getInstance().getDefaultRetrofit().create(SelectServeService.class);
    }

    /**
     * 获取会员服务列表
     *
     * @param subscriber 请求响应回调
     */
    public void getServiceList(HttpSubscriber<SelectServiceBean> subscriber)
    {
        Map<String, String> headerMap = RetrofitManager.getInstance().createHeaders();
        // A new EmptyResponseBean is passed as the second argument in place of any request
        // parameters, so only the headers vary between calls.
        mSubscription = mSelectServeService
                .getServiceList(headerMap, new EmptyResponseBean())
                .flatMap(new HttpRxFun<SelectServiceBean>())
                .compose(RxComposer.<SelectServiceBean>applyIoSchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
    }

    /**
     * 取消订阅
     */
    public void cancelSubscription()
    {
        // Does nothing if no request has been made yet or the subscriber is already disposed.
        if (mSubscription != null && !mSubscription.isDisposed())
        {
            mSubscription.dispose();
        }
    }
}
