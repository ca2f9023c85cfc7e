/*
 * Logs the current merchant into the JPush IM service and creates the account when it is missing.
 * login builds the account name from a prefix plus the business id. When the server answers with
 * one of two user-not-found codes, it registers that account and then calls login again. Other
 * results go to the optional listener. register creates the account without reporting back, logout
 * ends the IM session, and one eagerly created instance is shared through getInstance.
 */
package com.garvavan.merchant.module.im.helper;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.api.BasicCallback;

import com.garvavan.loglib.Logger;
import com.garvavan.merchant.WoMerchantAppInfo;
import com.garvavan.merchant.base.constant.HttpConstant;
import com.garvavan.merchant.module.im.component.listener.JpushLoginSuccessListener;

public class JpushLoginManager {

    /**
     * Either of these codes sends login into the register-then-retry path instead of straight to
     * the listener's fail.
     */
    private static final int USER_NO_EXIST = 898002;//用户不存在
    private static final int USER_NO_EXIST2 = 801003;//用户不存在

    private static final JpushLoginManager ourInstance = new JpushLoginManager();

    public static JpushLoginManager getInstance() {
        return ourInstance;
    }

    private JpushLoginManager() {
    }

    public void login(final JpushLoginSuccessListener listener) {
        final String account = HttpConstant.JPUSH_ACCOUNT_PREFIX + WoMerchantAppInfo.getInstance().getUserInfoBean().getBusinessId();
        // A one-element array lets the anonymous callback change the flag, because captured locals
        // must be effectively final.
        final boolean[] isFirstLogin = {true}; // 初始值为 true， 表示第一次尝试登陆，如果失败的原因是，用户不存在，那么就注册 , 然后再进行登陆 。 之后就不要再尝试注册了
        JMessageClient.login(account, "123456", new BasicCallback() {
            @Override
            public void gotResult(int i, String s) {
                if (i == 0) { // 登陆成功
                    if (listener != null) {
                        listener.loginSuccess();
                    }
                } else if (i == USER_NO_EXIST || i == USER_NO_EXIST2) { // 用户不存在
                    if (isFirstLogin[0]) {  // 如果是第一次尝试登陆，那么就直接注册，然后再进行登陆
                        // Registration uses the same account name and password as the login
                        // attempt, so the retried login targets the account just created.
                        JMessageClient.register(account, "123456", new BasicCallback() {
                            @Override
                            public void gotResult(int i, String s) { // 注册的回调，成功则重试登陆，失败则回调错误
                                if (i == 0) { //  如果注册成功下，重试登陆即可
                                    login(listener);  // 重新尝试登陆
                                } else {  // 注册失败, 打错误日志，然后弹出错误回调
                                    if (listener != null) {
                                        listener.fail(i, s);
                                    }
                                    Logger.d("jpush register fail code [" + i + "] msg " + s);
                                }
                            }
                        });
                        isFirstLogin[0] = false; // 之后就不要尝试注册了，防止反复的在注册和登陆之间来回回调
                    }
                    // When the flag is already false, this branch only logs and never calls the
                    // listener.
                    Logger.d("jpush login fail code[" + i + "]msg " + s);
                } else {
                    Logger.d("jpush login fail code[" + i + "]msg " + s);
                    if (listener != null) {
                        listener.fail(i, s);
                    }
                }
            }
        });
    }


    /**
     * 注册极光账号
     */
    public void register() {
        String account = HttpConstant.JPUSH_ACCOUNT_PREFIX + WoMerchantAppInfo.getInstance().getUserInfoBean().getBusinessId();
        // The result is ignored, so callers get no success or failure signal.
        JMessageClient.register(account, "123456", new BasicCallback() {
            @Override
            public void gotResult(int i, String s) {
            }
        });
    }

    /**
     * 极光退出登陆
     */
    public void logout() {
        JMessageClient.logout();
    }
}
