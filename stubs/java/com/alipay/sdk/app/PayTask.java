/*
 * Stand-in for the Alipay payment SDK (not served by any registry): com.alipay.sdk.app.PayTask.
 * A billing stand-in: no Alipay app or service is reached, so every payment answers unpaid
 * (resultStatus "6001", cancelled). Only a test's own call to setTestResult can make it answer
 * otherwise; no key, setting or date does. On that test-set paid answer only, it posts the platform's
 * notice (out_trade_no, total_amount, trade_status TRADE_SUCCESS) to the order string's notify_url.
 */
package com.alipay.sdk.app;

import android.app.Activity;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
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
            Map<String, String> params = params(orderInfo);
            notifyPaid(params);
            result.put("result", paidResult(params));
            result.put("memo", "");
        } else {
            result.put("result", "");
            result.put("memo", STATUS_CANCELLED.equals(status) ? "用户中途取消" : "订单支付失败");
        }
        return result;
    }

    /** The order string's params, values URL-decoded. */
    private static Map<String, String> params(String orderInfo) {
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
        return params;
    }

    /**
     * Posts the paid notice to the order's notify_url before the answer, as the platform would; a failed
     * post is only logged.
     */
    private static void notifyPaid(Map<String, String> params) {
        if (!params.containsKey("notify_url")) return;
        try {
            JSONObject biz = new JSONObject(params.containsKey("biz_content") ? params.get("biz_content") : "{}");
            byte[] form = ("out_trade_no=" + URLEncoder.encode(biz.optString("out_trade_no"), "UTF-8")
                    + "&total_amount=" + URLEncoder.encode(biz.optString("total_amount"), "UTF-8")
                    + "&trade_status=TRADE_SUCCESS").getBytes("UTF-8");
            HttpURLConnection c = (HttpURLConnection) new URL(params.get("notify_url")).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
            try (OutputStream os = c.getOutputStream()) {
                os.write(form);
            }
            Log.i("PayTask", "notify " + c.getResponseCode());
            c.disconnect();
        } catch (IOException | JSONException e) {
            Log.w("PayTask", "notify failed: " + e);
        }
    }

    /**
     * The result text of a paid order, made from the order's own fields (no signature).
     */
    private static String paidResult(Map<String, String> params) {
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
