/*
 * Retrofit interface for the marketing management list. It is a single POST to marketing/list that
 * sends only headers and emits the wrapped MarketManageBean as an RxJava Observable.
 */
package com.garvavan.merchant.module.marketing.model.service;

import com.garvavan.merchant.module.marketing.model.responsebean.MarketManageBean;
import com.garvavan.retrofitlib.response.HttpResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

public interface MarketManageService {
    /**
     *    营销管理列表请求
     */
    @POST("marketing/list")
    Observable<HttpResponse<MarketManageBean>> getMarketManageList(@HeaderMap Map<String, String> header);
}
