package com.garvavan.merchant.module.main.model.service;

import com.garvavan.merchant.module.main.model.bean.CategoryBean;
import com.garvavan.retrofitlib.response.HttpResponse;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * 类目服务接口
 */

public interface CategoryService {
    /**
     * 获取所有类目信息
     */
    @POST("category/getAllCategoryInfo")
    Observable<HttpResponse<ArrayList<CategoryBean>>> getCategory(@HeaderMap Map<String, String> tokens);
}
