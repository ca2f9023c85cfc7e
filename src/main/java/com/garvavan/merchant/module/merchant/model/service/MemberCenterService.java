package com.garvavan.merchant.module.merchant.model.service;

import com.garvavan.merchant.module.merchant.model.requestbean.MemberCenterAddOrderBean;
import com.garvavan.merchant.module.merchant.model.responsebean.MemberCenterBean;
import com.garvavan.merchant.module.merchant.model.responsebean.OrderBean;
import com.garvavan.retrofitlib.response.HttpResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * 会员中心接口
 */
public interface MemberCenterService {
    /**
     * 会员中心首页
     */
    @POST("merchantVip/goodsList")
    Observable<HttpResponse<MemberCenterBean>> getHomeInfo(@HeaderMap Map<String, String> headers);

    /**
     * 购买会员
     */
    @POST("merchantVip/addOrder")
    Observable<HttpResponse<OrderBean>> addOrder(@HeaderMap Map<String, String> headers, @Body MemberCenterAddOrderBean bean);
}
