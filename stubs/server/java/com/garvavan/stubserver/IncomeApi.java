// Stand-in for the merchant backend (stubs/server): balance, income records and withdrawals.
package com.garvavan.stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * balance/getAmount, balance/getDetail, withdraw/getAccountInfo, withdraw/getInfo,
 * withdraw/sendWowoSms, withdraw/addApply, withdraw/getRecord. Amounts are in fen (cents).
 * Income records: type "1" accounted (in the balance), "2" not yet accounted.
 */
final class IncomeApi {
    /** Fee per withdrawal. */
    static final long CHARGE = 200;

    private IncomeApi() {
    }

    static void register(Routes r) {
        final State s = StubServer.state();
        r.auth("balance/getAmount", c -> {
            long total = 0;
            for (JsonObject o : s.mine("incomes", c.merchantId())) total += J.num(o, "amount");
            return J.obj("balance", J.num(c.merchant, "balance"), "totalIncome", total);
        });
        r.auth("balance/getDetail", c -> {
            String type = c.str("type");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : newest(s.mine("incomes", c.merchantId()))) {
                if (type == null || type.equals(J.str(o, "type"))) out.add(o);
            }
            return State.page(out, c.str("nextPageParams"), (int) c.num("pageSize"), "list");
        });
        r.auth("withdraw/getAccountInfo", c -> {
            if (!hasAccount(c.merchant)) throw new ApiError("301101", "请先在合作信息中设置收款账户");
            return null;
        });
        r.auth("withdraw/getInfo", c -> {
            JsonObject m = c.merchant;
            return J.obj("balance", J.num(m, "balance"), "businessAccountType", J.in(m, "businessAccountType"),
                    "chargeAmount", CHARGE, "smsTel", State.maskPhone(J.str(m, "phone")),
                    "alipayPayNo", J.str(m, "alipayPayNo"), "alipayPayName", J.str(m, "alipayPayName"),
                    "accountBankNo", J.str(m, "accountBankNo"), "accountBankName", J.str(m, "accountBankName"),
                    "accountName", J.str(m, "accountName"));
        });
        r.auth("withdraw/sendWowoSms", c -> {
            s.sendSms(J.str(c.merchant, "phone"), "withdraw");
            return null;
        });
        r.auth("withdraw/addApply", c -> {
            JsonObject m = c.merchant;
            long amount = c.num("amount");
            if (amount <= 0) throw ApiError.inline("请输入提现金额");
            if (!hasAccount(m)) throw new ApiError("301101", "请先在合作信息中设置收款账户");
            if (!s.checkSms(J.str(m, "phone"), "withdraw", c.str("smsValue"), false)) throw ApiError.inline("验证码错误或已失效");
            if (amount > J.num(m, "balance")) throw ApiError.inline("提现金额超过可提现余额");
            if (amount <= CHARGE) throw ApiError.inline("提现金额须大于手续费" + String.format("%.2f", CHARGE / 100.0) + "元");
            s.checkSms(J.str(m, "phone"), "withdraw", c.str("smsValue"), true);
            m.addProperty("balance", J.num(m, "balance") - amount);
            boolean alipay = J.in(m, "businessAccountType") == 0;
            String no = alipay ? J.str(m, "alipayPayNo") : J.str(m, "accountBankNo");
            String tail = no == null || no.length() < 4 ? String.valueOf(no) : no.substring(no.length() - 4);
            long now = System.currentTimeMillis();
            s.list("withdrawals").add(J.obj("id", s.newId(), "merchantId", J.num(m, "id"),
                    "name", (alipay ? "提现到支付宝(" : "提现到银行卡(") + tail + ")", "time", J.time(now), "amount", amount,
                    "status", 1, "extraDes", "处理中，预计1-3个工作日到账（手续费" + String.format("%.2f", CHARGE / 100.0) + "元）"));
            return null;
        });
        r.auth("withdraw/getRecord", c -> State.page(newest(s.mine("withdrawals", c.merchantId())), c.str("nextPageParams"), 10, "list"));
    }

    private static boolean hasAccount(JsonObject m) {
        return J.in(m, "businessAccountType") == 0 ? !J.empty(J.str(m, "alipayPayNo")) : !J.empty(J.str(m, "accountBankNo"));
    }

    private static List<JsonObject> newest(List<JsonObject> list) {
        list.sort((a, b) -> J.str(b, "time").compareTo(J.str(a, "time")));
        return list;
    }
}
