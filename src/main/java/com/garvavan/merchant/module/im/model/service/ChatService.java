/*
 * Retrofit declaration of the single conversation-header endpoint used by ChatModel.
 */
package com.garvavan.merchant.module.im.model.service;

import com.garvavan.merchant.module.im.model.bean.ConvHeadMsg;
import com.garvavan.retrofitlib.response.EmptyResponseBean;
import com.garvavan.retrofitlib.response.HttpResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

public interface ChatService {
    /**
     * POSTs the given header map with an empty request body and emits an HttpResponse wrapper,
     * which ChatModel unwraps into ConvHeadMsg.
     */
    @POST("businessJpushRecord/recordClassifyCount")
    Observable<HttpResponse<ConvHeadMsg>> getConversationMsg(@HeaderMap Map<String, String> map,@Body EmptyResponseBean request);
}
