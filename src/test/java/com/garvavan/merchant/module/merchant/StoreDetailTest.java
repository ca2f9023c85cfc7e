/*
 * Checks the merchant detail screen and the comment list for the two seeded companies. Each test
 * logs in before building its activity. It then waits on visible text or adapter counts, since the
 * data arrives from the test server after setup. Text is matched through MerchantKit.showsText,
 * which counts a view only when it and all of its parents are visible.
 */
package com.garvavan.merchant.module.merchant;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.garvavan.merchant.R;
import com.garvavan.merchant.base.widget.smartrefresh.WoRefreshRecyclerView;
import com.garvavan.merchant.module.merchant.ui.CommentListActivity;
import com.garvavan.merchant.module.merchant.ui.MerchantDetailActivity;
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

/** Merchant detail with its three tabs; comments with paging and the empty view. */
@RunWith(RobolectricTestRunner.class)
public class StoreDetailTest {

    @Before
    public void setUp() {
        TestServer.ensureStarted();
    }

    @Test
    public void detailShowsCompanyInfoInThreeTabs() {
        Session.login(TestServer.COMPANY_CERTIFIED);
        MerchantDetailActivity a = Robolectric.buildActivity(MerchantDetailActivity.class).setup().get();
        TextView type = a.findViewById(R.id.shop_type_txt);
        // Waiting on the type label makes sure the detail response has been applied before the
        // pager and name checks.
        Screens.waitFor(() -> "企业商家".equals(type.getText().toString()));
        // The pager must hold exactly three tabs.
        assertEquals(3, ((ViewPager) a.findViewById(R.id.view_pager)).getAdapter().getCount());
        assertEquals("杭州洁净家政服务有限公司", ((TextView) a.findViewById(R.id.shop_name_txt)).getText().toString());
        // The layout holds the store's short name, while shop_name_txt above holds the registered
        // company name.
        assertTrue(MerchantKit.showsText(a.findViewById(R.id.shop_name_layout), "洁净家政服务中心"));
    }

    @Test
    public void commentsPageOnLoadMore() {
        Session.login(TestServer.COMPANY_CERTIFIED);
        CommentListActivity a = Robolectric.buildActivity(CommentListActivity.class).setup().get();
        WoRefreshRecyclerView view = a.findViewById(R.id.comment_list_recycler_view);
        RecyclerView list = view.getRecyclerView();
        // 11 rows for 13 comments: row 0 carries the total line, so this is one header row plus
        // ten comments, and load more reaches 14, the header plus all 13.
        Screens.waitFor(() -> list.getAdapter().getItemCount() == 11);
        assertTrue(MerchantKit.showsText(Screens.row(list, 0), a.getString(R.string.comment_list_total, "13")));
        view.autoLoadMore();
        Screens.waitFor(() -> list.getAdapter().getItemCount() == 14);
    }

    @Test
    public void noCommentsShowsEmptyView() {
        // The incomplete company has no comments, so the list must end up showing the empty tip.
        Session.login(TestServer.COMPANY_INCOMPLETE);
        CommentListActivity a = Robolectric.buildActivity(CommentListActivity.class).setup().get();
        String tip = a.getString(R.string.comment_list_empty_tip);
        Screens.waitFor(() -> MerchantKit.showsText(a.findViewById(R.id.comment_list_recycler_view), tip));
    }
}
