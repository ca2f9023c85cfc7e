/*
 * Issues the service module's HTTP requests through a ServiceService created once from the default
 * Retrofit instance. Every request method follows the same chain: fresh headers from
 * RetrofitManager, a request bean, HttpRxFun in flatMap, the composer's IO schedulers, then
 * delivery to the caller's subscriber on the Android main thread. subscribeWith returns the same
 * subscriber it was given, and that subscriber is stored in a field for its request kind. Each
 * cancel method disposes the subscribers it covers, but only the ones stored by their most recent
 * calls.
 */
package com.garvavan.merchant.module.service.model;

import com.garvavan.merchant.module.service.model.requestbean.CategoryRequestBean;
import com.garvavan.merchant.module.service.model.requestbean.PublishEditRequestBean;
import com.garvavan.merchant.module.service.model.requestbean.PublishServiceRequestBean;
import com.garvavan.merchant.module.service.model.requestbean.ServiceEditRequestBean;
import com.garvavan.merchant.module.service.model.requestbean.ServiceListReqBean;
import com.garvavan.merchant.module.service.model.requestbean.ServiceRefreshBean;
import com.garvavan.merchant.module.service.model.requestbean.ServiceShelfBean;
import com.garvavan.merchant.module.service.model.responsebean.CategoryDetailBean;
import com.garvavan.merchant.module.service.model.responsebean.ServiceEditBean;
import com.garvavan.merchant.module.service.model.responsebean.ServiceInfoBean;
import com.garvavan.merchant.module.service.model.responsebean.ServiceListBean;
import com.garvavan.merchant.module.service.model.responsebean.ServiceRefreshStatusBean;
import com.garvavan.merchant.module.service.model.responsebean.ViewServiceBean;
import com.garvavan.merchant.module.service.model.service.ServiceService;
import com.garvavan.retrofitlib.RetrofitManager;
import com.garvavan.retrofitlib.operation.HttpSubscriber;
import com.garvavan.retrofitlib.response.EmptyResponseBean;
import com.garvavan.retrofitlib.transfer.HttpRxFun;
import com.garvavan.retrofitlib.transfer.RxComposer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;

public class ServiceModel {
    /**
     * Created once in the constructor and shared by all the request methods.
     */
    private ServiceService mServiceService;
    /**
     * Each DisposableObserver field holds the subscriber of the latest request of its kind. A new
     * call overwrites the field, so a cancel method reaches only the most recent subscriber.
     */
    private DisposableObserver mServiceListSubscription;
    private DisposableObserver mShelfSubscription;
    private DisposableObserver mServiceInfoSubscription;
    private DisposableObserver mServiceMerInfoSub;
    private DisposableObserver mQuerySubscription;
    /**
     * Shared by requestPublishService and requestEditPublishService, so cancelPublishService
     * disposes whichever of the two started last.
     */
    private DisposableObserver mPublishSubscription;
    private DisposableObserver mEditSubscription;
    private DisposableObserver mRefreshSubscription;

    public ServiceModel(){
        mServiceService = RetrofitManager.getInstance().getDefaultRetrofit().create(ServiceService.class);
    }

