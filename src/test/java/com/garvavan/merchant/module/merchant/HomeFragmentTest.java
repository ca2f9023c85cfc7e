/*
 * Hosts the home fragment in a bare activity, logged in as the certified company, and checks it
 * against the server's data. open waits until the eight-item menu and the first order page's
 * figures have both loaded, so each test starts from a filled dashboard. The figures live in the
 * first page of a ViewPager, found by the tag FragmentPagerAdapter gives its fragments. setUp
 * stores a pref flag as false before logging in, so every test starts with that flag reset.
 */
package com.garvavan.merchant.module.merchant;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garvavan.commonlib.utils.SharePrefUtil;
import com.garvavan.merchant.R;
import com.garvavan.merchant.module.merchant.ui.HomeFragment;
import com.garvavan.merchant.testutil.Screens;
import com.garvavan.merchant.testutil.Session;
import com.garvavan.merchant.testutil.TestServer;
import com.garvavan.merchant.utils.MoneyHelper;
import com.garvavan.stubserver.StubServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** Home tab: dashboard, pull to refresh, hiding the figures, menu and banner links, message entry. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /**
     * Token of the logged-in session, used to ask the server for the same data the screen shows.
     */
    private String mToken;
    private FragmentActivity mActivity;
    private RecyclerView mMenu;

    @Before
    public void setUp() {
        TestServer.ensureStarted();
        SharePrefUtil.saveInfoToPref("0xff05", false);
        mToken = Session.login(TestServer.COMPANY_CERTIFIED).getUserToken();
    }

    private void open() {
        HomeFragment fragment = new HomeFragment();
        mActivity = Screens.host(fragment);
        mMenu = mActivity.findViewById(R.id.home_menu_recycler_view);
        // A menu count of 8 and a non-empty order count together show that both requests were
        // answered.
        Screens.waitFor(() -> mMenu.getAdapter().getItemCount() == 8
                && !text(R.id.home_order_count_txt).isEmpty());
    }

    private String text(int id) {
        // FragmentPagerAdapter tags its fragments as "android:switcher:<pager id>:<position>", so
        // position 0 is the first order page.
        View page = mActivity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.home_order_view_pager + ":0").getView();
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void dashboardShowsMenuBannerFiguresAndUnreadTip() {
        open();
        // The expected figures come from the same endpoint the screen uses, so the test follows
        // whatever the server holds.
        JsonObject day = MerchantKit.data("portal/getOrderInfo", mToken).getAsJsonObject().getAsJsonObject("day");
        // Turnover is formatted through MoneyHelper, the same way the screen formats it.
        assertEquals(MoneyHelper.formatMoneyNumber(day.get("totalAmount").getAsLong()), text(R.id.home_turnover_content_txt));
        assertEquals(day.get("orderCount").getAsString(), text(R.id.home_order_count_txt));
        assertEquals(day.get("finishedOrderCount").getAsString(), text(R.id.home_agree_count_txt));
        assertEquals(View.VISIBLE, mActivity.findViewById(R.id.home_banner_view).getVisibility());
        // The unread count is a request of its own.
        Screens.waitFor(() -> mActivity.findViewById(R.id.home_news_tip_view).getVisibility() == View.VISIBLE);
    }

    @Test
    public void pullToRefreshReloadsMenu() {
        open();
        // A ninth menu added to the server state shows that the pull refetches the menu: the count
        // goes from 8 to 9.
        StubServer.state().list("homeMenus").add(JsonParser.parseString("{\"functionId\":9,\"functionName\":\"新功能\","
                + "\"functionPictureUrl\":\"seed/menu1.png\",\"jumpUrl\":\"wowomerchant://open?page=income\",\"isNew\":1}"));
        Screens.pullDown(mActivity.findViewById(R.id.home_swipe_refresh_layout));
        Screens.waitFor(() -> mMenu.getAdapter().getItemCount() == 9);
    }

    @Test
    public void eyeHidesFiguresAndIsRemembered() {
        open();
        mActivity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.home_order_view_pager + ":0")
                .getView().findViewById(R.id.home_order_display_img).performClick();
        assertEquals("****", text(R.id.home_turnover_content_txt));
        assertEquals("**", text(R.id.home_order_count_txt));
        // A new fragment reads the saved choice, so the figures stay hidden.
        open();
        assertEquals("****", text(R.id.home_turnover_content_txt));
    }

    @Test
    public void menuAndBannerOpenTheirPagesAndBannerClickIsCounted() {
        open();
        Screens.row(mMenu, 0).performClick();
        assertEquals("com.garvavan.merchant.module.marketing.ui.MarketManageActivity", MerchantKit.nextStarted(mActivity));
        // Row 7 is the last of the eight menu rows.
        Screens.row(mMenu, 7).performClick();
        assertEquals("com.garvavan.merchant.module.merchant.ui.MsgCenterActivity", MerchantKit.nextStarted(mActivity));
        HomeFragment home = (HomeFragment) mActivity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // The banner click is called directly with index 1 instead of by tapping the banner view.
        home.onBannerItemClick(1);
        assertEquals("com.garvavan.merchant.module.merchant.ui.MemberCenterActivity", MerchantKit.nextStarted(mActivity));
        // The server counts clicks under the key "1|2"; waiting for exactly 1 checks that the
        // click was reported once.
        Screens.waitFor(() -> Integer.valueOf(1).equals(StubServer.state().clicks.get("1|2")));
    }

    @Test
    public void messageIconOpensConversationList() {
        open();
        mActivity.findViewById(R.id.home_news_img).performClick();
        assertEquals("com.garvavan.merchant.module.im.ui.ConversationListActivity", MerchantKit.nextStarted(mActivity));
    }
}
