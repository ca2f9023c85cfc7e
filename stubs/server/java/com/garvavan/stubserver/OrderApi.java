// Stand-in for the merchant backend (stubs/server): the merchant's service orders.
package com.garvavan.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * action/getOrderList, action/acceptOrder, orderCard/verify, action/finishOrder, callPhone/call.
 * orderStatus: "1" to grab, "2" grabbed and waiting for the customer, "3" given up, "4" to visit,
 * "5" in progress, "6" done, "7" cancelled. Tabs: 0 all, 1 to grab, 2 to visit, 3 in progress, 4 finished.
 * runnigType (in progress): "1" unpaid, "2" paid, "3" waiting for the final payment.
 * cardStatus: "1" card number to check, "2" price to set, "3" checked.
 */
final class OrderApi {
    private OrderApi() {
    }

    static void register(Routes r) {
        final State s = StubServer.state();
        r.auth("action/getOrderList", c -> {
            int tab = (int) c.num("tabType");
            confirmByCustomers(s, c.merchantId());
            List<JsonObject> mine = s.mine("orders", c.merchantId());
            mine.sort((a, b) -> J.str(b, "addTime").compareTo(J.str(a, "addTime")));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : mine) {
                if (inTab(J.str(o, "orderStatus"), tab)) out.add(view(o));
            }
            return State.page(out, c.str("nextPageParams"), 10, "list");
        });
        r.auth("action/acceptOrder", c -> {
            JsonObject o = own(s, c, c.anyNum("orderId"));
            String confirm = c.str("isConfirm", "confirm", "status", "acceptStatus");
            if (confirm == null) {
                for (Map.Entry<String, JsonElement> e : c.body.entrySet()) {
                    if (!"orderId".equals(e.getKey()) && e.getValue().isJsonPrimitive()) confirm = e.getValue().getAsString();
                }
            }
            boolean yes = "1".equals(confirm);
            String st = J.str(o, "orderStatus");
            long now = System.currentTimeMillis();
            if ("1".equals(st)) {
                o.addProperty("orderStatus", yes ? "2" : "3");
                o.addProperty("acceptAvail", "0");
                o.addProperty("cancelAvail", "0");
                if (yes) o.addProperty("grabTime", now);
            } else if ("4".equals(st) && yes) {
                o.addProperty("orderStatus", "5");
                o.addProperty("acceptAvail", "0");
                o.addProperty("startTime", J.time(now));
            } else {
                throw ApiError.inline("订单状态已变更，请刷新后重试");
            }
            return view(o);
        });
        r.auth("orderCard/verify", c -> {
            JsonObject o = own(s, c, c.anyNum("orderId"));
            if (!"5".equals(J.str(o, "orderStatus"))) throw ApiError.inline("订单不在服务中");
            String sn = c.str("cardSn");
            if (sn == null || !sn.trim().equalsIgnoreCase(J.str(o, "cardSn"))) throw ApiError.inline("服务卡号错误，请核对后重新输入");
            o.addProperty("cardStatus", "3");
            if (J.in(o, "servicePriceType") != 1) finish(s, o, J.num(o, "totalAmount"), J.num(o, "totalAmount"));
            return null;
        });
        r.auth("action/finishOrder", c -> {
            List<Long> nums = new ArrayList<>();
            for (Map.Entry<String, JsonElement> e : c.body.entrySet()) {
                if (!"orderId".equals(e.getKey()) && e.getValue().isJsonPrimitive() && e.getValue().getAsString().matches("-?\\d+")) {
                    nums.add(e.getValue().getAsLong());
                }
            }
            long orderId = c.body.has("orderId") ? c.num("orderId") : nums.isEmpty() ? 0 : nums.remove(0);
            JsonObject o = own(s, c, orderId);
            if (!"5".equals(J.str(o, "orderStatus"))) throw ApiError.inline("订单不在服务中");
            // ConfirmBalanceReqBean(orderId, orderPrice = the discounted amount, manuallyPrice = the entered amount).
            long pay = c.body.has("orderPrice") ? c.num("orderPrice") : nums.size() > 0 ? nums.get(0) : 0;
            long total = c.body.has("manuallyPrice") ? c.num("manuallyPrice") : nums.size() > 1 ? nums.get(1) : pay;
            if (pay < 0 || total < 0) throw ApiError.bad("金额错误");
            if (pay == 0 && total == 0) {
                pay = J.num(o, "totalAmount");
                total = pay;
            }
            finish(s, o, pay, total);
            return view(o);
        });
        r.auth("callPhone/call", c -> {
            String callee = c.str("callee");
            if (callee == null || !callee.matches("1\\d{10}|0\\d{9,11}")) throw ApiError.bad("号码错误");
            s.phoneCalls.add(J.obj("merchantId", c.merchantId(), "caller", J.str(c.merchant, "phone"), "callee", callee,
                    "time", J.time(System.currentTimeMillis())));
            System.out.println("[stub-server] call-back: " + J.str(c.merchant, "phone") + " -> " + callee);
            return null;
        });
    }

    static boolean inTab(String st, int tab) {
        switch (tab) {
            case 1:
                return "1".equals(st);
            case 2:
                return "2".equals(st) || "4".equals(st);
            case 3:
                return "5".equals(st);
            case 4:
                return "3".equals(st) || "6".equals(st) || "7".equals(st);
            default:
                return true;
        }
    }

    /** Grabbed orders are confirmed by their customers after the seed's customerConfirmSeconds. */
    private static void confirmByCustomers(State s, long mid) {
        long delay = J.num(s.db, "customerConfirmSeconds") * 1000;
        if (delay <= 0) return;
        long now = System.currentTimeMillis();
        for (JsonObject o : s.mine("orders", mid)) {
            if ("2".equals(J.str(o, "orderStatus")) && now - J.num(o, "grabTime") >= delay) {
                o.addProperty("orderStatus", "4");
                o.addProperty("acceptAvail", "1");
            }
        }
    }

    private static JsonObject own(State s, Call c, long id) throws ApiError {
        JsonObject o = s.find("orders", "orderId", id);
        if (o == null || J.num(o, "merchantId") != c.merchantId()) throw ApiError.bad("订单不存在");
        return o;
    }

    /** The order as the app reads it (the card number stays on the server). */
    static JsonObject view(JsonObject o) {
        JsonObject v = J.copy(o);
        v.remove("cardSn");
        v.remove("grabTime");
        v.remove("merchantId");
        return v;
    }

    /** Done: the final amount (total) and what the customer pays after the discount (pay) are kept; the income is booked. */
    private static void finish(State s, JsonObject o, long pay, long total) {
        long now = System.currentTimeMillis();
        o.addProperty("orderStatus", "6");
        o.addProperty("totalAmount", total);
        o.addProperty("toPayAmount", pay);
        o.addProperty("paidAmount", pay);
        o.addProperty("remainPayAmount", 0);
        o.addProperty("finishTime", J.time(now));
        JsonObject m = s.merchant(J.num(o, "merchantId"));
        JsonObject income = J.obj("id", s.newId(), "merchantId", J.num(o, "merchantId"), "orderId", J.num(o, "orderId"),
                "name", "订单收入-" + J.str(o, "serviceTitle"), "time", J.time(now), "amount", pay, "type", "2");
        s.list("incomes").add(income);
        if (m != null) m.addProperty("pendingIncome", J.num(m, "pendingIncome") + pay);
    }
}
