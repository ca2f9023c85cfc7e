/*
 * Wraps each certification endpoint of CertifiedService in an RxJava chain: fresh headers from
 * RetrofitManager go into the service call, the response is flat-mapped through HttpRxFun into the
 * typed bean, RxComposer's composer is applied, and results reach the caller's HttpSubscriber on
 * the Android main thread. The subscriber returned by subscribeWith is kept in a field so that a
 * cancel method can dispose it later. Eleven requests each have their own field and cancel method.
 * The other fourteen get, save and submit calls share mSubscription, so cancelCertifiedRequest
 * reaches only whichever of those started last. No call order is enforced here; each method starts
 * its request as soon as it is called.
 */
package com.garvavan.merchant.module.certified.model;

import com.garvavan.merchant.module.certified.model.bean.CertifiedBean;
import com.garvavan.merchant.module.certified.model.bean.CertifiedMerInfoBean;
import com.garvavan.merchant.module.certified.model.bean.CertifiedMerInfoPerBean;
import com.garvavan.merchant.module.certified.model.bean.CertifiedMerInfoPerSubmitBean;
import com.garvavan.merchant.module.certified.model.bean.CertifiedMerInfoSubmitBean;
import com.garvavan.merchant.module.certified.model.bean.CertifiedReceiptPayBean;
import com.garvavan.merchant.module.certified.model.bean.CertifiedShopInfoBean;
import com.garvavan.merchant.module.certified.model.requestbean.CertificationPerRequestBean;
import com.garvavan.merchant.module.certified.model.requestbean.CertificationRequestBean;
import com.garvavan.merchant.module.certified.model.requestbean.CertifiedCooperationSubmitBean;
import com.garvavan.merchant.module.certified.model.requestbean.CertifiedIdentitySubmitBean;
import com.garvavan.merchant.module.certified.model.requestbean.CertifiedMerBasicSubmitBean;
import com.garvavan.merchant.module.certified.model.requestbean.CertifiedPerBasicSubmitBean;
import com.garvavan.merchant.module.certified.model.requestbean.CertifiedPerCooperationSubmitBean;
import com.garvavan.merchant.module.certified.model.requestbean.PartBean;
import com.garvavan.merchant.module.certified.model.responsebean.CertificationPerResponseBean;
import com.garvavan.merchant.module.certified.model.responsebean.CertificationResponseBean;
import com.garvavan.merchant.module.certified.model.responsebean.CertifiedCooperationBean;
import com.garvavan.merchant.module.certified.model.responsebean.CertifiedMerBasicBean;
import com.garvavan.merchant.module.certified.model.responsebean.CertifiedPerBasicBean;
import com.garvavan.merchant.module.certified.model.responsebean.SendCodeResponseBean;
import com.garvavan.merchant.module.certified.model.responsebean.SubmitInfoBean;
import com.garvavan.merchant.module.certified.model.service.CertifiedService;
import com.garvavan.retrofitlib.RetrofitManager;
import com.garvavan.retrofitlib.operation.HttpSubscriber;
import com.garvavan.retrofitlib.response.EmptyResponseBean;
import com.garvavan.retrofitlib.transfer.HttpRxFun;
import com.garvavan.retrofitlib.transfer.RxComposer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;

/**
 * Holds one service proxy and the subscribers of requests still in flight; all of these are
 * instance fields, so a model can cancel only the requests it started itself.
 */
public class CertifiedModel {
    /**
     * Built once in the constructor and reused by every request method.
     */
    private CertifiedService mCertifiedService;

    /**
     * Assigned by fourteen methods; each new call overwrites the reference, so a request started
     * earlier through any of them can no longer be disposed from this model.
     */
    private DisposableObserver mSubscription;
    /**
     * Each field from here on holds the subscriber of one request method and is disposed only by
     * that method's own cancel method; calling the same request method twice replaces the
     * reference without disposing the first subscriber.
     */
    private DisposableObserver mSendCodeSubscription;
    private DisposableObserver mSavePerCooperationSubscription;
    private DisposableObserver mSaveCooperationSubscription;
    private DisposableObserver mVerifyIdentitySubscription;
    private DisposableObserver mSavePerBasicSubscription;
    private DisposableObserver mSaveMerBasicSubscription;
    private DisposableObserver mReqPerBasicSubscription;
    private DisposableObserver mReqMerBasicSubscription;
    private DisposableObserver mReqCooperationSubscription;
    private DisposableObserver mReqCertifiedInfoSubscription;
    private DisposableObserver mReqSubmitInfoSubscription;

