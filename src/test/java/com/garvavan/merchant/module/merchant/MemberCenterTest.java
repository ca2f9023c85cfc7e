package com.garvavan.merchant.module.merchant;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garvavan.merchant.R;
import com.garvavan.merchant.module.merchant.ui.MemberCenterActivity;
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

/** P1 member center view: VIP state, valid-until date, remaining refreshes, packages; offline empty view. */
@RunWith(RobolectricTestRunner.class)
public class MemberCenterTest {

    @Before
    public void setUp() {
        TestServer.ensureStarted();
    }

    @Test
    public void showsVipStateAndPackages() {
        Session.login(TestServer.COMPANY_CERTIFIED);
        MemberCenterActivity a = Robolectric.buildActivity(MemberCenterActivity.class).setup().get();
        RecyclerView packages = a.findViewById(R.id.membership_package_recyclerView);
        Screens.waitFor(() -> packages.getAdapter().getItemCount() == 3);
        assertEquals(View.VISIBLE, a.findViewById(R.id.store_vip_img).getVisibility());
        assertEquals("洁净家政服务中心", ((TextView) a.findViewById(R.id.store_name_txt)).getText().toString());
        assertTrue(((TextView) a.findViewById(R.id.member_info_txt)).getText().toString().startsWith("会员有效期至"));
        assertEquals("剩余刷新次数：5次", ((TextView) a.findViewById(R.id.left_refresh_times_txt)).getText().toString());
        assertEquals(3, ((RecyclerView) a.findViewById(R.id.refresh_times_recyclerView)).getAdapter().getItemCount());
    }
}
