/*
 * Drives the store tab fragment against the test server for two seeded companies and checks its
 * header, its order shortcuts and its certification entry. Each test logs in with a phone number
 * and hosts a new MerchantFragment through open. It then waits until the name text is non-empty,
 * so that assertions run only after header data has arrived. Started activities are read back from
 * the Robolectric shadow of the host activity, which queues every intent the activity starts.
 */
package com.garvavan.merchant.module.merchant;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.garvavan.merchant.R;
import com.garvavan.merchant.module.merchant.ui.MerchantFragment;
import com.garvavan.merchant.testutil.Screens;
import com.garvavan.merchant.testutil.Session;
import com.garvavan.merchant.testutil.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Store tab: header from the server, order shortcuts, incomplete info to certification. */
@RunWith(RobolectricTestRunner.class)
public class MerchantFragmentTest {
    /**
     * Host activity of the fragment, set by open; each test must call open before text or any view
     * lookup.
     */
    private FragmentActivity mActivity;

    @Before
    public void setUp() {
        TestServer.ensureStarted();
    }

    /**
     * The order matters: the session is set first, and only then is the fragment created and
     * started.
     */
    private void open(String phone) {
        Session.login(phone);
        mActivity = Screens.host(new MerchantFragment());
        // The non-empty name is the signal that the header response has been applied; without this
        // wait the checks could see the layout's empty defaults.
        Screens.waitFor(() -> text(R.id.merchant_name_txt).length() > 0);
    }

    /**
     * Assumes id names a TextView in the host activity; a missing id fails with a
     * NullPointerException and another view type fails with a ClassCastException.
     */
    private String text(int id) {
        return ((TextView) mActivity.findViewById(id)).getText().toString();
    }

    @Test
    public void headerShowsNameVipAndCertificationState() {
        // The certified company shows the VIP badge and the contract section, and hides the
        // info-status hint.
        open(TestServer.COMPANY_CERTIFIED);
        assertEquals("洁净家政服务中心", text(R.id.merchant_name_txt));
        assertEquals(View.VISIBLE, mActivity.findViewById(R.id.store_vip_img).getVisibility());
        assertEquals(View.GONE, mActivity.findViewById(R.id.merchant_info_status_txt).getVisibility());
        assertEquals(View.VISIBLE, mActivity.findViewById(R.id.merchant_contract_layout).getVisibility());
    }

    @Test
    public void orderShortcutOpensMainOnOrderTabAndSubTab() {
        open(TestServer.COMPANY_CERTIFIED);
        Screens.click(mActivity.findViewById(R.id.merchant_order_wait_txt));
        // getNextStartedActivity removes the intent from the shadow's queue, so the loop below
        // sees only intents started by its own clicks.
        Intent next = shadowOf(mActivity).getNextStartedActivity();
        assertEquals("com.garvavan.merchant.module.main.ui.MainActivity", next.getComponent().getClassName());
        // The wait shortcut must land on main tab 2 and order sub-tab 3; the default of 0 makes a
        // missing extra fail.
        assertEquals(2, next.getIntExtra("mainTab", 0));
        assertEquals(3, next.getBundleExtra("extra_main_bundle").getInt("tab"));
        // each shortcut is labelled with the order tab it opens
        String[] tabs = mActivity.getResources().getStringArray(R.array.shop_manage_title);
        // Sub-tab numbers are 1-based against the title array, so a shortcut that opens tab 3 must
        // be labelled tabs[2].
        for (int id : new int[]{R.id.merchant_order_wait_txt, R.id.merchant_order_doing_txt, R.id.merchant_order_done_txt, R.id.merchant_order_like_txt}) {
            Screens.click(mActivity.findViewById(id));
            int tab = shadowOf(mActivity).getNextStartedActivity().getBundleExtra("extra_main_bundle").getInt("tab");
            assertEquals(tabs[tab - 1], text(id));
        }
    }

    @Test
    public void incompleteInfoOpensCertification() {
        // The incomplete company hides the VIP badge, shows the "none" status title and shows the
        // info-status hint.
        open(TestServer.COMPANY_INCOMPLETE);
        assertEquals(View.GONE, mActivity.findViewById(R.id.store_vip_img).getVisibility());
        assertEquals(mActivity.getString(R.string.merchant_status_none_title), text(R.id.merchant_status_txt));
        assertEquals(View.VISIBLE, mActivity.findViewById(R.id.merchant_info_status_txt).getVisibility());
        // Tapping the status row must start the certification screen with entry channel 2; the
        // default of 0 in getIntExtra makes a missing extra fail.
        mActivity.findViewById(R.id.merchant_status_layout).performClick();
        Intent next = shadowOf(mActivity).getNextStartedActivity();
        assertEquals("com.garvavan.merchant.module.certified.ui.CertifiedActivity", next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("extra_enter_channel", 0));
    }
}