    public CertifiedModel() {
        // The proxy comes from the default Retrofit instance held by the RetrofitManager
        // singleton, so every call made by this model uses that instance's configuration.
        mCertifiedService = RetrofitManager.getInstance().getDefaultRetrofit()
                .create(CertifiedService.class);
    }

    /**
     * 获取认证申请信息
     * 
     * @param httpSubscriber
     *            申请信息
     */
    public void requestSubmitInfo(HttpSubscriber<SubmitInfoBean> httpSubscriber) {
        // subscribeWith returns the HttpSubscriber it was given, so the field stores the caller's
        // own subscriber; disposing it later also stops that subscriber from receiving any further
        // callbacks. Headers are built anew on every call.
        mReqSubmitInfoSubscription = mCertifiedService
                .requestSubmitInfo(RetrofitManager.getInstance().createHeaders())
                .flatMap(new HttpRxFun<SubmitInfoBean>()).compose(RxComposer.<SubmitInfoBean>applyIoSchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(httpSubscriber);
    }

    public void cancelRequestSubmitInfo() {
        // The null check covers a cancel made before any request has started, and a subscriber
        // that is already disposed is skipped, so calling cancel twice does nothing more.
        if (mReqSubmitInfoSubscription != null && !mReqSubmitInfoSubscription.isDisposed()) {
            mReqSubmitInfoSubscription.dispose();
        }
    }

    /**
     * Sends a PartBean of "0", the same value getCertifiedInfo sends, but it calls
     * reqCertifiedInfo on the service and keeps its own field, so cancelReqCertifiedInfo never
     * touches mSubscription.
     */
    public void reqCertifiedInfo(HttpSubscriber<CertifiedBean> httpSubscriber) {
        mReqCertifiedInfoSubscription = mCertifiedService
                .reqCertifiedInfo(RetrofitManager.getInstance().createHeaders(), new PartBean("0"))
                .flatMap(new HttpRxFun<CertifiedBean>()).compose(RxComposer.<CertifiedBean>applyIoSchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(httpSubscriber);
    }

    /**
     * Disposes only the subscriber from reqCertifiedInfo; a getCertifiedInfo request still running
     * is left alone.
     */
    public void cancelReqCertifiedInfo() {
        if (mReqCertifiedInfoSubscription != null && !mReqCertifiedInfoSubscription.isDisposed()) {
            mReqCertifiedInfoSubscription.dispose();
        }
    }

    /**
     * PartBean "1" is also sent by requestPerBasicInfo and getShopInfo; the value is passed to the
     * service unchanged.
     */
    public void requestMerBasicInfo(HttpSubscriber<CertifiedMerBasicBean> httpSubscriber) {
        mReqMerBasicSubscription = mCertifiedService
                .requestMerBasicInfo(RetrofitManager.getInstance().createHeaders(), new PartBean("1"))
                .flatMap(new HttpRxFun<CertifiedMerBasicBean>())
                .compose(RxComposer.<CertifiedMerBasicBean>applyIoSchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(httpSubscriber);
    }

    /**
     * Same null and isDisposed guard as the other cancel methods, so a call with no request
     * running does nothing.
     */
    public void cancelRequestMerBasic() {
        if (mReqMerBasicSubscription != null && !mReqMerBasicSubscription.isDisposed()) {
            mReqMerBasicSubscription.dispose();
        }
    }

    /**
     * Uses the same PartBean value as requestMerBasicInfo but a different service method and bean
     * type, and its subscriber is tracked separately, so each request can be cancelled alone.
     */
    public void requestPerBasicInfo(HttpSubscriber<CertifiedPerBasicBean> httpSubscriber) {
        mReqPerBasicSubscription = mCertifiedService
                .requestPerBasicInfo(RetrofitManager.getInstance().createHeaders(), new PartBean("1"))
                .flatMap(new HttpRxFun<CertifiedPerBasicBean>())
                .compose(RxComposer.<CertifiedPerBasicBean>applyIoSchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(httpSubscriber);
    }

    public void cancelRequestPerBasic() {
        if (mReqPerBasicSubscription != null && !mReqPerBasicSubscription.isDisposed()) {
            mReqPerBasicSubscription.dispose();
        }
    }

    /**
     * Sends PartBean "2", as getMerchantInfo and getMerchantInfoPer also do; only this request can
     * be cancelled through cancelRequestCooperation.
     */
    public void requestCooperationInfo(HttpSubscriber<CertifiedCooperationBean> httpSubscriber) {
        mReqCooperationSubscription = mCertifiedService
                .requestCooperationInfo(RetrofitManager.getInstance().createHeaders(), new PartBean("2"))
                .flatMap(new HttpRxFun<CertifiedCooperationBean>())
                .compose(RxComposer.<CertifiedCooperationBean>applyIoSchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(httpSubscriber);
    }

    public void cancelRequestCooperation() {
        if (mReqCooperationSubscription != null && !mReqCooperationSubscription.isDisposed()) {
            mReqCooperationSubscription.dispose();
        }
    }

    /**
     * Stored in the shared mSubscription: if getShopInfo is still running when this starts,
     * getShopInfo's subscriber can no longer be disposed through this model.
     */
    public void getCertificationInfo(HttpSubscriber<CertificationResponseBean> httpSubscriber) {
        mSubscription = mCertifiedService.getCertificationInfo(RetrofitManager.getInstance().createHeaders(), new PartBean("3"))
                .flatMap(new HttpRxFun<CertificationResponseBean>())
                .compose(RxComposer.<CertificationResponseBean>applyIoSchedulers())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(httpSubscriber);
    }

    /**
     * Sends PartBean "3", as getCertificationInfo and getReceiptPay do, but the result type is
     * CertificationPerResponseBean, so the caller's subscriber has to be typed for that bean.
     */
    public void getCertificationPerInfo(HttpSubscriber<CertificationPerResponseBean> httpSubscriber) {
        mSubscription = mCertifiedService
                .getCertificationPerInfo(RetrofitManager.getInstance().createHeaders(), new PartBean("3"))
                .flatMap(new HttpRxFun<CertificationPerResponseBean>())
                .compose(RxComposer.<CertificationPerResponseBean>applyIoSchedulers())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(httpSubscriber);
    }

    /**
     * The submit bean goes to the service as it is, and no checks are made here; a successful
     * response carries an EmptyResponseBean, so onNext brings no data back to the caller.
     */
    public void saveMerBasicInfo(CertifiedMerBasicSubmitBean submitBean,
                                 HttpSubscriber<EmptyResponseBean> httpSubscriber) {
        mSaveMerBasicSubscription = mCertifiedService
                .saveMerBasicInfo(RetrofitManager.getInstance().createHeaders(), submitBean)
                .flatMap(new HttpRxFun<EmptyResponseBean>())
                .compose(RxComposer.<EmptyResponseBean>applyIoSchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(httpSubscriber);
    }

    /**
     * Disposing cancels delivery of the save result to the subscriber; whether the server has
     * already applied the save is not visible from here.
     */
    public void cancelSaveMerBasic() {
        if (mSaveMerBasicSubscription != null && !mSaveMerBasicSubscription.isDisposed()) {
            mSaveMerBasicSubscription.dispose();
        }
    }

    /**
     * Same shape as saveMerBasicInfo but with the personal submit bean and a field of its own, so
     * the two saves can be cancelled separately.
     */
    public void savePerBasicInfo(CertifiedPerBasicSubmitBean submitBean,
                                 HttpSubscriber<EmptyResponseBean> httpSubscriber) {
        mSavePerBasicSubscription = mCertifiedService
                .savePerBasicInfo(RetrofitManager.getInstance().createHeaders(), submitBean)
                .flatMap(new HttpRxFun<EmptyResponseBean>())
                .compose(RxComposer.<EmptyResponseBean>applyIoSchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(httpSubscriber);
    }

    public void cancelSavePerBasic() {
        if (mSavePerBasicSubscription != null && !mSavePerBasicSubscription.isDisposed()) {
            mSavePerBasicSubscription.dispose();
        }
    }

    /**
     * Sends the cooperation submit bean unchanged, and its subscriber can be disposed through
     * cancelSaveCooperation.
     */
    public void saveCooperationInfo(CertifiedCooperationSubmitBean submitBean,
                                    HttpSubscriber<EmptyResponseBean> httpSubscriber) {
        mSaveCooperationSubscription = mCertifiedService
                .saveCooperationInfo(RetrofitManager.getInstance().createHeaders(), submitBean)
                .flatMap(new HttpRxFun<EmptyResponseBean>())
                .compose(RxComposer.<EmptyResponseBean>applyIoSchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(httpSubscriber);
    }

    public void cancelSaveCooperation() {
        if (mSaveCooperationSubscription != null && !mSaveCooperationSubscription.isDisposed()) {
            mSaveCooperationSubscription.dispose();
        }
    }

    /**
     * Personal counterpart of saveCooperationInfo with its own field, so cancelling one of the two
     * leaves the other running.
     */
    public void savePerCooperationInfo(CertifiedPerCooperationSubmitBean submitBean,
                                       HttpSubscriber<EmptyResponseBean> httpSubscriber) {
        mSavePerCooperationSubscription = mCertifiedService
                .savePerCooperationInfo(RetrofitManager.getInstance().createHeaders(), submitBean)
                .flatMap(new HttpRxFun<EmptyResponseBean>())
                .compose(RxComposer.<EmptyResponseBean>applyIoSchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(httpSubscriber);
    }

    public void cancelSavePerCooperation() {
        if (mSavePerCooperationSubscription != null && !mSavePerCooperationSubscription.isDisposed()) {
            mSavePerCooperationSubscription.dispose();
        }
    }

    /**
     * The identity bean is passed through without checks; the result is delivered to the
     * subscriber like any other save, as an EmptyResponseBean.
     */
    public void verifyIdentityInfo(CertifiedIdentitySubmitBean submitBean,
                                   HttpSubscriber<EmptyResponseBean> httpSubscriber) {
        mVerifyIdentitySubscription = mCertifiedService
                .verifyIdentityInfo(RetrofitManager.getInstance().createHeaders(), submitBean)
                .flatMap(new HttpRxFun<EmptyResponseBean>())
                .compose(RxComposer.<EmptyResponseBean>applyIoSchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(httpSubscriber);
    }

    public void cancelVerifyIdentity() {
        if (mVerifyIdentitySubscription != null && !mVerifyIdentitySubscription.isDisposed()) {
            mVerifyIdentitySubscription.dispose();
        }
    }

    /**
     * Sends only headers, with no request bean, unlike ContractModel.sendCode, which also sends an
     * id.
     */
    public void sendCode(HttpSubscriber<SendCodeResponseBean> httpSubscriber) {
        mSendCodeSubscription = mCertifiedService.sendCode(RetrofitManager.getInstance().createHeaders())
                .flatMap(new HttpRxFun<SendCodeResponseBean>())
                .compose(RxComposer.<SendCodeResponseBean>applyIoSchedulers())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(httpSubscriber);
    }

    /**
     * Affects only the code request made through this model, not one made through ContractModel.
     */
    public void cancelSendCode() {
        if (mSendCodeSubscription != null && !mSendCodeSubscription.isDisposed()) {
            mSendCodeSubscription.dispose();
        }
    }

    /**
     * Same PartBean value and bean type as reqCertifiedInfo, but this calls getCertifiedInfo on
     * the service and shares mSubscription, so only cancelCertifiedRequest can dispose it.
     */
    public void getCertifiedInfo(HttpSubscriber<CertifiedBean> httpSubscriber) {
        mSubscription = mCertifiedService.getCertifiedInfo(RetrofitManager.getInstance().createHeaders(), new PartBean("0"))
                .flatMap(new HttpRxFun<CertifiedBean>())
                .compose(RxComposer.<CertifiedBean>applyIoSchedulers())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(httpSubscriber);
    }

    /**
     * Sends only headers and no body bean; it shares mSubscription with the other get and save
     * calls.
     */
    public void submitCertified(HttpSubscriber<EmptyResponseBean> httpSubscriber) {
        mSubscription = mCertifiedService.submitCertified(RetrofitManager.getInstance().createHeaders())
                .flatMap(new HttpRxFun<EmptyResponseBean>())
                .compose(RxComposer.<EmptyResponseBean>applyIoSchedulers())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(httpSubscriber);
    }

    /**
     * Sends PartBean "2" and shares mSubscription.
     */
    public void getMerchantInfo(HttpSubscriber<CertifiedMerInfoBean> httpSubscriber) {
        mSubscription = mCertifiedService.getMerchantInfo(RetrofitManager.getInstance().createHeaders(), new PartBean("2"))
                .flatMap(new HttpRxFun<CertifiedMerInfoBean>())
                .compose(RxComposer.<CertifiedMerInfoBean>applyIoSchedulers())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(httpSubscriber);
    }

    /**
     * Personal variant of getMerchantInfo with the same PartBean value and a different bean type.
     */
    public void getMerchantInfoPer(HttpSubscriber<CertifiedMerInfoPerBean> httpSubscriber) {
        mSubscription = mCertifiedService.getMerchantInfoPer(RetrofitManager.getInstance().createHeaders(), new PartBean("2"))
                .flatMap(new HttpRxFun<CertifiedMerInfoPerBean>())
                .compose(RxComposer.<CertifiedMerInfoPerBean>applyIoSchedulers())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(httpSubscriber);
    }

    /**
     * Returns a CertifiedShopInfoBean, the same type that saveShopInfo accepts.
     */
    public void getShopInfo(HttpSubscriber<CertifiedShopInfoBean> httpSubscriber) {
        mSubscription = mCertifiedService.getShopInfo(RetrofitManager.getInstance().createHeaders(), new PartBean("1"))
                .flatMap(new HttpRxFun<CertifiedShopInfoBean>())
                .compose(RxComposer.<CertifiedShopInfoBean>applyIoSchedulers())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(httpSubscriber);
    }

    /**
     * Returns a CertifiedReceiptPayBean, the same type that saveReceiptPay accepts.
     */
    public void getReceiptPay(HttpSubscriber<CertifiedReceiptPayBean> httpSubscriber) {
        mSubscription = mCertifiedService.getReceiptPay(RetrofitManager.getInstance().createHeaders(), new PartBean("3"))
                .flatMap(new HttpRxFun<CertifiedReceiptPayBean>())
                .compose(RxComposer.<CertifiedReceiptPayBean>applyIoSchedulers())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(httpSubscriber);
    }

    /**
     * Shares mSubscription, so starting this save replaces any get request stored there.
     */
    public void saveMerchantInfo(CertifiedMerInfoSubmitBean submitBean,
                                 HttpSubscriber<EmptyResponseBean> httpSubscriber) {
        mSubscription = mCertifiedService.saveMerchantInfo(RetrofitManager.getInstance().createHeaders(), submitBean)
                .flatMap(new HttpRxFun<EmptyResponseBean>())
                .compose(RxComposer.<EmptyResponseBean>applyIoSchedulers())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(httpSubscriber);
    }

    public void saveMerchantInfoPer(CertifiedMerInfoPerSubmitBean submitBean,
                                    HttpSubscriber<EmptyResponseBean> httpSubscriber) {
        mSubscription = mCertifiedService.saveMerchantInfoPer(RetrofitManager.getInstance().createHeaders(), submitBean)
                .flatMap(new HttpRxFun<EmptyResponseBean>())
                .compose(RxComposer.<EmptyResponseBean>applyIoSchedulers())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(httpSubscriber);
    }

    /**
     * Takes the bean type that getShopInfo delivers and passes it to the service unchanged.
     */
    public void saveShopInfo(CertifiedShopInfoBean submitBean,
                             HttpSubscriber<EmptyResponseBean> httpSubscriber) {
        mSubscription = mCertifiedService.saveShopInfo(RetrofitManager.getInstance().createHeaders(), submitBean)
                .flatMap(new HttpRxFun<EmptyResponseBean>())
                .compose(RxComposer.<EmptyResponseBean>applyIoSchedulers())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(httpSubscriber);
    }

    /**
     * Takes the bean type that getReceiptPay delivers and passes it to the service unchanged.
     */
    public void saveReceiptPay(CertifiedReceiptPayBean submitBean,
                               HttpSubscriber<EmptyResponseBean> httpSubscriber) {
        mSubscription = mCertifiedService.saveReceiptPay(RetrofitManager.getInstance().createHeaders(), submitBean)
                .flatMap(new HttpRxFun<EmptyResponseBean>())
                .compose(RxComposer.<EmptyResponseBean>applyIoSchedulers())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(httpSubscriber);
    }

    /**
     * The request bean goes to the service unchanged; the subscriber is stored in mSubscription.
     */
    public void saveCertificationInfo(CertificationRequestBean requestBean,
                                      HttpSubscriber<EmptyResponseBean> httpSubscriber) {
        mSubscription = mCertifiedService
                .saveCertificationInfo(RetrofitManager.getInstance().createHeaders(), requestBean)
                .flatMap(new HttpRxFun<EmptyResponseBean>())
                .compose(RxComposer.<EmptyResponseBean>applyIoSchedulers())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(httpSubscriber);
    }

    /**
     * Personal counterpart of saveCertificationInfo, also stored in the shared field.
     */
    public void saveCertificationPerInfo(CertificationPerRequestBean perRequestBean,
                                         HttpSubscriber<EmptyResponseBean> httpSubscriber) {
        mSubscription = mCertifiedService
                .saveCertificationPerInfo(RetrofitManager.getInstance().createHeaders(), perRequestBean)
                .flatMap(new HttpRxFun<EmptyResponseBean>())
                .compose(RxComposer.<EmptyResponseBean>applyIoSchedulers())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(httpSubscriber);
    }

    /**
     * Disposes only the subscriber last stored in mSubscription; for example, after getShopInfo
     * and then saveShopInfo, this disposes the saveShopInfo subscriber, and the one from
     * getShopInfo is not disposed by this call.
     */
    public void cancelCertifiedRequest() {
        if (mSubscription != null && !mSubscription.isDisposed()) {
            mSubscription.dispose();
        }
    }
}
