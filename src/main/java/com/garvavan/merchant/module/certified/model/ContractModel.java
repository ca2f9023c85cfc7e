/*
 * Wraps the contract endpoints of ContractService in the same chain the certification model uses:
 * fresh headers, the service call, a flat-map through HttpRxFun, RxComposer's composer,
 * observation on the Android main thread, and then the caller's subscriber is stored. Each of the
 * seven request methods has its own field and a matching cancel method, so cancelling one request
 * leaves the others running. Id and code arguments are wrapped in request beans before the call,
 * and getContractDetail chooses between two service overloads depending on the id.
 */
package com.garvavan.merchant.module.certified.model;

import com.garvavan.merchant.module.certified.model.requestbean.ContractIdReqBean;
import com.garvavan.merchant.module.certified.model.requestbean.ContractInfoIdReqBean;
import com.garvavan.merchant.module.certified.model.requestbean.ContractListReqBean;
import com.garvavan.merchant.module.certified.model.requestbean.WebSignReqBean;
import com.garvavan.merchant.module.certified.model.requestbean.WebSignSubmitReqBean;
import com.garvavan.merchant.module.certified.model.responsebean.ContractDetailResponseBean;
import com.garvavan.merchant.module.certified.model.responsebean.ContractListBean;
import com.garvavan.merchant.module.certified.model.responsebean.ContractNoticeInfoBean;
import com.garvavan.merchant.module.certified.model.responsebean.SendCodeResponseBean;
import com.garvavan.merchant.module.certified.model.responsebean.WebSignInfoBean;
import com.garvavan.merchant.module.certified.model.service.ContractService;
import com.garvavan.retrofitlib.RetrofitManager;
import com.garvavan.retrofitlib.operation.HttpSubscriber;
import com.garvavan.retrofitlib.response.EmptyResponseBean;
import com.garvavan.retrofitlib.transfer.HttpRxFun;
import com.garvavan.retrofitlib.transfer.RxComposer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;

public class ContractModel {
    /**
     * Created once in the constructor and used by every request method.
     */
    private ContractService mContractService;

    /**
     * Each field holds the subscriber of one request method; a repeated call replaces the
     * reference without disposing the earlier subscriber.
     */
    private DisposableObserver mNoticeInfoSubscription;
    private DisposableObserver mContractListSubscription;
    private DisposableObserver mWebSignInfoSubscription;
    private DisposableObserver mWebSignSubmitSubscription;
    private DisposableObserver mContractDetailSubscription;
    private DisposableObserver mSendCodeSubscription;
    private DisposableObserver mWebSignSubscription;

    public ContractModel() {
        // Takes the proxy from the default Retrofit instance of the RetrofitManager singleton.
        mContractService = RetrofitManager.getInstance().getDefaultRetrofit()
                .create(ContractService.class);
    }

    /**
     * Sends only headers; there are no arguments beyond the subscriber.
     */
    public void getContractNoticeInfo(HttpSubscriber<ContractNoticeInfoBean> httpSubscriber) {
        mNoticeInfoSubscription = mContractService.getContractNoticeInfo(RetrofitManager.getInstance().createHeaders())
                .flatMap(new HttpRxFun<ContractNoticeInfoBean>())
                .compose(RxComposer.<ContractNoticeInfoBean>applyIoSchedulers())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(httpSubscriber);
    }

    /**
     * key is wrapped unchanged in a ContractListReqBean, and no null or empty check is made here.
     */
    public void getContractList(String key, HttpSubscriber<ContractListBean> httpSubscriber) {
        mContractListSubscription = mContractService.getContractList(RetrofitManager.getInstance().createHeaders(),
                new ContractListReqBean(key))
                .flatMap(new HttpRxFun<ContractListBean>())
                .compose(RxComposer.<ContractListBean>applyIoSchedulers())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(httpSubscriber);
    }

