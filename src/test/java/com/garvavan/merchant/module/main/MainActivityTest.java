/*
 * Checks MainActivity's navigation and session handling under Robolectric. Bottom tabs map to
 * pager pages, and launch extras and link protocols select both a main tab and a sub-tab. An
 * expired contract shows a dialog leading to certification, two back presses finish the activity,
 * and a server that no longer knows the token sends the user back to login. The open helper signs
 * in the given seeded merchant, builds the activity and lets it settle, so each check sees the
 * state after startup requests finish.
 */
package com.garvavan.merchant.module.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.garvavan.merchant.R;
import com.garvavan.merchant.base.widget.BottomNavigationViewEx;
import com.garvavan.merchant.module.certified.ui.CertifiedActivity;
import com.garvavan.merchant.module.login.ui.LoginActivity;
import com.garvavan.merchant.module.main.ui.MainActivity;
import com.garvavan.merchant.testutil.Screens;
import com.garvavan.merchant.testutil.Session;
import com.garvavan.merchant.testutil.TestServer;
import com.garvavan.merchant.testutil.Wait;
import com.garvavan.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Tabs and links, contract notice, back twice to quit, and token expiry back to login. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        TestServer.ensureStarted();
    }

    /**
     * A null intent means a plain launch with no extras. Screens.settle runs after setup so
     * startup work has finished before the caller inspects the activity.
     */
    private static ActivityController<MainActivity> open(String phone, Intent intent) {
        Session.login(phone);
        if (intent == null) intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, intent).setup();
        Screens.settle();
        return c;
    }

    /**
     * Returns the current item of the ViewPager with the given id; the cast fails if that id is
     * not a ViewPager.
     */
    private static int page(MainActivity a, int pagerId) {
        return ((ViewPager) a.findViewById(pagerId)).getCurrentItem();
    }

    @Test
    public void tabsSwitchAndExtrasAndLinksOpenTabAndSubTab() {
        MainActivity a = open(TestServer.COMPANY_CERTIFIED, null).get();
        BottomNavigationViewEx nav = a.findViewById(R.id.main_bottom_navigation_view);
        int[] tabs = {R.id.tab_homepage, R.id.tab_order, R.id.tab_service, R.id.tab_income, R.id.tab_store};
        // Tabs are walked from last to first, and after each selection the main pager must sit at
        // that tab's index, for example tab_income at page 3.
        for (int i = tabs.length - 1; i >= 0; i--) {
            nav.setSelectedItemId(tabs[i]);
            assertEquals(i, page(a, R.id.main_viewpager));
        }

        // mainTab 2 must land on main page 1, and the bundle's tab 3 on page 2 of the shop pager.
        // Both extras are one above the page index they select.
        Bundle orderTab = new Bundle();
        orderTab.putInt("tab", 3);
        Intent extras = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("mainTab", 2).putExtra("extra_main_bundle", orderTab);
        MainActivity b = open(TestServer.COMPANY_CERTIFIED, extras).get();
        Screens.waitFor(() -> page(b, R.id.main_viewpager) == 1 && page(b, R.id.shop_manage_view_pager) == 2);

        Intent link = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("extra_protocol_value", "wowomerchant://open?page=serviceManageList&tab=2");
        // With a link extra, the activity starts a new Intent for itself instead of switching
        // pages. The test takes that Intent, checks it carries mainTab 3 and delivers it back
        // through newIntent.
        ActivityController<MainActivity> c = open(TestServer.COMPANY_CERTIFIED, link);
        Intent tabIntent = shadowOf(c.get()).getNextStartedActivity();
        assertEquals(3, tabIntent.getIntExtra("mainTab", 0));
        c.newIntent(tabIntent);
        // mainTab 3 and the link's tab=2 end on main page 2 and page 1 of the service pager, the
        // same one-above offset as the extras case.
        Screens.waitFor(() -> page(c.get(), R.id.main_viewpager) == 2 && page(c.get(), R.id.service_manage_view_pager) == 1);
    }

    @Test
    public void contractNoticeShowsDialogLeadingToCertification() {
        // This merchant's contract is expired on the server, so opening the main screen must raise
        // a dialog whose confirmation starts CertifiedActivity.
        open(TestServer.COMPANY_CONTRACT_EXPIRED, null);
        Screens.waitFor(() -> Screens.dialogText() != null);
        assertTrue(Screens.dialogText().contains("合同已过期"));
        Screens.confirmDialog();
        assertEquals(CertifiedActivity.class.getName(), WelcomeActivityTest.nextScreen());
    }

    @Test
    public void backTwiceQuits() {
        MainActivity a = open(TestServer.COMPANY_CERTIFIED, null).get();
        // The first back press only shows the quit tip and keeps the activity; the second one
        // finishes it.
        a.onBackPressed();
        assertEquals(a.getString(R.string.main_quit_app_tip), Screens.toastText());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void expiredTokenOnAnyCallReturnsToLogin() {
        Session.login(TestServer.COMPANY_CERTIFIED);
        // With the server's tokens cleared, the signed-in session is invalid. MainActivity's own
        // startup requests must therefore finish it, start LoginActivity and show the
        // overdue-token toast.
        StubServer.state().tokens.clear();
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.waitFor(a::isFinishing);
        assertEquals(LoginActivity.class.getName(), WelcomeActivityTest.nextScreen());
        assertEquals(a.getString(R.string.common_str_token_overdue), Screens.toastText());
    }
}
