/*
 * Sends the member-discount requests through one Retrofit service: list, cancel, delete, add,
 * update, detail and protocol agreement. Each request builds fresh headers, passes the response
 * through HttpRxFun and delivers it to the caller's subscriber on the main thread. Each request
 * type stores its subscriber in its own field, paired with a method that disposes it, so one
 * request can be stopped without touching the others. Starting the same request again replaces the
 * stored subscriber, so its stop method reaches only the newest one.
 */
package com.garvavan.merchant.module.marketing.model;

import com.garvavan.merchant.module.marketing.model.requestbean.DiscountIdBean;
import com.garvavan.merchant.module.marketing.model.requestbean.DiscountListReqBean;
import com.garvavan.merchant.module.marketing.model.requestbean.PublishDiscountBean;
import com.garvavan.merchant.module.marketing.model.requestbean.UpdateDiscountBean;
import com.garvavan.merchant.module.marketing.model.responsebean.DiscountDetailBean;
import com.garvavan.merchant.module.marketing.model.responsebean.DiscountItemBean;
import com.garvavan.merchant.module.marketing.model.responsebean.DiscountListBean;
import com.garvavan.merchant.module.marketing.model.responsebean.DiscountResponseBean;
import com.garvavan.merchant.module.marketing.model.service.MemberDiscountService;
import com.garvavan.retrofitlib.RetrofitManager;
import com.garvavan.retrofitlib.operation.HttpSubscriber;
import com.garvavan.retrofitlib.response.EmptyResponseBean;
import com.garvavan.retrofitlib.transfer.HttpRxFun;
import com.garvavan.retrofitlib.transfer.RxComposer;

import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;

/**
 * 会员折扣-模块Model
 */
public class MemberDiscountModel
{
    /**
     * One field per request type; each stays null until its request first runs, which the stop
     * methods check for.
     */
    private DisposableObserver mDiscountListSubscription;
    private DisposableObserver mCancelDiscountSubscription;
    private DisposableObserver mDeleteDiscountSubscription;
    private DisposableObserver mAddDiscountSubscription;
    private DisposableObserver mUpdateDiscountSubscription;
    private DisposableObserver mDiscountDetailSubscription;
    private DisposableObserver mAgreeProtocolSubscription;
    private MemberDiscountService mDiscountService;

    public MemberDiscountModel()
    {
        // Retrofit builds the service implementation once per model, from the default instance
        // that RetrofitManager returns.
        mDiscountService = RetrofitManager.getInstance().getDefaultRetrofit().create(MemberDiscountService.class);
    }

