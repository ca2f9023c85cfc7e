package com.garvavan.merchant.testutil;

import com.garvavan.commonlib.utils.SharePrefUtil;
import com.garvavan.merchant.WoMerchantAppInfo;
import com.garvavan.merchant.base.constant.HttpConstant;
import com.garvavan.merchant.base.db.DataBaseOpenHelper;
import com.garvavan.merchant.module.login.model.responsebean.UserInfoBean;
import com.garvavan.retrofitlib.RetrofitManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Signs a seeded merchant in through the stand-in server (password login) and keeps the session
 * the way LoginPresenter does: token headers, phone and role preferences, the cached user and its
 * database row.
 * Needs the app started (Robolectric application) and {@link TestServer#ensureStarted()}.
 */
public final class Session {
    private Session() {
    }

    public static UserInfoBean login(String phone) {
        JsonObject body = new JsonObject();
        body.addProperty("loginName", phone);
        body.addProperty("loginType", 1);
        body.addProperty("loginValue", TestServer.md5(TestServer.PASSWORD));
        Request request = new Request.Builder().url(HttpConstant.HTTP_MERCHANT_URL + "merchantUser/doLogin")
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toString())).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject envelope = JsonParser.parseString(response.body().string()).getAsJsonObject();
            if (!"000000".equals(envelope.get("status").getAsString())) {
                throw new IllegalStateException("login " + phone + ": " + envelope);
            }
            JsonObject data = envelope.getAsJsonObject("data");
            UserInfoBean user = new Gson().fromJson(data, UserInfoBean.class);
            RetrofitManager.getInstance().addHeader("user_token", user.getUserToken());
            RetrofitManager.getInstance().addHeader("userToken", user.getUserToken());
            SharePrefUtil.saveInfoToPref("0xff03", phone);
            SharePrefUtil.saveInfoToPref("0xff06", data.get("userType").getAsString());
            WoMerchantAppInfo.getInstance().setUserInfoBean(user);
            DataBaseOpenHelper.getInstance().saveOrUpdateUserInfo(user);
            return user;
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
