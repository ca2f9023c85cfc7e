// Stand-in for the merchant backend (stubs/server): home page, order figures, store status and comments.
package com.garvavan.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.List;

/**
 * merchantHome/getHomePageInfo, portal/getOrderInfo, info/getBaseStatus, comment/findComment.
 * (merchant/getMerchantInfo part "5", the store detail, is answered by CertifiedApi.)
 */
final class MerchantApi {
    private MerchantApi() {
    }

    static void register(Routes r) {
        final State s = StubServer.state();
        r.auth("merchantHome/getHomePageInfo", c -> {
            JsonArray menus = new JsonArray();
            for (JsonElement e : s.list("homeMenus")) {
                JsonObject o = J.copy(e.getAsJsonObject());
                o.addProperty("functionPictureUrl", s.fileUrl(J.str(o, "functionPictureUrl")));
                menus.add(o);
            }
            JsonArray banners = new JsonArray();
            for (JsonElement e : s.list("banners")) {
                JsonObject o = J.copy(e.getAsJsonObject());
                o.addProperty("pictureUrl", s.fileUrl(J.str(o, "pictureUrl")));
                banners.add(o);
            }
            return J.obj("functionList", menus, "homeBannerActivityList", banners);
        });
        r.auth("portal/getOrderInfo", c -> {
            List<JsonObject> orders = s.mine("orders", c.merchantId());
            long now = System.currentTimeMillis();
            Calendar day = Calendar.getInstance();
            day.set(Calendar.HOUR_OF_DAY, 0);
            day.set(Calendar.MINUTE, 0);
            day.set(Calendar.SECOND, 0);
            day.set(Calendar.MILLISECOND, 0);
            Calendar week = (Calendar) day.clone();
            week.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
            if (week.after(day)) week.add(Calendar.DAY_OF_MONTH, -7);
            Calendar month = (Calendar) day.clone();
            month.set(Calendar.DAY_OF_MONTH, 1);
            return J.obj("day", figures(orders, day.getTimeInMillis(), now),
                    "week", figures(orders, week.getTimeInMillis(), now),
                    "month", figures(orders, month.getTimeInMillis(), now));
        });
        r.auth("info/getBaseStatus", c -> baseStatus(s, c.merchant));
        r.auth("comment/findComment", c -> {
            List<JsonObject> all = s.mine("comments", c.merchantId());
            all.sort((a, b) -> J.str(b, "addTime").compareTo(J.str(a, "addTime")));
            int page = (int) Math.max(1, c.anyNum("page", "pageNo", "pageNum", "currentPage"));
            int size = 10;
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * size; i < all.size() && i < page * size; i++) {
                JsonObject o = J.copy(all.get(i));
                o.addProperty("headUrl", s.fileUrl(J.str(o, "headUrl")));
                list.add(o);
            }
            long good = all.stream().filter(o -> J.in(o, "starLevel") >= 4).count();
            double avg = all.stream().mapToInt(o -> J.in(o, "starLevel")).average().orElse(0);
            JsonObject grade = J.obj("totalCommentCount", all.size(), "avgScoreCount", String.format("%.1f", avg),
                    "goodCommentRate", all.isEmpty() ? "0" : String.valueOf(Math.round(good * 100.0 / all.size())));
            return J.obj("grade", grade, "list", list);
        });
    }

    private static JsonObject figures(List<JsonObject> orders, long from, long to) {
        int count = 0;
        int finished = 0;
        long amount = 0;
        for (JsonObject o : orders) {
            long t = J.parseTime(J.str(o, "addTime"));
            String st = J.str(o, "orderStatus");
            if (t < from || t > to || "1".equals(st) || "3".equals(st)) continue;
            count++;
            if ("6".equals(st)) {
                finished++;
                amount += J.num(o, "paidAmount");
            }
        }
        return J.obj("orderCount", count, "finishedOrderCount", finished, "totalAmount", amount);
    }

    /** MerchantInfoBean: the store header, certification and VIP state. */
    static JsonObject baseStatus(State s, JsonObject m) {
        List<JsonObject> comments = s.mine("comments", J.num(m, "id"));
        long good = comments.stream().filter(o -> J.in(o, "starLevel") >= 4).count();
        double avg = comments.stream().mapToInt(o -> J.in(o, "starLevel")).average().orElse(0);
        boolean vip = VipApi.isVip(m);
        return J.obj("merchantId", J.num(m, "id"), "logoUrl", s.fileUrl(J.str(m, "logoUrl")),
                "stroeName", J.str(m, "storeName"), "storeName", J.str(m, "storeName"),
                "completeStatus", CertifiedApi.completeStatus(m), "checkStatus", J.in(m, "checkStatus"),
                "shelfStatus", J.in(m, "shelfStatus"),
                "praiseRate", comments.isEmpty() ? "0%" : Math.round(good * 100.0 / comments.size()) + "%",
                "praisScore", String.format("%.1f", avg), "isVip", vip ? 1 : 0,
                "validateEndTime", vip ? J.date(J.num(m, "vipEndTime")) : "",
                "leftRefreshNum", J.in(m, "leftRefreshNum"));
    }
}
