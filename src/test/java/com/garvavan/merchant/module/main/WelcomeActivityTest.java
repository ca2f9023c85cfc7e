/*
 * Tests the launcher's routing. On first start it asks for permissions, shows a tip when they are
 * refused, then a three-page guide whose start button leads to login. Later starts route by the
 * saved session. launch simulates a new process by clearing the in-memory user and the token
 * headers, grants every permission, drains older started Intents and returns the class name
 * WelcomeActivity moves to. PERMISSIONS, launch's helper nextScreen and the list itself are
 * package-visible and reused by EndToEndTest and MainActivityTest.
 */
package com.garvavan.merchant.module.main;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.garvavan.commonlib.utils.SharePrefUtil;
import com.garvavan.merchant.R;
import com.garvavan.merchant.WoMerchantAppInfo;
import com.garvavan.merchant.module.login.model.responsebean.UserInfoBean;
import com.garvavan.retrofitlib.RetrofitManager;
import com.garvavan.merchant.module.certified.ui.ApplyShopActivity;
import com.garvavan.merchant.module.certified.ui.CertifiedActivity;
import com.garvavan.merchant.module.login.ui.LoginActivity;
import com.garvavan.merchant.module.main.ui.MainActivity;
import com.garvavan.merchant.module.main.ui.WelcomeActivity;
import com.garvavan.merchant.testutil.Screens;
import com.garvavan.merchant.testutil.Session;
import com.garvavan.merchant.testutil.TestServer;
import com.garvavan.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** First start (permissions, guide, login) and saved session routing from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {
    /**
     * Every permission granted before the launcher runs in launch and in EndToEndTest; the
     * first-start test expects READ_PHONE_STATE among those requested.
     */
    static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.RECEIVE_BOOT_COMPLETED,
            Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_CONTACTS};

    @Before
    public void setUp() {
        TestServer.ensureStarted();
    }

    /** Starts the launcher with every permission granted and returns the screen it moves on to. */
    static String launch() {
        // A fresh process: nothing in memory, the session only in the database and preferences.
        WoMerchantAppInfo.getInstance().setUserInfoBean(new UserInfoBean());
        // Takes the current headers, drops both token header names and sets the result back, so
        // requests carry no old token until the launcher restores one from storage.
        Map<String, String> headers = RetrofitManager.getInstance().getCloneHeaders();
        headers.remove("user_token");
        headers.remove("userToken");
        RetrofitManager.getInstance().setHeaders(headers);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        // Empties the queue of started Intents so the wait below sees only what this launcher
        // starts.
        while (nextScreen() != null) {
            // drop what earlier screens started
        }
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        String[] next = new String[1];
        // Polls until a screen with a component is started; the array lets the lambda hand its
        // class name back.
        Screens.waitFor(() -> (next[0] = nextScreen()) != null);
        return next[0];
    }

    /** The class name of the next screen started (skipping the system permission dialog), or null. */
    static String nextScreen() {
        Intent next;
        // Each call removes the Intent it returns, so the loop drains the queue. It stops at the
        // first Intent with an explicit component and returns null once the queue is empty.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() != null) return next.getComponent().getClassName();
        }
        return null;
    }

    @Test
    public void firstStartAsksPermissionsShowsGuideThenLogin() {
        // No permissions are granted in this test, so the launcher must request them, and the test
        // then refuses all of them.
        WelcomeActivity a = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.READ_PHONE_STATE));
        int[] refused = new int[asked.requestedPermissions.length];
        Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        // Feeds the refusal back with the same request code and permission list the activity asked
        // for, just as the system would.
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, refused);
        Screens.settle();
        assertEquals(a.getString(R.string.welcome_permission_reject_tip), Screens.dialogText());
        // Tapping the refusal dialog's negative button lets the launcher move on to the guide.
        Screens.click(Screens.dialog().findViewById(R.id.common_dialog_negative_txt));

        Screens.waitFor(() -> a.findViewById(R.id.welcome_guide_layout).getVisibility() == View.VISIBLE);
        ViewPager guide = a.findViewById(R.id.welcome_guide_view_pager);
        assertEquals(3, guide.getAdapter().getCount());
        // The start button stays hidden until the last of the three pages, index 2, is shown.
        assertEquals(View.GONE, a.findViewById(R.id.welcome_guide_start_txt).getVisibility());
        guide.setCurrentItem(2, false);
        Screens.settle();
        Screens.click(a.findViewById(R.id.welcome_guide_start_txt));
        assertEquals(LoginActivity.class.getName(), nextScreen());
        // Finishing the guide must write false under this key; true is passed as the default, so a
        // missing value would fail.
        assertEquals(false, SharePrefUtil.getInfoFromPref("0xff01", true));

        // A later start, with permissions granted and the guide done, goes straight to login
        // because no session is saved.
        assertEquals(LoginActivity.class.getName(), launch());
    }

    @Test
    public void savedTokenRoutesByFlagAndExpiredTokenGoesToLogin() {
        // Writes the same false value the guide leaves behind, so the launcher skips the guide and
        // routes by session.
        SharePrefUtil.saveInfoToPref("0xff01", false);
        String[] phones = {TestServer.COMPANY_NEW, TestServer.COMPANY_INCOMPLETE, TestServer.COMPANY_CERTIFIED};
        Class<?>[] screens = {ApplyShopActivity.class, CertifiedActivity.class, MainActivity.class};
        // Each seeded merchant maps to one screen: a new company to ApplyShopActivity, an
        // incomplete one to CertifiedActivity and a certified one to MainActivity. The phone
        // number is the assertion's failure message.
        for (int i = 0; i < phones.length; i++) {
            Session.login(phones[i]);
            assertEquals(phones[i], screens[i].getName(), launch());
        }
        // With the server's tokens cleared, the saved session is no longer accepted and the
        // launcher falls back to login.
        StubServer.state().tokens.clear();
        assertEquals(LoginActivity.class.getName(), launch());
    }
}
