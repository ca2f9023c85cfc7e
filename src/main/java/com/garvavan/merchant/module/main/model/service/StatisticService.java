package com.garvavan.merchant.module.main.model.service;

import com.garvavan.merchant.module.main.model.bean.ActivityRequestBean;
import com.garvavan.retrofitlib.response.EmptyResponseBean;
import com.garvavan.retrofitlib.response.HttpResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * 广告及活动数据统计服务
 */

public interface StatisticService {
    /**
     * 上传广告点击信息
     */
    @POST("clicksStatistics/clicksStatistics")
    Observable<HttpResponse<EmptyResponseBean>> sendStatistic(@HeaderMap Map<String, String> tokens,
                                                              @Body ActivityRequestBean bean);
}
