/*
 * Sends the merchant income and withdrawal requests through one Retrofit IncomeService. Each
 * request method builds headers from RetrofitManager and wraps its arguments in a request bean
 * where it has any. The reply passes through HttpRxFun and RxComposer.applyIoSchedulers and is
 * delivered on the Android main thread to the caller's subscriber. That subscriber is stored in
 * mSubscription so cancelRequest can dispose it.
 */
package com.garvavan.merchant.module.income.model;

import com.garvavan.merchant.module.income.model.requestbean.IncomeAccountRequestBean;
import com.garvavan.merchant.module.income.model.requestbean.UserWithdrawRequestBean;
import com.garvavan.merchant.module.income.model.requestbean.WithdrawRecordRequestBean;
import com.garvavan.merchant.module.income.model.responsebean.IncomeAccountListBean;
import com.garvavan.merchant.module.income.model.responsebean.IncomeBean;
import com.garvavan.merchant.module.income.model.responsebean.UserWithdrawBean;
import com.garvavan.merchant.module.income.model.responsebean.WithdrawRecordListBean;
import com.garvavan.merchant.module.income.model.service.IncomeService;
import com.garvavan.retrofitlib.RetrofitManager;
import com.garvavan.retrofitlib.operation.HttpSubscriber;
import com.garvavan.retrofitlib.response.EmptyResponseBean;
import com.garvavan.retrofitlib.transfer.HttpRxFun;
import com.garvavan.retrofitlib.transfer.RxComposer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;

public class IncomeModel {
    private final IncomeService mIncomeService;
    /**
     * subscribeWith returns the subscriber it is given, so this holds the caller's own
     * HttpSubscriber. Each request method overwrites it, so only the most recently started request
     * can be cancelled through this field, and earlier ones keep running.
     */
    private DisposableObserver mSubscription;

    public IncomeModel() {
        // Created once per model instance, so every request from this model uses the same service
        // proxy.
        this.mIncomeService = RetrofitManager.getInstance().getDefaultRetrofit().create(IncomeService.class);
    }

    /**
     * 获取商家收益 金额及相关数据
     * @param subscriber HttpSubscriber<IncomeBean>
     */
    public void getAmount(HttpSubscriber<IncomeBean> subscriber) {
        // Headers are built fresh on each call, so every request carries whatever createHeaders
        // returns at that moment.
        mSubscription = mIncomeService.getAmount(RetrofitManager.getInstance().createHeaders())
                .flatMap(new HttpRxFun<IncomeBean>()).compose(RxComposer.applyIoSchedulers())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(subscriber);
    }

    /**
     * 判断商家当前是否允许提现
     *
     * @param subscriber HttpSubscriber<EmptyResponseBean>
     */
    public void getWithdrawAvailable(HttpSubscriber<EmptyResponseBean> subscriber) {
        mSubscription = mIncomeService.getWithdrawAvailable(RetrofitManager.getInstance().createHeaders())
                .flatMap(new HttpRxFun<EmptyResponseBean>()).compose(RxComposer.applyIoSchedulers())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(subscriber);
    }

    /**
     * 获取收益流水信息
     * @param type 1 已入账 2 未入账
     * @param nextPageParams 下一页请求参数
     * @param subscriber HttpSubscriber<IncomeAccountListBean>
     */
    public void getIncomeAmount(String type, String nextPageParams, HttpSubscriber<IncomeAccountListBean> subscriber) {
        // type is one of the IncomeAccountRequestBean type constants, "1" or "2". nextPageParams
        // is sent as given, so passing the value from the previous IncomeAccountListBean asks for
        // the page after it.
        mSubscription = mIncomeService.getIncomeAmount(RetrofitManager.getInstance().createHeaders(),
                new IncomeAccountRequestBean(type, nextPageParams))
                .flatMap(new HttpRxFun<IncomeAccountListBean>()).compose(RxComposer.applyIoSchedulers())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(subscriber);
    }

    /**
     * 获取提现记录流水信息
     * @param nextPageParams 下一页参数
     * @param subscriber HttpSubscriber<WithdrawRecordListBean>
     */
    public void getWithdrawRecord(String nextPageParams, HttpSubscriber<WithdrawRecordListBean> subscriber) {
        // Paging works as in getIncomeAmount, with nextPageParams taken from the previous
        // WithdrawRecordListBean.
        mSubscription = mIncomeService.getWithdrawRecord(RetrofitManager.getInstance().createHeaders(),
                new WithdrawRecordRequestBean(nextPageParams))
                .flatMap(new HttpRxFun<WithdrawRecordListBean>()).compose(RxComposer.applyIoSchedulers())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(subscriber);
    }

    /**
     * 获取用户提现信息数据
     * @param subscriber HttpSubscriber<UserWithdrawBean>
     */
    public void getWithdrawInfo(HttpSubscriber<UserWithdrawBean> subscriber) {
        mSubscription = mIncomeService.getWithdrawInfo(RetrofitManager.getInstance().createHeaders())
                .flatMap(new HttpRxFun<UserWithdrawBean>()).compose(RxComposer.applyIoSchedulers())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(subscriber);
    }

    /**
     * 获取验证码数值
     *
     * @param subscriber HttpSubscriber<EmptyResponseBean>
     */
    public void getSmsCode(HttpSubscriber<EmptyResponseBean> subscriber) {
        mSubscription = mIncomeService.getSmsCode(RetrofitManager.getInstance().createHeaders())
                .flatMap(new HttpRxFun<EmptyResponseBean>()).compose(RxComposer.applyIoSchedulers())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(subscriber);
    }

    /**
     * 申请提现信息
     * @param amount 申请提现金额
     * @param smsValue 验证码数值
     * @param subscriber HttpSubscriber<EmptyResponseBean>
     */
    public void applyWithdrawInfo(String amount, String smsValue, HttpSubscriber<EmptyResponseBean> subscriber) {
        // amount and smsValue are sent as the caller passes them, with no formatting or checks in
        // this class.
        mSubscription = mIncomeService.applyWithdrawInfo(RetrofitManager.getInstance().createHeaders(),
                new UserWithdrawRequestBean(amount, smsValue))
                .flatMap(new HttpRxFun<EmptyResponseBean>()).compose(RxComposer.applyIoSchedulers())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(subscriber);
    }

    public void cancelRequest(){
        // The null check covers a cancel before any request has started, and the isDisposed check
        // skips a subscriber that has already been disposed.
        if(mSubscription != null && !mSubscription.isDisposed()){
            mSubscription.dispose();
        }
    }
}
