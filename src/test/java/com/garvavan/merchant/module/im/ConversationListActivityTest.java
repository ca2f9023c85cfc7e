/*
 * Checks ConversationListActivity after four messages are delivered: three from two customers and
 * one from an account outside the customer prefix. It covers the service and order header rows,
 * which rows are listed and in what order, their unread counts, and where tapping the service
 * header and a conversation row leads. Messages are delivered before the activity is built, so the
 * list shows them on its first load. setUp must sign in to IM first.
 */
package com.garvavan.merchant.module.im;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.model.Conversation;

import com.garvavan.merchant.R;
import com.garvavan.merchant.base.constant.HttpConstant;
import com.garvavan.merchant.module.im.component.adapter.ConversationListAdapter;
import com.garvavan.merchant.module.im.ui.ChatActivity;
import com.garvavan.merchant.module.im.ui.ConversationListActivity;
import com.garvavan.merchant.module.merchant.ui.MsgCenterActivity;
import com.garvavan.merchant.testutil.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Customers' conversations newest first with unread counts, the two header rows, taps. */
@RunWith(RobolectricTestRunner.class)
public class ConversationListActivityTest {

    @Before
    public void setUp() {
        ImKit.signIn();
    }

    /**
     * Finds the TextView with this id under parent; a view of another type makes the cast throw.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void listsCustomersNewestFirstWithHeadersAndOpensChats() throws Exception {
        ImKit.say(11, "李先生", "明天上午可以上门吗");
        // Each 5 ms pause gives the next message a later timestamp, so the newest-first order has
        // one correct answer.
        Thread.sleep(5);
        // "someone@1" lacks JPUSH_USER_ACCOUNT_PREFIX; the loop below checks that its conversation
        // is not listed.
        JMessageClient.deliverFromPeer(null, "someone@1", HttpConstant.JPUSH_USER_APPKEY, "别的应用", new TextContent("不显示"));
        Thread.sleep(5);
        ImKit.say(12, "王女士", "在吗");
        Thread.sleep(5);
        // A null nickname here still leaves the row titled "王女士" from the earlier message, while
        // the content shows this latest text.
        ImKit.say(12, null, "想预约保洁");

        ConversationListActivity activity = Robolectric.buildActivity(ConversationListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.conv_list_recycler_view);
        // The order header text is filled only after its data loads, so waiting for it makes the
        // header asserts below meaningful.
        Screens.waitFor(() -> !text(activity.getWindow().getDecorView(), R.id.conv_order_content_txt).isEmpty());
        View root = activity.getWindow().getDecorView();
        // The header texts and counts do not come from the IM messages above; they are what the
        // test server returns for the signed-in merchant.
        assertEquals("您的服务“全屋深度保洁”已通过审核", text(root, R.id.conv_service_content_txt));
        assertEquals("3", text(root, R.id.conv_service_num_txt));
        assertEquals("您有新的订单待抢单", text(root, R.id.conv_order_content_txt));
        assertEquals("3", text(root, R.id.conv_order_num_txt));

        // Every listed conversation must target a customer account, which shows the conversation
        // with "someone@1" was left out.
        for (Conversation c : ((ConversationListAdapter) list.getAdapter()).getContentList()) {
            assertTrue(c.getTargetId().startsWith(HttpConstant.JPUSH_USER_ACCOUNT_PREFIX));
        }
        View first = Screens.row(list, 0);
        assertEquals("王女士", text(first, R.id.title_txt));
        assertEquals("想预约保洁", text(first, R.id.content_txt));
        // Customer 12 sent two unread messages and customer 11 one, so the rows show 2 and 1.
        assertEquals("2", text(first, R.id.new_msg_number));
        View second = Screens.row(list, 1);
        assertEquals("李先生", text(second, R.id.title_txt));
        assertEquals("1", text(second, R.id.new_msg_number));

        Screens.click(activity.findViewById(R.id.conv_service_layout));
        // This click starts MsgCenterActivity at once, so no wait is needed, unlike the row tap
        // below.
        Intent center = shadowOf(activity).getNextStartedActivity();
        assertEquals(MsgCenterActivity.class.getName(), center.getComponent().getClassName());
        assertEquals("2", center.getStringExtra("msgType"));

        Screens.click(Screens.row(list, 0));
        Screens.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // Tapping row 0 opens the newest conversation, customer 12's.
        assertEquals(ImKit.customer(12), chat.getStringExtra("targetId"));
        assertEquals(HttpConstant.JPUSH_USER_APPKEY, chat.getStringExtra("targetAppKey"));
    }
}
