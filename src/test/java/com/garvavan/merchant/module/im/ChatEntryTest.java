/*
 * Robolectric checks of the two ways a merchant reaches ChatActivity: tapping the newest
 * notification raised by an incoming customer message, and tapping the contact control on the
 * first row of the shop order list. Each test reads the started Intent from the Robolectric shadow
 * and compares its class and target extras. setUp must sign in to IM first, so the message in the
 * first test is delivered to a logged-in account.
 */
package com.garvavan.merchant.module.im;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.garvavan.merchant.R;
import com.garvavan.merchant.base.constant.HttpConstant;
import com.garvavan.merchant.base.widget.smartrefresh.WoRefreshRecyclerView;
import com.garvavan.merchant.module.im.ui.ChatActivity;
import com.garvavan.merchant.module.order.component.adapter.OrderAdapter;
import com.garvavan.merchant.module.order.ui.ShopOrderFragment;
import com.garvavan.merchant.testutil.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A chat notification's tap opens that chat; contacting an order's customer opens the chat with them. */
@RunWith(RobolectricTestRunner.class)
public class ChatEntryTest {

    @Before
    public void setUp() {
        // signIn starts the test server, logs the certified company in, logs out of IM and logs in
        // again, waiting for success, so each test begins with a new IM session.
        ImKit.signIn();
    }

    @Test
    public void notificationTapOpensThatChat() throws Exception {
        ImKit.say(21, "赵先生", "师傅几点到？");
        Application app = RuntimeEnvironment.getApplication();
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // The notification posted most recently is taken as the one this message raised. An empty
        // list would throw here rather than fail an assertion.
        Notification notification = shown.get(shown.size() - 1);
        assertEquals("赵先生", shadowOf(notification).getContentTitle().toString());
        notification.contentIntent.send();
        // peekNextStartedActivity leaves the intent queued, so the wait does not consume it before
        // getNextStartedActivity reads it.
        Screens.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent chat = shadowOf(app).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat target is the customer account name built by ImKit.customer,
        // JPUSH_USER_ACCOUNT_PREFIX + 21.
        assertEquals(ImKit.customer(21), chat.getStringExtra("targetId"));
        assertEquals("赵先生", chat.getStringExtra("conv_title"));
    }

    @Test
    public void contactingAnOrdersCustomerOpensTheChat() {
        FragmentActivity activity = Screens.host(new ShopOrderFragment());
        ViewPager pager = activity.findViewById(R.id.shop_manage_view_pager);
        // FragmentPagerAdapter tags each page fragment "android:switcher:<pager id>:<position>",
        // so this finds page 0 of the order pager.
        Fragment page = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":0");
        RecyclerView list = ((WoRefreshRecyclerView) page.getView().findViewById(R.id.common_list_recycler_view)).getRecyclerView();
        // Waits for the order list to arrive from the test server before reading row 0.
        Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // The user id comes from the adapter's data, so the expected target follows whatever the
        // server seeded.
        long userId = ((OrderAdapter) list.getAdapter()).getContentList().get(0).getUserId();
        Screens.click(Screens.row(list, 0).findViewById(R.id.contact_user_txt));
        Screens.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // For an order's customer the target is the user-app account prefix plus the order's
        // userId, and the user app key is passed as well.
        assertEquals(HttpConstant.JPUSH_USER_ACCOUNT_PREFIX + userId, chat.getStringExtra("targetId"));
        assertEquals(HttpConstant.JPUSH_USER_APPKEY, chat.getStringExtra("targetAppKey"));
    }
}
