/*
 * Loads the member center page by joining two server requests, merchant info and member center
 * info, into one MemberCenterBean, and places an order for a membership of a given duration. Both
 * flows deliver results on the Android main thread to the caller's subscriber, which is kept so
 * that the matching cancel method can dispose it. The services for both endpoints are built once
 * in the constructor from the default Retrofit.
 */
package com.garvavan.merchant.module.merchant.model;

import com.garvavan.merchant.module.merchant.model.requestbean.MemberCenterAddOrderBean;
import com.garvavan.merchant.module.merchant.model.responsebean.MemberCenterBean;
import com.garvavan.merchant.module.merchant.model.responsebean.MerchantInfoBean;
import com.garvavan.merchant.module.merchant.model.responsebean.OrderBean;
import com.garvavan.merchant.module.merchant.model.service.MemberCenterService;
import com.garvavan.merchant.module.merchant.model.service.MerchantService;
import com.garvavan.retrofitlib.RetrofitManager;
import com.garvavan.retrofitlib.operation.HttpSubscriber;
import com.garvavan.retrofitlib.response.HttpResponse;
import com.garvavan.retrofitlib.transfer.HttpRxFun;
import com.garvavan.retrofitlib.transfer.RxComposer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.observers.DisposableObserver;

/**
 * description ：会员中心数据处理层
 * <p>
 */
public class MemberCenterModel {

    private DisposableObserver mMemberCenterSub;

    private DisposableObserver mOrderInfoSub;

    private MemberCenterService mMemberCenterService;

    private final MerchantService mMerchantService;

    public MemberCenterModel() {
        mMemberCenterService = RetrofitManager.getInstance().getDefaultRetrofit().create(MemberCenterService.class);
        mMerchantService = RetrofitManager.getInstance().getDefaultRetrofit().create(MerchantService.class);
    }

    /**
     * 获取会员中心页的数据
     *
     * @param subscriber
     */
    @SuppressWarnings("unchecked")
    public void getMemberCenterInfo(HttpSubscriber<MemberCenterBean> subscriber) {
        // zip emits one combined result only after both requests have each emitted. If either
        // request fails, the combined stream fails and the subscriber sees a single error.
        // Disposing the handle cancels both requests.
        mMemberCenterSub = Observable.zip(
                mMerchantService.getMerchantInfo(RetrofitManager.getInstance().createHeaders())
                        .flatMap(new HttpRxFun<MerchantInfoBean>()),
                mMemberCenterService.getHomeInfo(RetrofitManager.getInstance().createHeaders())
                        .flatMap(new HttpRxFun<MemberCenterBean>()),
                new BiFunction<HttpResponse<MerchantInfoBean>, HttpResponse<MemberCenterBean>, HttpResponse<MemberCenterBean>>() {
                    @Override
                    public HttpResponse<MemberCenterBean> apply(HttpResponse<MerchantInfoBean> merchantInfo, HttpResponse<MemberCenterBean> memberInfo) throws Exception {
                        // The member response is the one passed on, and the merchant data is
                        // attached to its bean. If that bean is null, the merchant data is dropped
                        // and the member response goes out unchanged.
                        MemberCenterBean bean = memberInfo.getData();
                        if (bean != null) {
                            bean.setMerchantInfoBean(merchantInfo.getData());
                        }
                        return memberInfo;
                    }
                })
                .compose(RxComposer.<MemberCenterBean>applyIoSchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
    }

    /**
     * 开通会员的请求
     *
     * @param buyDuration
     * @param subscriber
     */
    public void getOrderInfo(long buyDuration, HttpSubscriber<OrderBean> subscriber) {
        // buyDuration is wrapped in MemberCenterAddOrderBean; the OrderBean the server returns
        // goes to the subscriber.
        mOrderInfoSub = mMemberCenterService
                .addOrder(RetrofitManager.getInstance().createHeaders(), new MemberCenterAddOrderBean(buyDuration))
                .flatMap(new HttpRxFun<OrderBean>()).compose(RxComposer.<OrderBean>applyIoSchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
    }

    /**
     * 取消会员中心页数据的请求
     */
    public void cancelMemberCenterSub() {
        // Does nothing when no request has started or the last one is already disposed.
        if (mMemberCenterSub != null && !mMemberCenterSub.isDisposed())
            mMemberCenterSub.dispose();
    }

    /**
     * 取消会员开通请求
     */
    public void cancelOrderInfoSub() {
        if (mOrderInfoSub != null && !mOrderInfoSub.isDisposed())
            mOrderInfoSub.dispose();
    }
}
