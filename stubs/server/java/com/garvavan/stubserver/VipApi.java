// Stand-in for the merchant backend (stubs/server): VIP and refresh packages, their orders and the pay data.
package com.garvavan.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * merchantVip/goodsList, merchantVip/addOrder, merchantVip/payment. Orders are made unpaid; the
 * server marks nothing paid (no payment platform stands behind this stand-in).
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
                return J.obj("payData", "method=alipay.trade.app.pay&charset=utf-8&timestamp="
                        + J.time(System.currentTimeMillis()) + "&biz_content=" + biz);
            }
            if ("02".equals(payType)) {
                long ts = System.currentTimeMillis() / 1000;
                String nonce = s.newToken().substring(0, 16);
                String prepay = "wx" + ts + orderId;
                JsonObject wx = J.obj("partnerid", "stub-partner", "prepayid", prepay, "noncestr", nonce,
                        "timestamp", ts, "package", "Sign=WXPay", "sign", State.md5(prepay + nonce + ts).toUpperCase());
                return J.obj("payData", wx);
            }
            throw ApiError.bad("不支持的支付方式");
        });
    }

    static boolean isVip(JsonObject m) {
        return J.in(m, "isVip") == 1 && J.num(m, "vipEndTime") > System.currentTimeMillis();
    }
}
