/*
 * Runs one long chat session under Robolectric with the IM client signed in through ImKit and
 * audio recording permission granted. An incoming message is queued before the chat opens. The
 * test then sends blank and real text, a gallery picture, a camera picture and a three-second
 * voice clip, and receives a second message. Finally it sends while logged out to get a failed
 * message and resends it. Rows are counted and read through ImKit, and the last adapter item is
 * inspected for content type and send status. Each step's row indexes depend on the rows left by
 * the steps before it.
 */
package com.garvavan.merchant.module.im;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.android.api.model.Message;

import com.garvavan.merchant.R;
import com.garvavan.merchant.module.im.ui.ChatActivity;
import com.garvavan.merchant.testutil.Screens;
import com.garvavan.picture.PictureSelector;
import com.garvavan.picture.entity.LocalMedia;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Text, pictures, voice are sent and shown with their status; incoming messages; resend; title. */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {
    /**
     * Set inside the test rather than in setup, because the chat opens only after the incoming
     * message is queued; the helpers below need both fields set.
     */
    private ChatActivity mActivity;
    private ListView mList;

    @Before
    public void setUp() {
        ImKit.signIn();
        // Granting RECORD_AUDIO up front lets the voice button record without asking for
        // permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    private Message last() {
        // The last adapter item is the newest message.
        return (Message) mList.getAdapter().getItem(mList.getAdapter().getCount() - 1);
    }

    private void send(String text) {
        EditText input = mActivity.findViewById(R.id.input_et);
        input.setText(text);
        Screens.click(mActivity.findViewById(R.id.send_btn));
        Screens.settle();
    }

    /**
     * Opens the function panel and taps gallery or camera. It answers the started request with a
     * 4x3 PNG written to the cache dir, then waits until the last message is an image with
     * send_success.
     */
    private void pick(int function, String name) throws Exception {
        Screens.click(mActivity.findViewById(R.id.function_img));
        Screens.click(mActivity.findViewById(function));
        ShadowActivity.IntentForResult request = shadowOf(mActivity).getNextStartedActivityForResult();
        File file = new File(mActivity.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<LocalMedia> media = new ArrayList<>();
        media.add(new LocalMedia(file.getPath(), 1));
        shadowOf(mActivity).receiveResult(request.intent, Activity.RESULT_OK,
                new Intent().putExtra(PictureSelector.EXTRA_RESULT_SELECTION, media));
        Screens.waitFor(() -> last().getContentType() == ContentType.image && last().getStatus() == MessageStatus.send_success);
    }

    @Test
    public void sendsAndReceivesEveryKindOfMessage() throws Exception {
        ImKit.say(7, "张女士", "你好，在吗");
        mActivity = Robolectric.buildActivity(ChatActivity.class, ImKit.chatIntent(7)).setup().get();
        mList = mActivity.findViewById(R.id.chat_list);
        Screens.settle();
        View inputBar = mActivity.findViewById(R.id.input_et);
        int[] at = new int[2];
        inputBar.getLocationInWindow(at);
        // The list must have height and the input bar's bottom edge must lie within the window's
        // decor view, so the layout fits the screen.
        assertTrue(mList.getHeight() > 0);
        assertTrue(at[1] + inputBar.getHeight() <= mActivity.getWindow().getDecorView().getHeight());
        assertEquals("张女士", ((TextView) mActivity.findViewById(R.id.common_toolbar_center_txt)).getText().toString());
        assertEquals("你好，在吗", ((TextView) ImKit.row(mList, 0).findViewById(R.id.im_msg_txt)).getText().toString());

        // A whitespace-only send adds no row, so the count stays at 1.
        send("   ");
        assertEquals(1, ImKit.rows(mList));
        send("在的");
        assertEquals(2, ImKit.rows(mList));
        View row = ImKit.row(mList, 1);
        assertEquals("在的", ((TextView) row.findViewById(R.id.im_msg_txt)).getText().toString());
        assertEquals(MessageStatus.send_success, last().getStatus());
        assertEquals(View.GONE, row.findViewById(R.id.im_fail_resend_ib).getVisibility());

        pick(R.id.photo_layout, "gallery.png");
        pick(R.id.camera_layout, "camera.png");
        // 1 incoming, 1 text and 2 pictures give 4 rows.
        assertEquals(4, ImKit.rows(mList));

        Screens.click(mActivity.findViewById(R.id.voice_or_text_img));
        View voice = mActivity.findViewById(R.id.voice_button);
        assertEquals(View.VISIBLE, voice.getVisibility());
        long t = SystemClock.uptimeMillis();
        voice.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Idling the main looper 3 seconds between the down and up events makes the clip last 3 s,
        // shown on row 4 as 3".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        voice.dispatchTouchEvent(MotionEvent.obtain(t, t + 3000, MotionEvent.ACTION_UP, 10, 10, 0));
        Screens.settle();
        assertEquals(ContentType.voice, last().getContentType());
        assertEquals(MessageStatus.send_success, last().getStatus());
        assertEquals("3\"", ((TextView) ImKit.row(mList, 4).findViewById(R.id.im_voice_length_txt)).getText().toString());

        ImKit.say(7, null, "好的，谢谢");
        Screens.settle();
        // The second incoming message lands on row 5, after the voice clip on row 4.
        assertEquals("好的，谢谢", ((TextView) ImKit.row(mList, 5).findViewById(R.id.im_msg_txt)).getText().toString());

        // logged out of IM the send fails; back in, resend from the row's button succeeds
        JMessageClient.logout();
        // After logout the chat switches back to text input, and the send must fail with the
        // resend button showing on row 6.
        Screens.click(mActivity.findViewById(R.id.voice_or_text_img));
        send("稍等");
        Message failed = last();
        assertEquals(MessageStatus.send_fail, failed.getStatus());
        View resend = ImKit.row(mList, 6).findViewById(R.id.im_fail_resend_ib);
        assertEquals(View.VISIBLE, resend.getVisibility());
        ImKit.relogin();
        Screens.click(resend);
        // Resend asks for confirmation, and after relogin the same Message object turns
        // send_success, so the resend acts on the failed message itself.
        Screens.confirmDialog();
        Screens.settle();
        assertEquals(MessageStatus.send_success, failed.getStatus());
    }
}
