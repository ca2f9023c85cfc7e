/*
 * Exercises the services tab through ServiceTabs against the test server. It covers paging and
 * pull-to-refresh on both pages, taking a service off the shelf and back, the dialog an expired
 * contract shows instead, and the reject reason. Most checks compare rows in the lists with the
 * matching records in StubServer's state.
 */
package com.garvavan.merchant.module.service;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.garvavan.merchant.R;
import com.garvavan.merchant.base.widget.smartrefresh.WoRefreshRecyclerView;
import com.garvavan.merchant.module.certified.ui.ContractManageActivity;
import com.garvavan.merchant.testutil.Screens;
import com.garvavan.merchant.testutil.Session;
import com.garvavan.merchant.testutil.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Lists and paging, shelf on and off, the contract gate, rejection reason. */
@RunWith(RobolectricTestRunner.class)
public class ServiceListTest {

    @Before
    public void setUp() {
        TestServer.ensureStarted();
    }

    @Test
    public void listsBothTabsPagedAndPullLoadsFirstPage() {
        Session.login(TestServer.COMPANY_CERTIFIED);
        // Two copies of 3001 with new ids push the shelf list past a single page.
        ServiceTabs.copyService(3001, "日常保洁 加急");
        ServiceTabs.copyService(3001, "日常保洁 周末");
        ServiceTabs tabs = new ServiceTabs();

        RecyclerView on = tabs.open(0);
        // The first page holds 10 rows, and the copy added last is at row 0.
        assertEquals(10, ServiceTabs.count(on));
        assertEquals("日常保洁 周末", ServiceTabs.title(on, 0));
        WoRefreshRecyclerView refresh = tabs.refreshView(0);
        // Loading more brings an 11th row, with 3001's own title at row 10.
        refresh.autoLoadMore();
        Screens.waitFor(() -> ServiceTabs.count(on) == 11);
        assertEquals("日常保洁 2小时", ServiceTabs.title(on, 10));

        // Pulling down reloads only the first page, so the count returns to 10.
        Screens.pullDown(refresh);
        Screens.waitFor(() -> ServiceTabs.count(on) == 10);

        RecyclerView off = tabs.open(1);
        assertEquals(5, ServiceTabs.count(off));
        assertEquals("滚筒洗衣机清洗", ServiceTabs.title(off, 0));
    }

    @Test
    public void takenOffAfterConfirmMovesToOtherTabAndBack() {
        Session.login(TestServer.COMPANY_CERTIFIED);
        ServiceTabs tabs = new ServiceTabs();
        // Both pages are opened first so their counts can be checked after each move.
        RecyclerView on = tabs.open(0);
        RecyclerView off = tabs.open(1);
        assertEquals("开荒保洁", ServiceTabs.title(on, 0));

        // Taking the service off asks for confirmation. Once confirmed, 3009 leaves the shelf list
        // (9 to 8), heads the other list (5 to 6) and gets serviceStatus 0.
        Screens.row(on, 0).findViewById(R.id.service_drop_off_txt).performClick();
        assertEquals(tabs.activity.getString(R.string.service_manage_drop_off_info_tip), Screens.dialogText());
        Screens.confirmDialog();
        Screens.waitFor(() -> ServiceTabs.count(on) == 8 && ServiceTabs.count(off) == 6);
        assertEquals("开荒保洁", ServiceTabs.title(off, 0));
        assertEquals(0, ServiceTabs.service(3009).get("serviceStatus").getAsInt());

        // Putting it back is checked without a dialog step; the counts return to 9 and 5 and
        // serviceStatus becomes 1.
        Screens.row(off, 0).findViewById(R.id.service_shelf_txt).performClick();
        Screens.waitFor(() -> ServiceTabs.count(off) == 5 && ServiceTabs.count(on) == 9);
        assertEquals("开荒保洁", ServiceTabs.title(on, 0));
        assertEquals(1, ServiceTabs.service(3009).get("serviceStatus").getAsInt());
    }

    @Test
    public void expiredContractBlocksShelfWithDialogToContracts() {
        Session.login(TestServer.COMPANY_CONTRACT_EXPIRED);
        ServiceTabs tabs = new ServiceTabs();
        RecyclerView on = tabs.open(0);

        // With an expired contract the same tap shows the contract dialog instead. Confirming it
        // opens ContractManageActivity, and service 5001 keeps status 1.
        Screens.row(on, 0).findViewById(R.id.service_drop_off_txt).performClick();
        assertEquals(tabs.activity.getString(R.string.service_manage_contract_maturity), Screens.dialogText());
        Screens.confirmDialog();
        Intent next = shadowOf(tabs.activity).getNextStartedActivity();
        assertEquals(ContractManageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, ServiceTabs.service(5001).get("serviceStatus").getAsInt());
    }

    @Test
    public void rejectedServiceShowsItsReason() {
        Session.login(TestServer.COMPANY_CERTIFIED);
        RecyclerView off = new ServiceTabs().open(1);
        // The row is found by its title rather than a fixed position; -1 remains only if no title
        // matches.
        int position = -1;
        for (int i = 0; i < ServiceTabs.count(off); i++) {
            if ("集成灶清洗".equals(ServiceTabs.title(off, i))) position = i;
        }
        // Tapping the reason area shows the stored reject reason in a dialog.
        Screens.row(off, position).findViewById(R.id.service_line_reject_reason_layout).performClick();
        assertEquals("服务图片与服务内容不符，请重新上传", Screens.dialogText());
    }
}
