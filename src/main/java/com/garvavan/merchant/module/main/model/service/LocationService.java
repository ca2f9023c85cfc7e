package com.garvavan.merchant.module.main.model.service;

import com.garvavan.merchant.module.login.model.requestbean.LocationBean;
import com.garvavan.merchant.module.main.model.bean.ProvinceAreaBean;
import com.garvavan.retrofitlib.response.EmptyResponseBean;
import com.garvavan.retrofitlib.response.HttpResponse;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * 城市信息
 */

public interface LocationService {
    /**
     * 获取城市三级联动信息
     */
    @POST("area/getAllAreaInfo")
    Observable<HttpResponse<ArrayList<ProvinceAreaBean>>> getAreaInfo(@HeaderMap Map<String, String> tokens);

    /**
     * 上传地址信息
     */
    @POST("merchantUser/addRegisterAddress")
    Observable<HttpResponse<EmptyResponseBean>> uploadGps(@HeaderMap Map<String, String> tokens, @Body LocationBean bean);

}
