/*
 * Turns incoming push messages into system notifications. onReceive reacts only to the push
 * library's message-received action and reads the message JSON from the extras. Only when the user
 * has logged in does it hand that JSON to initNotification. That method parses the JSON, picks the
 * target activity depending on whether the app is running, and attaches the protocol and id from
 * the message. It then posts the notification with or without its sound type, depending on a
 * stored preference.
 */
package com.garvavan.merchant.module.main.component.receiver;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.hwangjr.rxbus.RxBus;
import com.garvavan.commonlib.utils.SharePrefUtil;
import com.garvavan.loglib.Logger;
import com.garvavan.merchant.WoMerchantAppInfo;
import com.garvavan.merchant.module.main.component.event.NewMsgEvent;
import com.garvavan.merchant.module.main.ui.MainActivity;
import com.garvavan.merchant.module.main.ui.WelcomeActivity;
import com.garvavan.merchant.utils.NotificationUtils;

import java.util.Random;

import org.json.JSONObject;

/**
 * 功能描述：推送消息接收器
 */

public class PushMsgReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        // Broadcasts without an action are ignored, and any action other than the message-received
        // one falls through the switch untouched.
        if(action == null) return;

        switch (action) {
            case "cn.jpush.android.intent.MESSAGE_RECEIVED":
                Bundle bundle = intent.getExtras();
                if(bundle != null) {
                    //推送消息内容json
                    String msgJson = bundle.getString("cn.jpush.android.MESSAGE");
                    Logger.d("PushMsgReceiver, receive json:" + msgJson);
                    //如果已经登录过了，就展示推送消息
                    if( WoMerchantAppInfo.getInstance().getUserInfoBean().hasLogin()) {
                        initNotification(context, msgJson);
                    }
                }
                break;
        }
    }

    /**
     * 创建通知栏
     *
     * @param context 上下文
     * @param msgJson 推送消息内容json
     */
    private void initNotification(Context context, String msgJson) {
        // Null, empty or non-JSON payloads are dropped with no notification; parse failures are
        // only logged.
        if(msgJson == null || msgJson.isEmpty()) return;
        JSONObject pushObj = null;
        try {
            pushObj = new JSONObject(msgJson);
        } catch (Exception e) {
            Logger.e("PushMsgReceiver msg not a json.(" + e.getMessage() + ")");
            return;
        }
        Random random = new Random();
        // The random value serves as both the notification id and the PendingIntent request code,
        // so successive messages get separate notifications instead of overwriting one another.
        int NOTIFY_ID = random.nextInt(Integer.MAX_VALUE);
        Intent intent = new Intent();
        //App在前台就将消息发出去
        if(WoMerchantAppInfo.getInstance().getIsAppRunning()) {
            intent.setClass(context, MainActivity.class);
            RxBus.get().post(new NewMsgEvent());
        } else {
            intent.setClass(context, WelcomeActivity.class);
            //后台则等待用户点击启动
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // optString and optLong yield an empty string and 0 when a field is missing, so a message
        // without a protocol or id still notifies.
        String protocol = pushObj.optString("protocol");
        long id = pushObj.optLong("id");
        intent.putExtra("extra_protocol_value", protocol);
        intent.putExtra("id", id);
        //点击通知栏跳转
        PendingIntent contentIntent = PendingIntent.getActivities(context, NOTIFY_ID,
                new Intent[]{intent}, PendingIntent.FLAG_CANCEL_CURRENT);
        int soundType = pushObj.optInt("sound", 0);//声音类型
        //开启勿扰模式时不传声音类型
        if(SharePrefUtil.getInfoFromPref("0xff04", false)) {
            new NotificationUtils(context).sendNotification(NOTIFY_ID, pushObj.optString("title"), pushObj.optString("content"), contentIntent);
        } else {
            new NotificationUtils(context).sendNotification(NOTIFY_ID, pushObj.optString("title"), pushObj.optString("content"), contentIntent, soundType);
        }
    }
}
