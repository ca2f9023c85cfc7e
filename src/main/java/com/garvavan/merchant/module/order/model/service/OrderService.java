/*
 * Declares the Retrofit endpoints for merchant order work: listing orders, accepting, finishing,
 * verifying an order card number and placing a phone call. Every method posts a request bean as
 * the body with caller-supplied headers and returns an RxJava Observable, so nothing is sent until
 * it is subscribed. Replies arrive wrapped in HttpResponse, with EmptyResponseBean where only
 * success or failure matters.
 */
package com.garvavan.merchant.module.order.model.service;

import com.garvavan.merchant.module.order.model.requestbean.CallPhoneReqBean;
import com.garvavan.merchant.module.order.model.requestbean.CheckOrderNumReqBean;
import com.garvavan.merchant.module.order.model.requestbean.ConfirmBalanceReqBean;
import com.garvavan.merchant.module.order.model.requestbean.OrderGrabPickReqBean;
import com.garvavan.merchant.module.order.model.requestbean.OrderListReqBean;
import com.garvavan.merchant.module.order.model.responsebean.OrderBean;
import com.garvavan.merchant.module.order.model.responsebean.OrderListBean;
import com.garvavan.retrofitlib.response.EmptyResponseBean;
import com.garvavan.retrofitlib.response.HttpResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * 订单接口
 */
public interface OrderService {
    /**
     * Paths are relative to the Retrofit base URL, and each headerMap entry becomes one request
     * header.
     */
    @POST("action/getOrderList")
    Observable<HttpResponse<OrderListBean>> getMerchantOrderList(@HeaderMap Map<String, String> headerMap, @Body OrderListReqBean orderListReqBean);

    /**
     * Answers with the order as it stands after the accept call.
     */
    @POST("action/acceptOrder")
    Observable<HttpResponse<OrderBean>> grabOrPickShopOrder(@HeaderMap Map<String, String> headerMap, @Body OrderGrabPickReqBean orderGrabPickReqBean);

    @POST("action/finishOrder")
    Observable<HttpResponse<OrderBean>> confirmBalance(@HeaderMap Map<String, String> headerMap, @Body ConfirmBalanceReqBean confirmBalanceReqBean);

    /**
     * Success is signalled only by the HttpResponse wrapper, since the payload is empty.
     */
    @POST("orderCard/verify")
    Observable<HttpResponse<EmptyResponseBean>> checkOrderCardSn(@HeaderMap Map<String, String> headerMap, @Body CheckOrderNumReqBean requestBean);
    @POST("callPhone/call")
    Observable<HttpResponse<EmptyResponseBean>> callPhone(@HeaderMap Map<String, String> headerMap, @Body CallPhoneReqBean requestBean);
}
