/*
 * Posts local notifications on one of two channels, one with sound and one silent, and offers
 * static helpers that check whether notifications are allowed and open the system notification
 * settings. The constructor keeps the application context and the NotificationManager, and on
 * Android 8.0 and later creates both channels before any send. Both public send methods lead into
 * send, which picks the channel and the alert defaults together.
 */
package com.garvavan.merchant.utils;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import com.garvavan.loglib.Logger;
import com.garvavan.merchant.R;

/**
 * 通知工具: 发送本地通知, 检查及打开通知权限设置
 */
public class NotificationUtils {
    /**
     * 有声音的通知渠道
     */
    private static final String FLAG_CHANNEL_SOUND = "wowo_merchant_sound";
    /**
     * 静音的通知渠道(勿扰模式)
     */
    private static final String FLAG_CHANNEL_SILENT = "wowo_merchant_silent";

    private final Context mContext;
    private final NotificationManager mManager;

    public NotificationUtils(Context context) {
        // The application context is kept when available, so a long-lived instance holds no
        // Activity.
        this.mContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
        // This may be null, in which case send and createChannels both return early.
        this.mManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        createChannels();
    }

    /**
     * 发送静音通知
     */
    public void sendNotification(int id, String title, String content, PendingIntent intent) {
        // Uses the silent channel with sound set to false, so neither the channel nor the
        // notification plays a sound or vibrates.
        send(id, title, content, intent, FLAG_CHANNEL_SILENT, false);
    }

    /**
     * 发送带提示音的通知
     *
     * @param soundType 声音类型, 目前均使用系统默认提示音
     */
    public void sendNotification(int id, String title, String content, PendingIntent intent, int soundType) {
        // soundType is only logged; every sound notification uses the sound channel and the
        // default alerts.
        Logger.d("Send notification with sound type [" + soundType + "]");
        send(id, title, content, intent, FLAG_CHANNEL_SOUND, true);
    }

    private void send(int id, String title, String content, PendingIntent intent, String channel, boolean sound) {
        if (null == mManager) {
            return;
        }
        // An app without its own icon id (0) falls back to a system chat icon, because a
        // notification must have a small icon.
        int icon = mContext.getApplicationInfo().icon;
        // The channel id takes effect on Android 8.0 and later; on older versions the priority and
        // defaults set below decide how the notification alerts.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, channel)
                .setSmallIcon(0 != icon ? icon : android.R.drawable.stat_notify_chat)
                .setContentTitle(title)
                .setContentText(content)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(content))
                .setContentIntent(intent)
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis())
                .setPriority(NotificationCompat.PRIORITY_HIGH);
        // DEFAULT_ALL adds the default sound, vibration and lights. The silent path keeps only
        // lights and clears sound and vibration for versions without channels.
        if (sound) {
            builder.setDefaults(NotificationCompat.DEFAULT_ALL);
        } else {
            builder.setDefaults(NotificationCompat.DEFAULT_LIGHTS);
            builder.setSound(null);
            builder.setVibrate(null);
        }
        // Posting with an id already in use replaces the earlier notification with that id instead
        // of adding another.
        mManager.notify(id, builder.build());
    }

    private void createChannels() {
        // Channels exist only from Android 8.0 (O), so earlier versions skip this step.
        if (null == mManager || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        // High importance lets the sound channel make noise. The silent channel uses default
        // importance and has its sound and vibration turned off below.
        NotificationChannel soundChannel = new NotificationChannel(FLAG_CHANNEL_SOUND,
                mContext.getString(R.string.base_notification_channel_sound), NotificationManager.IMPORTANCE_HIGH);
        NotificationChannel silentChannel = new NotificationChannel(FLAG_CHANNEL_SILENT,
                mContext.getString(R.string.base_notification_channel_silent), NotificationManager.IMPORTANCE_DEFAULT);
        silentChannel.setSound(null, null);
        silentChannel.enableVibration(false);
        mManager.createNotificationChannel(soundChannel);
        mManager.createNotificationChannel(silentChannel);
    }

    /**
     * 应用通知是否开启
     */
    public static boolean isNotificationEnable(Context context) {
        // Reflects the user's app-wide switch only; individual channels are not checked.
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * 打开本应用的通知设置页面
     *
     * @param context     页面
     * @param requestCode 请求码(context为Activity时使用)
     */
    public static void setNotification(Context context, int requestCode) {
        Intent intent = new Intent();
        // Android 8.0 and later open the app's notification page directly; older versions open the
        // general app details page instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }
        try {
            // From an Activity, the result comes back to onActivityResult with requestCode. Other
            // contexts need FLAG_ACTIVITY_NEW_TASK to start an activity outside a task.
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } catch (Exception e) {
            // A missing or failing settings screen is logged rather than thrown to the caller.
            Logger.e("Open notification setting failed : " + e.getMessage());
        }
    }
}
