// Stand-in for the merchant backend (stubs/server): certification (basic, cooperation and qualification parts, submit).
package com.garvavan.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * merchant/getMerchant, merchant/saveMerchant, merchant/certifyInfo, merchant/getSubmit,
 * merchant/submitInfo, contract/sendSubmitSmsCode, and the other version's merchant/getMerchantInfo
 * and merchant/saveMerchantInfo (part "5" there is the store's detail page).
 * A merchant keeps its parts as flat objects "basic" (1), "coop" (2) and "cert" (3); pictures are
 * the parts' *Url fields, typed as the app reads them (21 logo, 11/12 ID front/back, 13 hand-held
 * ID, 2 licence, 3 special, 4 door, 5 inside, 6 licence hung, 20 individual licence or skills).
 * checkStatus: 1 not submitted, 2 reviewing, 3 rejected, 4 approved.
 */
final class CertifiedApi {
    static final String[] PARTS = {"", "basic", "coop", "cert"};

    private CertifiedApi() {
    }

    static void register(Routes r) {
        final State s = StubServer.state();
        r.auth("merchant/getMerchant", c -> getPart(s, c.merchant, c.str("part")));
        r.auth("merchant/saveMerchant", c -> {
            save(s, c, partOf(c.body));
            return null;
        });
        r.auth("merchant/getMerchantInfo", c -> {
            String part = c.str("part");
            return "0".equals(part) ? overview(c.merchant) : detail(s, c.merchant);
        });
        r.auth("merchant/saveMerchantInfo", c -> {
            save(s, c, partOf(c.body));
            return null;
        });
        r.auth("merchant/certifyInfo", c -> {
            String name = null;
            String id = c.str("identityNumber", "idNumber", "idCard", "identityNo", "idCardNo");
            for (Map.Entry<String, JsonElement> e : c.body.entrySet()) {
                if (!e.getValue().isJsonPrimitive()) continue;
                String v = e.getValue().getAsString();
                if (id == null && v.matches("[0-9A-Za-z]{18}")) id = v;
                else if (!v.equals(id) && name == null) name = v;
            }
            String n = c.str("name", "contactsName", "realName");
            if (n != null) name = n;
            if (J.empty(name) || !name.trim().matches("[\\u4e00-\\u9fa5·]{2,20}|[A-Za-z ]{2,40}")) {
                throw ApiError.dialog("姓名与身份证号不匹配，请核对后重新填写");
            }
            if (!validId(id)) throw ApiError.dialog("姓名与身份证号不匹配，请核对后重新填写");
            JsonObject basic = J.obj(c.merchant, "basic");
            basic.addProperty("contactsName", name.trim());
            basic.addProperty("identityNumber", id.toUpperCase());
            return null;
        });
        r.auth("contract/sendSubmitSmsCode", c -> {
            String phone = J.str(c.merchant, "phone");
            s.sendSms(phone, "submit");
            return J.obj("phone", State.maskPhone(phone), "smsStatus", 0, "smsMessage", "验证码已发送");
        });
        r.auth("merchant/getSubmit", c -> {
            JsonObject m = c.merchant;
            if (!"1".equals(J.str(m, "userType"))) return J.obj("contractChange", 0, "contractId", 0);
            boolean change = J.bool(m, "coopChanged") || ContractApi.signed(s, m) == null;
            JsonObject pending = change ? ContractApi.pendingOrNew(s, m) : null;
            return J.obj("contractChange", change ? 1 : 0, "contractId", pending == null ? 0 : J.num(pending, "contractInfoId"));
        });
        r.auth("merchant/submitInfo", c -> {
            submit(c.merchant);
            return null;
        });
    }

    /** The app's routing flag: 1 new (apply-shop guide), 2 certification not done, 3 certified (main). */
    static int flag(JsonObject m) {
        int check = J.in(m, "checkStatus");
        // Once approved, a merchant stays on the main screens while a later change is reviewed.
        if (check == 4 || J.bool(m, "approved")) return 3;
        if (check == 2 || check == 3) return 2;
        for (int p = 1; p <= 3; p++) {
            if (complete(m, p)) return 2;
        }
        return 1;
    }

    static boolean complete(JsonObject m, int part) {
        JsonElement e = m.get(PARTS[part]);
        return e != null && e.isJsonObject() && e.getAsJsonObject().size() > 0;
    }

    static String completeStatus(JsonObject m) {
        return complete(m, 1) && complete(m, 2) && complete(m, 3) ? "1" : "0";
    }

    static JsonObject overview(JsonObject m) {
        return J.obj("partOne", complete(m, 1) ? 1 : 0, "partTwo", complete(m, 2) ? 1 : 0,
                "partThree", complete(m, 3) ? 1 : 0, "partFour", 1, "checkStatus", J.in(m, "checkStatus"),
                "reason", J.str(m, "reason"), "completeStatus", completeStatus(m));
    }

