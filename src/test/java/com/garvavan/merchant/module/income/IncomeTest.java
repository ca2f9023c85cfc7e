/*
 * Tests the income tab fragment, hosted in a bare activity, against the stub server. It checks the
 * balance and total, the two paged record lists, pull-to-refresh after the server balance changes,
 * the rules link, and the withdrawal screen from its input rules and errors down to the lower
 * balance and the new record. setUp waits until the balance shows 1258, so every test starts after
 * the first load. StubServer.state() is read and changed directly. The asserts show that the
 * stored balance is in cents: 125800 shows as 1258 and 100000 as 1000.
 */
package com.garvavan.merchant.module.income;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garvavan.merchant.R;
import com.garvavan.merchant.base.widget.smartrefresh.WoRefreshRecyclerView;
import com.garvavan.merchant.module.income.ui.IncomeFragment;
import com.garvavan.merchant.module.income.ui.UserWithdrawActivity;
import com.garvavan.merchant.module.income.ui.WithdrawRecordActivity;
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The income tab of the seeded certified company (merchant 3: balance 1258 元, income 2418 元). */
@RunWith(RobolectricTestRunner.class)
public class IncomeTest {
    /**
     * Hosting activity, the fragment under test and its balance view, created anew in setUp for
     * each test.
     */
    private FragmentActivity mActivity;
    private IncomeFragment mFragment;
    private TextView mBalance;

    @Before
    public void setUp() {
        TestServer.ensureStarted();
        Session.login(TestServer.COMPANY_CERTIFIED);
        mFragment = new IncomeFragment();
        mActivity = Screens.host(mFragment);
        mBalance = mActivity.findViewById(R.id.my_income_txt);
        // Waits until the first balance load has finished before any test step runs.
        Screens.waitFor(() -> "1258".equals(mBalance.getText().toString()));
    }

    /** Balance, total, both record lists with paging, pull to refresh, the rules page. */
    @Test
    public void balanceRecordsRefreshAndRules() {
        assertEquals("2418元", text(mActivity, R.id.amount_income_txt));
        WoRefreshRecyclerView accounted = page(0);
        WoRefreshRecyclerView pending = page(1);
        // Each list's first page loads 10 accounted and 3 pending rows; loading more brings the
        // accounted list to 13.
        Screens.waitFor(() -> count(accounted) == 10 && count(pending) == 3);
        accounted.autoLoadMore();
        Screens.waitFor(() -> count(accounted) == 13);

        // The stored balance becomes 100000 cents, so after the refresh the display should read
        // "1000".
        StubServer.state().merchant(3).addProperty("balance", 100000);
        Screens.pullDown(mActivity.findViewById(R.id.swipe_refresh_layout));
        // The refresh also reloads the accounted list, so it drops back from 13 rows to the first
        // page of 10.
        Screens.waitFor(() -> "1000".equals(mBalance.getText().toString()) && count(accounted) == 10);

        tap(mActivity.findViewById(R.id.cash_rule_txt));
        Intent web = shadowOf(mActivity).getNextStartedActivity();
        assertEquals("http://127.0.0.1:18089/web/withdraw_rule.html", web.getStringExtra("extra_web_view_url"));
    }

