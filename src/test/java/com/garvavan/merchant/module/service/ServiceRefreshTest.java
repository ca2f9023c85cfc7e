/*
 * Walks the refresh action through each deal status the server answers, numbered in the comments
 * below, and checks the toast or dialog each status leads to. Each refresh that goes through
 * lowers the merchant's leftRefreshNum in StubServer's state, which is read back to confirm it.
 * The steps must stay in this order, since each refresh spends a count the next check depends on.
 */
package com.garvavan.merchant.module.service;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.garvavan.merchant.R;
import com.garvavan.merchant.module.merchant.ui.MemberCenterActivity;
import com.garvavan.merchant.testutil.Screens;
import com.garvavan.merchant.testutil.Session;
import com.garvavan.merchant.testutil.TestServer;
import com.garvavan.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Refresh ranking: each deal status the server answers. */
@RunWith(RobolectricTestRunner.class)
public class ServiceRefreshTest {

    @Before
    public void setUp() {
        TestServer.ensureStarted();
    }

    @Test
    public void refreshRankingHandlesEachDealStatus() {
        // The certified company is merchant 3, whose leftRefreshNum is read below.
        Session.login(TestServer.COMPANY_CERTIFIED);
        ServiceTabs tabs = new ServiceTabs();
        RecyclerView on = tabs.open(0);
        // Newest first: 3009 at row 0 ... 3001 at row 8.
        String ok = tabs.activity.getString(R.string.service_manage_deal_success);

        // 3003 was refreshed 2 minutes ago: too soon (4).
        refresh(on, 6);
        Screens.waitFor(() -> tabs.activity.getString(R.string.service_manage_interval_tip).equals(Screens.toastText()));

        // 3001 not refreshed today: confirm (3), then done (0).
        refresh(on, 8);
        Screens.waitFor(() -> tabs.activity.getString(R.string.service_manage_refresh_tip).equals(Screens.dialogText()));
        Screens.confirmDialog();
        Screens.waitFor(() -> ok.equals(Screens.toastText()));
        // One confirmed refresh lowers the count by one, to 4.
        assertEquals(4, StubServer.state().merchant(3).get("leftRefreshNum").getAsInt());

        // 3002 already refreshed today (2): asks twice, then done.
        refresh(on, 7);
        Screens.waitFor(() -> tabs.activity.getString(R.string.service_manage_refresh_status_already).equals(Screens.dialogText()));
        Screens.confirmDialog();
        // The second dialog is the same confirm tip that status 3 shows.
        assertEquals(tabs.activity.getString(R.string.service_manage_refresh_tip), Screens.dialogText());
        Screens.confirmDialog();
        // The second refresh that goes through leaves 3.
        Screens.waitFor(() -> StubServer.state().merchant(3).get("leftRefreshNum").getAsInt() == 3);

        // None left (1): the dialog leads to the member center, scrolled to buying.
        StubServer.state().merchant(3).addProperty("leftRefreshNum", 0);
        // The count was set to 0 directly in server state, so this tap gets the no-refresh-left
        // status.
        refresh(on, 5);
        Screens.waitFor(() -> tabs.activity.getString(R.string.service_manage_no_refresh_times).equals(Screens.dialogText()));
        Screens.confirmDialog();
        Intent next = shadowOf(tabs.activity).getNextStartedActivity();
        assertEquals(MemberCenterActivity.class.getName(), next.getComponent().getClassName());
        // The started intent carries extra_scroll_to_buy set to true.
        assertTrue(next.getBooleanExtra("extra_scroll_to_buy", false));
    }

    /**
     * Taps the refresh text in the given row, counting rows from the newest service.
     */
    private static void refresh(RecyclerView list, int row) {
        Screens.row(list, row).findViewById(R.id.service_refresh_txt).performClick();
    }
}
