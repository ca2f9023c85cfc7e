/*
 * Robolectric test of ApplyShopActivity against the test server, with a new company account signed
 * in. It checks that the web view loads the apply-shop URL, drives the bridge's getUserInfo
 * handler as the page would, and checks that the start button opens certification.
 */
package com.garvavan.merchant.module.certified;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.garvavan.commonlib.utils.jsbridge.BridgeWebView;
import com.garvavan.merchant.R;
import com.garvavan.merchant.base.constant.HttpConstant;
import com.garvavan.merchant.module.certified.ui.ApplyShopActivity;
import com.garvavan.merchant.module.certified.ui.CertifiedActivity;
import com.garvavan.merchant.module.login.model.responsebean.UserInfoBean;
import com.garvavan.merchant.testutil.Session;
import com.garvavan.merchant.testutil.TestServer;
import com.garvavan.merchant.testutil.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Apply-shop guide: the page with the JS bridge, then "start" opens certification. */
@RunWith(RobolectricTestRunner.class)
public class ApplyShopActivityTest {

    @Test
    public void pageAnswersUserInfoAndStartOpensCertification() {
        TestServer.ensureStarted();
        UserInfoBean user = Session.login(TestServer.COMPANY_NEW);
        ApplyShopActivity activity = Robolectric.buildActivity(ApplyShopActivity.class).setup().get();

        // The BridgeWebView is found as the first child of web_view_layout.
        BridgeWebView bridge = (BridgeWebView) ((FrameLayout) activity.findViewById(R.id.web_view_layout)).getChildAt(0);
        ShadowWebView web = shadowOf((WebView) bridge.getView());
        assertEquals(HttpConstant.HTTP_WEB_APPLY_SHOP_URL, web.getLastLoadedUrl());

        // The page calls WebViewJavascriptBridge.callHandler("getUserInfo", ...) through the injected object.
        ((BridgeWebView.JsInterface) web.getJavascriptInterface(BridgeWebView.JS_INTERFACE_NAME)).callHandler("getUserInfo", "", "cb_1");
        // Wait.idle lets queued work finish before the evaluated script is read.
        Wait.idle();
        String answer = web.getLastEvaluatedJavascript();
        // The answer must go back through _handleResponse with the same callback id and carry the
        // signed-in user's token and phone.
        assertTrue(answer, answer.contains("_handleResponse('cb_1'"));
        assertTrue(answer, answer.contains(user.getUserToken()) && answer.contains(TestServer.COMPANY_NEW));

        activity.findViewById(R.id.apply_start_txt).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CertifiedActivity.class.getName(), next.getComponent().getClassName());
        // Channel 0 must be passed; the default of -1 tells a missing extra apart from it.
        assertEquals(0, next.getIntExtra("extra_enter_channel", -1));
    }
}
