/*
 * Checks the contract list screen as the company-certified merchant. The first page holds 10 rows,
 * one load-more brings it to 12, and rows run newest first. A rejected contract's sign button must
 * show the server's reject reason in a dialog. Tapping a row must start the detail screen, which
 * shows either a web page or an image pager depending on the contract's source. Detail screens are
 * built by hand from the intent the list started, because Robolectric records started activities
 * without launching them.
 */
package com.garvavan.merchant.module.certified;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garvavan.merchant.R;
import com.garvavan.merchant.base.widget.WoWebView;
import com.garvavan.merchant.base.widget.smartrefresh.WoRefreshRecyclerView;
import com.garvavan.merchant.module.certified.ui.ContractDetailActivity;
import com.garvavan.merchant.module.certified.ui.ContractManageActivity;
import com.garvavan.merchant.testutil.Screens;
import com.garvavan.merchant.testutil.Session;
import com.garvavan.merchant.testutil.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Contracts: the list pages, a rejected contract shows its reason, items open their detail. */
@RunWith(RobolectricTestRunner.class)
public class ContractManageActivityTest {

    @Before
    public void setUp() {
        Screens.resetToasts();
        TestServer.ensureStarted();
        Session.login(TestServer.COMPANY_CERTIFIED);
    }

    /**
     * Reads a text view inside one given row rather than the whole screen, since every row reuses
     * the same ids.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Taps a row and opens the detail screen it asks for. */
    private static ContractDetailActivity openDetail(ContractManageActivity list, RecyclerView rv, int position) {
        // The click must start exactly the detail screen, which the class-name check confirms
        // before that same intent is used to build it.
        Screens.click(Screens.row(rv, position));
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(ContractDetailActivity.class.getName(), detail.getComponent().getClassName());
        return Robolectric.buildActivity(ContractDetailActivity.class, detail).setup().get();
    }

    @Test
    public void listPagesShowsRejectReasonAndOpensDetail() {
        ContractManageActivity activity = Robolectric.buildActivity(ContractManageActivity.class).setup().get();
        WoRefreshRecyclerView refresh = activity.findViewById(R.id.common_list_recycler_view);
        RecyclerView rv = refresh.getRecyclerView();
        // 10 rows on the first page and 12 after one load-more, so the second page adds 2 rows for
        // this merchant.
        Screens.waitFor(() -> rv.getAdapter().getItemCount() == 10);
        refresh.autoLoadMore();
        Screens.waitFor(() -> rv.getAdapter().getItemCount() == 12);

        // newest first: 505 signed, 504 waiting, 503 reviewing, 502 expired, 501 rejected
        View rejected = Screens.row(rv, 4);
        assertEquals("HT2026000501", text(rejected, R.id.contract_id_txt));
        assertEquals(activity.getString(R.string.contract_manage_reject_sign), text(rejected, R.id.contract_status_txt));
        // On a rejected row the sign button shows the reason instead of starting signing. Settling
        // lets the dialog appear before its text is read, and confirming closes it before any row
        // is clicked.
        Screens.click(rejected.findViewById(R.id.contract_to_sign_txt));
        Screens.settle();
        assertEquals("合同信息与营业执照不一致，请核对后重新签署", Screens.dialogText());
        Screens.confirmDialog();

        // contractSrc 1: the contract page in the web view; contractSrc 2: its images in the pager
        ContractDetailActivity pdf = openDetail(activity, rv, 0);
        // String.valueOf turns a URL that is still null into the text "null", so the wait keeps
        // polling instead of throwing.
        Screens.waitFor(() -> String.valueOf(((WoWebView) pdf.findViewById(R.id.contract_detail_pdfview)).getUrl()).endsWith("/web/contract/505.html"));
        ContractDetailActivity images = openDetail(activity, rv, 3);
        // Row 3 is contract 502, whose images go in the pager; the pager exists only in the image
        // layout, so each detail screen holds just one of the two views.
        Screens.waitFor(() -> pdf.findViewById(R.id.contract_detail_viewpager) == null
                && images.findViewById(R.id.contract_detail_viewpager) != null);
        ViewPager pager = images.findViewById(R.id.contract_detail_viewpager);
        // The pager holds 2 pages for this contract, and the web view is absent from the image
        // layout.
        assertEquals(2, pager.getAdapter().getCount());
        assertTrue(images.findViewById(R.id.contract_detail_pdfview) == null);
    }
}
