/*
 * Checks the member center screen against the server: VIP badge, store name, valid-until text,
 * remaining refreshes and both package lists. open logs in, builds the screen and waits for three
 * VIP packages. It stores the activity in mActivity for cashierOrder, which must run after a tap
 * has started the cashier. The buy tests check the order the cashier receives and its state on the
 * server. One test takes the network away to check the empty view and the retry.
 */
package com.garvavan.merchant.module.merchant;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garvavan.merchant.R;
import com.garvavan.merchant.module.merchant.model.responsebean.OrderBean;
import com.garvavan.merchant.module.merchant.ui.MemberCenterActivity;
import com.garvavan.merchant.testutil.Screens;
import com.garvavan.merchant.testutil.Session;
import com.garvavan.merchant.testutil.TestServer;
import com.garvavan.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Member center view (VIP state, valid-until date, remaining refreshes, packages; offline empty
 * view with retry), open VIP and buy refresh times up to the cashier.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberCenterTest {

    /**
     * Set by open, and read by cashierOrder for the intent the screen started.
     */
    private MemberCenterActivity mActivity;

    @Before
    public void setUp() {
        TestServer.ensureStarted();
    }

    private RecyclerView open(String phone) {
        Session.login(phone);
        mActivity = Robolectric.buildActivity(MemberCenterActivity.class).setup().get();
        RecyclerView packages = mActivity.findViewById(R.id.membership_package_recyclerView);
        // Three packages mark the member data as loaded.
        Screens.waitFor(() -> packages.getAdapter().getItemCount() == 3);
        return packages;
    }

    private OrderBean cashierOrder() {
        // getNextStartedActivity consumes the intent, so each call sees the next one started.
        Intent next = shadowOf(mActivity).getNextStartedActivity();
        assertEquals("com.garvavan.merchant.module.merchant.ui.CashierActivity", next.getComponent().getClassName());
        // The order travels as a serializable extra under extra_order_info.
        return (OrderBean) next.getSerializableExtra("extra_order_info");
    }

    @Test
    public void showsVipStateAndPackages() {
        open(TestServer.COMPANY_CERTIFIED);
        MemberCenterActivity a = mActivity;
        assertEquals(View.VISIBLE, a.findViewById(R.id.store_vip_img).getVisibility());
        assertEquals("洁净家政服务中心", ((TextView) a.findViewById(R.id.store_name_txt)).getText().toString());
        assertTrue(((TextView) a.findViewById(R.id.member_info_txt)).getText().toString().startsWith("会员有效期至"));
        // The certified company has 5 refreshes left in the server data.
        assertEquals("剩余刷新次数：5次", ((TextView) a.findViewById(R.id.left_refresh_times_txt)).getText().toString());
        assertEquals(3, ((RecyclerView) a.findViewById(R.id.refresh_times_recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void offlineShowsEmptyViewAndRetryLoads() {
        Session.login(TestServer.COMPANY_CERTIFIED);
        ConnectivityManager cm = (ConnectivityManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network info is kept so it can be put back for the retry.
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network the screen shows the error view instead of the content.
        shadowOf(cm).setActiveNetworkInfo(null);
        MemberCenterActivity a = Robolectric.buildActivity(MemberCenterActivity.class).setup().get();
        Screens.settle();
        assertEquals(View.VISIBLE, a.findViewById(R.id.empty_error_view).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.content_layout).getVisibility());
        // Restoring the network before tapping refresh lets the retry load the content.
        shadowOf(cm).setActiveNetworkInfo(online);
        a.findViewById(R.id.refresh_txt).performClick();
        Screens.waitFor(() -> a.findViewById(R.id.content_layout).getVisibility() == View.VISIBLE);
    }

    @Test
    public void openVipOrdersThePackageAndOpensCashier() {
        RecyclerView packages = open(TestServer.COMPANY_CERTIFIED);
        Screens.row(packages, 1).findViewById(R.id.member_open).performClick();
        // The order is made on the server before the cashier starts, so the test waits for the
        // start.
        Screens.waitFor(() -> shadowOf(mActivity).peekNextStartedActivity() != null);
        OrderBean order = cashierOrder();
        // The second package orders goods type 1 at 26800, and the server keeps it at payStatus 0.
        assertEquals(1, order.getGoodsType());
        assertEquals(26800, order.getPayMoney());
        assertEquals(0, StubServer.state().find("vipOrders", "id", order.getId()).get("payStatus").getAsInt());
    }

    @Test
    public void buyRefreshNeedsAChoiceThenOrdersIt() {
        open(TestServer.COMPANY_CERTIFIED);
        mActivity.findViewById(R.id.refresh_buy_txt).performClick();
        assertEquals(mActivity.getString(R.string.member_center_refresh_times_no_choice), Screens.toastText());
        // settle lifts the click debounce before the next taps.
        Screens.settle();
        RecyclerView refresh = mActivity.findViewById(R.id.refresh_times_recyclerView);
        // Row 1 is the second refresh option, and settle lets the choice register before buying.
        Screens.row(refresh, 1).performClick();
        Screens.settle();
        mActivity.findViewById(R.id.refresh_buy_txt).performClick();
        Screens.waitFor(() -> shadowOf(mActivity).peekNextStartedActivity() != null);
        OrderBean order = cashierOrder();
        assertEquals(2, order.getGoodsType());
        // That option orders goods type 2 at 1500.
        assertEquals(1500, order.getPayMoney());
    }
}
