// Stand-in for the merchant backend (stubs/server): the merchant's services (lists, shelf, refresh, view, publish and edit).
package com.garvavan.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * service/listServiceInfo, shelf, refresh, getServiceInfoForView, getServiceInfoForEdit,
 * getCategoryInfo, getServiceInfoForAdd, publishService, listForActivity.
 * serviceStatus 1 on the shelf, 0 off; applyStatus 0 approved, 1 reviewing, 3 rejected;
 * servicePriceType 1 deposit (price set later), 2 fixed price; serviceType 1 home, 2 shop, 3 remote.
 */
final class ServiceApi {
    /** A service can be refreshed again after this long. */
    static final long REFRESH_INTERVAL_MS = 10 * 60_000L;
    private static final String[] TYPE_NAMES = {"", "上门服务", "到店服务", "远程服务"};
    private static final String[] DAY_NAMES = {"", "周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    private ServiceApi() {
    }

    static void register(Routes r) {
        final State s = StubServer.state();
        r.auth("service/listServiceInfo", c -> {
            long tab = c.num("tabType");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : byNewest(s.mine("services", c.merchantId()))) {
                if (J.num(o, "serviceStatus") == tab) out.add(listItem(s, o));
            }
            JsonObject page = State.page(out, c.str("nextPageParams"), 10, "list");
            page.addProperty("signStatus", ContractApi.signStatus(s, c.merchant));
            page.addProperty("agentTelephone", J.str(s.db, "agentTelephone"));
            return page;
        });
        r.auth("service/shelf", c -> {
            List<Long> nums = numbers(c.body);
            long id = c.body.has("serviceId") ? c.num("serviceId") : nums.isEmpty() ? 0 : nums.get(0);
            long status = c.body.has("serviceStatus") ? c.num("serviceStatus")
                    : c.body.has("status") ? c.num("status") : nums.size() > 1 ? nums.get(1) : 0;
            JsonObject o = own(s, c, id);
            if (status == 1) {
                if (ContractApi.signStatus(s, c.merchant) != 3) throw ApiError.inline("合同未签署或已过期，暂不能上架服务");
                if (J.in(o, "applyStatus") != 0) throw ApiError.inline("服务审核通过后才能上架");
            }
            o.addProperty("serviceStatus", status == 1 ? 1 : 0);
            return null;
        });
        r.auth("service/refresh", c -> {
            JsonObject o = own(s, c, c.anyNum("serviceId"));
            if (J.in(o, "serviceStatus") != 1) throw ApiError.inline("服务未上架，不能刷新");
            JsonObject m = c.merchant;
            long now = System.currentTimeMillis();
            long last = J.num(o, "refreshTime");
            if (J.in(m, "leftRefreshNum") <= 0) return J.obj("dealStatus", 1);
            if (now - last < REFRESH_INTERVAL_MS) return J.obj("dealStatus", 4);
            if (c.num("confirmFlag") != 1) return J.obj("dealStatus", last >= startOfDay(now) ? 2 : 3);
            m.addProperty("leftRefreshNum", J.in(m, "leftRefreshNum") - 1);
            o.addProperty("refreshTime", now);
            return J.obj("dealStatus", 0);
        });
        r.auth("service/getServiceInfoForView", c -> view(s, own(s, c, c.anyNum("serviceId"))));
        r.auth("service/getServiceInfoForEdit", c -> edit(s, own(s, c, c.anyNum("serviceId"))));
        r.auth("service/getCategoryInfo", c -> {
            JsonObject[] path = categoryPath(s, c.anyNum("categoryId"));
            if (path == null) throw ApiError.bad("请选择三级分类");
            return J.obj("orderCommssion", J.in(path[2], "commission"), "serviceTypeList", typeList(J.arr(path[2], "serviceTypes")));
        });
        r.auth("service/getServiceInfoForAdd", c -> {
            JsonObject m = c.merchant;
            JsonObject basic = J.obj(m, "basic");
            JsonArray cats = new JsonArray();
            String ids = J.str(basic, "categoryIds");
            if (J.empty(ids)) {
                for (JsonElement e : s.list("categories")) cats.add(J.obj("categoryId", J.num(e.getAsJsonObject(), "id")));
            } else {
                for (String id : ids.split(",")) {
                    if (!id.trim().isEmpty()) cats.add(J.obj("categoryId", Long.parseLong(id.trim())));
                }
            }
            return J.obj("addressProvince", J.str(basic, "addressProvince"), "addressCity", J.str(basic, "addressCity"),
                    "addressDistrict", J.str(basic, "addressDistrict"), "addressProvinceName", J.str(basic, "provinceName"),
                    "addressCityName", J.str(basic, "cityName"), "addressDistrictName", J.str(basic, "districtName"),
                    "addressStreetDetail", J.str(basic, "addressStreetDetail"), "contactsName", J.str(basic, "contactsName"),
                    "contactsTel", J.str(basic, "contactsTel"), "categoryList", cats);
        });
        r.auth("service/publishService", c -> {
            publish(s, c);
            return null;
        });
        r.auth("service/listForActivity", c -> {
            Map<Long, JsonObject> cats = new LinkedHashMap<>();
            JsonArray services = new JsonArray();
            for (JsonObject o : byNewest(s.mine("services", c.merchantId()))) {
                if (J.in(o, "serviceStatus") != 1 || J.in(o, "applyStatus") != 0) continue;
                JsonObject[] path = categoryPath(s, J.num(o, "categoryId"));
                JsonObject item = listItem(s, o);
                if (path != null) {
                    long first = J.num(path[0], "id");
                    cats.put(first, J.obj("categoryId", first, "categoryName", J.str(path[0], "categoryName")));
                    item.addProperty("categoryId", first);
                    item.addProperty("categoryName", J.str(path[0], "categoryName"));
                }
                services.add(item);
            }
            return J.obj("categoryList", new ArrayList<>(cats.values()), "serviceInfoList", services);
        });
    }

    static JsonObject own(State s, Call c, long id) throws ApiError {
        JsonObject o = s.find("services", "serviceId", id);
        if (o == null || J.num(o, "merchantId") != c.merchantId()) throw new ApiError("060000", "服务不存在或已下架");
        return o;
    }

    private static List<JsonObject> byNewest(List<JsonObject> list) {
        list.sort((a, b) -> Long.compare(J.num(b, "serviceId"), J.num(a, "serviceId")));
        return list;
    }

    private static long startOfDay(long t) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(t);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    /** ServiceBean, as lists and discounts show it (with the running member discount, if any). */
    static JsonObject listItem(State s, JsonObject o) {
        JsonObject[] path = categoryPath(s, J.num(o, "categoryId"));
        long price = J.num(o, "servicePrice");
        long deposit = J.num(o, "deposit");
        JsonObject d = MarketingApi.runningDiscount(s, J.num(o, "serviceId"));
        double rate = d == null ? 10 : J.dbl(d, "discount");
        JsonArray pics = J.arr(o, "pictures");
        return J.obj("serviceId", J.num(o, "serviceId"), "categoryId", J.num(o, "categoryId"),
                "categoryName", path == null ? "" : J.str(path[2], "categoryName"), "serviceTitle", J.str(o, "serviceTitle"),
                "servicePictureUrl", pics.size() == 0 ? "" : s.fileUrl(pics.get(0).getAsString()), "servicePrice", price,
                "servicePriceUnitObject", unit(s, J.str(o, "servicePriceUnit")), "goodPraise", J.num(o, "goodPraise"),
                "browse", J.num(o, "browse"), "serviceTypeList", typeList(J.arr(o, "serviceType")),
                "applyStatus", J.in(o, "applyStatus"), "serviceStatus", J.in(o, "serviceStatus"),
                "rejectReason", J.str(o, "rejectReason"), "servicePriceType", J.in(o, "servicePriceType"),
                "deposit", deposit, "vipDeposit", Math.round(deposit * rate / 10), "promotionType", d == null ? "0" : "1",
                "discount", rate, "vipPrice", Math.round(price * rate / 10));
    }

    private static JsonObject categoryInfo(JsonObject[] path) {
        if (path == null) return J.obj();
        return J.obj("firstLevelCode", J.num(path[0], "id"), "firstLevelName", J.str(path[0], "categoryName"),
                "secondLevelCode", J.num(path[1], "id"), "secondLevelName", J.str(path[1], "categoryName"),
                "thirdLevelCode", J.num(path[2], "id"), "thirdLevelName", J.str(path[2], "categoryName"));
    }

    /** ViewServiceBean: names for places, full picture addresses. */
    static JsonObject view(State s, JsonObject o) {
        JsonObject[] path = categoryPath(s, J.num(o, "categoryId"));
        JsonObject item = listItem(s, o);
        JsonArray pics = new JsonArray();
        for (JsonElement p : J.arr(o, "pictures")) pics.add(J.obj("pictureUrl", s.fileUrl(p.getAsString())));
        JsonArray districts = new JsonArray();
        for (JsonElement e : J.arr(o, "doorIntentionDistrict")) districts.add(areaName(s, e.getAsString()));
        JsonObject info = J.obj("serviceId", J.num(o, "serviceId"), "serviceTitle", J.str(o, "serviceTitle"),
                "categoryInfo", categoryInfo(path), "contactsName", J.str(o, "contactsName"), "contactsTel", J.str(o, "contactsTel"),
                "servicePrice", J.num(o, "servicePrice"), "servicePriceType", J.in(o, "servicePriceType"),
                "serviceDay", dayNames(o), "vipDeposit", String.valueOf(J.num(item, "vipDeposit")),
                "vipPrice", String.valueOf(J.num(item, "vipPrice")), "discount", J.str(item, "discount"),
                "promotionType", J.str(item, "promotionType"), "serviceTimeBegin", hhmm(o, "Begin"), "serviceTimeEnd", hhmm(o, "End"),
                "deposit", J.num(o, "deposit"), "arrivalAddressProvince", areaName(s, J.str(o, "arrivalAddressProvince")),
                "arrivalAddressCity", areaName(s, J.str(o, "arrivalAddressCity")),
                "arrivalAddressDistrict", areaName(s, J.str(o, "arrivalAddressDistrict")),
                "arrivalAddressDetail", J.str(o, "arrivalAddressDetail"),
                "doorIntentionProvince", areaName(s, J.str(o, "doorIntentionProvince")),
                "doorIntentionCity", areaName(s, J.str(o, "doorIntentionCity")), "doorIntentionDistrict", districts,
                "serviceDesc", J.str(o, "serviceDesc"), "servicePriceUnitObject", unit(s, J.str(o, "servicePriceUnit")),
                "servicePictureList", pics, "serviceTypeList", typeList(J.arr(o, "serviceType")),
                "applyStatus", J.in(o, "applyStatus"), "serviceStatus", J.in(o, "serviceStatus"), "rejectReason", J.str(o, "rejectReason"));
        return J.obj("serviceInfo", info, "orderCommssion", path == null ? 0 : J.in(path[2], "commission"));
    }

    /** ServiceEditBean: codes with names as key/value pairs, relative picture paths beside httpPicture. */
    static JsonObject edit(State s, JsonObject o) {
        JsonObject[] path = categoryPath(s, J.num(o, "categoryId"));
        JsonArray pics = new JsonArray();
        for (JsonElement p : J.arr(o, "pictures")) pics.add(J.obj("pictureUrl", p.getAsString()));
        JsonArray districts = new JsonArray();
        for (JsonElement e : J.arr(o, "doorIntentionDistrict")) districts.add(kv(s, e.getAsString()));
        JsonObject info = J.obj("serviceId", J.num(o, "serviceId"), "serviceTitle", J.str(o, "serviceTitle"),
                "servicePriceType", J.in(o, "servicePriceType"), "servicePriceUnitObject", unit(s, J.str(o, "servicePriceUnit")),
                "servicePictureList", pics, "serviceDay", days(o), "serviceTimeBegin", hhmm(o, "Begin"),
                "serviceTimeEnd", hhmm(o, "End"), "serviceBeginTime", millis(o, "Begin"), "serviceEndTime", millis(o, "End"),
                "serviceDesc", J.str(o, "serviceDesc"), "servicePrice", J.num(o, "servicePrice"), "deposit", J.num(o, "deposit"),
                "contactsName", J.str(o, "contactsName"), "contactsTel", J.str(o, "contactsTel"),
                "categoryInfo", categoryInfo(path), "serviceTypeList", typeList(J.arr(o, "serviceType")),
                "doorIntentionProvince", kv(s, J.str(o, "doorIntentionProvince")), "doorIntentionCity", kv(s, J.str(o, "doorIntentionCity")),
                "doorIntentionDistrict", districts, "arrivalAddressProvince", kv(s, J.str(o, "arrivalAddressProvince")),
                "arrivalAddressCity", kv(s, J.str(o, "arrivalAddressCity")), "arrivalAddressDistrict", kv(s, J.str(o, "arrivalAddressDistrict")),
                "arrivalAddressDetail", J.str(o, "arrivalAddressDetail"));
        return J.obj("serviceInfo", info, "serviceTypeList", path == null ? new JsonArray() : typeList(J.arr(path[2], "serviceTypes")),
                "orderCommssion", path == null ? 0 : J.in(path[2], "commission"), "httpPicture", s.fileBase());
    }

    private static void publish(State s, Call c) throws ApiError {
        JsonObject b = c.body;
        long id = c.num("serviceId");
        JsonObject o = id == 0 ? null : own(s, c, id);
        if (J.empty(J.str(b, "serviceTitle"))) throw ApiError.bad("请填写服务标题");
        if (categoryPath(s, J.num(b, "categoryId")) == null) throw ApiError.bad("请选择服务分类");
        if (J.empty(J.str(b, "serviceDesc"))) throw ApiError.bad("请填写服务描述");
        JsonArray imgs = J.arr(b, "imageUrls");
        if (imgs.size() < 3 || imgs.size() > 6) throw ApiError.bad("请上传3-6张服务图片");
        for (JsonElement e : imgs) {
            String u = e.getAsString();
            if (!s.files.containsKey(u) && !u.startsWith("seed/")) throw ApiError.bad("图片不存在，请重新上传");
        }
        int priceType = J.in(b, "servicePriceType");
        if (priceType == 2 && J.num(b, "servicePrice") <= 0) throw ApiError.bad("请填写服务价格");
        if (priceType != 1 && priceType != 2) throw ApiError.bad("请选择计价方式");
        if (J.arr(b, "serviceType").size() == 0) throw ApiError.bad("请选择服务方式");
        if (J.arr(b, "serviceDay").size() == 0) throw ApiError.bad("请选择服务日期");
        if (J.num(b, "serviceBeginTime") >= J.num(b, "serviceEndTime")) throw ApiError.bad("开始时间须早于结束时间");
        if (J.empty(J.str(b, "contactsName")) || J.empty(J.str(b, "contactsTel"))) throw ApiError.bad("请填写联系人和联系电话");
        if (ContractApi.signStatus(s, c.merchant) != 3) throw ApiError.inline("合同未签署或已过期，暂不能发布服务");
        if (o == null) {
            o = J.obj("serviceId", s.newId(), "merchantId", c.merchantId(), "goodPraise", 0, "browse", 0, "refreshTime", 0,
                    "addTime", J.time(System.currentTimeMillis()));
            s.list("services").add(o);
        }
        for (Map.Entry<String, JsonElement> e : b.entrySet()) {
            if (!"imageUrls".equals(e.getKey()) && !"serviceId".equals(e.getKey())) o.add(e.getKey(), e.getValue());
        }
        o.remove("serviceTimeBegin");
        o.remove("serviceTimeEnd");
        o.add("pictures", imgs);
        // New and changed services go to review and wait off the shelf.
        o.addProperty("applyStatus", 1);
        o.addProperty("serviceStatus", 0);
        o.addProperty("rejectReason", "");
    }

    /** First, second and third level of a third-level category id, or null. */
    static JsonObject[] categoryPath(State s, long thirdId) {
        for (JsonElement a : s.list("categories")) {
            for (JsonElement b : J.arr(a.getAsJsonObject(), "ranges")) {
                for (JsonElement c : J.arr(b.getAsJsonObject(), "ranges")) {
                    if (J.num(c.getAsJsonObject(), "id") == thirdId) {
                        return new JsonObject[]{a.getAsJsonObject(), b.getAsJsonObject(), c.getAsJsonObject()};
                    }
                }
            }
        }
        return null;
    }

    static JsonArray typeList(JsonArray types) {
        JsonArray out = new JsonArray();
        for (JsonElement t : types) {
            int k = t.getAsInt();
            if (k > 0 && k < TYPE_NAMES.length) out.add(J.obj("key", String.valueOf(k), "value", TYPE_NAMES[k]));
        }
        return out;
    }

    private static JsonObject unit(State s, String key) {
        for (JsonElement e : s.list("units")) {
            if (J.str(e.getAsJsonObject(), "key").equals(key)) return e.getAsJsonObject();
        }
        return J.obj("key", key == null ? "1" : key, "value", "次");
    }

    /** Area name by adcode (province, city or district). */
    static String areaName(State s, String code) {
        JsonObject a = area(s, code);
        return a == null ? "" : J.str(a, "name");
    }

    private static JsonObject kv(State s, String code) {
        return J.empty(code) ? null : J.obj("key", code, "value", areaName(s, code));
    }

    static JsonObject area(State s, String code) {
        if (J.empty(code)) return null;
        for (JsonElement p : s.list("areas")) {
            JsonObject po = p.getAsJsonObject();
            if (code.equals(J.str(po, "adcode"))) return po;
            for (JsonElement c : J.arr(po, "ranges")) {
                JsonObject co = c.getAsJsonObject();
                if (code.equals(J.str(co, "adcode"))) return co;
                for (JsonElement d : J.arr(co, "ranges")) {
                    if (code.equals(J.str(d.getAsJsonObject(), "adcode"))) return d.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** Day names for the view screen, e.g. "周一、周三" (the edit screen gets the ids instead). */
    private static String dayNames(JsonObject o) {
        StringBuilder sb = new StringBuilder();
        for (JsonElement e : J.arr(o, "serviceDay")) {
            int d = e.getAsInt();
            if (d >= 1 && d <= 7) sb.append(sb.length() == 0 ? "" : "、").append(DAY_NAMES[d]);
        }
        return sb.toString();
    }

    private static String days(JsonObject o) {
        StringBuilder sb = new StringBuilder();
        for (JsonElement e : J.arr(o, "serviceDay")) sb.append(sb.length() == 0 ? "" : ",").append(e.getAsString());
        return sb.toString();
    }

    /** "HH:mm" of serviceBeginTime / serviceEndTime (the app sends the millis of that time on 1970-01-01). */
    private static String hhmm(JsonObject o, String which) {
        String text = J.str(o, "serviceTime" + which);
        if (!J.empty(text)) return text;
        return new SimpleDateFormat("HH:mm").format(new java.util.Date(J.num(o, "service" + which + "Time")));
    }

    private static long millis(JsonObject o, String which) {
        if (o.has("service" + which + "Time")) return J.num(o, "service" + which + "Time");
        try {
            return new SimpleDateFormat("HH:mm").parse(J.str(o, "serviceTime" + which)).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    private static List<Long> numbers(JsonObject b) {
        List<Long> out = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : b.entrySet()) {
            if (e.getValue().isJsonPrimitive() && e.getValue().getAsString().matches("-?\\d+")) out.add(e.getValue().getAsLong());
        }
        return out;
    }
}
