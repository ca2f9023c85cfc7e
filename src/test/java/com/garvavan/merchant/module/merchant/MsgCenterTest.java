/*
 * Opens the message center for message type "1" as the certified company. It checks that opening a
 * message marks it read and that a long press deletes it once confirmed. setUp waits for six rows
 * before any test runs. Both tests act on row 0 and then read record 9002 from the server's shared
 * state, so the first row is expected to be message 9002. The server record, not the list, is what
 * shows that each change reached the server.
 */
package com.garvavan.merchant.module.merchant;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.garvavan.merchant.R;
import com.garvavan.merchant.base.widget.smartrefresh.WoRefreshRecyclerView;
import com.garvavan.merchant.module.merchant.ui.MsgCenterActivity;
import com.garvavan.merchant.testutil.Screens;
import com.garvavan.merchant.testutil.Session;
import com.garvavan.merchant.testutil.TestServer;
import com.garvavan.stubserver.StubServer;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Message center: the list of one type, mark read on open, delete by long press. */
@RunWith(RobolectricTestRunner.class)
public class MsgCenterTest {
    private MsgCenterActivity mActivity;
    private RecyclerView mList;

    @Before
    public void setUp() {
        TestServer.ensureStarted();
        Session.login(TestServer.COMPANY_CERTIFIED);
        // The msgType extra chooses which list the activity loads.
        Intent intent = new Intent().putExtra("msgType", "1");
        mActivity = Robolectric.buildActivity(MsgCenterActivity.class, intent).setup().get();
        mList = ((WoRefreshRecyclerView) mActivity.findViewById(R.id.msg_center_view)).getRecyclerView();
        Screens.waitFor(() -> mList.getAdapter().getItemCount() == 6);
    }

    private static JsonObject record(long id) {
        return StubServer.state().find("messages", "id", id);
    }

    @Test
    public void openingAMessageMarksItReadAndOpensItsPage() {
        // Precondition: the message starts unread, so the later change to 1 can only come from
        // opening it.
        assertEquals(0, record(9002).get("readFlag").getAsInt());
        Screens.row(mList, 0).performClick();
        assertEquals("com.garvavan.merchant.module.main.ui.MainActivity", MerchantKit.nextStarted(mActivity));
        Screens.waitFor(() -> record(9002).get("readFlag").getAsInt() == 1);
    }

    @Test
    public void longPressDeletesAfterConfirm() {
        Screens.row(mList, 0).performLongClick();
        assertEquals(mActivity.getString(R.string.msg_center_delete_tip), Screens.dialogText());
        Screens.confirmDialog();
        // One fewer than the six rows loaded in setUp.
        Screens.waitFor(() -> mList.getAdapter().getItemCount() == 5);
        // find returns null once the message is gone from the server state.
        assertNull(record(9002));
    }
}
