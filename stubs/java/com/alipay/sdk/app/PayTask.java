/*
 * Stand-in for the Alipay payment SDK (not served by any registry): com.alipay.sdk.app.PayTask.
 * A billing stand-in: no Alipay app or service is reached, so every payment answers unpaid
 * (resultStatus "6001", cancelled). Only a test's own call to setTestResult can make it answer
 * otherwise; no key, setting or date does.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Alipay app payment.
 */
public class PayTask {

    /** Result status of a paid order. */
    private static final String STATUS_PAID = "9000";
    /** Result status of a payment the user left. */
    private static final String STATUS_CANCELLED = "6001";

    private static volatile String sTestResultStatus;

    public PayTask(Activity activity) {
    }

    /**
     * TEST ONLY: makes later payV2 calls answer this resultStatus (e.g. "9000" paid, "4000"
     * failed); null returns to the unpaid answer. The app itself never calls it.
     */
    public static void setTestResult(String resultStatus) {
        sTestResultStatus = resultStatus;
    }

    /**
     * Pays an order; blocks the calling (worker) thread until the payment ends.
     *
     * @param orderInfo    the signed order string from the merchant backend
     * @param showPayLoading whether the SDK shows its loading dialog
     * @return resultStatus, result and memo
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        String status = sTestResultStatus != null ? sTestResultStatus : STATUS_CANCELLED;
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        if (STATUS_PAID.equals(status)) {
            result.put("result", paidResult(orderInfo));
            result.put("memo", "");
        } else {
            result.put("result", "");
            result.put("memo", STATUS_CANCELLED.equals(status) ? "用户中途取消" : "订单支付失败");
        }
        return result;
    }

    /**
     * The result text of a paid order, made from the order's own fields (no signature).
     */
    private static String paidResult(String orderInfo) {
        Map<String, String> params = new HashMap<>();
        if (orderInfo != null) {
            for (String pair : orderInfo.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    try {
                        params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                    } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                        params.put(pair.substring(0, eq), pair.substring(eq + 1));
                    }
                }
            }
        }
        try {
            JSONObject biz = params.containsKey("biz_content") ? new JSONObject(params.get("biz_content")) : new JSONObject();
            JSONObject response = new JSONObject();
            response.put("code", "10000");
            response.put("msg", "Success");
            response.put("app_id", params.containsKey("app_id") ? params.get("app_id") : "");
            response.put("out_trade_no", biz.optString("out_trade_no"));
            response.put("total_amount", biz.optString("total_amount"));
            response.put("timestamp", params.containsKey("timestamp") ? params.get("timestamp") : "");
            JSONObject result = new JSONObject();
            result.put("alipay_trade_app_pay_response", response);
            return result.toString();
        } catch (JSONException e) {
            return "";
        }
    }
}
