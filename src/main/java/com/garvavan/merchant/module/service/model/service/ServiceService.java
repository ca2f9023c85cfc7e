package com.garvavan.merchant.module.service.model.service;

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
import com.garvavan.retrofitlib.response.EmptyResponseBean;
import com.garvavan.retrofitlib.response.HttpResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * 服务请求接口
 */

public interface ServiceService {
    /**
     * 对服务进行刷新
     *
     * @param headerParam 头请求参数
     * @param requestBean 刷新请求参数
     * @return 结果
     */
    @POST("service/refresh")
    Observable<HttpResponse<ServiceRefreshStatusBean>> getRefreshInfo(@HeaderMap Map<String, String> headerParam,
                                                                      @Body ServiceRefreshBean requestBean);

    /**
     * 获取服务列表信息
     *
     * @param headerParam headerParam
     * @param requestBean requestBean
     * @return
     */
    @POST("service/listServiceInfo")
    Observable<HttpResponse<ServiceListBean>> getServiceList(@HeaderMap Map<String, String> headerParam,
                                                             @Body ServiceListReqBean requestBean);

    /**
     * 服务上、下架
     *
     * @param headerParam
     * @param requestBean
     * @return
     */
    @POST("service/shelf")
    Observable<HttpResponse<EmptyResponseBean>> handleShelf(@HeaderMap Map<String, String> headerParam,
                                                            @Body ServiceShelfBean requestBean);

    /**
     * 直拍-根据ID获取服务详情供预览
     *
     * @param headerParam
     * @param requestBean
     * @return
     */
    @POST("service/getServiceInfoForView")
    Observable<HttpResponse<ViewServiceBean>> getServiceInfo(@HeaderMap Map<String, String> headerParam,
                                                             @Body ServiceEditRequestBean requestBean);

    /**
     * 直拍-根据ID获取服务详情供编辑
     *
     * @param headerParam
     * @param requestBean
     * @return
     */
    @POST("service/getServiceInfoForEdit")
    Observable<HttpResponse<ServiceEditBean>> getEditServiceInfo(@HeaderMap Map<String, String> headerParam,
                                                                 @Body ServiceEditRequestBean requestBean);

    /**
     * 直拍-根据三级分类获取其分类下的其他信息
     *
     * @param headerParam
     * @return
     */
    @POST("service/getCategoryInfo")
    Observable<HttpResponse<CategoryDetailBean>> getCategoryDetail(@HeaderMap Map<String, String> headerParam,
                                                                   @Body CategoryRequestBean requestBean);

    /**
     * 直拍-根据商户ID获取基本信息供发布
     *
     * @return
     */
    @POST("service/getServiceInfoForAdd")
    Observable<HttpResponse<ServiceInfoBean>> getServiceMerchantInfo(@HeaderMap Map<String, String> headerParam);

    /**
     * 直拍-发布服务
     * 单独的发布接口
     *
     * @param headerParam
     * @param requestBean
     * @return
     */
    @POST("service/publishService")
    Observable<HttpResponse<EmptyResponseBean>> publishService(@HeaderMap Map<String, String> headerParam,
                                                               @Body PublishServiceRequestBean requestBean);

    /**
     * 直拍-发布服务
     * 发布编辑接口
     *
     * @param headerParam
     * @param requestBean
     * @return
     */
    @POST("service/publishService")
    Observable<HttpResponse<EmptyResponseBean>> publishService(@HeaderMap Map<String, String> headerParam,
                                                               @Body PublishEditRequestBean requestBean);
}
