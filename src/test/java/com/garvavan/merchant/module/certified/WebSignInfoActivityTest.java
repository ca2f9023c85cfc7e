/*
 * Checks the party-info screen as the company-certified merchant. The newest contract, 505, shows
 * its party marker in the list, and tapping the row's action layout must start a screen carrying
 * contract id 505. That screen, built from the started intent, must show the contract's
 * categories, phone and Alipay details while hiding the company bank section.
 */
package com.garvavan.merchant.module.certified;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garvavan.merchant.R;
import com.garvavan.merchant.base.widget.smartrefresh.WoRefreshRecyclerView;
import com.garvavan.merchant.module.certified.ui.ContractManageActivity;
import com.garvavan.merchant.module.certified.ui.WebSignInfoActivity;
import com.garvavan.merchant.testutil.Screens;
import com.garvavan.merchant.testutil.Session;
import com.garvavan.merchant.testutil.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Party info: a contract's action bar opens the parties of that contract. */
@RunWith(RobolectricTestRunner.class)
public class WebSignInfoActivityTest {

    @Before
    public void setUp() {
        Screens.resetToasts();
        TestServer.ensureStarted();
        Session.login(TestServer.COMPANY_CERTIFIED);
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void partyInfoShowsContractParties() {
        ContractManageActivity list = Robolectric.buildActivity(ContractManageActivity.class).setup().get();
        RecyclerView rv = ((WoRefreshRecyclerView) list.findViewById(R.id.common_list_recycler_view)).getRecyclerView();
        Screens.waitFor(() -> rv.getAdapter().getItemCount() > 0);
        // row 0 is contract 505, which has party info
        View row = Screens.row(rv, 0);
        // The visible party text marks a row whose contract has party info.
        assertEquals(View.VISIBLE, row.findViewById(R.id.contract_part_txt).getVisibility());
        Screens.click(row.findViewById(R.id.contract_action_layout));
        Intent intent = shadowOf(list).getNextStartedActivity();
        // -1 is the default for an absent extra, so a missing contract id fails the check.
        assertEquals(505L, intent.getLongExtra("extra_contract_id", -1));

        WebSignInfoActivity info = Robolectric.buildActivity(WebSignInfoActivity.class, intent).setup().get();
        // The scroll view turning visible marks the loaded info; the expected text shows
        // categories joined with the Chinese enumeration comma.
        Screens.waitFor(() -> info.findViewById(R.id.web_sign_content_scrollview).getVisibility() == View.VISIBLE);
        assertEquals("家政保洁、维修服务", text(info, R.id.web_sign_category_txt));
        assertEquals("13800000003", text(info, R.id.web_sign_phone_txt));
        assertEquals("张伟", text(info, R.id.web_sign_pay_ali_name_txt));
        assertEquals("13800000003", text(info, R.id.web_sign_pay_ali_num_txt));
        // The company bank section is gone for this contract, which carries only Alipay details.
        assertEquals(View.GONE, info.findViewById(R.id.web_sign_company_bank_layout).getVisibility());
    }
}
