/*
 * Walks the path a user takes from launch to the home screen. With all permissions granted and the
 * preference flag set to false, WelcomeActivity routes to LoginActivity. A company login with the
 * seeded certified merchant then routes to MainActivity, whose home screen must show the order
 * figures the server returns. Each screen is built from the Intent the previous one started, so
 * extras pass through as on a device. The expected figures are fetched directly with OkHttp using
 * the token RetrofitManager holds after login, not hard-coded.
 */
package com.garvavan.merchant.module.main;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.garvavan.commonlib.utils.SharePrefUtil;
import com.garvavan.merchant.R;
import com.garvavan.merchant.base.constant.HttpConstant;
import com.garvavan.merchant.base.widget.InputWithClearEditText;
import com.garvavan.merchant.module.login.ui.LoginActivity;
import com.garvavan.merchant.module.main.ui.MainActivity;
import com.garvavan.merchant.module.main.ui.WelcomeActivity;
import com.garvavan.merchant.testutil.Screens;
import com.garvavan.merchant.testutil.TestServer;
import com.garvavan.merchant.testutil.Wait;
import com.garvavan.retrofitlib.RetrofitManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** End to end: the launcher, login with the seeded merchant, the main screen with its home figures. */
@RunWith(RobolectricTestRunner.class)
public class EndToEndTest {

    @Before
    public void setUp() {
        TestServer.ensureStarted();
    }

    /**
     * Polls until a started Intent with an explicit component appears. getNextStartedActivity
     * removes each Intent it returns, so Intents without a component are consumed and skipped. The
     * one-element array lets the lambda hand the match back.
     */
    private static Intent next() {
        Intent[] next = new Intent[1];
        Screens.waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && next[0].getComponent() != null);
        return next[0];
    }

    @Test
    public void launcherLoginMainWithHomeFigures() throws Exception {
        // Reuses WelcomeActivityTest's permission list so the launcher is not held up by a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WelcomeActivityTest.PERMISSIONS);
        // WelcomeActivityTest shows this key is false once the guide has been finished, so setting
        // it here lets the launcher move straight on to login.
        SharePrefUtil.saveInfoToPref("0xff01", false);
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        Intent toLogin = next();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        // Selects the company login mode before the fields are filled; Wait.idle lets the switch
        // finish.
        login.findViewById(R.id.login_company_layout).performClick();
        Wait.idle();
        ((InputWithClearEditText) login.findViewById(R.id.login_phone_edit)).setText(TestServer.COMPANY_CERTIFIED);
        ((InputWithClearEditText) login.findViewById(R.id.login_pwd_input_edit)).setText(TestServer.PASSWORD);
        ((CheckBox) login.findViewById(R.id.cb_login_check_choose)).setChecked(true);
        // The agreement checkbox was ticked just above; this click sends the login, and Wait.idle
        // plus next() wait for the screen it starts.
        login.findViewById(R.id.login_start_txt).performClick();
        Wait.idle();
        Intent toMain = next();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        // Expected values come from the server's day object, so the test holds for any seeded
        // figures.
        JsonObject day = orderFigures().getAsJsonObject("day");
        TextView count = main.findViewById(R.id.home_order_count_txt);
        // The home figures load asynchronously, so the test waits for the order count text to
        // match before it checks the pager and the finished count.
        Screens.waitFor(() -> count.getText().toString().equals(day.get("orderCount").getAsString()));
        assertEquals(View.VISIBLE, main.findViewById(R.id.home_order_view_pager).getVisibility());
        assertEquals(day.get("finishedOrderCount").getAsString(),
                ((TextView) main.findViewById(R.id.home_agree_count_txt)).getText().toString());
    }

    /** The figures the server holds for the signed-in merchant (portal/getOrderInfo). */
    private static JsonObject orderFigures() throws Exception {
        // Mirrors the app's request: the same base URL, the user_token header taken from
        // RetrofitManager's headers, and an empty JSON object posted as the body.
        Request request = new Request.Builder().url(HttpConstant.HTTP_MERCHANT_URL + "portal/getOrderInfo")
                .header("user_token", RetrofitManager.getInstance().getCloneHeaders().get("user_token"))
                .post(RequestBody.create(MediaType.parse("application/json"), "{}")).build();
        // try-with-resources closes the response after the body is read; the method returns the
        // data object of the JSON reply.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject().getAsJsonObject("data");
        }
    }
}
