package com.garvavan.merchant.base.constant;

/**
 * app跳转协议数据
 */
public class ProtocolConstants {
    /**
     * 协议包含 schema类型标记, https/http
     */
    public static final String CONSTANT_HTTP_SCHEME_HEADER = "http";
    /**
     * app 协议头部标记
     */
    public static final String CONSTANT_APP_SCHEME_HEADER = "wowomerchant";
    /**
     * 打开页面类型
     */
    public static final String CONSTANT_SCHEME_ACTION_OPEN = "open";
    /**
     * 分享类型
     */
    public static final String CONSTANT_SCHEME_ACTION_SHARE = "share";
    /**
     * 推送信息上报
     */
    public static final String CONSTANT_SCHEME_ACTION_REPORT = "reportSuccess";
    /**
     * 切换tab标识
     */
    public static final String CONSTANT_TAB_KEY = "tab";
    /**
     * 订单列表类型标记
     */
    public static final String CONSTANT_SCHEME_ORDER_LIST_TYPE = "type";

    /**
     * 跳转哪个页面标记
     */
    public static final String CONSTANT_SCHEME_PAGE = "page";
    /**
     * 跳转订单列表页面
     */
    public static final String CONSTANT_SCHEME_PAGE_ORDER_LIST = "orderList";
    /**
     * 跳转服务管理页面
     */
    public static final String CONSTANT_SCHEME_PAGE_SERVICE_MANAGE_LIST = "serviceManageList";
    /**
     * 跳转营销管理页面
     */
    public static final String CONSTANT_SCHEME_PAGE_MARKET_MANAGE_LIST = "marketing";
    /**
     * 打折活动列表页面
     */
    public static final String CONSTANT_SCHEME_PAGE_DISCOUNT_ACTIVITY_LIST = "discountList";
    /**
     * 评论列表页面
     */
    public static final String CONSTANT_SCHEME_PAGE_COMMENT_LIST = "commentList";
    /**
     * 收益页面
     */
    public static final String CONSTANT_SCHEME_PAGE_INCOME = "income";
    /**
     * 登录页面
     */
    public static final String CONSTANT_SCHEME_PAGE_LOGIN = "login";
    /**
     * 会员中心
     */
    public static final String CONSTANT_SCHEME_PAGE_MEMBER_CENTER = "memberVip";
}
