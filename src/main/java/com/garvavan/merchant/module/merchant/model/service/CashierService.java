/*
 * Declares the Retrofit payment calls. Both POST to the same merchantVip/payment path with
 * caller-supplied headers and a PaymentRequestBean, and differ only in how the response payload is
 * typed.
 */
package com.garvavan.merchant.module.merchant.model.service;

import com.garvavan.merchant.module.merchant.model.requestbean.PaymentRequestBean;
import com.garvavan.merchant.module.merchant.model.responsebean.CashierBean;
import com.garvavan.merchant.module.merchant.model.responsebean.WXPayInfoBean;
import com.garvavan.retrofitlib.response.HttpResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * 支付接口
 */
public interface CashierService {

    /**
     * The payload is parsed as a WXPayInfoBean, so the request body must ask for that form.
     */
    @POST("merchantVip/payment")
    Observable<HttpResponse<CashierBean<WXPayInfoBean>>> getWechatInfo(@HeaderMap Map<String, String> headers, @Body PaymentRequestBean bean);

    /**
     * This uses the same endpoint, but the payload is read as a plain String.
     */
    @POST("merchantVip/payment")
    Observable<HttpResponse<CashierBean<String>>> getAliPayInfo(@HeaderMap Map<String, String> headers, @Body PaymentRequestBean bean);
}
