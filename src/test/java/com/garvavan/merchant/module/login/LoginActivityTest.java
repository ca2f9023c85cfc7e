/*
 * Drives LoginActivity against the test server. It covers routing by account state after a
 * password login, session data kept in request headers and the local database, IM sign-in on first
 * login, server and client error tips, the agreement toast, SMS login with its countdown, and the
 * agreement links. Helpers open a new activity, fill and submit the form through login, and read
 * either the next started activity's class or the tip text under the fields.
 */
package com.garvavan.merchant.module.login;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.TextContent;

import com.garvavan.merchant.R;
import com.garvavan.merchant.WoMerchantAppInfo;
import com.garvavan.merchant.base.constant.HttpConstant;
import com.garvavan.merchant.base.db.DataBaseOpenHelper;
import com.garvavan.merchant.base.widget.InputWithClearEditText;
import com.garvavan.merchant.module.certified.ui.ApplyShopActivity;
import com.garvavan.merchant.module.certified.ui.CertifiedActivity;
import com.garvavan.merchant.module.im.ui.ConversationListActivity;
import com.garvavan.merchant.module.login.model.responsebean.UserInfoBean;
import com.garvavan.merchant.module.login.ui.LoginActivity;
import com.garvavan.merchant.module.login.ui.SetFirstPwdActivity;
import com.garvavan.merchant.module.main.ui.MainActivity;
import com.garvavan.merchant.module.main.ui.WebActivity;
import com.garvavan.merchant.testutil.Screens;
import com.garvavan.merchant.testutil.TestServer;
import com.garvavan.merchant.testutil.Wait;
import com.garvavan.retrofitlib.RetrofitManager;
import com.garvavan.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Password login, SMS login, agreements, and the login screen's validation rules. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() {
        TestServer.ensureStarted();
    }

    /**
     * Builds a new LoginActivity through its whole lifecycle; each login attempt uses its own
     * instance.
     */
    private static LoginActivity open() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private static void type(LoginActivity a, int id, String text) {
        ((InputWithClearEditText) a.findViewById(id)).setText(text);
    }

    /** Picks the tab, fills phone and password, ticks the agreement when asked, taps login. */
    private static void login(LoginActivity a, boolean company, String phone, String pwd, boolean agree) {
        Screens.click(a.findViewById(company ? R.id.login_company_layout : R.id.login_person_layout));
        type(a, R.id.login_phone_edit, phone);
        type(a, R.id.login_pwd_input_edit, pwd);
        // Clicking ll_more_clicked flips the agreement box, so it is clicked only when the current
        // state differs from agree.
        if (agree != ((CheckBox) a.findViewById(R.id.cb_login_check_choose)).isChecked()) {
            Screens.click(a.findViewById(R.id.ll_more_clicked));
        }
        Screens.click(a.findViewById(R.id.login_start_txt));
    }

    /**
     * Polls until an activity is started. getNextStartedActivity takes the intent off the queue,
     * so it is kept in a one-element array that the lambda can write to. Returns the started
     * class.
     */
    private static Class<?> nextScreen(LoginActivity a) {
        Intent[] next = new Intent[1];
        Wait.until(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        return shadowOf(next[0]).getIntentClass();
    }

    private static String tip(LoginActivity a) {
        return ((TextView) a.findViewById(R.id.login_status_show_tip)).getText().toString();
    }

    @Test
    public void passwordLoginRoutesByFlagAndKeepsSession() {
        // Parallel arrays: the first three accounts log in on the company tab (i < 3), the last on
        // the personal tab, and each must reach the screen at the same index.
        String[] phones = {TestServer.COMPANY_NEW, TestServer.COMPANY_INCOMPLETE, TestServer.COMPANY_FIRST_LOGIN, TestServer.PERSONAL_CERTIFIED};
        Class<?>[] screens = {ApplyShopActivity.class, CertifiedActivity.class, SetFirstPwdActivity.class, MainActivity.class};
        for (int i = 0; i < phones.length; i++) {
            LoginActivity a = open();
            login(a, i < 3, phones[i], TestServer.PASSWORD, true);
            assertEquals(phones[i], screens[i], nextScreen(a));
        }
        // The token comes from the last login, the personal account, and must be one the stub
        // server issued.
        String token = RetrofitManager.getInstance().getCloneHeaders().get("user_token");
        assertTrue(StubServer.state().tokens.containsKey(token));
        // The in-memory user info is blanked and then reloaded from the database by phone, so the
        // token and flag checks prove they were stored.
        WoMerchantAppInfo.getInstance().setUserInfoBean(new UserInfoBean());
        DataBaseOpenHelper.getInstance().getUserInfo(TestServer.PERSONAL_CERTIFIED);
        assertEquals(token, WoMerchantAppInfo.getInstance().getUserInfoBean().getUserToken());
        assertEquals(3, WoMerchantAppInfo.getInstance().getUserInfoBean().getFlag());
    }

    @Test
    public void firstLoginInAFreshProcessSignsInToChat() throws Exception {
        // IM is logged out first, so only the app's own login can sign the merchant in to IM.
        JMessageClient.logout();
        LoginActivity a = open();
        login(a, true, TestServer.COMPANY_CONTRACT_EXPIRED, TestServer.PASSWORD, true);
        nextScreen(a);
        Screens.settle();
        // The merchant's IM account is JPUSH_ACCOUNT_PREFIX plus its businessId, and the message
        // is addressed to it explicitly.
        String me = HttpConstant.JPUSH_ACCOUNT_PREFIX + WoMerchantAppInfo.getInstance().getUserInfoBean().getBusinessId();
        JMessageClient.deliverFromPeer(me, HttpConstant.JPUSH_USER_ACCOUNT_PREFIX + 31, HttpConstant.JPUSH_USER_APPKEY, "孙先生", new TextContent("能上门吗"));

        ConversationListActivity list = Robolectric.buildActivity(ConversationListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.conv_list_recycler_view);
        // The conversation can appear only if the login above signed in to IM.
        Screens.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        assertEquals("能上门吗", ((TextView) Screens.row(rows, 0).findViewById(R.id.content_txt)).getText().toString());
    }

    @Test
    public void wrongPasswordShowsServerMessageUnderField() {
        LoginActivity a = open();
        login(a, true, TestServer.COMPANY_CERTIFIED, "wrong123", true);
        Wait.until(() -> "账号或密码错误".equals(tip(a)));
        // A server-side login error starts no screen.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void invalidPhoneShowsPhoneTip() {
        LoginActivity a = open();
        // This number fails the screen's own phone check, so the tip is set at once and read
        // without waiting.
        login(a, true, "23800000003", TestServer.PASSWORD, true);
        assertEquals(a.getString(R.string.login_phone_error_tip_title), tip(a));
    }

    @Test
    public void untickedAgreementShowsToast() {
        LoginActivity a = open();
        login(a, true, TestServer.COMPANY_CERTIFIED, TestServer.PASSWORD, false);
        assertEquals(a.getString(R.string.tips_login_private_text), Screens.toastText());
        // With the agreement unticked, a toast is shown and no screen starts.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void smsLoginCountsDownAndChecksCode() {
        LoginActivity a = open();
        Screens.click(a.findViewById(R.id.login_company_layout));
        // login_type_tab switches the form to SMS-code login.
        Screens.click(a.findViewById(R.id.login_type_tab));
        type(a, R.id.login_phone_edit, TestServer.COMPANY_CERTIFIED);
        TextView getCode = a.findViewById(R.id.login_get_sms_code_txt);
        Screens.click(getCode);
        // Waits until the server has recorded a code and the button is disabled for its countdown.
        Wait.until(() -> TestServer.lastSmsCode(TestServer.COMPANY_CERTIFIED) != null && !getCode.isEnabled());
        // Settling the looper lets the countdown write its text before the check.
        Screens.settle();
        assertTrue(getCode.getText().toString().endsWith("秒后重新获取"));
        ((CheckBox) a.findViewById(R.id.cb_login_check_choose)).setChecked(true);

        // The code always differs from the real one, so the server rejects it and its message
        // appears as the tip.
        type(a, R.id.login_sms_code_edit, "0000".equals(TestServer.lastSmsCode(TestServer.COMPANY_CERTIFIED)) ? "1111" : "0000");
        Screens.click(a.findViewById(R.id.login_start_txt));
        Wait.until(() -> "验证码错误或已失效".equals(tip(a)));

        type(a, R.id.login_sms_code_edit, TestServer.lastSmsCode(TestServer.COMPANY_CERTIFIED));
        Screens.click(a.findViewById(R.id.login_start_txt));
        assertEquals(MainActivity.class, nextScreen(a));
    }

    @Test
    public void agreementLinksOpenTheirPages() {
        LoginActivity a = open();
        Screens.click(a.findViewById(R.id.login_protocol_txt));
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // Both agreements are local asset pages, while the service description is served by the
        // test server.
        assertEquals("file:///android_asset/shoperProtorcol.html", web.getStringExtra("extra_web_view_url"));
        Screens.click(a.findViewById(R.id.login_private_protocol_txt));
        assertEquals("file:///android_asset/wowouserProtorcol.html", shadowOf(a).getNextStartedActivity().getStringExtra("extra_web_view_url"));
        Screens.click(a.findViewById(R.id.login_service_description_layout));
        assertEquals("http://127.0.0.1:18089/web/merchant_rule.html", shadowOf(a).getNextStartedActivity().getStringExtra("extra_web_view_url"));

        WebActivity page = Robolectric.buildActivity(WebActivity.class, web).setup().get();
        // Wait.idle lets the WebActivity finish loading its page.
        Wait.idle();
        // The page's view is a com.tencent.smtt.sdk.WebView; its getView gives the platform
        // WebView, whose shadow records the last URL loaded.
        android.webkit.WebView view = (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView)
                ((android.view.ViewGroup) page.findViewById(R.id.web_view_layout)).getChildAt(0)).getView();
        assertEquals("file:///android_asset/shoperProtorcol.html", shadowOf(view).getLastLoadedUrl());
    }
}
