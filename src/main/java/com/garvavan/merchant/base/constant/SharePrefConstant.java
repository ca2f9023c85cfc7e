package com.garvavan.merchant.base.constant;

/**
 * sharePref 相关常量
 */

public class SharePrefConstant {
    /**
     * 首次启动标記
     */
    public static final String KEY_IS_FIRST_LAUNCH = "0xff01";
    /**
     * 城市信息上次更新日期
     */
    public static final String KEY_AREA_INFO_LAST_TIME = "0xff02";
    /**
     *用戶手機號碼
     */
    public static final String KEY_USER_PHONE = "0xff03";
    /**
     * 语音开关
     */
    public static final String KEY_VOICE_SWITCH_CLOSE = "0xff04";
    /**
     * 订单数据加密
     */
    public static final String KEY_ORDER_DATA_SECRET = "0xff05";
    /**
     * 用戶角色標記
     */
    public static final String KEY_USER_ROLE = "0xff06";
    /**
     * 是否要通知提示開啟推送
     */
    public static final String KEY_IS_NOTI_PERMISSION_NOTIFIED = "0xff07";
    /**
     * 首页弹框提醒次数
     */
    public static final String KEY_NOTI_PERMISSION_TIMES = "0xff08";
    /**
     *  首页弹框提醒时间戳
     */
    public static final String KEY_NOTI_PERMISSION_TIMESTAMP= "0xff09";
    /**
     *  我的页面用戶點擊事件
     */
    public static final String KEY_USER_CLICK = "0xff033";
}
