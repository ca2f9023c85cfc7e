/*
 * Drives the shop order fragment's tabs for the certified company and checks rows both on screen
 * and in the server state. setUp hosts the fragment. open moves the ViewPager, and tab finds the
 * page fragment by the tag FragmentPagerAdapter gives it, with index 0 the all tab, 1 to grab, 2
 * to visit and 3 in progress. Row actions go through click, which performs the click and then
 * settles. Screen results come through status, count and position, and server results through
 * order, which reads the shared order records. The tests rely on seeded order ids 2001 and 2008 to
 * 2013.
 */
package com.garvavan.merchant.module.order;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garvavan.merchant.R;
import com.garvavan.merchant.base.widget.smartrefresh.WoRefreshRecyclerView;
import com.garvavan.merchant.module.order.component.adapter.OrderAdapter;
import com.garvavan.merchant.module.order.component.widget.OrderNumberInputDialog;
import com.garvavan.merchant.module.order.component.widget.PhoneSelectDialog;
import com.garvavan.merchant.module.order.model.responsebean.OrderBean;
import com.garvavan.merchant.module.order.ui.ConfirmBalanceActivity;
import com.garvavan.merchant.module.order.ui.ShopOrderFragment;
import com.garvavan.merchant.testutil.Screens;
import com.garvavan.merchant.testutil.Session;
import com.garvavan.merchant.testutil.TestServer;
import com.garvavan.merchant.utils.MoneyUtil;
import com.garvavan.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The order tab of the seeded certified company (merchant 3) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ShopOrderTest {
    /**
     * Host activity from Screens.host; intents started from rows are read through its shadow.
     */
    private FragmentActivity mActivity;
    /**
     * The pager's current item chooses the visible order tab; set in setUp.
     */
    private ViewPager mPager;

    @Before
    public void setUp() {
        TestServer.ensureStarted();
        Session.login(TestServer.COMPANY_CERTIFIED);
        mActivity = Screens.host(new ShopOrderFragment());
        mPager = mActivity.findViewById(R.id.shop_manage_view_pager);
    }

    /** Pages, pull to refresh (first page again), each tab its orders, a grab refreshes the "all" tab. */
    @Test
    public void tabsPageRefreshAndFollowEachOther() {
        // The first page has ten rows, load more adds ten for 20, and pull-down goes back to the
        // first page's ten.
        WoRefreshRecyclerView all = open(0);
        Screens.waitFor(() -> count(all) == 10);
        all.autoLoadMore();
        Screens.waitFor(() -> count(all) == 20);
        Screens.pullDown(all);
        // Also requiring !isRefreshing makes sure the refresh has ended, not that the count merely
        // passed through 10.
        Screens.waitFor(() -> count(all) == 10 && !all.isRefreshing());

        WoRefreshRecyclerView toGrab = open(1);
        Screens.waitFor(() -> count(toGrab) == 4);
        // Every to-grab row has server status "1", and order 2001 heads this tab.
        for (OrderBean o : orders(toGrab)) assertEquals("1", o.getOrderStatus());
        assertEquals(2001L, orders(toGrab).get(0).getOrderId());
        // Before the grab, the all tab shows 2001 with the to-grab label.
        assertEquals("待抢单", status(all, position(all, 2001)));
        click(toGrab, 0, R.id.shop_order_confirm_grab_txt);
        // The grab was made on another tab, yet the all tab's row for 2001 must change as well.
        Screens.waitFor(() -> "待确认".equals(status(all, position(all, 2001))));
    }

    /** Row totals of both price types: a total's label, then the whole amount enlarged up to the unit. */
    @Test
    public void rowTotalsEnlargeTheWholeAmount() {
        WoRefreshRecyclerView inProgress = open(3);
        Screens.waitFor(() -> contains(inProgress, 2011) && contains(inProgress, 2012));
        for (long id : new long[]{2011, 2012}) {
            TextView total = Screens.row(inProgress.getRecyclerView(), position(inProgress, id)).findViewById(R.id.order_total_txt);
            Spanned text = (Spanned) total.getText();
            // The first AbsoluteSizeSpan is taken as the enlarged part; its text must equal
            // MoneyUtil's formatting of the server's totalAmount.
            AbsoluteSizeSpan big = text.getSpans(0, text.length(), AbsoluteSizeSpan.class)[0];
            assertEquals(MoneyUtil.formatMoneyNumber(order(id).get("totalAmount").getAsLong()),
                    text.subSequence(text.getSpanStart(big), text.getSpanEnd(big)).toString());
            assertTrue(text.toString(), text.toString().startsWith("总"));
        }
    }

    /** Grab and give up on "to grab", pick (with its tip) on "to visit". */
    @Test
    public void grabGiveUpAndPickChangeTheRows() {
        WoRefreshRecyclerView toGrab = open(1);
        Screens.waitFor(() -> count(toGrab) == 4);
        // A grab keeps the row and changes its label, while giving up removes the row (4 to 3) and
        // sets server status "3".
        click(toGrab, 0, R.id.shop_order_confirm_grab_txt);
        Screens.waitFor(() -> "待确认".equals(status(toGrab, 0)));
        // Read before the click, since the row leaves the list afterwards.
        long givenUp = orders(toGrab).get(1).getOrderId();
        click(toGrab, 1, R.id.shop_order_give_up_grab_txt);
        Screens.waitFor(() -> count(toGrab) == 3);
        assertEquals("3", order(givenUp).get("orderStatus").getAsString());

        WoRefreshRecyclerView toVisit = open(2);
        Screens.waitFor(() -> count(toVisit) == 6);
        // Order 2008 on the to-visit tab shows a pick button; picking removes it (6 to 5), shows
        // the tip dialog, moves it to in progress and sets status "5".
        long picked = 2008;
        int pos = position(toVisit, picked);
        assertEquals(View.VISIBLE, Screens.row(toVisit.getRecyclerView(), pos).findViewById(R.id.shop_order_confirm_pick_txt).getVisibility());
        click(toVisit, pos, R.id.shop_order_confirm_pick_txt);
        Screens.waitFor(() -> count(toVisit) == 5);
        assertEquals("请在用户确认后再完成订单", Screens.dialogText());
        // Reads tab 3 without switching; it sits next to the current page, which ViewPager keeps
        // created by default.
        WoRefreshRecyclerView inProgress = tab(3);
        Screens.waitFor(() -> contains(inProgress, picked));
        assertEquals("5", order(picked).get("orderStatus").getAsString());
    }

    /** Six characters enable confirm; a wrong card number shows the server's message; right ones finish or open the final amount. */
    @Test
    public void finishWithCardNumber() {
        WoRefreshRecyclerView inProgress = open(3);
        Screens.waitFor(() -> contains(inProgress, 2011) && contains(inProgress, 2012));
        int pos = position(inProgress, 2011);
        click(inProgress, pos, R.id.shop_order_confirm_finish_txt);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof OrderNumberInputDialog && dialog.isShowing());
        EditText code = dialog.findViewById(R.id.order_num_code_edit);
        TextView confirm = dialog.findViewById(R.id.order_num_confirm_txt);
        // Five characters leave confirm disabled and six enable it; 385027 is rejected with the
        // server's message, while 385026 finishes 2011 with status "6".
        code.setText("38502");
        assertFalse(confirm.isEnabled());
        code.setText("385027");
        assertTrue(confirm.isEnabled());
        confirm.performClick();
        TextView error = dialog.findViewById(R.id.order_num_error_tip_txt);
        Screens.waitFor(() -> "服务卡号错误，请核对后重新输入".equals(error.getText().toString()));
        code.setText("385026");
        confirm.performClick();
        Screens.waitFor(() -> "已完成".equals(status(inProgress, pos)));
        assertEquals("6", order(2011).get("orderStatus").getAsString());

        // For order 2012 a correct number opens the final amount screen with order_id 2012 instead
        // of finishing the order.
        click(inProgress, position(inProgress, 2012), R.id.shop_order_confirm_finish_txt);
        code.setText("731904");
        confirm.performClick();
        // peekNextStartedActivity waits without consuming; getNextStartedActivity then takes the
        // intent off the queue.
        Screens.waitFor(() -> shadowOf(mActivity).peekNextStartedActivity() != null);
        Intent next = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(ConfirmBalanceActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2012L, next.getLongExtra("order_id", -1));
    }

    /** Money rules, the discounted amount shown and sent, confirm finishes the order. */
    @Test
    public void finalAmountFinishesTheOrder() {
        WoRefreshRecyclerView inProgress = open(3);
        Screens.waitFor(() -> contains(inProgress, 2013));
        // The set-money button starts ConfirmBalanceActivity, and that intent is replayed into a
        // real build of the screen.
        click(inProgress, position(inProgress, 2013), R.id.shop_order_set_money_txt);
        Intent intent = shadowOf(mActivity).getNextStartedActivity();
        ConfirmBalanceActivity screen = Robolectric.buildActivity(ConfirmBalanceActivity.class, intent).setup().get();
        TextView confirm = screen.findViewById(R.id.confirm_balance_confirm_txt);
        assertFalse(confirm.isEnabled());
        EditText amount = screen.findViewById(R.id.confirm_balance_edit).findViewById(R.id.edit_txt);
        // Characters are appended one at a time like typing; the third decimal digit is not kept,
        // leaving 123.45, which enables confirm.
        for (char c : "123.456".toCharArray()) amount.getText().append(c);
        Screens.settle();
        assertEquals("123.45", amount.getText().toString());
        assertTrue(confirm.isEnabled());
        // 12345 fen at 8.5 折: ceil(12345 x 0.85) = 10494 fen; plus the 20.00 deposit
        String info = ((TextView) screen.findViewById(R.id.confirm_balance_pay_info_txt)).getText().toString();
        assertEquals("已支付定金20元，折后应付104.94元，合计124.94元", info);
        confirm.performClick();
        assertEquals("确认向用户收取尾款104.94元吗？", Screens.dialogText());
        Screens.confirmDialog();
        Screens.waitFor(screen::isFinishing);
        assertEquals("6", order(2013).get("orderStatus").getAsString());
        // The server keeps fen: toPayAmount 10494 is the discounted 104.94, and totalAmount 12345
        // is the entered 123.45.
        assertEquals(10494L, order(2013).get("toPayAmount").getAsLong());
        assertEquals(12345L, order(2013).get("totalAmount").getAsLong());
        // Once finished, the order must drop out of the in-progress list.
        Screens.waitFor(() -> !contains(inProgress, 2013));
    }

    /** The phone dialog, the confirm, then the platform call-back request and its toast. */
    @Test
    public void callTheCustomer() {
        WoRefreshRecyclerView all = open(0);
        Screens.waitFor(() -> count(all) == 10);
        // The phone icon on row 0 opens the phone select dialog; picking a number and confirming
        // shows a toast and sends one call request.
        click(all, 0, R.id.call_img);
        Dialog phones = ShadowDialog.getLatestDialog();
        assertTrue(phones instanceof PhoneSelectDialog && phones.isShowing());
        phones.findViewById(R.id.phone_txt).performClick();
        Screens.confirmDialog();
        assertEquals("正在拨打电话，请注意接听平台来电....", Screens.toastText());
        // Exactly one recorded call, and its callee must be row 0's contact number.
        Screens.waitFor(() -> StubServer.state().phoneCalls.size() == 1);
        assertEquals(orders(all).get(0).getContactTel(), StubServer.state().phoneCalls.get(0).get("callee").getAsString());
    }

    // ---- helpers

    private WoRefreshRecyclerView open(int tab) {
        // Settling after the switch lets the page be created before tab looks it up.
        mPager.setCurrentItem(tab);
        Screens.settle();
        return tab(tab);
    }

    private WoRefreshRecyclerView tab(int tab) {
        // "android:switcher:<pager id>:<position>" is the tag FragmentPagerAdapter gives its
        // pages; a page that was never created gives null here.
        Fragment page = mActivity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + mPager.getId() + ":" + tab);
        return page.getView().findViewById(R.id.common_list_recycler_view);
    }

    private static List<OrderBean> orders(WoRefreshRecyclerView list) {
        // Assumes an OrderAdapter; the tests treat its list index as the row position passed to
        // Screens.row.
        return ((OrderAdapter) list.getRecyclerView().getAdapter()).getContentList();
    }

    /**
     * Returns 0 while no adapter is attached, so waitFor can poll before the list is set up.
     */
    private static int count(WoRefreshRecyclerView list) {
        RecyclerView.Adapter adapter = list.getRecyclerView().getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /**
     * Linear scan by order id; -1 when absent, which contains turns into false.
     */
    private static int position(WoRefreshRecyclerView list, long orderId) {
        List<OrderBean> orders = orders(list);
        for (int i = 0; i < orders.size(); i++) if (orders.get(i).getOrderId() == orderId) return i;
        return -1;
    }

    private static boolean contains(WoRefreshRecyclerView list, long orderId) {
        return position(list, orderId) >= 0;
    }

    /**
     * Reads the status label of the row at position.
     */
    private static String status(WoRefreshRecyclerView list, int position) {
        return ((TextView) Screens.row(list.getRecyclerView(), position).findViewById(R.id.order_status_txt)).getText().toString();
    }

    private static void click(WoRefreshRecyclerView list, int position, int id) {
        Screens.row(list.getRecyclerView(), position).findViewById(id).performClick();
        // Settles after each click so that dialogs, toasts and started activities can be checked
        // next.
        Screens.settle();
    }

    /**
     * Looks up the server's order record by orderId, or null if it is gone.
     */
    private static com.google.gson.JsonObject order(long id) {
        return StubServer.state().find("orders", "orderId", id);
    }
}
