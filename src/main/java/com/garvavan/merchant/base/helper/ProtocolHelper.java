/*
 * Splits an app protocol string into an action (the URI host) and a map of decoded query
 * parameters, and maps a page name to an Intent for the matching screen. AppBaseActivity uses them
 * in that order: check the action, read the "page" parameter, then ask for the page intent. Three
 * page names reuse the main screen with a tab number extra, and the others open a dedicated
 * activity. Blank or unparsable input yields an empty action, an empty map or a null intent
 * instead of an exception.
 */
package com.garvavan.merchant.base.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.garvavan.loglib.Logger;
import com.garvavan.merchant.base.constant.ProtocolConstants;
import com.garvavan.merchant.module.login.ui.LoginActivity;
import com.garvavan.merchant.module.main.ui.MainActivity;
import com.garvavan.merchant.module.marketing.ui.MarketManageActivity;
import com.garvavan.merchant.module.marketing.ui.MemberDiscountListActivity;
import com.garvavan.merchant.module.merchant.ui.CommentListActivity;
import com.garvavan.merchant.module.merchant.ui.MemberCenterActivity;
import com.garvavan.merchant.module.merchant.ui.MsgCenterActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * app协议解析, 协议格式: wowomerchant://open?page=orderList&tab=2
 */
public class ProtocolHelper {
    /**
     * 首页tab位置(从1开始), 与MainActivity的mainTab一致
     */
    private static final int FLAG_MAIN_TAB_ORDER = 2;
    /**
     * Tab numbers sent in the "mainTab" extra: order, service and income are 2, 3 and 4.
     */
    private static final int FLAG_MAIN_TAB_SERVICE = 3;
    private static final int FLAG_MAIN_TAB_INCOME = 4;

    /**
     * 获取协议动作, 如open, share, reportSuccess
     *
     * @param url 协议内容
     * @return 动作, 不是app协议时返回空字符串
     */
    public static String getProtocolAction(String url) {
        Uri uri = parse(url);
        // Only a string whose scheme equals the app scheme constant counts; a web URL or any other
        // scheme gives an empty action.
        if (null == uri || !ProtocolConstants.CONSTANT_APP_SCHEME_HEADER.equals(uri.getScheme())) {
            return "";
        }
        String action = uri.getHost();
        return null == action ? "" : action;
    }

    /**
     * 获取协议参数, 值为解码后的字符串
     *
     * @param url 协议内容
     * @return 参数, 不为null
     */
    public static Map<String, Object> getProtocolParams(String url) {
        Map<String, Object> params = new HashMap<>();
        Uri uri = parse(url);
        // Opaque URIs such as "mailto:x" have no hierarchical query, and
        // Uri.getQueryParameterNames throws on them, so an empty map is returned instead.
        if (null == uri || uri.isOpaque()) {
            return params;
        }
        // Each name appears once; for a repeated key such as "tab=1&tab=2", getQueryParameter
        // gives the first value, "1". The documented example becomes {page=orderList, tab=2}, with
        // every value stored as a String.
        for (String key : uri.getQueryParameterNames()) {
            String value = uri.getQueryParameter(key);
            params.put(key, null == value ? "" : value);
        }
        return params;
    }

    /**
     * 获取协议页面对应的intent
     *
     * @param context 上下文
     * @param page    页面名称, 见ProtocolConstants
     * @return intent, 未知页面返回null
     */
    public static Intent getPageIntent(Context context, String page) {
        // A null page, for example when the URL had no "page" parameter, returns null, and the
        // caller then starts nothing.
        if (null == context || null == page) {
            return null;
        }
        Intent intent = null;
        switch (page) {
            case ProtocolConstants.CONSTANT_SCHEME_PAGE_ORDER_LIST:
                intent = getMainIntent(context, FLAG_MAIN_TAB_ORDER);
                break;
            case ProtocolConstants.CONSTANT_SCHEME_PAGE_SERVICE_MANAGE_LIST:
                intent = getMainIntent(context, FLAG_MAIN_TAB_SERVICE);
                break;
            case ProtocolConstants.CONSTANT_SCHEME_PAGE_INCOME:
                intent = getMainIntent(context, FLAG_MAIN_TAB_INCOME);
                break;
            case ProtocolConstants.CONSTANT_SCHEME_PAGE_MARKET_MANAGE_LIST:
                intent = new Intent(context, MarketManageActivity.class);
                break;
            case ProtocolConstants.CONSTANT_SCHEME_PAGE_DISCOUNT_ACTIVITY_LIST:
                intent = new Intent(context, MemberDiscountListActivity.class);
                break;
            case ProtocolConstants.CONSTANT_SCHEME_PAGE_COMMENT_LIST:
                intent = new Intent(context, CommentListActivity.class);
                break;
            case ProtocolConstants.CONSTANT_SCHEME_PAGE_LOGIN:
                intent = new Intent(context, LoginActivity.class);
                // setFlags replaces any earlier flags; CLEAR_TOP finishes the activities above an
                // existing login screen in the task instead of stacking a new one.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                break;
            case ProtocolConstants.CONSTANT_SCHEME_PAGE_MEMBER_CENTER:
                intent = new Intent(context, MemberCenterActivity.class);
                break;
            case "msgCenter":
                // 系统消息中心, 参数msgType: 1订单消息, 2服务消息
                intent = new Intent(context, MsgCenterActivity.class);
                break;
            default:
                // Unknown names are only logged; the null result makes the caller skip starting
                // anything.
                Logger.w("Unknown protocol page [" + page + "]");
                break;
        }
        return intent;
    }

    /**
     * 首页对应tab的intent, 已打开的首页通过onNewIntent切换tab
     */
    private static Intent getMainIntent(Context context, int tab) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("mainTab", tab);
        // Unlike the login case this adds flags, and the pair clears the screens above an existing
        // main screen instead of creating a second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    private static Uri parse(String url) {
        // Input is trimmed before parsing, so surrounding spaces do not end up in the scheme or
        // the query; blank input returns null without logging.
        if (null == url || url.trim().isEmpty()) {
            return null;
        }
        try {
            return Uri.parse(url.trim());
        } catch (Exception e) {
            Logger.e("Parse protocol failed : " + e.getMessage());
            return null;
        }
    }
}
