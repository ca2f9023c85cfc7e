package com.garvavan.merchant.module.main.model.service;

import com.garvavan.merchant.module.main.model.bean.UploadPicResponseBean;
import com.garvavan.retrofitlib.response.HttpResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * 文件上传相关服务
 */

public interface UploadService {
    /**
     * 上传图片
     */
    @Multipart
    @POST("picture/uploadEx")
    Observable<HttpResponse<UploadPicResponseBean>> uploadPicture(@HeaderMap Map<String, String> allParams,
                                                                          @Part List<MultipartBody.Part> multiparts);

}
