/*
 * Exercises the settings screens while logged in as the certified company: the voice switch, the
 * password change, the about screen's version check, and logout. setUp keeps the session token so
 * that logout can be checked afterwards by calling the server directly with it. Several tests pair
 * a UI action with a direct read of preferences or server responses, to confirm effects that reach
 * beyond the screen.
 */
package com.garvavan.merchant.module.merchant;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;

import com.garvavan.commonlib.utils.SharePrefUtil;
import com.garvavan.merchant.R;
import com.garvavan.merchant.WoMerchantBaseInfo;
import com.garvavan.merchant.base.widget.InputWithClearEditText;
import com.garvavan.merchant.module.merchant.ui.AboutActivity;
import com.garvavan.merchant.module.merchant.ui.SetPwdActivity;
import com.garvavan.merchant.module.merchant.ui.SettingActivity;
import com.garvavan.merchant.testutil.Screens;
import com.garvavan.merchant.testutil.Session;
import com.garvavan.merchant.testutil.TestServer;
import com.garvavan.stubserver.StubServer;
import com.kyleduo.switchbutton.SwitchButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicBoolean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings: voice switch, change password, about and the update check, logout. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Token of the session from setUp; after logout it is sent straight to the server to show the
     * session no longer works.
     */
    private String mToken;

    @Before
    public void setUp() {
        TestServer.ensureStarted();
        mToken = Session.login(TestServer.COMPANY_CERTIFIED).getUserToken();
    }

    @Test
    public void voiceSwitchIsRemembered() {
        // With false stored here the switch starts checked, and turning it off stores true, so the
        // switch shows the inverse of this stored flag.
        SharePrefUtil.saveInfoToPref("0xff04", false);
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        SwitchButton voice = a.findViewById(R.id.setting_voice_btn);
        assertTrue(voice.isChecked());
        voice.setChecked(false);
        assertTrue(SharePrefUtil.getInfoFromPref("0xff04", false));
        // A second activity reads the preference again, which shows the choice outlives the first
        // screen instance.
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertFalse(((SwitchButton) again.findViewById(R.id.setting_voice_btn)).isChecked());
    }

    @Test
    public void changePasswordChecksRulesThenNewPasswordLogsIn() {
        SetPwdActivity a = Robolectric.buildActivity(SetPwdActivity.class).setup().get();
        InputWithClearEditText first = a.findViewById(R.id.forget_reset_first_edit);
        InputWithClearEditText second = a.findViewById(R.id.forget_reset_second_edit);
        TextView tip = a.findViewById(R.id.forget_code_error_txt);
        TextView confirm = a.findViewById(R.id.forget_phone_next_txt);
        // Five characters keep confirm disabled, while seven-character entries enable it even when
        // they differ, so the mismatch is caught on click and not by the button state.
        first.setText("abc12");
        second.setText("abc12");
        assertFalse(confirm.isEnabled());
        first.setText("abc1234");
        second.setText("abc1235");
        assertTrue(confirm.isEnabled());
        confirm.performClick();
        assertEquals(a.getString(R.string.forget_reset_same_not_title), tip.getText().toString());
        Screens.settle();
        // These entries match but contain an underscore, so they pass the match check and then
        // fail the password rule.
        first.setText("abc_123");
        second.setText("abc_123");
        confirm.performClick();
        assertEquals(a.getString(R.string.forget_reset_rule_error_title), tip.getText().toString());
        Screens.settle();
        // A valid matching pair lets the screen finish; the new password is then proved by a
        // direct login request.
        first.setText("newpwd88");
        second.setText("newpwd88");
        confirm.performClick();
        Screens.waitFor(a::isFinishing);
        // The login body carries the MD5 of the password with loginType 1, and status "000000"
        // means the server accepted it.
        String body = "{\"loginName\":\"" + TestServer.COMPANY_CERTIFIED + "\",\"loginType\":1,\"loginValue\":\""
                + TestServer.md5("newpwd88") + "\"}";
        assertEquals("000000", MerchantKit.post("merchantUser/doLogin", null, body).get("status").getAsString());
    }

    @Test
    public void aboutShowsVersionAndOffersNewerOne() throws Exception {
        // Cleared before each screen is built, so no version info held from an earlier step or
        // test is reused.
        WoMerchantBaseInfo.getInstance().setVersionInfoBean(null);
        AboutActivity same = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // No newer build has been published yet, so once network calls are idle the update tag
        // stays hidden.
        Screens.networkIdle();
        assertEquals(View.GONE, same.findViewById(R.id.version_update_tag_txt).getVisibility());

        WoMerchantBaseInfo.getInstance().setVersionInfoBean(null);
        Context app = org.robolectric.RuntimeEnvironment.getApplication();
        android.content.pm.PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        // Publishes versionCode + 1, which puts the installed build exactly one behind so that an
        // update dialog is expected.
        StubServer.publishVersion(info.versionCode + 1, false);
        AboutActivity a = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The version line is formatted from the installed versionName.
        assertEquals(a.getString(R.string.about_app_version_title, info.versionName),
                ((TextView) a.findViewById(R.id.app_version_txt)).getText().toString());
        Screens.waitFor(() -> Screens.dialog() != null);
        assertEquals("1. 优化订单列表\n2. 修复已知问题", Screens.dialogText());
        // Not now; tapping the version row offers the update again.
        Screens.dialog().dismiss();
        // After the dialog is dismissed, tapping the version row must show the same release notes
        // again.
        Screens.click(a.findViewById(R.id.version_layout));
        Screens.waitFor(() -> Screens.dialog() != null);
        assertEquals("1. 优化订单列表\n2. 修复已知问题", Screens.dialogText());
    }

    @Test
    public void logoutEndsSessionAndGoesToLogin() {
        // An AtomicBoolean serves as an effectively final holder that both the receiver and the
        // waitFor lambda can share.
        AtomicBoolean toLogin = new AtomicBoolean();
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Registered before the logout click so that the local broadcast sent during logout is
        // caught.
        LocalBroadcastManager.getInstance(a).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                toLogin.set(true);
            }
        }, new IntentFilter("action_start_login"));
        a.findViewById(R.id.setting_logout_txt).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.ok_txt).performClick();
        // Logout starts MainActivity, and the broadcast checked below requests the login screen.
        assertEquals("com.garvavan.merchant.module.main.ui.MainActivity", MerchantKit.nextStarted(a));
        // Passes only after the broadcast has arrived and the server answers the old token with
        // status "000003" instead of success.
        Screens.waitFor(() -> toLogin.get() && "000003".equals(
                MerchantKit.post("info/getBaseStatus", mToken, "{}").get("status").getAsString()));
    }
}
