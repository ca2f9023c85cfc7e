package com.garvavan.merchant.module.main.model.service;

import com.garvavan.merchant.module.main.model.bean.VersionBean;
import com.garvavan.merchant.module.main.model.bean.VersionRequestBean;
import com.garvavan.retrofitlib.response.HttpResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * 检测版本相关服务
 */
public interface VersionService {
    /**
     * 获取服务器版本信息
     *
     * @param paramMap 公共请求头
     * @return VersionBean
     */
    @POST("app/getAppVersion")
    Observable<HttpResponse<VersionBean>> getAppVersion(@HeaderMap Map<String, String> paramMap,
                                                        @Body VersionRequestBean bean);
}
