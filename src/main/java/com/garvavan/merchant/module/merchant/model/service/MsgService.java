package com.garvavan.merchant.module.merchant.model.service;

import com.garvavan.merchant.module.merchant.model.requestbean.MsgCenterRequestBean;
import com.garvavan.merchant.module.merchant.model.requestbean.MsgDeleteBean;
import com.garvavan.merchant.module.merchant.model.requestbean.MsgReadRequestBean;
import com.garvavan.merchant.module.merchant.model.responsebean.MsgCenterBean;
import com.garvavan.merchant.module.merchant.model.responsebean.MsgCountBean;
import com.garvavan.retrofitlib.response.EmptyResponseBean;
import com.garvavan.retrofitlib.response.HttpResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * 信息接口
 */
public interface MsgService {

    /**
     * 获取消息列表
     */
    @POST("businessJpushRecord/queryRecordList")
    Observable<HttpResponse<MsgCenterBean>> getMsgList(@HeaderMap Map<String, String> headers, @Body MsgCenterRequestBean bean);

    /**
     * 标识消息为已读
     */
    @POST("businessJpushRecord/updateRecordReaded")
    Observable<HttpResponse<EmptyResponseBean>> msgRead(@HeaderMap Map<String, String> headers, @Body MsgReadRequestBean bean);

    /**
     * 删除消息
     */
    @POST("businessJpushRecord/delete")
    Observable<HttpResponse<EmptyResponseBean>> deleteMsg(@HeaderMap Map<String, String> headers, @Body MsgDeleteBean bean);

    /**
     * 获取消息数目
     */
    @POST("businessJpushRecord/queryUnreadRecordCount")
    Observable<HttpResponse<MsgCountBean>> getMsgCount(@HeaderMap Map<String, String> headers);

}