    static Object getPart(State s, JsonObject m, String part) throws ApiError {
        if ("0".equals(part) || J.empty(part)) return overview(m);
        int p;
        try {
            p = Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            throw ApiError.bad("part 错误");
        }
        if (p < 1 || p > 3) throw ApiError.bad("part 错误");
        JsonObject out = J.copy(J.obj(m, PARTS[p]));
        out.add("pictures", pictures(m, p));
        out.addProperty("domain", s.fileBase());
        if (p == 1 && !out.has("storeName")) out.addProperty("storeName", J.str(m, "storeName"));
        return out;
    }

    /** MerchantDetailBean and the other version's beans: all parts in one object. */
    static JsonObject detail(State s, JsonObject m) {
        JsonObject out = new JsonObject();
        for (int p = 1; p <= 3; p++) {
            for (Map.Entry<String, JsonElement> e : J.obj(m, PARTS[p]).entrySet()) out.add(e.getKey(), e.getValue());
        }
        JsonArray pics = new JsonArray();
        for (int p = 1; p <= 3; p++) pics.addAll(pictures(m, p));
        out.add("pictures", pics);
        out.addProperty("id", J.num(m, "id"));
        out.addProperty("domain", s.fileBase());
        if (!out.has("storeName")) out.addProperty("storeName", J.str(m, "storeName"));
        out.addProperty("completeStatus", completeStatus(m));
        out.addProperty("applyStatus", J.in(m, "checkStatus"));
        return out;
    }