    /**
     * 请求获取服务列表
     * @param sortId                类目id
     * @param keyword               关键字
     * @param subscriber            subscriber
     */
    public void getServiceList(long sortId,String keyword,HttpSubscriber<ServiceListBean> subscriber){
        // Subscribing starts the request at once. Assigning the result compiles only because
        // HttpSubscriber is a DisposableObserver, and the stored subscriber is what cancelRequest
        // later disposes.
        mServiceListSubscription = mServiceService.getServiceList(RetrofitManager.getInstance().createHeaders(), new ServiceListReqBean(sortId, keyword))
                .flatMap(new HttpRxFun<ServiceListBean>())
                .compose(RxComposer.<ServiceListBean>applyIoSchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
    }

    /**
     * 请求上下架
     * @param serviceId         服务id
     * @param serviceStatus     服务状态
     * @param subscriber        subscriber
     */
    public void handleShelf(long serviceId,int serviceStatus,HttpSubscriber<EmptyResponseBean> subscriber){
        // serviceStatus is passed unchanged inside ServiceShelfBean, and its meaning is decided by
        // the server. This request is cancelled by cancelRequest together with the list and info
        // requests.
        mShelfSubscription = mServiceService.handleShelf(RetrofitManager.getInstance().createHeaders(), new ServiceShelfBean(serviceId,serviceStatus))
                .flatMap(new HttpRxFun<EmptyResponseBean>())
                .compose(RxComposer.<EmptyResponseBean>applyIoSchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
    }

    /**
     * 请求获取服务信息
     * @param serviceId         服务id
     * @param subscriber        subscriber
     */
    public void getServiceInfo(long serviceId,HttpSubscriber<ViewServiceBean> subscriber){
        // ServiceEditRequestBean here carries only the serviceId. requestEditService uses the same
        // bean type but calls a different endpoint and expects a different response.
        mServiceInfoSubscription = mServiceService.getServiceInfo(RetrofitManager.getInstance().createHeaders(),new ServiceEditRequestBean(serviceId))
                .flatMap(new HttpRxFun<ViewServiceBean>())
                .compose(RxComposer.<ViewServiceBean>applyIoSchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
    }

    /**
     * 请求获取服务商户信息
     * @param subscriber        subscriber
     */
    public void getServiceMerInfo(HttpSubscriber<ServiceInfoBean> subscriber){
        // Sends headers only, with no request body. This request is cancelled only by
        // cancelServiceMerInfoRequest, not by cancelRequest.
        mServiceMerInfoSub = mServiceService.getServiceMerchantInfo(RetrofitManager.getInstance().createHeaders())
                .flatMap(new HttpRxFun<ServiceInfoBean>())
                .compose(RxComposer.<ServiceInfoBean>applyIoSchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
    }

    /**
     * 请求类目详情服务接口
     * @param categoryId            类目id
     * @param subscriber            subscriber
     */
    public void requestCategoryDetail(long categoryId, HttpSubscriber<CategoryDetailBean> subscriber){
        // The request bean is built here, and only its categoryId is set.
        CategoryRequestBean categoryRequestBean = new CategoryRequestBean();
        categoryRequestBean.setCategoryId(categoryId);
        mQuerySubscription = mServiceService.getCategoryDetail(
                RetrofitManager.getInstance().createHeaders(), categoryRequestBean
        ).flatMap(new HttpRxFun<CategoryDetailBean>())
                .compose(RxComposer.<CategoryDetailBean>applyIoSchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
    }

    /**
     * 请求发布服务接口
     * @param publishServiceRequestBean     请求bean
     * @param subscriber                    subscriber
     */
    public void requestPublishService(PublishServiceRequestBean publishServiceRequestBean, HttpSubscriber<EmptyResponseBean> subscriber){
        mPublishSubscription = mServiceService.publishService(RetrofitManager.getInstance().createHeaders(),publishServiceRequestBean)
                .flatMap(new HttpRxFun<EmptyResponseBean>())
                .compose(RxComposer.<EmptyResponseBean>applyIoSchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
    }

    /**
     * 请求发布服务接口(编辑服务)
     * @param publishEditRequestBean            请求bean
     * @param subscriber                        subscriber
     */
    public void requestEditPublishService(PublishEditRequestBean publishEditRequestBean, HttpSubscriber<EmptyResponseBean> subscriber){
        // Calls the same publishService method as requestPublishService, but with a
        // PublishEditRequestBean, and stores the subscriber in the same field.
        mPublishSubscription = mServiceService.publishService(RetrofitManager.getInstance().createHeaders(),publishEditRequestBean)
                .flatMap(new HttpRxFun<EmptyResponseBean>())
                .compose(RxComposer.<EmptyResponseBean>applyIoSchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
    }

    /**
     * 请求获取编辑服务信息
     * @param serviceEditRequestBean                请求bean
     * @param subscriber                            subscriber
     */
    public void requestEditService(ServiceEditRequestBean serviceEditRequestBean,HttpSubscriber<ServiceEditBean> subscriber){
        mEditSubscription = mServiceService.getEditServiceInfo(RetrofitManager.getInstance().createHeaders(),serviceEditRequestBean)
                .flatMap(new HttpRxFun<ServiceEditBean>())
                .compose(RxComposer.<ServiceEditBean>applyIoSchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
    }

    /**
     * 请求刷新服务接口
     * @param serviceId                     服务id
     * @param serviceStatus                 服务状态
     * @param subscriber                    subscriber
     */
    public void requestRefreshService(long serviceId,int serviceStatus, HttpSubscriber<ServiceRefreshStatusBean> subscriber){
        // serviceId and serviceStatus travel together in a ServiceRefreshBean, and the reply comes
        // back as a ServiceRefreshStatusBean.
        mRefreshSubscription = mServiceService.getRefreshInfo(RetrofitManager.getInstance().createHeaders(),new ServiceRefreshBean(serviceId,serviceStatus))
                .flatMap(new HttpRxFun<ServiceRefreshStatusBean>())
                .compose(RxComposer.<ServiceRefreshStatusBean>applyIoSchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
    }


    /**
     * 取消服务列表、上/下架服务和服务信息接口
     */
    public void cancelRequest(){
        // Covers only the list, shelf and service-info requests; the other kinds have their own
        // cancel methods. The null check covers a request that was never started, and the
        // isDisposed check skips one that was already disposed.
        if(null != mServiceListSubscription && !mServiceListSubscription.isDisposed()){
            mServiceListSubscription.dispose();
        }

        if(null != mShelfSubscription && !mShelfSubscription.isDisposed()){
            mShelfSubscription.dispose();
        }

        if(null != mServiceInfoSubscription && !mServiceInfoSubscription.isDisposed()){
            mServiceInfoSubscription.dispose();
        }
    }

    /**
     * 取消服务商户信息接口
     */
    public void cancelServiceMerInfoRequest() {
        // The null check covers the case where getServiceMerInfo was never called.
        if (null != mServiceMerInfoSub && !mServiceMerInfoSub.isDisposed()) {
            mServiceMerInfoSub.dispose();
        }
    }

    /**
     * 取消类目详情服务接口
     */
    public void cancelCategoryDetail() {
        // The null check covers the case where requestCategoryDetail was never called.
        if(null != mQuerySubscription && !mQuerySubscription.isDisposed()){
            mQuerySubscription.dispose();
        }
    }

    /**
     * 取消发布服务接口
     */
    public void cancelPublishService(){
        // Disposes the latest subscriber from either publish method, since both share this field.
        if(null != mPublishSubscription && !mPublishSubscription.isDisposed()){
            mPublishSubscription.dispose();
        }
    }

    /**
     * 取消编辑服务接口
     */
    public void cancelEditService(){
        // The null check covers the case where requestEditService was never called.
        if(null != mEditSubscription && !mEditSubscription.isDisposed()){
            mEditSubscription.dispose();
        }
    }

    /**
     * 取消刷新服务接口
     */
    public void cancelRefreshService(){
       // The null check covers the case where requestRefreshService was never called.
       if(null != mRefreshSubscription && !mRefreshSubscription.isDisposed()){
           mRefreshSubscription.dispose();
       }
    }
}
