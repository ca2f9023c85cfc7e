// Stand-in for the merchant backend (stubs/server): marketing activities and member discounts.
package com.garvavan.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * marketing/list, marketing/agree, activity/list, activity/add, activity/update, activity/detail,
 * activity/cancel, activity/delete. activityStatus (computed): 1 not started, 2 running, 3 ended,
 * 4 cancelled. Status tab 0 lists all. Times are epoch millis; discount is in tenths (0-10).
 */
final class MarketingApi {
    static final int MEMBER_DISCOUNT = 1;
    private static final long YEAR = 366L * 86_400_000L;

    private MarketingApi() {
    }

    static void register(Routes r) {
        final State s = StubServer.state();
        r.auth("marketing/list", c -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.list("marketing")) {
                JsonObject o = J.copy(e.getAsJsonObject());
                boolean agree = J.in(o, "activityId") != MEMBER_DISCOUNT || J.bool(c.merchant, "marketingAgreed");
                o.addProperty("isAgree", agree ? 1 : 0);
                o.addProperty("activityPicUrl", s.fileUrl(J.str(o, "activityPicUrl")));
                out.add(o);
            }
            return J.obj("activityList", out);
        });
        r.auth("marketing/agree", c -> {
            c.merchant.addProperty("marketingAgreed", true);
            return null;
        });
        r.auth("activity/list", c -> {
            int status = (int) c.num("status");
            List<JsonObject> out = new ArrayList<>();
            List<JsonObject> mine = s.mine("discounts", c.merchantId());
            mine.sort((a, b) -> Long.compare(J.num(b, "activityId"), J.num(a, "activityId")));
            for (JsonObject d : mine) {
                if (status == 0 || status(d) == status) out.add(item(d));
            }
            return State.page(out, c.str("nextPageParams"), 10, "list");
        });
        r.auth("activity/add", c -> save(s, c, null));
        r.auth("activity/update", c -> {
            JsonObject d = own(s, c, c.anyNum("id", "activityId"));
            if (status(d) > 2) throw ApiError.inline("活动已结束，不能修改");
            return save(s, c, d);
        });
        r.auth("activity/detail", c -> {
            JsonObject d = own(s, c, c.anyNum("activityId", "id"));
            JsonObject out = item(d);
            JsonArray services = new JsonArray();
            for (JsonElement id : J.arr(d, "serviceIds")) {
                JsonObject o = s.find("services", "serviceId", id.getAsLong());
                if (o != null) services.add(ServiceApi.listItem(s, o));
            }
            out.add("serviceList", services);
            out.add("serviceIds", J.arr(d, "serviceIds"));
            return out;
        });
        r.auth("activity/cancel", c -> {
            JsonObject d = own(s, c, c.anyNum("activityId", "id"));
            if (status(d) > 2) throw ApiError.inline("活动已结束，不能取消");
            d.addProperty("cancelled", true);
            return item(d);
        });
        r.auth("activity/delete", c -> {
            long id = c.anyNum("activityId", "id");
            own(s, c, id);
            for (Iterator<JsonElement> it = s.list("discounts").iterator(); it.hasNext(); ) {
                if (J.num(it.next().getAsJsonObject(), "activityId") == id) it.remove();
            }
            return null;
        });
    }

    static int status(JsonObject d) {
        if (J.bool(d, "cancelled")) return 4;
        long now = System.currentTimeMillis();
        if (now < J.num(d, "starTime")) return 1;
        return now < J.num(d, "endTime") ? 2 : 3;
    }

    /** DiscountItemBean (both spellings of the start time are sent). */
    static JsonObject item(JsonObject d) {
        return J.obj("activityId", J.num(d, "activityId"), "id", J.num(d, "activityId"), "name", J.str(d, "name"),
                "discount", J.dbl(d, "discount"), "type", J.in(d, "type") == 0 ? 1 : J.in(d, "type"),
                "startTime", J.num(d, "starTime"), "starTime", J.num(d, "starTime"), "endTime", J.num(d, "endTime"),
                "activityStatus", status(d), "serviceCount", J.arr(d, "serviceIds").size());
    }

    /** The member discount running now that includes a service, or null. */
    static JsonObject runningDiscount(State s, long serviceId) {
        for (JsonElement e : s.list("discounts")) {
            JsonObject d = e.getAsJsonObject();
            if (status(d) != 2) continue;
            for (JsonElement id : J.arr(d, "serviceIds")) {
                if (id.getAsLong() == serviceId) return d;
            }
        }
        return null;
    }

    private static JsonObject own(State s, Call c, long id) throws ApiError {
        JsonObject d = s.find("discounts", "activityId", id);
        if (d == null || J.num(d, "merchantId") != c.merchantId()) throw ApiError.bad("活动不存在");
        return d;
    }

    private static Object save(State s, Call c, JsonObject existing) throws ApiError {
        JsonObject b = c.body;
        String name = J.str(b, "name");
        double discount = J.dbl(b, "discount");
        long start = J.num(b, "starTime", "startTime");
        long end = J.num(b, "endTime");
        JsonArray ids = J.arr(b, "serviceIds");
        if (J.empty(name)) throw ApiError.bad("请填写活动标题");
        if (ids.size() == 0) throw ApiError.bad("请选择参与活动的服务");
        if (discount <= 0 || discount >= 10) throw ApiError.bad("折扣须在0-10之间");
        long now = System.currentTimeMillis();
        if (existing == null && start < now - 5 * 60_000L) throw ApiError.bad("开始时间不能早于当前时间");
        if (end < start + 5 * 60_000L) throw ApiError.bad("结束时间须晚于开始时间5分钟以上");
        if (end > start + YEAR) throw ApiError.bad("活动时长不能超过一年");
        for (JsonElement id : ids) {
            JsonObject o = s.find("services", "serviceId", id.getAsLong());
            if (o == null || J.num(o, "merchantId") != c.merchantId()) throw ApiError.bad("服务不存在");
        }
        // A service may be in one discount at a time: an overlapping one makes this publish fail.
        JsonArray conflicts = new JsonArray();
        for (JsonObject d : s.mine("discounts", c.merchantId())) {
            if (d == existing || status(d) > 2) continue;
            if (J.num(d, "starTime") >= end || J.num(d, "endTime") <= start) continue;
            for (JsonElement id : ids) {
                for (JsonElement other : J.arr(d, "serviceIds")) {
                    if (other.getAsLong() == id.getAsLong() && !conflicts.contains(id)) conflicts.add(id);
                }
            }
        }
        if (conflicts.size() > 0) return J.obj("publishSuccess", false, "serviceIds", conflicts);
        JsonObject d = existing;
        if (d == null) {
            d = J.obj("activityId", s.newId(), "merchantId", c.merchantId(), "addTime", J.time(now));
            s.list("discounts").add(d);
        }
        d.addProperty("name", name.trim());
        d.addProperty("discount", discount);
        d.addProperty("type", J.in(b, "type") == 0 ? 1 : J.in(b, "type"));
        d.addProperty("starTime", start);
        d.addProperty("endTime", end);
        d.add("serviceIds", ids);
        return J.obj("publishSuccess", true, "serviceIds", new JsonArray());
    }
}