    static JsonArray pictures(JsonObject m, int part) {
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonElement> e : J.obj(m, PARTS[part]).entrySet()) {
            if (!e.getKey().toLowerCase().endsWith("url") || !e.getValue().isJsonPrimitive()) continue;
            int type = picType(part, e.getKey());
            if (type == 0) continue;
            for (String u : e.getValue().getAsString().split(",")) {
                if (!u.trim().isEmpty()) out.add(J.obj("pictureType", type, "pictureUrl", u.trim()));
            }
        }
        return out;
    }

    static int picType(int part, String key) {
        String k = key.toLowerCase();
        if (k.contains("front") || k.contains("direct")) return 11;
        if (k.contains("obverse") || k.contains("back")) return 12;
        if (k.contains("hand")) return 13;
        if (k.contains("skill") || k.contains("individual")) return 20;
        if (k.contains("special")) return 3;
        if (k.contains("suspend") || k.contains("hang")) return 6;
        if (k.contains("inside") || k.contains("interior")) return 5;
        if (k.contains("door")) return 4;
        if (k.contains("head")) return part == 3 ? 4 : 21;
        if (k.contains("licen")) return part == 3 ? 2 : 21;
        if (k.contains("logo") || k.contains("portrait")) return 21;
        return 0;
    }

    /** The part a save body is for: its "part" field, else guessed from its fields. */
    static int partOf(JsonObject b) {
        String p = J.str(b, "part");
        if (p != null && p.matches("[123]")) return Integer.parseInt(p);
        if (b.has("alipayPayNo") || b.has("commissionValue") || b.has("accountBankNo")) return 2;
        if (b.has("creditCode") || b.has("licenseUrl") || b.has("skillUrl")) return 3;
        return 1;
    }

    private static final String[] MAIN_FIELDS = {"businessName", "storeName", "contactsName", "identityNumber"};
    private static final String[] COOP_FIELDS = {"commissionValue", "validTimeBegin", "validTimeEnd", "businessAccountType",
            "alipayPayNo", "alipayPayName", "accountName", "accountBankName", "accountBankNo"};

    static void save(State s, Call c, int part) throws ApiError {
        JsonObject m = c.merchant;
        JsonObject b = c.body;
        boolean company = "1".equals(J.str(m, "userType"));
        if (J.in(m, "checkStatus") == 2) throw ApiError.dialog("资料审核中，暂不能修改");
        if (part == 1) {
            if (b.has("storeName") && J.empty(J.str(b, "storeName"))) throw ApiError.dialog("请填写店铺名称");
            String id = J.str(b, "identityNumber");
            if (id != null && !id.matches("[0-9A-Za-z]{18}")) throw ApiError.dialog("身份证号格式错误");
        } else if (part == 2) {
            if (company && b.has("commissionValue")) {
                long v = J.num(b, "commissionValue");
                if (v < 0 || v > 100) throw ApiError.dialog("佣金比例应在0-100之间");
            }
            int type = J.in(b, "businessAccountType");
            if (type == 0 && (J.empty(J.str(b, "alipayPayNo")) || J.empty(J.str(b, "alipayPayName")))) {
                throw ApiError.dialog("请填写支付宝账号和姓名");
            }
            if (type == 1 && (J.empty(J.str(b, "accountBankNo")) || J.empty(J.str(b, "accountBankName")))) {
                throw ApiError.dialog("请填写银行账户信息");
            }
        } else {
            if (company && J.empty(J.str(b, "creditCode", "licenseUrl"))) throw ApiError.dialog("请上传营业执照");
            if (!company && b.has("skillUrl") && J.empty(J.str(b, "skillUrl"))) throw ApiError.dialog("请上传技能证书");
        }
        JsonObject stored = J.obj(m, PARTS[part]);
        boolean approved = J.in(m, "checkStatus") == 4;
        String[] guarded = part == 1 ? MAIN_FIELDS : part == 2 ? COOP_FIELDS : new String[0];
        boolean guardedChange = false;
        for (String f : guarded) {
            if (b.has(f) && stored.has(f) && !String.valueOf(J.str(b, f)).equals(String.valueOf(J.str(stored, f)))) guardedChange = true;
        }
        String sms = null;
        for (Map.Entry<String, JsonElement> e : b.entrySet()) {
            if (e.getKey().toLowerCase().contains("sms") && e.getValue().isJsonPrimitive()) sms = e.getValue().getAsString();
        }
        if (approved && guardedChange) {
            if (J.empty(sms)) throw ApiError.inline("请输入验证码");
            if (!s.checkSms(J.str(m, "phone"), "submit", sms, true)) throw ApiError.inline("验证码错误或已失效");
        } else if (!J.empty(sms) && !s.checkSms(J.str(m, "phone"), "submit", sms, true)) {
            throw ApiError.inline("验证码错误或已失效");
        }
        for (Map.Entry<String, JsonElement> e : b.entrySet()) {
            String k = e.getKey();
            if ("part".equals(k) || k.toLowerCase().contains("sms")) continue;
            stored.add(k, e.getValue());
        }
        if (part == 1) {
            // The app sends codes and ids only; the names it shows back are read from the seed lists.
            if (b.has("addressProvince")) stored.addProperty("provinceName", ServiceApi.areaName(s, J.str(b, "addressProvince")));
            if (b.has("addressCity")) stored.addProperty("cityName", ServiceApi.areaName(s, J.str(b, "addressCity")));
            if (b.has("addressDistrict")) stored.addProperty("districtName", ServiceApi.areaName(s, J.str(b, "addressDistrict")));
            if (b.has("categoryIds")) stored.addProperty("categoryNames", categoryNames(s, J.str(b, "categoryIds")));
            String store = J.str(stored, "storeName");
            if (!J.empty(store)) m.addProperty("storeName", store);
            for (JsonElement p : pictures(m, 1)) {
                if (J.in(p.getAsJsonObject(), "pictureType") == 21) m.addProperty("logoUrl", J.str(p.getAsJsonObject(), "pictureUrl"));
            }
        }
        if (part == 2) {
            for (String f : new String[]{"businessAccountType", "alipayPayNo", "alipayPayName", "accountName", "accountBankName", "accountBankNo"}) {
                if (stored.has(f)) m.add(f, stored.get(f));
            }
            if (approved && guardedChange && company) m.addProperty("coopChanged", true);
        }
    }

    /** "1,2" -> "家政保洁,维修服务" from the first-level categories. */
    static String categoryNames(State s, String ids) {
        StringBuilder out = new StringBuilder();
        for (String id : ids == null ? new String[0] : ids.split(",")) {
            for (JsonElement e : s.list("categories")) {
                if (id.trim().equals(J.str(e.getAsJsonObject(), "id"))) {
                    if (out.length() > 0) out.append(',');
                    out.append(J.str(e.getAsJsonObject(), "categoryName"));
                }
            }
        }
        return out.toString();
    }

    /** Sends the certification to review. */
    static void submit(JsonObject m) throws ApiError {
        int check = J.in(m, "checkStatus");
        if (check == 2) throw ApiError.dialog("资料审核中，请勿重复提交");
        if (!"1".equals(completeStatus(m))) throw ApiError.dialog("请完善全部资料后再提交");
        if (check == 4) m.addProperty("approved", true);
        m.addProperty("checkStatus", 2);
        m.addProperty("reason", "");
        m.addProperty("submitTime", J.time(System.currentTimeMillis()));
    }

    /** Chinese resident ID: 17 digits and the ISO 7064 check character. */
    static boolean validId(String id) {
        if (id == null || !id.matches("\\d{17}[0-9Xx]")) return false;
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * w[i];
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }
}