    /**
     * contractId is wrapped in a ContractInfoIdReqBean, while getContractDetail and sendCode use
     * ContractIdReqBean instead.
     */
    public void getWebSignInfo(long contractId, HttpSubscriber<WebSignInfoBean> subscriber) {
        mWebSignInfoSubscription = mContractService.getWebSignInfo(RetrofitManager.getInstance().createHeaders(),
                new ContractInfoIdReqBean(contractId))
                .flatMap(new HttpRxFun<WebSignInfoBean>())
                .compose(RxComposer.<WebSignInfoBean>applyIoSchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
    }

    /**
     * The request bean is passed through as it is; on success the subscriber receives an
     * EmptyResponseBean.
     */
    public void submitWebSignInfo(WebSignSubmitReqBean reqBean, HttpSubscriber<EmptyResponseBean> subscriber) {
        mWebSignSubmitSubscription = mContractService.submitWebSignInfo(RetrofitManager.getInstance().createHeaders(), reqBean)
                .flatMap(new HttpRxFun<EmptyResponseBean>())
                .compose((RxComposer.<EmptyResponseBean>applyIoSchedulers()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
    }

    /**
     * A positive id selects the overload that takes a body; for example, 42 is sent as
     * ContractIdReqBean(42), while 0 or any negative id takes the else branch and sends headers
     * only.
     */
    public void getContractDetail(long contractId, HttpSubscriber<ContractDetailResponseBean> httpSubscriber) {
        if (contractId > 0) {
            mContractDetailSubscription = mContractService
                    .getContractDetail(RetrofitManager.getInstance().createHeaders(), new ContractIdReqBean(contractId))
                    .flatMap(new HttpRxFun<ContractDetailResponseBean>())
                    .compose(RxComposer.<ContractDetailResponseBean>applyIoSchedulers())
                    .observeOn(AndroidSchedulers.mainThread()).subscribeWith(httpSubscriber);
        } else {
            // Stored in the same field as the other branch, so cancelContractDetailRequest stops
            // either request.
            mContractDetailSubscription = mContractService
                    .getContractDetail(RetrofitManager.getInstance().createHeaders())
                    .flatMap(new HttpRxFun<ContractDetailResponseBean>())
                    .compose(RxComposer.<ContractDetailResponseBean>applyIoSchedulers())
                    .observeOn(AndroidSchedulers.mainThread()).subscribeWith(httpSubscriber);
        }
    }

    /**
     * signId goes into the same ContractIdReqBean type that getContractDetail uses for contract
     * ids.
     */
    public void sendCode(long signId, HttpSubscriber<SendCodeResponseBean> httpSubscriber) {
        mSendCodeSubscription = mContractService.sendCode(RetrofitManager.getInstance().createHeaders(),
                new ContractIdReqBean(signId))
                .flatMap(new HttpRxFun<SendCodeResponseBean>())
                .compose(RxComposer.<SendCodeResponseBean>applyIoSchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(httpSubscriber);
    }

    /**
     * Combines the SMS code and the sign id in one WebSignReqBean; neither is checked here before
     * the call.
     */
    public void webSign(String smsCode, long signId, HttpSubscriber<EmptyResponseBean> httpSubscriber) {
        mWebSignSubscription = mContractService.webSign(RetrofitManager.getInstance().createHeaders(),
                new WebSignReqBean(smsCode, signId))
                .flatMap(new HttpRxFun<EmptyResponseBean>())
                .compose(RxComposer.<EmptyResponseBean>applyIoSchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(httpSubscriber);
    }

    /**
     * The null check covers a cancel made before any request has started, and a disposed
     * subscriber is skipped, so repeated calls do nothing more.
     */
    public void cancelContractNoticeRequest() {
        if (mNoticeInfoSubscription != null && !mNoticeInfoSubscription.isDisposed()) {
            mNoticeInfoSubscription.dispose();
        }
    }

    public void cancelContractListRequest() {
        if (mContractListSubscription != null && !mContractListSubscription.isDisposed()) {
            mContractListSubscription.dispose();
        }
    }

    public void cancelWebSignInfoRequest() {
        if (mWebSignInfoSubscription != null && !mWebSignInfoSubscription.isDisposed()) {
            mWebSignInfoSubscription.dispose();
        }
    }

    public void cancelWebSignSubmitRequest() {
        if (mWebSignSubmitSubscription != null && !mWebSignSubmitSubscription.isDisposed()) {
            mWebSignSubmitSubscription.dispose();
        }
    }

    /**
     * Covers whichever getContractDetail branch ran last, since both branches assign this field.
     */
    public void cancelContractDetailRequest() {
        if (mContractDetailSubscription != null && !mContractDetailSubscription.isDisposed()) {
            mContractDetailSubscription.dispose();
        }
    }

    /**
     * Affects only the code request made through this model, not the one in CertifiedModel.
     */
    public void cancelSendCodeRequest() {
        if (mSendCodeSubscription != null && !mSendCodeSubscription.isDisposed()) {
            mSendCodeSubscription.dispose();
        }
    }

    public void cancelWebSignRequest() {
        if (mWebSignSubscription != null && !mWebSignSubscription.isDisposed()) {
            mWebSignSubscription.dispose();
        }
    }
}
