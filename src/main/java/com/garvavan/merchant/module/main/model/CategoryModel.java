/*
 * Loads the category list from the service base URL and keeps a copy in the shared cache under one
 * fixed key. requestSortList builds an Rx chain that runs the request on IO threads and delivers
 * results on the main thread. It remembers the resulting observer so cancelCategory can dispose
 * it. Saving to and reading from the cache are separate calls that the caller makes.
 */
package com.garvavan.merchant.module.main.model;

import com.garvavan.cachelib.CacheManager;
import com.garvavan.merchant.base.constant.HttpConstant;
import com.garvavan.merchant.module.main.model.bean.CategoryBean;
import com.garvavan.merchant.module.main.model.service.CategoryService;
import com.garvavan.retrofitlib.RetrofitManager;
import com.garvavan.retrofitlib.operation.HttpSubscriber;
import com.garvavan.retrofitlib.transfer.HttpRxFun;
import com.garvavan.retrofitlib.transfer.RxComposer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;

/**
 * category model
 */

public class CategoryModel {
    private CategoryService mCategoryService;
    private DisposableObserver mSubscription;

    public CategoryModel(){
        mCategoryService = RetrofitManager.getInstance().getSpecialUrlRetrofit(HttpConstant.HTTP_SERVICE_URL).create(CategoryService.class);
    }

    public void saveCategoryInfo(ArrayList<CategoryBean> categoryList){
        CacheManager.getInstance().saveSerializable("cache_key_category",categoryList);
    }

    public ArrayList<CategoryBean> getCategoryInfo(){
        // Reads the key written by saveCategoryInfo; the unchecked cast assumes only a category
        // list is ever stored there.
        return (ArrayList<CategoryBean>) CacheManager.getInstance().loadSerializable("cache_key_category");
    }

    /**
     * 查询分类列表
     * @param httpSubscriber http请求subscriber
     */
    public void requestSortList(HttpSubscriber<ArrayList<CategoryBean>> httpSubscriber){
        // Only the latest request is held, so cancelCategory disposes that one and no earlier
        // ones.
        mSubscription = mCategoryService.getCategory(RetrofitManager.getInstance().createHeaders())
                .flatMap(new HttpRxFun<ArrayList<CategoryBean>>())
                .compose(RxComposer.applyIoSchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(httpSubscriber);
    }

    /**
     * 取消订阅
     */
    public void cancelCategory(){
        if (mSubscription != null && !mSubscription.isDisposed()){
            mSubscription.dispose();
        }
    }
}
