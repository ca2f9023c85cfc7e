// Stand-in for the merchant backend (stubs/server): contracts, e-signing and the contract notice.
package com.garvavan.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * contract/getList, contract/contractDetail, contract/sendSmsCode, contract/contractSign,
 * contract/getContractExt, contract/save, info/getContractNoticeInfo.
 * contractStatus: 0 waiting to sign, 1 signed, 2 reviewing, 3 rejected, 4 expired.
 */
final class ContractApi {
    private static final long DAY = 86_400_000L;

    private ContractApi() {
    }

    static void register(Routes r) {
        final State s = StubServer.state();
        r.auth("contract/getList", c -> {
            List<JsonObject> mine = s.mine("contracts", c.merchantId());
            mine.sort((a, b) -> Long.compare(J.num(b, "contractInfoId"), J.num(a, "contractInfoId")));
            java.util.ArrayList<JsonObject> views = new java.util.ArrayList<>();
            for (JsonObject k : mine) views.add(item(k));
            return State.page(views, c.str("nextPageParams"), 10, "contractList");
        });
        r.auth("contract/contractDetail", c -> {
            long id = c.anyNum("contractId", "contractInfoId");
            JsonObject k = id == 0 ? current(s, c.merchant, true) : own(s, c, id);
            if (k == null) throw new ApiError("070005", "合同下载失败");
            long cid = J.num(k, "contractInfoId");
            JsonArray images = new JsonArray();
            if (J.in(k, "contractSrc") != 1) {
                images.add(s.fileBase() + "seed/contract_" + cid + "_1.png");
                images.add(s.fileBase() + "seed/contract_" + cid + "_2.png");
            }
            return J.obj("contractId", cid, "contractUrl", s.webBase() + "contract/" + cid + ".html",
                    "contractSrc", J.in(k, "contractSrc"), "imageUrls", images);
        });
        r.auth("contract/sendSmsCode", c -> {
            JsonObject k = own(s, c, c.anyNum("contractId", "contractInfoId"));
            if (k == null) return J.obj("phone", "", "smsStatus", 1, "smsMessage", "合同不存在");
            String phone = J.str(c.merchant, "phone");
            s.sendSms(phone, "contract" + J.num(k, "contractInfoId"));
            return J.obj("phone", State.maskPhone(phone), "smsStatus", 0, "smsMessage", "验证码已发送");
        });
        r.auth("contract/contractSign", c -> {
            JsonObject k = own(s, c, c.anyNum("contractId", "contractInfoId"));
            if (k == null) throw new ApiError("070005", "合同不存在");
            int st = J.in(k, "contractStatus");
            if (st == 1 || st == 2) throw ApiError.inline("该合同已签署");
            String phone = J.str(c.merchant, "phone");
            if (!s.checkSms(phone, "contract" + J.num(k, "contractInfoId"), c.str("smsValue"), true)) {
                throw ApiError.inline("验证码错误或已失效");
            }
            long now = System.currentTimeMillis();
            k.addProperty("contractStatus", 1);
            k.addProperty("signTime", J.time(now));
            k.addProperty("validTimeEnd", now + 365 * DAY);
            k.addProperty("rejectInfo", "");
            c.merchant.addProperty("coopChanged", false);
            // For a company, signing is how the completed certification is handed in.
            int check = J.in(c.merchant, "checkStatus");
            if ((check == 1 || check == 3) && "1".equals(CertifiedApi.completeStatus(c.merchant))) CertifiedApi.submit(c.merchant);
            return null;
        });
        r.auth("contract/getContractExt", c -> {
            JsonObject k = own(s, c, c.anyNum("contractInfoId", "contractId"));
            if (k == null) throw ApiError.bad("合同不存在");
            JsonObject m = c.merchant;
            JsonObject basic = J.obj(m, "basic");
            JsonObject coop = J.obj(m, "coop");
            JsonObject out = J.obj("contractInfoId", J.num(k, "contractInfoId"),
                    "companyName", J.str(basic, "businessName", "storeName"), "merchantName", J.str(basic, "storeName"),
                    "provinceName", J.str(basic, "provinceName"), "cityName", J.str(basic, "cityName"),
                    "districtName", J.str(basic, "districtName"), "addressStreetDetail", J.str(basic, "addressStreetDetail"),
                    "categoryNames", J.str(basic, "categoryNames"), "contactsName", J.str(basic, "contactsName"),
                    "contactsTel", J.str(basic, "contactsTel"), "businessAccountType", J.in(coop, "businessAccountType"),
                    "alipayPayNo", J.str(coop, "alipayPayNo"), "alipayPayName", J.str(coop, "alipayPayName"),
                    "accountName", J.str(coop, "accountName"), "bankName", J.str(coop, "accountBankName"),
                    "bankNo", J.str(coop, "accountBankNo"));
            for (java.util.Map.Entry<String, com.google.gson.JsonElement> e : J.obj(k, "ext").entrySet()) out.add(e.getKey(), e.getValue());
            return out;
        });
        r.auth("contract/save", c -> {
            JsonObject k = own(s, c, c.anyNum("contractInfoId", "contractId"));
            if (k == null) throw ApiError.bad("合同不存在");
            JsonObject ext = J.obj(k, "ext");
            for (java.util.Map.Entry<String, com.google.gson.JsonElement> e : c.body.entrySet()) ext.add(e.getKey(), e.getValue());
            return null;
        });
        r.auth("info/getContractNoticeInfo", c -> notice(s, c.merchant));
    }

