package com.garvavan.merchant.module.merchant.model.service;

import com.garvavan.merchant.module.merchant.model.responsebean.HomeInfoBean;
import com.garvavan.merchant.module.merchant.model.responsebean.HomeOrderBean;
import com.garvavan.retrofitlib.response.HttpResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * 首页接口
 */
public interface HomeService {
    /**
     * 获取店铺首页基本信息
     */
    @POST("merchantHome/getHomePageInfo")
    Observable<HttpResponse<HomeInfoBean>> getHomeInfo(@HeaderMap Map<String, String> headers);

    /**
     * 获取店铺订单信息
     */
    @POST("portal/getOrderInfo")
    Observable<HttpResponse<HomeOrderBean>> getHomeOrder(@HeaderMap Map<String, String> headers);
}
