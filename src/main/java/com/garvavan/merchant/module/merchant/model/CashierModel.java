/*
 * Requests the Alipay and WeChat payment data for an order through a Retrofit service. Both
 * requests run the same chain: the response passes through HttpRxFun, the work runs on the IO
 * schedulers and the result reaches the caller's subscriber on the Android main thread. Each
 * request keeps its subscriber as a handle so that the matching cancel method can dispose it.
 */
package com.garvavan.merchant.module.merchant.model;

import com.garvavan.merchant.module.merchant.model.requestbean.PaymentRequestBean;
import com.garvavan.merchant.module.merchant.model.responsebean.CashierBean;
import com.garvavan.merchant.module.merchant.model.responsebean.WXPayInfoBean;
import com.garvavan.merchant.module.merchant.model.service.CashierService;
import com.garvavan.retrofitlib.RetrofitManager;
import com.garvavan.retrofitlib.operation.HttpSubscriber;
import com.garvavan.retrofitlib.transfer.HttpRxFun;
import com.garvavan.retrofitlib.transfer.RxComposer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;

/**
 * description ：收银台数据处理层
 * <p>
 */
public class CashierModel {
    private DisposableObserver mAlipayInfoSub;

    private DisposableObserver mWechatInfoSub;

    private CashierService mCashierService;

    public CashierModel() {
        // The service is created once per model instance from the shared default Retrofit.
        mCashierService = RetrofitManager.getInstance().getDefaultRetrofit().create(CashierService.class);
    }

    /**
     * 获取支付宝支付金额 订单号等信息
     *
     * @param orderId
     * @param payType
     * @param subscriber
     */
    public void getAlipayInfo(long orderId, String payType, HttpSubscriber<CashierBean<String>> subscriber) {
        // subscribeWith returns the subscriber passed in, so that subscriber becomes the handle. A
        // second call replaces it, and then only the latest request can be cancelled. Fresh
        // headers are built for each call.
        mAlipayInfoSub = mCashierService.getAliPayInfo(RetrofitManager.getInstance().createHeaders(), new PaymentRequestBean(orderId, payType))
                .flatMap(new HttpRxFun<CashierBean<String>>()).compose(RxComposer.<CashierBean<String>>applyIoSchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);

    }

    /**
     * 获取微信支付所需金额 订单号等信息
     *
     * @param orderId
     * @param payType
     * @param subscriber
     */
    public void getWeChatInfo(long orderId, String payType, HttpSubscriber<CashierBean<WXPayInfoBean>> subscriber) {
        // Same chain as the Alipay request, typed with WXPayInfoBean as the payload.
        mWechatInfoSub = mCashierService.getWechatInfo(RetrofitManager.getInstance().createHeaders(), new PaymentRequestBean(orderId, payType))
                .flatMap(new HttpRxFun<CashierBean<WXPayInfoBean>>()).compose(RxComposer.<CashierBean<WXPayInfoBean>>applyIoSchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);

    }

    /**
     * 取消支付宝请求
     */
    public void cancelAlipayInfoSub() {
        // Does nothing before the first request or once the handle is already disposed; disposing
        // stops any further callbacks to the subscriber.
        if (mAlipayInfoSub != null && !mAlipayInfoSub.isDisposed())
            mAlipayInfoSub.dispose();
    }

    /**
     * 取消微信请求
     */
    public void cancelWeChatInfoSub() {
        if (mWechatInfoSub != null && !mWechatInfoSub.isDisposed())
            mWechatInfoSub.dispose();
    }
}