    /** A contract row with the action flags the list shows. */
    static JsonObject item(JsonObject k) {
        JsonObject o = J.copy(k);
        o.remove("ext");
        int st = J.in(k, "contractStatus");
        long end = J.num(k, "validTimeEnd");
        o.addProperty("goSignFlag", st == 0 ? 1 : 0);
        o.addProperty("reSignFlag", st == 3 || st == 4 ? 1 : 0);
        o.addProperty("rejectFlag", st == 3 ? 1 : 0);
        o.addProperty("exSignFlag", st == 1 && end > 0 && end - System.currentTimeMillis() < 30 * DAY ? 1 : 0);
        o.addProperty("existContractExt", k.has("ext") && J.obj(k, "ext").size() > 0 ? 1 : 0);
        return o;
    }

    private static JsonObject own(State s, Call c, long id) {
        JsonObject k = s.find("contracts", "contractInfoId", id);
        return k != null && J.num(k, "merchantId") == c.merchantId() ? k : null;
    }

    /** The merchant's newest contract (with preferPending, one waiting to sign comes first). */
    static JsonObject current(State s, JsonObject m, boolean preferPending) {
        JsonObject best = null;
        for (JsonObject k : s.mine("contracts", J.num(m, "id"))) {
            if (preferPending && J.in(k, "contractStatus") == 0) return k;
            if (best == null || J.num(k, "contractInfoId") > J.num(best, "contractInfoId")) best = k;
        }
        return best;
    }

    static JsonObject signed(State s, JsonObject m) {
        for (JsonObject k : s.mine("contracts", J.num(m, "id"))) {
            if (J.in(k, "contractStatus") == 1) return k;
        }
        return null;
    }

    /** The contract waiting to be signed, made when there is none. */
    static JsonObject pendingOrNew(State s, JsonObject m) {
        for (JsonObject k : s.mine("contracts", J.num(m, "id"))) {
            if (J.in(k, "contractStatus") == 0) return k;
        }
        long id = s.newId();
        long now = System.currentTimeMillis();
        JsonObject k = J.obj("contractInfoId", id, "merchantId", J.num(m, "id"), "title", "商户入驻合作协议",
                "contractNo", "HT" + J.date(now).replace("-", "") + id, "contractStatus", 0, "rejectInfo", "",
                "submitTime", J.time(now), "contractSrc", 1, "activityStatus", 0);
        s.list("contracts").add(k);
        return k;
    }

    /** ServiceListBean.signStatus: 0 expired, 1 re-signing, 2 waiting to sign, 3 fine. */
    static int signStatus(State s, JsonObject m) {
        if (!"1".equals(J.str(m, "userType"))) return 3;
        JsonObject k = current(s, m, false);
        if (k == null) return 2;
        switch (J.in(k, "contractStatus")) {
            case 0:
                return 2;
            case 3:
                return 1;
            case 4:
                return 0;
            default:
                return 3;
        }
    }

    static JsonObject notice(State s, JsonObject m) {
        if (m.has("notice")) return J.obj("status", 4, "content", J.str(m, "notice"));
        if (!"1".equals(J.str(m, "userType")) || !CertifiedApi.complete(m, 2)) return J.obj("status", 0, "content", "");
        JsonObject k = current(s, m, false);
        if (k == null) return J.obj("status", 0, "content", "");
        switch (J.in(k, "contractStatus")) {
            case 0:
                return J.obj("status", 1, "content", "您有一份新的合同《" + J.str(k, "title") + "》待签署，请尽快签署。");
            case 4:
                return J.obj("status", 2, "content", "您的合同已过期，请重新签署，以免影响服务上架。");
            case 3:
                return J.obj("status", 3, "content", "您的合同审核未通过：" + J.str(k, "rejectInfo"));
            default:
                return J.obj("status", 0, "content", "");
        }
    }
}
