/*
 * Exercises the marketing activity list, opened through the marketing page link, whose first row
 * is the member discount. Tapping the row's issue icon shows the rule dialog. Tapping the row
 * itself first routes to the protocol screen, and agreeing there opens the discount list. After
 * agreement, both the already open screen and a freshly opened one go straight to the list.
 */
package com.garvavan.merchant.module.marketing;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.garvavan.merchant.R;
import com.garvavan.merchant.base.helper.ProtocolHelper;
import com.garvavan.merchant.base.widget.smartrefresh.WoRefreshRecyclerView;
import com.garvavan.merchant.module.marketing.ui.DiscountProtocolActivity;
import com.garvavan.merchant.module.marketing.ui.MarketManageActivity;
import com.garvavan.merchant.module.marketing.ui.MemberDiscountListActivity;
import com.garvavan.merchant.testutil.Screens;
import com.garvavan.merchant.testutil.Session;
import com.garvavan.merchant.testutil.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The activity list (page "marketing"); the member discount asks for the protocol once. */
@RunWith(RobolectricTestRunner.class)
public class MarketManageTest {

    @Before
    public void setUp() {
        TestServer.ensureStarted();
        Session.login(TestServer.COMPANY_CERTIFIED);
    }

    @Test
    public void protocolIsAskedOnceThenTheDiscountListOpens() {
        MarketManageActivity a = open();
        RecyclerView list = list(a);
        // The issue icon shows the rule text in a dialog without leaving the screen; only a part
        // of that text is matched.
        Screens.row(list, 0).findViewById(R.id.issue_img).performClick();
        Dialog rule = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) rule.findViewById(R.id.update_content_txt)).getText().toString().contains("一个折扣活动"));
        rule.dismiss();

        // Before agreement, the row tap opens the protocol screen instead of the list.
        Screens.row(list, 0).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(DiscountProtocolActivity.class.getName(), next.getComponent().getClassName());
        // Building it from the captured intent gives it the same extras the list screen sent.
        DiscountProtocolActivity p = Robolectric.buildActivity(DiscountProtocolActivity.class, next).setup().get();
        p.findViewById(R.id.discount_protocol_ok_txt).performClick();
        // Agreeing finishes the protocol screen and starts the discount list from it.
        Screens.waitFor(p::isFinishing);
        assertEquals(MemberDiscountListActivity.class.getName(), shadowOf(p).getNextStartedActivity().getComponent().getClassName());

        // Agreed: the open list was updated by the event, and a new visit is told so by the server.
        Screens.row(list, 0).performClick();
        assertEquals(MemberDiscountListActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        MarketManageActivity again = open();
        Screens.row(list(again), 0).performClick();
        assertEquals(MemberDiscountListActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    /** Opens the screen as the home menu link "wowomerchant://open?page=marketing" does and waits for the list. */
    private static MarketManageActivity open() {
        // ProtocolHelper turns the page key into the intent, so the test goes through the same
        // routing as the menu link.
        Intent intent = ProtocolHelper.getPageIntent(RuntimeEnvironment.getApplication(), "marketing");
        MarketManageActivity a = Robolectric.buildActivity(MarketManageActivity.class, intent).setup().get();
        // Two rows from the server have to be shown before any tap.
        Screens.waitFor(() -> list(a).getAdapter().getItemCount() == 2);
        return a;
    }

    private static RecyclerView list(MarketManageActivity a) {
        return ((WoRefreshRecyclerView) a.findViewById(R.id.recycler_view)).getRecyclerView();
    }
}
