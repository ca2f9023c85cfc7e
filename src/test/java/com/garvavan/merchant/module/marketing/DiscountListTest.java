/*
 * Drives the member discount list screen through its status tabs against the test server, logged
 * in as the certified company account. The single test visits the tabs in a fixed order. The all
 * tab pages from 10 to 12 rows. The running tab cancels its one discount after a confirm, the
 * not-started tab deletes after a confirm, and the ended tab deletes with no dialog. Each step
 * waits on adapter counts, and the tab helper settles the pager before its page's view is read.
 */
package com.garvavan.merchant.module.marketing;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.garvavan.merchant.R;
import com.garvavan.merchant.base.widget.smartrefresh.WoRefreshRecyclerView;
import com.garvavan.merchant.module.marketing.ui.MemberDiscountListActivity;
import com.garvavan.merchant.testutil.Screens;
import com.garvavan.merchant.testutil.Session;
import com.garvavan.merchant.testutil.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The five status tabs with paging; cancel and delete with their confirms. */
@RunWith(RobolectricTestRunner.class)
public class DiscountListTest {

    @Before
    public void setUp() {
        // Both steps run before each test, so every test starts with the server up and a logged-in
        // session.
        TestServer.ensureStarted();
        Session.login(TestServer.COMPANY_CERTIFIED);
    }

    @Test
    public void tabsPageCancelAndDelete() {
        MemberDiscountListActivity a = Robolectric.buildActivity(MemberDiscountListActivity.class).setup().get();
        ViewPager pager = a.findViewById(R.id.discount_view_pager);
        // 全部: 12 discounts, 10 a page.
        WoRefreshRecyclerView allTab = tab(pager, 0);
        RecyclerView all = allTab.getRecyclerView();
        // The first load fills one page, 10 of the 12 rows; autoLoadMore then asks for the second
        // page, which brings the count to 12.
        Screens.waitFor(() -> all.getAdapter().getItemCount() == 10);
        allTab.autoLoadMore();
        Screens.waitFor(() -> all.getAdapter().getItemCount() == 12);

        // 进行中: cancel after the confirm; the row turns cancelled.
        RecyclerView running = tab(pager, 2).getRecyclerView();
        Screens.waitFor(() -> running.getAdapter().getItemCount() == 1);
        Screens.row(running, 0).findViewById(R.id.discount_cancel_txt).performClick();
        assertEquals(a.getString(R.string.discount_cancel_confirm), Screens.dialogText());
        Screens.confirmDialog();
        Screens.waitFor(() -> a.getString(R.string.discount_cancel_confirm_success).equals(Screens.toastText()));
        // The status is read from the same row 0 after the cancel, so the row stays in this tab
        // and only its label changes to the out-of-time text.
        assertEquals(a.getString(R.string.discount_status_out_time), status(running, 0));
        // The other tabs reload on the cancel event: let those answers land before acting on them.
        Screens.networkIdle();

        // 未开始: delete asks first.
        RecyclerView ready = tab(pager, 1).getRecyclerView();
        Screens.waitFor(() -> ready.getAdapter().getItemCount() == 4);
        Screens.row(ready, 0).findViewById(R.id.discount_delete_txt).performClick();
        assertEquals(a.getString(R.string.discount_delete_confirm), Screens.dialogText());
        Screens.confirmDialog();
        // The count drops from 4 to 3 only once the confirmed delete has been answered.
        Screens.waitFor(() -> ready.getAdapter().getItemCount() == 3);
        Screens.networkIdle();

        // 已结束: deleted at once, no confirm.
        RecyclerView ended = tab(pager, 3).getRecyclerView();
        Screens.waitFor(() -> ended.getAdapter().getItemCount() == 6);
        Screens.row(ended, 0).findViewById(R.id.discount_delete_txt).performClick();
        // A null dialog proves the ended tab skips the confirm step; the count then goes from 6 to
        // 5.
        assertNull(Screens.dialog());
        Screens.waitFor(() -> ended.getAdapter().getItemCount() == 5);
    }

    /** Selects a tab and returns its refresh list. */
    private static WoRefreshRecyclerView tab(ViewPager pager, int index) {
        pager.setCurrentItem(index);
        // settle lets the page change run before the page's fragment is asked for its view.
        Screens.settle();
        // The cast relies on each tab page's root view being the refresh list itself.
        return (WoRefreshRecyclerView) ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    private static String status(RecyclerView list, int position) {
        // Reads the status label of one row, which Screens.row has to find laid out.
        return ((TextView) Screens.row(list, position).findViewById(R.id.discount_status_txt)).getText().toString();
    }
}
