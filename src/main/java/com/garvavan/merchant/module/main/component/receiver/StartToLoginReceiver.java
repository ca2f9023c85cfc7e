/*
 * Sends the user back to login on request. For the action_start_login broadcast it opens
 * LoginActivity through the main view passed at construction and then finishes that view's
 * activity; other actions are ignored.
 */
package com.garvavan.merchant.module.main.component.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garvavan.loglib.Logger;
import com.garvavan.merchant.module.login.ui.LoginActivity;
import com.garvavan.merchant.module.main.view.IMainView;

/**
 * 功能描述：接收跳转登录的广播
 */

public class StartToLoginReceiver extends BroadcastReceiver {

    //跳转到登录页面
    public static final String ACTION_TRANSFER_LOGIN = "action_start_login";

    //主界面的view
    private final IMainView mMainView;

    /**
     * The view is held for the receiver's lifetime and is used for both navigation calls.
     */
    public StartToLoginReceiver(IMainView mainView){
        mMainView = mainView;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if(ACTION_TRANSFER_LOGIN.equals(intent.getAction())) {
            Logger.d("Receive a msg, the action is start to login now");
            //跳转到登录窗口并关闭主界面
            Intent loginIntent = new Intent();
            loginIntent.setClass(context, LoginActivity.class);
            mMainView.startActivity(loginIntent);
            mMainView.finishActivity();
        }
    }
}
