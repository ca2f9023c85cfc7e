/*
 * Retrofit interface with one POST to service/listForActivity that returns a SelectServiceBean.
 * The caller passes the headers and an EmptyResponseBean instance as the body, so the request
 * names no specific activity fields.
 */
package com.garvavan.merchant.module.marketing.model.service;

import com.garvavan.merchant.module.marketing.model.responsebean.SelectServiceBean;
import com.garvavan.retrofitlib.response.EmptyResponseBean;
import com.garvavan.retrofitlib.response.HttpResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

public interface SelectServeService  {
    /**
     *   获取所选活动可参加的服务
     */
    @POST("service/listForActivity")
    Observable<HttpResponse<SelectServiceBean>> getServiceList(@HeaderMap Map<String, String> header, @Body EmptyResponseBean bean);
}
