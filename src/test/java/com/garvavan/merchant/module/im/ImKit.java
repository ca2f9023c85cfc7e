package com.garvavan.merchant.module.im;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.model.Message;

import com.garvavan.merchant.base.constant.HttpConstant;
import com.garvavan.merchant.module.im.component.listener.JpushLoginSuccessListener;
import com.garvavan.merchant.module.im.helper.JpushLoginManager;
import com.garvavan.merchant.module.im.ui.ChatActivity;
import com.garvavan.merchant.testutil.Screens;
import com.garvavan.merchant.testutil.Session;
import com.garvavan.merchant.testutil.TestServer;

import org.robolectric.RuntimeEnvironment;

/** Shared steps of the IM tests: a signed-in merchant logged in to the IM stand-in, customers' messages. */
final class ImKit {
    private ImKit() {
    }

    /** Signs the seeded certified merchant in and logs it in to IM (registering the account when new). */
    static void signIn() {
        TestServer.ensureStarted();
        Screens.resetToasts();
        Session.login(TestServer.COMPANY_CERTIFIED);
        JMessageClient.logout();
        relogin();
    }

    /** Logs the merchant in to IM again and waits for the answer. */
    static void relogin() {
        final boolean[] done = {false};
        JpushLoginManager.getInstance().login(new JpushLoginSuccessListener() {
            @Override
            public void loginSuccess() {
                done[0] = true;
            }

            @Override
            public void fail(int resultCode, String userName) {
                throw new AssertionError("IM login failed " + resultCode);
            }
        });
        Screens.waitFor(() -> done[0]);
    }

    /** IM user name of customer n (the user app's account). */
    static String customer(int n) {
        return HttpConstant.JPUSH_USER_ACCOUNT_PREFIX + n;
    }

    /** A customer sends a text to the logged-in merchant. */
    static Message say(int n, String nickname, String text) {
        return JMessageClient.deliverFromPeer(null, customer(n), HttpConstant.JPUSH_USER_APPKEY, nickname, new TextContent(text));
    }

    static Intent chatIntent(int n) {
        return new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("targetId", customer(n)).putExtra("targetAppKey", HttpConstant.JPUSH_USER_APPKEY);
    }

    /** Renders message row i of the chat list (header excluded) as the list would. */
    static View row(ListView list, int i) {
        ListAdapter adapter = list.getAdapter();
        return adapter.getView(i + list.getHeaderViewsCount(), null, list);
    }

    /** Number of message rows in the chat list. */
    static int rows(ListView list) {
        return list.getAdapter().getCount() - list.getHeaderViewsCount();
    }
}
