/*
 * Retrofit declarations for the member discount endpoints, all sent as POST with a caller-supplied
 * header map. Adding and updating send their own request beans. Cancel, detail and delete all send
 * a DiscountIdBean, and the list call sends a DiscountListReqBean with the status and cursor. The
 * agreement call sends headers only. Each reply is wrapped in HttpResponse: cancel answers with a
 * DiscountItemBean that the presenters hand on to their views, while delete and agree answer with
 * an EmptyResponseBean.
 */
package com.garvavan.merchant.module.marketing.model.service;

import com.garvavan.merchant.module.marketing.model.requestbean.DiscountIdBean;
import com.garvavan.merchant.module.marketing.model.requestbean.DiscountListReqBean;
import com.garvavan.merchant.module.marketing.model.requestbean.PublishDiscountBean;
import com.garvavan.merchant.module.marketing.model.requestbean.UpdateDiscountBean;
import com.garvavan.merchant.module.marketing.model.responsebean.DiscountDetailBean;
import com.garvavan.merchant.module.marketing.model.responsebean.DiscountItemBean;
import com.garvavan.merchant.module.marketing.model.responsebean.DiscountListBean;
import com.garvavan.merchant.module.marketing.model.responsebean.DiscountResponseBean;
import com.garvavan.retrofitlib.response.EmptyResponseBean;
import com.garvavan.retrofitlib.response.HttpResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * Calling a method builds a request but sends nothing; Retrofit's RxJava adapter runs it only when
 * the returned Observable is subscribed, once per subscription.
 */
public interface MemberDiscountService {
    /**
     * 会员折扣提交
     */
    @POST("activity/add")
    Observable<HttpResponse<DiscountResponseBean>> addDiscount(@HeaderMap Map<String, String> header, @Body PublishDiscountBean body);

    /**
     * 会员折扣修改
     */
    @POST("activity/update")
    Observable<HttpResponse<DiscountResponseBean>> updateDiscount(@HeaderMap Map<String, String> header, @Body UpdateDiscountBean body);

    /**
     * 会员折扣取消
     */
    @POST("activity/cancel")
    Observable<HttpResponse<DiscountItemBean>> cancelDiscount(@HeaderMap Map<String, String> header, @Body DiscountIdBean body);

    /**
     * 会员折扣详情
     */
    @POST("activity/detail")
    Observable<HttpResponse<DiscountDetailBean>> getDiscountDetail(@HeaderMap Map<String, String> header, @Body DiscountIdBean body);

    /**
     * 会员折扣删除
     */
    @POST("activity/delete")
    Observable<HttpResponse<EmptyResponseBean>> deleteDiscount(@HeaderMap Map<String, String> header, @Body DiscountIdBean body);

    /**
     * 会员折扣列表
     */
    @POST("activity/list")
    Observable<HttpResponse<DiscountListBean>> getDiscountList(@HeaderMap Map<String, String> header, @Body DiscountListReqBean body);

    /**
     *   会员折扣协议同意
     */
    @POST("marketing/agree")
    Observable<HttpResponse<EmptyResponseBean>> agreeDiscountProtocol(@HeaderMap Map<String, String> header);

}
