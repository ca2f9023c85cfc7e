// Stand-in for the merchant backend (stubs/server): VIP and refresh packages, their orders and the pay data.
package com.garvavan.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * merchantVip/goodsList, merchantVip/addOrder, merchantVip/payment. Orders are made unpaid; only the
 * payment platform's notice to /notify/alipay (alipayNotify, posted by the Alipay stand-in on a test-set
 * paid answer) marks one paid and applies its package.
 * goodsType 1 VIP package, 2 refresh package; payType "01" Alipay, "02" WeChat.
 */
final class VipApi {
    private VipApi() {
    }

    static void register(Routes r) {
        final State s = StubServer.state();
        r.auth("merchantVip/goodsList", c -> {
            boolean vip = isVip(c.merchant);
            JsonArray refresh = new JsonArray();
            for (JsonElement e : s.list("refreshGoods")) {
                JsonObject o = J.copy(e.getAsJsonObject());
                o.addProperty("isVip", vip);
                refresh.add(o);
            }
            JsonArray rights = new JsonArray();
            for (JsonElement e : s.list("vipRights")) {
                JsonObject o = J.copy(e.getAsJsonObject());
                o.addProperty("vipRightsImg", s.fileUrl(J.str(o, "vipRightsImg")));
                rights.add(o);
            }
            return J.obj("vipRights", rights, "vipGoods", s.list("vipGoods"), "refreshGoods", refresh);
        });
        r.auth("merchantVip/addOrder", c -> {
            long goodsId = c.anyNum("goodsId", "id", "buyDuration");
            JsonObject goods = s.find("vipGoods", "id", goodsId);
            int type = goods == null ? 2 : J.in(goods, "goodsType") == 0 ? 1 : J.in(goods, "goodsType");
            if (goods == null) goods = s.find("refreshGoods", "id", goodsId);
            if (goods == null) throw ApiError.bad("商品不存在");
            long pay = isVip(c.merchant) && J.num(goods, "vipPrice") > 0 ? J.num(goods, "vipPrice") : J.num(goods, "price");
            long id = s.newId();
            JsonObject order = J.obj("id", id, "merchantId", c.merchantId(), "goodsId", goodsId, "goodsType", type,
                    "payMoney", pay, "payStatus", 0, "addTime", J.time(System.currentTimeMillis()));
            s.list("vipOrders").add(order);
            return J.obj("id", id, "payMoney", pay, "goodsType", type);
        });
        r.auth("merchantVip/payment", c -> {
            long orderId = c.anyNum("orderId", "id");
            JsonObject order = s.find("vipOrders", "id", orderId);
            if (order == null || J.num(order, "merchantId") != c.merchantId()) throw ApiError.bad("订单不存在");
            if (J.in(order, "payStatus") == 1) throw ApiError.bad("订单已支付");
            String payType = c.str("payType");
            order.addProperty("payType", payType);
            String subject = J.in(order, "goodsType") == 1 ? "开通会员" : "购买刷新次数";
            String amount = String.format("%.2f", J.num(order, "payMoney") / 100.0);
            if ("01".equals(payType)) {
                String biz = "{\"out_trade_no\":\"VIP" + orderId + "\",\"total_amount\":\"" + amount
                        + "\",\"subject\":\"" + subject + "\",\"product_code\":\"QUICK_MSECURITY_PAY\"}";
                // The order string has no app_id, sign or sign_type, and biz_content is not
                // URL-encoded, whereas an Alipay app pay order string must be signed with the
                // merchant key and include app_id.
                return J.obj("payData", "method=alipay.trade.app.pay&charset=utf-8&timestamp="
                        + J.time(System.currentTimeMillis()) + "&notify_url="
                        + enc("http://127.0.0.1:" + s.port + "/notify/alipay") + "&biz_content=" + biz);
            }
            if ("02".equals(payType)) {
                long ts = System.currentTimeMillis() / 1000;
                String nonce = s.newToken().substring(0, 16);
                String prepay = "wx" + ts + orderId;
                // The sign here is an uppercase MD5 of only the prepay id, nonce and timestamp,
                // and no appid is sent, whereas WeChat Pay signs the sorted key=value parameters
                // together with the merchant's API key.
                JsonObject wx = J.obj("partnerid", "stub-partner", "prepayid", prepay, "noncestr", nonce,
                        "timestamp", ts, "package", "Sign=WXPay", "sign", State.md5(prepay + nonce + ts).toUpperCase());
                return J.obj("payData", wx);
            }
            throw ApiError.bad("不支持的支付方式");
        });
    }

    /**
     * The Alipay notice (form out_trade_no, total_amount, trade_status): an unpaid order of that amount is
     * marked paid; a VIP package extends VIP by its months (goodsTypeDesc "N个月"), and both kinds add
     * their giveRefreshNum. Answers "success" or "fail".
     */
    static String alipayNotify(byte[] body) {
        Map<String, String> p = new HashMap<>();
        for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) p.put(pair.substring(0, eq), dec(pair.substring(eq + 1)));
        }
        State s = StubServer.state();
        synchronized (s) {
            String no = p.getOrDefault("out_trade_no", "");
            JsonObject order = no.matches("VIP\\d+") ? s.find("vipOrders", "id", Long.parseLong(no.substring(3))) : null;
            if (order == null || J.in(order, "payStatus") != 0 || !"TRADE_SUCCESS".equals(p.get("trade_status"))
                    || !String.format("%.2f", J.num(order, "payMoney") / 100.0).equals(p.get("total_amount"))) {
                return "fail";
            }
            order.addProperty("payStatus", 1);
            JsonObject m = s.merchant(J.num(order, "merchantId"));
            long goodsId = J.num(order, "goodsId");
            JsonObject goods = J.in(order, "goodsType") == 1 ? s.find("vipGoods", "id", goodsId) : s.find("refreshGoods", "id", goodsId);
            if (J.in(order, "goodsType") == 1) {
                Calendar end = Calendar.getInstance();
                end.setTimeInMillis(Math.max(System.currentTimeMillis(), J.num(m, "vipEndTime")));
                end.add(Calendar.MONTH, Integer.parseInt(J.str(goods, "goodsTypeDesc").replaceAll("\\D", "")));
                m.addProperty("vipEndTime", end.getTimeInMillis());
                m.addProperty("isVip", 1);
            }
            m.addProperty("leftRefreshNum", J.in(m, "leftRefreshNum") + J.in(goods, "giveRefreshNum"));
            return "success";
        }
    }

    private static String enc(String v) {
        try {
            return URLEncoder.encode(v, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String dec(String v) {
        try {
            return URLDecoder.decode(v, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return v;
        }
    }

    static boolean isVip(JsonObject m) {
        return J.in(m, "isVip") == 1 && J.num(m, "vipEndTime") > System.currentTimeMillis();
    }
}
