// Stand-in for the merchant backend (stubs/server): sign-in, session, password and SMS-code endpoints.
package com.garvavan.stubserver;

import com.google.gson.JsonObject;

/** merchantUser/* and merchantSmsCode/*. */
final class AccountApi {
    /** smsType values the app sends: 2 login, 3 forgotten password. */
    static final String SMS_LOGIN = "2";
    static final String SMS_RESET = "3";
    /** How long a checked code allows resetPassword. */
    private static final long RESET_WINDOW_MS = 10 * 60_000L;

    private AccountApi() {
    }

    static void register(Routes r) {
        final State s = StubServer.state();
        r.open("merchantUser/doLogin", c -> login(s, c));
        r.auth("merchantUser/getInfoByUserToken", c -> userInfo(c.merchant, c.token));
        r.auth("merchantUser/logout", c -> {
            s.tokens.remove(c.token);
            return null;
        });
        r.open("merchantUser/resetPassword", c -> {
            String phone = c.str("phone");
            JsonObject m = s.merchantByPhone(phone);
            if (m == null) throw ApiError.inline("该手机号未注册");
            String key = phone + "|" + SMS_RESET + "|checked";
            String at = s.smsCodes.get(key);
            if (at == null || System.currentTimeMillis() - Long.parseLong(at) > RESET_WINDOW_MS) {
                throw ApiError.inline("请先验证手机号");
            }
            setPassword(m, c.str("firPassword"), c.str("secPassword"));
            s.smsCodes.remove(key);
            // A changed password ends the sessions signed in with the old one.
            s.tokens.values().removeIf(id -> id == J.num(m, "id"));
            return null;
        });
        r.auth("merchantUser/modifyPassword", c -> {
            setPassword(c.merchant, c.str("firPassword"), c.str("secPassword"));
            c.merchant.addProperty("firstLogin", false);
            return null;
        });
        r.auth("merchantUser/addRegisterAddress", c -> {
            JsonObject loc = J.copy(c.body);
            loc.addProperty("time", J.time(System.currentTimeMillis()));
            c.merchant.add("registerAddress", loc);
            return null;
        });
        r.open("merchantSmsCode/sendSmsCode", c -> {
            String phone = c.str("phone");
            String type = c.str("smsType");
            checkPhone(phone);
            if (SMS_RESET.equals(type) && s.merchantByPhone(phone) == null) throw ApiError.inline("该手机号未注册");
            s.sendSms(phone, type == null ? "0" : type);
            return null;
        });
        r.open("merchantSmsCode/validSmsCode", c -> {
            String phone = c.str("phone");
            String type = c.str("smsType");
            if (!s.checkSms(phone, type, c.str("smsValue"), true)) throw ApiError.inline("验证码错误或已失效");
            s.smsCodes.put(phone + "|" + type + "|checked", String.valueOf(System.currentTimeMillis()));
            return null;
        });
    }

    private static Object login(State s, Call c) throws ApiError {
        String phone = c.str("loginName", "phone");
        String userType = c.str("userType");
        String value = c.str("loginValue");
        int loginType = (int) c.num("loginType");
        checkPhone(phone);
        if (J.empty(value)) throw ApiError.inline(loginType == 2 ? "请输入验证码" : "请输入密码");
        JsonObject m = s.merchantByPhone(phone);
        if (loginType == 2) {
            if (!s.checkSms(phone, SMS_LOGIN, value, true)) throw ApiError.inline("验证码错误或已失效");
            if (m == null) {
                // A phone signing in by code for the first time becomes a new merchant of the chosen type.
                m = J.obj("id", s.newId(), "phone", phone, "userType", "2".equals(userType) ? "2" : "1",
                        "password", "", "firstLogin", true, "storeName", "", "checkStatus", 1,
                        "shelfStatus", 0, "isVip", 0, "leftRefreshNum", 0, "balance", 0);
                s.list("merchants").add(m);
            }
        } else {
            if (m == null) throw ApiError.inline("账号不存在，请使用验证码登录");
            String pwd = J.str(m, "password");
            if (J.empty(pwd) || !pwd.equalsIgnoreCase(value.trim())) throw ApiError.inline("账号或密码错误");
        }
        if (!J.empty(userType) && !userType.equals(J.str(m, "userType"))) {
            throw ApiError.inline("1".equals(J.str(m, "userType")) ? "该账号为企业商户，请切换到企业登录" : "该账号为个人商户，请切换到个人登录");
        }
        String token = s.newToken();
        s.tokens.put(token, J.num(m, "id"));
        m.addProperty("lastLoginTime", J.time(System.currentTimeMillis()));
        return userInfo(m, token);
    }

    /** UserInfoBean: both spellings of the boolean getters' fields are sent. */
    static JsonObject userInfo(JsonObject m, String token) {
        boolean personal = "2".equals(J.str(m, "userType"));
        boolean first = J.bool(m, "firstLogin");
        return J.obj("userToken", token, "phone", J.str(m, "phone"), "flag", CertifiedApi.flag(m),
                "firstLogin", first, "isFirstLogin", first,
                "businessId", J.num(m, "id"), "userType", J.str(m, "userType"),
                "personalMerchant", personal, "isPersonalMerchant", personal, "hasLogin", true,
                "storeName", J.str(m, "storeName"));
    }

    private static void setPassword(JsonObject m, String fir, String sec) throws ApiError {
        if (J.empty(fir) || J.empty(sec)) throw ApiError.inline("请输入密码");
        if (!fir.equals(sec)) throw ApiError.inline("两次输入的密码不一致");
        if (!fir.matches("[0-9a-fA-F]{32}")) throw ApiError.bad("密码格式错误");
        m.addProperty("password", fir.toLowerCase());
    }

    static void checkPhone(String phone) throws ApiError {
        if (phone == null || !phone.matches("1\\d{10}")) throw ApiError.inline("手机号格式错误");
    }
}
