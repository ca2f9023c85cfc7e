/*
 * Tests the cashier screen on orders made directly on the server through MerchantKit, as the
 * member center makes them. PayTask's test result decides what the Alipay call reports, and
 * tearDown clears it after each test. The unpaid case checks that neither the order nor the
 * merchant record changes. The last test goes from the store tab and member center through a paid
 * answer. It checks that the screens already open show the new VIP state.
 */
package com.garvavan.merchant.module.merchant;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.garvavan.merchant.R;
import com.garvavan.merchant.module.merchant.model.responsebean.OrderBean;
import com.garvavan.merchant.module.merchant.ui.CashierActivity;
import com.garvavan.merchant.module.merchant.ui.MemberCenterActivity;
import com.garvavan.merchant.module.merchant.ui.MerchantFragment;
import com.garvavan.merchant.testutil.Screens;
import com.garvavan.merchant.testutil.Session;
import com.garvavan.merchant.testutil.TestServer;
import com.garvavan.merchant.utils.MoneyUtil;
import com.garvavan.stubserver.StubServer;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Pay: Alipay unpaid answer, WeChat not installed, leaving the cashier; the paid path behind the check. */
@RunWith(RobolectricTestRunner.class)
public class CashierTest {

    @Before
    public void setUp() {
        TestServer.ensureStarted();
    }

    @After
    public void tearDown() {
        // The result is set through a static call, so it is reset here to keep one test's answer
        // out of the next.
        PayTask.setTestResult(null);
    }

    /** A new unpaid order of the given package, made on the server as the member center does. */
    private CashierActivity cashier(String phone, long goodsId) {
        // Login returns the session whose token authorizes the order request.
        String token = Session.login(phone).getUserToken();
        // goodsId picks the package; the order comes back under data and is turned into the bean
        // the cashier reads from its extra.
        JsonObject data = MerchantKit.post("merchantVip/addOrder", token, "{\"goodsId\":" + goodsId + "}").getAsJsonObject("data");
        OrderBean order = new Gson().fromJson(data, OrderBean.class);
        Intent intent = new Intent().putExtra("extra_order_info", order);
        return Robolectric.buildActivity(CashierActivity.class, intent).setup().get();
    }

    @Test
    public void alipayUnpaidAnswerLeavesOrderUnpaid() {
        CashierActivity a = cashier(TestServer.COMPANY_CERTIFIED, 21);
        JsonObject merchant = StubServer.state().merchantByPhone(TestServer.COMPANY_CERTIFIED);
        // The merchant record is kept as JSON text to show later that nothing on it changed.
        String before = merchant.toString();
        // Package 21 is expected to show 800 as formatted by MoneyUtil, in the yuan string.
        assertEquals(a.getString(R.string.common_str_unit_yuan, MoneyUtil.formatMoneyNumber(800)),
                ((TextView) a.findViewById(R.id.amount_txt)).getText().toString());
        a.findViewById(R.id.confirm_pay_txt).performClick();
        String cancelled = a.getString(R.string.cashier_pay_cancel);
        // With no test result set, the pay call ends in the cancel toast.
        Screens.waitFor(() -> cancelled.equals(Screens.toastText()));
        Screens.settle();
        // No screen is started and the cashier stays open.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(a.isFinishing());
        // The newest vip order is the one this test made, and it must still have payStatus 0.
        JsonObject order = StubServer.state().list("vipOrders").get(StubServer.state().list("vipOrders").size() - 1).getAsJsonObject();
        assertEquals(0, order.get("payStatus").getAsInt());
        assertEquals(before, merchant.toString());
    }

    @Test
    public void wechatWithoutTheAppShowsToast() {
        CashierActivity a = cashier(TestServer.COMPANY_CERTIFIED, 11);
        a.findViewById(R.id.wechat_layout).performClick();
        // WeChat is not installed in the test environment, so the tap only shows the toast.
        assertEquals(a.getString(R.string.cashier_not_install_wechat), Screens.toastText());
    }

    @Test
    public void leavingAsksToContinueOrGiveUp() {
        CashierActivity a = cashier(TestServer.COMPANY_CERTIFIED, 11);
        a.onBackPressed();
        assertEquals(a.getString(R.string.cashier_back_confirm), Screens.dialogText());
        // confirmDialog takes the continue choice, so the cashier stays; the negative button later
        // gives up and finishes it.
        Screens.confirmDialog();
        assertFalse(a.isFinishing());
        a.onBackPressed();
        Screens.dialog().findViewById(R.id.common_dialog_negative_txt).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void paidVipOpensSuccessReloadsMemberCenterAndShowsStoreBadge() {
        // This account starts without VIP, so the store badge is hidden at first.
        Session.login(TestServer.PERSONAL_CERTIFIED);
        android.support.v4.app.FragmentActivity store = Screens.host(new MerchantFragment());
        // Waiting for the store name makes the badge check run after the merchant data has loaded.
        Screens.waitFor(() -> ((TextView) store.findViewById(R.id.merchant_name_txt)).length() > 0);
        assertEquals(View.GONE, store.findViewById(R.id.store_vip_img).getVisibility());
        MemberCenterActivity center = Robolectric.buildActivity(MemberCenterActivity.class).setup().get();
        RecyclerView packages = center.findViewById(R.id.membership_package_recyclerView);
        Screens.waitFor(() -> packages.getAdapter().getItemCount() == 3);
        Screens.row(packages, 0).findViewById(R.id.member_open).performClick();
        Screens.waitFor(() -> shadowOf(center).peekNextStartedActivity() != null);
        Intent toCashier = shadowOf(center).getNextStartedActivity();
        CashierActivity a = Robolectric.buildActivity(CashierActivity.class, toCashier).setup().get();
        // The expected valid-until date is one month from today in yyyy-MM-dd. Calendar clamps the
        // day at month ends, so January 31 plus a month gives the last day of February.
        Calendar end = Calendar.getInstance();
        end.add(Calendar.MONTH, 1);
        String valid = center.getString(R.string.member_center_vip_valid, new SimpleDateFormat("yyyy-MM-dd").format(end.getTime()));

        // With this result the pay call takes the path where the cashier finishes and opens the
        // success screen.
        PayTask.setTestResult("9000");
        a.findViewById(R.id.confirm_pay_txt).performClick();
        Screens.waitFor(() -> a.isFinishing());
        assertEquals("com.garvavan.merchant.module.merchant.ui.PaySuccessActivity", MerchantKit.nextStarted(a));
        // The store tab was not reopened, so its badge turning visible shows that the paid state
        // reached screens already open.
        assertEquals(View.VISIBLE, store.findViewById(R.id.store_vip_img).getVisibility());
        TextView left = center.findViewById(R.id.left_refresh_times_txt);
        // The member center reloads by itself; the wait ends when its refresh count reads 10.
        Screens.waitFor(() -> "剩余刷新次数：10次".equals(left.getText().toString()));
        assertEquals(valid, ((TextView) center.findViewById(R.id.member_info_txt)).getText().toString());
        assertEquals(View.VISIBLE, center.findViewById(R.id.store_vip_img).getVisibility());
    }
}
