/*
 * Checks the server for a newer app version. Each intent reads the installed version code for the
 * application id and sends it in a VersionRequestBean. On success it stores the returned
 * VersionBean in WoMerchantBaseInfo whether or not it is newer. Only a strictly higher server code
 * posts a VersionUpdateEvent on RxBus. Network and server failures are silently ignored.
 */
package com.garvavan.merchant.module.main.component.service;

import android.app.IntentService;
import android.app.Notification;
import android.content.Intent;
import android.support.annotation.Nullable;

import com.hwangjr.rxbus.RxBus;
import com.garvavan.commonlib.utils.AppInfoUtil;
import com.garvavan.loglib.Logger;
import com.garvavan.merchant.WoMerchantAppInfo;
import com.garvavan.merchant.WoMerchantBaseInfo;
import com.garvavan.merchant.module.main.component.event.VersionUpdateEvent;
import com.garvavan.merchant.module.main.model.VersionModel;
import com.garvavan.merchant.module.main.model.bean.VersionBean;
import com.garvavan.merchant.module.main.model.bean.VersionRequestBean;
import com.garvavan.retrofitlib.operation.HttpSubscriber;

/**
 * 功能描述：版本更新服务
 */

public class VersionUpdateService extends IntentService {

    public VersionUpdateService() {
        super("VersionUpdateService");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        //请求新版本版本号
        startVersionRequestTask();
    }

    /**
     * Foreground id Integer.MAX_VALUE minus 2 keeps this notification apart from the other startup
     * services.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        //以前台服务方式运行
        startForeground(Integer.MAX_VALUE - 2, new Notification());
    }

    /**
     * 开始新版本信息的请求任务
     */
    private void startVersionRequestTask() {
        final VersionModel versionModel = new VersionModel();
        // Final so that the anonymous subscriber can compare against it when the response arrives.
        final int versionCode = AppInfoUtil.getVerCode(this, WoMerchantAppInfo.getInstance().getApplicationId());
        //请求服务器最新版本
        VersionRequestBean versionRequest = new VersionRequestBean();
        versionRequest.setAppVersion(versionCode);
        versionModel.getAppVersionInfo(versionRequest, new HttpSubscriber<VersionBean>() {
            @Override
            public void onPreExecute() {
                Logger.d("Version update start request new version");
            }

            @Override
            public void onPostExecute() {
                //不做处理
            }

            @Override
            public void onNetworkUnavailable() {
                //不做处理
            }

            // A null body is dropped before anything is stored.
            @Override
            public void onResponseSuccess(VersionBean versionBean) {
                //获取最新的版本
                if(versionBean == null) return;
                //记录一份到全局信息中
                WoMerchantBaseInfo.getInstance().setVersionInfoBean(versionBean);
                // Example: with installed code 12, a server code of 13 posts the event, while a
                // server code of 12 or lower only updates the stored bean.
                if(versionBean.getAppVersion() > versionCode) {
                    Logger.d("Version update has new version, so send update event");
                    //发送弹出更新事件
                    RxBus.get().post(new VersionUpdateEvent(versionBean));
                }
            }

            @Override
            public void onResponseError(String des, String code) {
                //不做处理
            }

            @Override
            public void onNetworkError() {
                //不做处理
            }
        });
    }
}
