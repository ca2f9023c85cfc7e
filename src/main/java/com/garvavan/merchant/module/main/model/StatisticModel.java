/*
 * Sends a fire-and-forget statistics event when an activity resource is used.
 * requestActivityStatistic fills an ActivityRequestBean and adds the optional resource id, name
 * and url only when StringUtil.isNull does not flag them as empty. It posts the bean through the
 * default Retrofit instance on IO threads. The response is observed on the main thread by a
 * subscriber whose callbacks all do nothing, so success and failure are both ignored. The latest
 * subscription is kept so cancelRequest can dispose it.
 */
package com.garvavan.merchant.module.main.model;

import com.garvavan.commonlib.utils.StringUtil;
import com.garvavan.merchant.module.main.model.bean.ActivityRequestBean;
import com.garvavan.merchant.module.main.model.service.StatisticService;
import com.garvavan.retrofitlib.RetrofitManager;
import com.garvavan.retrofitlib.operation.HttpSubscriber;
import com.garvavan.retrofitlib.response.EmptyResponseBean;
import com.garvavan.retrofitlib.transfer.HttpRxFun;
import com.garvavan.retrofitlib.transfer.RxComposer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;

/**
 * 统计model
 */

public class StatisticModel {
    //banner
    public static int FLAG_STATIS_BANNER = 1;

    private StatisticService mStatisticService;
    private DisposableObserver mStatisticSub;

    public StatisticModel(){
        mStatisticService = RetrofitManager.getInstance().getDefaultRetrofit().create(StatisticService.class);
    }

    /**
     * 活动统计
     * @param linkModule 活动对应的模块
     * @param resourceId 活动资源id
     * @param requestName 活动名字
     * @param requestUrl url
     */
    public void requestActivityStatistic(int linkModule,String resourceId,String requestName,String requestUrl){
        ActivityRequestBean activityRequestBean = new ActivityRequestBean();
        // The link module is always set; the three string fields below are left unset when empty.
        activityRequestBean.setRequestLinkModule(linkModule);
        if (!StringUtil.isNull(resourceId)){
            activityRequestBean.setRequestResourceId(resourceId);
        }
        if (!StringUtil.isNull(requestName)){
            activityRequestBean.setRequestName(requestName);
        }
        if (!StringUtil.isNull(requestUrl)){
            activityRequestBean.setRequestUrl(requestUrl);
        }
        // Each call overwrites this field, so cancelRequest only reaches the most recent event.
        mStatisticSub = mStatisticService.sendStatistic(RetrofitManager.getInstance().createHeaders(),activityRequestBean)
                .flatMap(new HttpRxFun<EmptyResponseBean>())
                .compose(RxComposer.applyIoSchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<EmptyResponseBean>() {
                    // All six callbacks are empty, so the event is sent with no feedback reaching
                    // any caller.
                    @Override
                    public void onPreExecute() {

                    }

                    @Override
                    public void onPostExecute() {

                    }

                    @Override
                    public void onResponseSuccess(EmptyResponseBean responseData) {

                    }

                    @Override
                    public void onResponseError(String errorCode, String errorMsg) {

                    }

                    @Override
                    public void onNetworkError() {

                    }

                    @Override
                    public void onNetworkUnavailable() {

                    }
                });
    }

    /**
     * 取消数据统计
     */
    public void cancelRequest(){
        if (mStatisticSub != null && !mStatisticSub.isDisposed()){
            mStatisticSub.dispose();
        }
    }
}
