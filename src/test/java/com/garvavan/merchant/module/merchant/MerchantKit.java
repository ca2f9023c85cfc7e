package com.garvavan.merchant.module.merchant;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.garvavan.merchant.base.constant.HttpConstant;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.robolectric.Shadows.shadowOf;

/** Small helpers of the merchant-module tests: server calls with a token, started activities. */
final class MerchantKit {
    private MerchantKit() {
    }

    /** Posts a JSON body to the stand-in server with the given token; returns the envelope. */
    static JsonObject post(String path, String token, String json) {
        Request request = new Request.Builder().url(HttpConstant.HTTP_MERCHANT_URL + path)
                .header("user_token", token == null ? "" : token)
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The data of a successful call. */
    static JsonElement data(String path, String token) {
        JsonObject envelope = post(path, token, "{}");
        if (!"000000".equals(envelope.get("status").getAsString())) throw new AssertionError(path + ": " + envelope);
        return envelope.get("data");
    }

    /** Whether a shown TextView under root (all parents visible) has exactly this text. */
    static boolean showsText(android.view.View root, String text) {
        if (root.getVisibility() != android.view.View.VISIBLE) return false;
        if (root instanceof android.widget.TextView && text.equals(((android.widget.TextView) root).getText().toString())) {
            return true;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (showsText(group.getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** Class name of the next activity the given activity started, or null. */
    static String nextStarted(FragmentActivity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null || next.getComponent() == null ? null : next.getComponent().getClassName();
    }
}
