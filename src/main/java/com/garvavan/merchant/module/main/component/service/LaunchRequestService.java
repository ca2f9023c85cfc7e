/*
 * Loads shared area and category data into the WoMerchantBaseInfo singleton. Each intent runs
 * three steps in order on the IntentService worker thread. First it warms the in-memory area list
 * from whatever is cached, then it refreshes areas from the server if the last successful fetch is
 * over a day old. Last, it loads cached categories and requests fresh ones. Network results
 * overwrite both the in-memory copy and the local cache, and failures are only logged or ignored,
 * never shown to the user.
 */
package com.garvavan.merchant.module.main.component.service;

import android.app.IntentService;
import android.app.Notification;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.garvavan.cachelib.CacheManager;
import com.garvavan.commonlib.utils.SharePrefUtil;
import com.garvavan.loglib.Logger;
import com.garvavan.merchant.WoMerchantBaseInfo;
import com.garvavan.merchant.module.main.model.CategoryModel;
import com.garvavan.merchant.module.main.model.LocationModel;
import com.garvavan.merchant.module.main.model.bean.CategoryBean;
import com.garvavan.merchant.module.main.model.bean.ProvinceAreaBean;
import com.garvavan.retrofitlib.operation.HttpSubscriber;

import java.util.ArrayList;

/**
 * 功能描述：加载全局基础信息到内存
 */

public class LaunchRequestService extends IntentService {

    /**
     * Compared against elapsed seconds, so 86400 means one day.
     */
    private static final long FLAG_AREA_INFO_TIME = 24 * 60 * 60; //地域信息刷新时间(秒)

    public LaunchRequestService() {
        super("LaunchRequestService");//构造函数
    }

    /**
     * Runs in the foreground with an id just below Integer.MAX_VALUE. The sibling services use
     * MAX_VALUE and MAX_VALUE minus 2, so the three ids differ.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        //以前台服务方式运行
        startForeground(Integer.MAX_VALUE - 1, new Notification());
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        //在IntentService的工作线程中执行
        startRequestTask();
    }

    /**
     * 启动获取全局数据的线程任务
     */
    private void startRequestTask() {
        //初始化数据到内存
        initAreaInfo();
        //请求地域信息
        requestAreaInfo();
        //请求行业信息
        requestSortInfo();
    }

    /**
     * 请求分类信息
     */
    private void requestSortInfo() {
        // The cached list goes into memory first, so categories are available even if the request
        // below fails; a null cache just logs and leaves the current list alone.
        final CategoryModel categoryModel = new CategoryModel();
        //先去缓存拿到行业信息加载到内存中
        ArrayList<CategoryBean> categoryInfo = categoryModel.getCategoryInfo();
        if(categoryInfo != null) {
            WoMerchantBaseInfo.getInstance().setSortList(categoryInfo);
        } else {
            Logger.d("Cache has no category info");
        }
        categoryModel.requestSortList(new HttpSubscriber<ArrayList<CategoryBean>>() {
            @Override
            public void onPreExecute() {
                //请求行业信息不提示
            }

            @Override
            public void onPostExecute() {
                //请求行业信息不提示
            }

            @Override
            public void onNetworkUnavailable() {
                Logger.d("Get category net unavailable");
                //网络不可用不提示
            }

            // The fresh list replaces the cache and then the in-memory list; both are updated only
            // on success.
            @Override
            public void onResponseSuccess(ArrayList<CategoryBean> categoryList) {
                //将数据缓存到本地
                categoryModel.saveCategoryInfo(categoryList);
                WoMerchantBaseInfo.getInstance().setSortList(categoryList);
            }

            @Override
            public void onResponseError(String serviceError, String tag) {
                Logger.d("Get category response error, des is [" + serviceError + "]");
                //获取行业信息失败也不提示
            }

            @Override
            public void onNetworkError() {
                Logger.d("Get category network error");
                //请求行业信息不提示错误
            }
        });
    }

    /**
     *  初始化地域信息
     */
    private void initAreaInfo() {
        //尝试加载全局地域信息,并将省市区信息直接缓存进内存
        WoMerchantBaseInfo.getInstance().getAreaList();
    }

    /**
     *  请求地域信息
     */
    private void requestAreaInfo() {
        // A missing timestamp defaults to 0, so the elapsed time equals the whole epoch and the
        // first run always requests.
        long areaInfoRequestTime = SharePrefUtil.getInfoFromPref("0xff02", 0L);
        //这里先判断有没有超过一天，未超过不重新请求
        if((System.currentTimeMillis() - areaInfoRequestTime) / 1000L > FLAG_AREA_INFO_TIME) {
            // Example: a fetch stored 25 hours ago gives 90,000,000 ms, which is 90,000 s after
            // integer division and above 86400, so the request goes out; 23 hours gives 82,800 s
            // and skips it.
            Logger.d("Request area info time now");
            //请求地区信息
            LocationModel locationModel = new LocationModel();
            //请求地域信息
            locationModel.requestAreaInfo(new HttpSubscriber<ArrayList<ProvinceAreaBean>>() {
                @Override
                public void onPreExecute() {
                    //更新地域不需要提示
                }

                @Override
                public void onPostExecute() {
                    //更新地域不需要提示
                }

                @Override
                public void onNetworkUnavailable() {
                    Logger.d("Get area net unavailable");
                    //网络不可用不提示
                }

                // The timestamp is written only after a successful response, so a failed or
                // unreachable request is retried the next time the service runs.
                @Override
                public void onResponseSuccess(ArrayList<ProvinceAreaBean> areaList) {
                    //将数据加载进程序内
                    WoMerchantBaseInfo.getInstance().setAreaList(areaList);
                    //将数据保存到缓存
                    CacheManager.getInstance().saveSerializable("cache_key_area_info_new", areaList);
                    //记录地域请求时间
                    SharePrefUtil.saveInfoToPref("0xff02", System.currentTimeMillis());
                }

                @Override
                public void onResponseError(String serviceError, String tag) {
                    Logger.d("Get area response error, des is [" + serviceError + "]");
                    //获取地域信息失败也不提示
                }

                @Override
                public void onNetworkError() {
                    Logger.d("Get area network error");
                    //请求地域信息不提示错误
                }
            });
        } else {
            Logger.d("Request area info time has not over 30 days, not need to refresh");
        }
    }

    /**
     * Returning null refuses binding; work arrives only through started intents.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
