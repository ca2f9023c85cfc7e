/*
 * Starts the QbSdk X5 core setup in a foreground IntentService. The callback only logs the isX5
 * flag from onViewInitFinished. Any exception from initX5Environment is logged and swallowed, so
 * the service finishes normally.
 */
package com.garvavan.merchant.module.main.component.service;

import android.app.IntentService;
import android.app.Notification;
import android.content.Intent;
import android.support.annotation.Nullable;

import com.tencent.smtt.sdk.QbSdk;
import com.garvavan.loglib.Logger;

/**
 * 功能描述：x5内核初始化
 */

public class X5NetService extends IntentService {

    public X5NetService() {
        super("X5NetService");
    }

    /**
     * Foreground id Integer.MAX_VALUE is distinct from the ids of the other two startup services.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        //以前台服务方式运行
        startForeground(Integer.MAX_VALUE, new Notification());
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        //x5内核初始化回调接口
        QbSdk.PreInitCallback callback = new QbSdk.PreInitCallback() {

            @Override
            public void onViewInitFinished(boolean isX5) {
                Logger.d("X5 onViewInitFinished is = ["  + isX5 + "]");
            }

            @Override
            public void onCoreInitFinished() {
            }
        };

        try {
            QbSdk.initX5Environment(getApplicationContext(), callback);
        } catch (Exception e) {
            Logger.e("X5 Exception is = ["  + e.toString() + "]");
        }
    }
}