    /** Withdraw all, submit rules, over-balance and wrong-code errors, then the lower balance and the new record. */
    @Test
    public void withdrawLowersBalanceAndIsListed() {
        tap(mActivity.findViewById(R.id.apply_cash_txt));
        // The withdrawal screen's intent is awaited, then the screen is built from it, because
        // Robolectric does not run started activities.
        Screens.waitFor(() -> shadowOf(mActivity).peekNextStartedActivity() != null);
        UserWithdrawActivity screen = Robolectric.buildActivity(UserWithdrawActivity.class,
                shadowOf(mActivity).getNextStartedActivity()).setup().get();
        Screens.waitFor(() -> screen.findViewById(R.id.content_layout).getVisibility() == View.VISIBLE);
        TextView submit = screen.findViewById(R.id.user_withdraw_confirm_txt);
        EditText amount = screen.findViewById(R.id.amount_input_txt).findViewById(R.id.edit_txt);
        EditText code = screen.findViewById(R.id.sms_code_txt).findViewById(R.id.edit_txt);
        TextView error = screen.findViewById(R.id.error_tip_txt);

        tap(screen.findViewById(R.id.all_withdraw_txt));
        // The field holds a decimal string; it is converted to cents with rounding, so 1258
        // becomes 125800 without float error.
        assertEquals(125800L, Math.round(Double.parseDouble(amount.getText().toString()) * 100));
        // Submit stays disabled while no SMS code has been entered.
        assertFalse(submit.isEnabled());
        tap(screen.findViewById(R.id.get_sms_code_txt));
        Screens.waitFor(() -> TestServer.lastSmsCode(TestServer.COMPANY_CERTIFIED) != null);
        String sms = TestServer.lastSmsCode(TestServer.COMPANY_CERTIFIED);
        // Submit stays disabled with only the first three characters of the code, and again with
        // an amount of 0 and the full code.
        code.setText(sms.substring(0, 3));
        assertFalse(submit.isEnabled());
        amount.setText("0");
        code.setText(sms);
        assertFalse(submit.isEnabled());

        // An 11-digit amount is refused and the field falls back to "0"; "100.125" is cut to two
        // decimals, "100.12".
        amount.setText("12345678901");
        assertEquals("0", amount.getText().toString());
        amount.setText("100.125");
        assertEquals("100.12", amount.getText().toString());
        // 1258.01 is one cent over the balance; submit is enabled, but tapping it shows the
        // over-balance error with no dialog.
        amount.setText("1258.01");
        assertTrue(submit.isEnabled());
        tap(submit);
        assertEquals("提现金额超出可提现余额", error.getText().toString());

        amount.setText("100.5");
        // The chosen code always differs from the real one: "1111" if the real code is "0000",
        // otherwise "0000".
        code.setText("0000".equals(sms) ? "1111" : "0000");
        tap(submit);
        // The confirm dialog shows the amount with two decimals, so 100.5 reads 100.50.
        assertEquals("确定提现100.50元吗？", Screens.dialogText());
        Screens.confirmDialog();
        Screens.waitFor(() -> "验证码错误或已失效".equals(error.getText().toString()));

        code.setText(sms);
        tap(submit);
        Screens.confirmDialog();
        Screens.waitFor(screen::isFinishing);
        // 100.50 is 10050 cents, so the stored balance drops to 115750, shown as 1157.50 after the
        // refresh below.
        assertEquals(125800L - 10050L, StubServer.state().merchant(3).get("balance").getAsLong());

        Screens.pullDown(mActivity.findViewById(R.id.swipe_refresh_layout));
        Screens.waitFor(() -> "1157.50".equals(mBalance.getText().toString()));
        tap(mActivity.findViewById(R.id.cash_record_layout));
        WithdrawRecordActivity records = Robolectric.buildActivity(WithdrawRecordActivity.class,
                shadowOf(mActivity).getNextStartedActivity()).setup().get();
        WoRefreshRecyclerView list = records.findViewById(R.id.withdraw_record_recycler_view);
        // The record list's first page has 10 rows; loading more brings it to 12, and the newest
        // withdrawal is row 0.
        Screens.waitFor(() -> count(list) == 10);
        View first = Screens.row(list.getRecyclerView(), 0);
        assertEquals("提现到支付宝(0003)", text(first, R.id.subtitle_txt));
        assertEquals("100.50元", text(first, R.id.withdraw_record_amount_txt));
        list.autoLoadMore();
        Screens.waitFor(() -> count(list) == 12);
    }

    /** A click, then the looper runs (ButterKnife lets the next click through only after that). */
    private static void tap(View view) {
        view.performClick();
        Screens.settle();
    }

    /**
     * Finds pager page index by the "android:switcher:<pager id>:<index>" tag in the fragment's
     * child manager and returns its swipe_refresh_layout as a WoRefreshRecyclerView; a page not
     * yet created gives a NullPointerException.
     */
    private WoRefreshRecyclerView page(int index) {
        ViewPager pager = mActivity.findViewById(R.id.my_income_view_pager);
        return (WoRefreshRecyclerView) mFragment.getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + pager.getId() + ":" + index).getView()
                .findViewById(R.id.swipe_refresh_layout);
    }

    /**
     * Returns 0 until an adapter is set, so the waits above can poll before the first load without
     * throwing.
     */
    private static int count(WoRefreshRecyclerView list) {
        RecyclerView.Adapter adapter = list.getRecyclerView().getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /**
     * parent may be a View or a FragmentActivity; any other type makes the cast throw.
     */
    private static String text(Object parent, int id) {
        View v = parent instanceof View ? ((View) parent).findViewById(id) : ((FragmentActivity) parent).findViewById(id);
        return ((TextView) v).getText().toString();
    }
}