    /**
     * 获取会员折扣活动列表
     *
     * @param recordIndex 请求起始下标
     * @param discountStatus 活动状态
     * @param subscriber 请求响应回调
     */
    public void  getDiscountList(long recordIndex, String discountStatus, HttpSubscriber<DiscountListBean> subscriber)
    {
        // Headers are created on each call rather than cached, so every request uses whatever
        // RetrofitManager returns at that moment.
        Map<String, String> headers = RetrofitManager.getInstance().createHeaders();
        // recordIndex is the start index of the records to fetch and discountStatus selects which
        // activities to list; both are wrapped in one request object.
        DiscountListReqBean requestBean = new DiscountListReqBean(recordIndex, discountStatus);
        // flatMap passes each raw response through HttpRxFun, and observeOn runs the subscriber's
        // callbacks on the main thread. subscribeWith returns that same subscriber, so it can be
        // stored and later disposed.
        mDiscountListSubscription = mDiscountService.getDiscountList(headers, requestBean)
                .flatMap(new HttpRxFun<DiscountListBean>())
                .compose(RxComposer.<DiscountListBean>applyIoSchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
    }

    /**
     * 停止获取会员折扣列表
     */
    public void cancelGetDiscountList()
    {
        // Does nothing when the list was never requested or its subscriber is already disposed;
        // disposing stops any further callbacks to the subscriber.
        if (mDiscountListSubscription != null && !mDiscountListSubscription.isDisposed())
        {
            mDiscountListSubscription.dispose();
        }
    }

    /**
     * 取消活动
     *
     * @param activityId 活动ID
     * @param subscriber 请求响应回调
     */
    public void cancelDiscount(long activityId, HttpSubscriber<DiscountItemBean> subscriber)
    {
        Map<String, String> headers = RetrofitManager.getInstance().createHeaders();
        // The id is wrapped in DiscountIdBean, the same wrapper that delete and detail use. The
        // result is typed as DiscountItemBean.
        mCancelDiscountSubscription = mDiscountService.cancelDiscount(headers, new DiscountIdBean(activityId))
                .flatMap(new HttpRxFun<DiscountItemBean>())
                .compose(RxComposer.<DiscountItemBean>applyIoSchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
    }

    /**
     * 停止取消会员活动请求
     */
    public void cancelCancelDiscount()
    {
        // Stops only the most recent cancel request and leaves the other request types running.
        if (mCancelDiscountSubscription != null && !mCancelDiscountSubscription.isDisposed())
        {
            mCancelDiscountSubscription.dispose();
        }
    }

    /**
     * 删除过期的活动
     *
     * @param activityId 活动ID
     * @param subscriber 请求响应回调
     */
    public void deleteDiscount(long activityId, HttpSubscriber<EmptyResponseBean> subscriber)
    {
        Map<String, String> headers = RetrofitManager.getInstance().createHeaders();
        // Uses the same id wrapper as cancel, and the result is typed as EmptyResponseBean.
        mDeleteDiscountSubscription = mDiscountService.deleteDiscount(headers, new DiscountIdBean(activityId))
                .flatMap(new HttpRxFun<EmptyResponseBean>())
                .compose(RxComposer.<EmptyResponseBean>applyIoSchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
    }

    /**
     * 停止删除过期活动
     */
    public void cancelDeleteDiscount()
    {
        if (mDeleteDiscountSubscription != null && !mDeleteDiscountSubscription.isDisposed())
        {
            mDeleteDiscountSubscription.dispose();
        }
    }

    /**
     * 添加会员折扣
     *
     * @param discount 活动信息
     * @param subscriber 请求响应回调
     */
    public void addDiscount(PublishDiscountBean discount, HttpSubscriber<DiscountResponseBean> subscriber)
    {
        Map<String, String> headers = RetrofitManager.getInstance().createHeaders();
        // The caller's PublishDiscountBean goes to the service as given; add and update share
        // DiscountResponseBean as their result type.
        mAddDiscountSubscription = mDiscountService.addDiscount(headers, discount)
                .flatMap(new HttpRxFun<DiscountResponseBean>())
                .compose(RxComposer.<DiscountResponseBean>applyIoSchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
    }

    /**
     * 停止添加会员折扣
     */
    public void cancelAddDiscount()
    {
        // Disposes only the stored add request, if one exists and is still live.
        if (mAddDiscountSubscription != null && !mAddDiscountSubscription.isDisposed())
        {
            mAddDiscountSubscription.dispose();
        }
    }

    /**
     * 修改会员折扣
     *
     * @param discount 修改的信息
     * @param subscriber 请求响应回调
     */
    public void updateDiscount(UpdateDiscountBean discount, HttpSubscriber<DiscountResponseBean> subscriber)
    {
        Map<String, String> headers = RetrofitManager.getInstance().createHeaders();
        // UpdateDiscountBean goes to its own service method and is stored in a separate field, so
        // an add and an update can be stopped independently.
        mUpdateDiscountSubscription = mDiscountService.updateDiscount(headers, discount)
                .flatMap(new HttpRxFun<DiscountResponseBean>())
                .compose(RxComposer.<DiscountResponseBean>applyIoSchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
    }

    /**
     * 停止修改会员折扣
     */
    public void cancelUpdateDiscount()
    {
        if (mUpdateDiscountSubscription != null && !mUpdateDiscountSubscription.isDisposed())
        {
            mUpdateDiscountSubscription.dispose();
        }
    }

    /**
     * 获取会员折扣详情请求
     *
     * @param activityId 活动id
     * @param listener 请求响应回调
     */
    public void getDiscountDetail(long activityId, HttpSubscriber<DiscountDetailBean> listener)
    {
        Map<String, String> headers = RetrofitManager.getInstance().createHeaders();
        // The parameter is named listener here but plays the same role as subscriber in the other
        // methods.
        mDiscountDetailSubscription = mDiscountService.getDiscountDetail(headers, new DiscountIdBean(activityId))
                .flatMap(new HttpRxFun<DiscountDetailBean>())
                .compose(RxComposer.<DiscountDetailBean>applyIoSchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(listener);
    }

    /**
     * 停止会员折扣详情请求
     */
    public void cancelDiscountDetail()
    {
        if (mDiscountDetailSubscription != null && !mDiscountDetailSubscription.isDisposed())
        {
            mDiscountDetailSubscription.dispose();
        }
    }

    /**
     * 同意添加协议
     *
     * @param listener 请求响应回调
     */
    public void agreeDiscountProtocol(HttpSubscriber<EmptyResponseBean> listener)
    {
        Map<String, String> headers = RetrofitManager.getInstance().createHeaders();
        // Takes only the headers and no body object; the result is typed as EmptyResponseBean.
        mAgreeProtocolSubscription = mDiscountService.agreeDiscountProtocol(headers)
                .flatMap(new HttpRxFun<EmptyResponseBean>())
                .compose(RxComposer.<EmptyResponseBean>applyIoSchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(listener);
    }

    /**
     * 停止同意添加协议
     */
    public void cancelAgreeDiscountProtocol()
    {
        // Disposes the protocol-agreement subscriber if it exists and is still live.
        if (mAgreeProtocolSubscription != null && !mAgreeProtocolSubscription.isDisposed())
        {
            mAgreeProtocolSubscription.dispose();
        }
    }
}
