package com.garvavan.merchant.module.merchant.model.service;

import com.garvavan.merchant.module.certified.model.requestbean.PartBean;
import com.garvavan.merchant.module.merchant.model.requestbean.CommentListRequestBean;
import com.garvavan.merchant.module.merchant.model.responsebean.CommentListBean;
import com.garvavan.merchant.module.merchant.model.responsebean.MerchantDetailBean;
import com.garvavan.merchant.module.merchant.model.responsebean.MerchantInfoBean;
import com.garvavan.retrofitlib.response.HttpResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * 店铺
 */
public interface MerchantService {

    /**
     * 获取评论列表
     */
    @POST("comment/findComment")
    Observable<HttpResponse<CommentListBean>> getCommentList(@HeaderMap Map<String, String> headers, @Body CommentListRequestBean bean);

    /**
     * 获取店铺基本状态信息
     */
    @POST("info/getBaseStatus")
    Observable<HttpResponse<MerchantInfoBean>> getMerchantInfo(@HeaderMap Map<String, String> headers);

    /**
     * 获取店铺详情
     */
    @POST("merchant/getMerchantInfo")
    Observable<HttpResponse<MerchantDetailBean>> getMerchantDetail(@HeaderMap Map<String, String> headers, @Body PartBean partBean);

}
