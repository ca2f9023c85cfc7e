/*
 * Base for the app's screens, built on the library BaseActivity. It owns a delayed loading dialog
 * and a single "got it" message dialog. It routes links either to WebActivity or, for the app
 * scheme, through ProtocolHelper to a target screen, passing the parameters as extras. It also
 * ends sessions by clearing in-memory user data and returning to the main screen or the login
 * screen. activityIsStopRunning guards the UI paths that may run after the page starts closing,
 * and onDestroy drops the pending loading task and closes both dialogs.
 */
package com.garvavan.merchant.base.ui;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.hwangjr.rxbus.RxBus;
import com.garvavan.commonlib.component.activity.BaseActivity;
import com.garvavan.commonlib.component.widget.dialog.CommonToastDialog;
import com.garvavan.commonlib.presenter.IPresenter;
import com.garvavan.commonlib.utils.DialogUtils;
import com.garvavan.commonlib.utils.StringUtil;
import com.garvavan.loglib.Logger;
import com.garvavan.merchant.R;
import com.garvavan.merchant.WoMerchantAppInfo;
import com.garvavan.merchant.base.event.LoginWithoutMainEvent;
import com.garvavan.merchant.base.helper.ProtocolHelper;
import com.garvavan.merchant.base.widget.loadingdialog.LoadingDialog;
import com.garvavan.merchant.module.login.model.responsebean.UserInfoBean;
import com.garvavan.merchant.module.login.ui.LoginActivity;
import com.garvavan.merchant.module.main.ui.MainActivity;
import com.garvavan.merchant.module.main.ui.WebActivity;
import com.garvavan.merchant.utils.ResourceUtils;
import com.garvavan.retrofitlib.RetrofitManager;
import com.garvavan.statusbarlib.StatusBarCompat;

import java.util.Map;

/**
 * 应用基础Activity: 状态栏, 加载框, 通用弹框, 登录/登出跳转及app协议处理
 */
public abstract class AppBaseActivity<T extends IPresenter, K> extends BaseActivity<T, K> {
    /**
     * 是否已同意隐私协议的偏好key
     */
    public static final String IF_AGREE_PROTOCOL = "0xff10";

    /**
     * Created on the first showLoadView call and reused afterwards; only its text changes between
     * calls.
     */
    private LoadingDialog mLoadingDialog;
    //通用弹框, 用于展示错误信息
    private CommonToastDialog mCommonToastDialog;
    /**
     * One Runnable instance is kept so that finishLoadView and onDestroy remove exactly the task
     * handed to handleEventDelay.
     */
    private Runnable mShowLoadViewRunnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super clears the handler, so no dialog outlives the window.
        if (null != mShowLoadViewRunnable) {
            removeHandlerCallbacks(mShowLoadViewRunnable);
        }
        if (null != mLoadingDialog && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        if (null != mCommonToastDialog && mCommonToastDialog.isShowing()) {
            mCommonToastDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * 页面是否已停止运行(正在关闭或已销毁), 异步回调中用于跳过UI更新
     */
    public boolean activityIsStopRunning() {
        return isFinishing() || isDestroyed();
    }

    /**
     * 设置状态栏颜色
     *
     * @param color 颜色值
     */
    public void setStatusBarColor(int color) {
        StatusBarCompat.setStatusBarColor(this, color);
    }

    /**
     * 设置浅色状态栏(深色文字)
     *
     * @param color 颜色值
     */
    public void setStatusBarColorLight(int color) {
        StatusBarCompat.setStatusBarColor(this, color, true);
    }

    /**
     * 隐藏软键盘
     */
    public void hideSystemKeyboard() {
        // getCurrentFocus is null when no view has focus; the decor view still supplies the window
        // token needed to close the keyboard.
        View focus = getCurrentFocus();
        if (null == focus) {
            focus = getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (null != imm && null != focus) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * 展示错误信息
     *
     * @param content 内容
     */
    public void showCommonDialog(String content) {
        showToastDialog(content, 0, 0);
    }

    /**
     * 展示错误信息
     *
     * @param content 内容资源
     */
    public void showCommonDialog(int content) {
        showToastDialog(null, content, 0);
    }

    /**
     * 错误弹框信息
     *
     * @param content 错误内容
     */
    public void showKnowCommonDialog(String content) {
        // Shows the same untitled dialog as showCommonDialog with the same text.
        showToastDialog(content, 0, 0);
    }

    /**
     * 错误弹框信息
     *
     * @param content 错误内容
     */
    public void showKnowCommonDialog(int content) {
        showToastDialog(null, content, 0);
    }

    /**
     * 错误弹框信息
     *
     * @param content 错误内容
     * @param title   标题
     */
    public void showKnowCommonDialog(int content, int title) {
        // A title of 0 falls back to the untitled dialog, the same as showKnowCommonDialog(int).
        showToastDialog(null, content, title);
    }

    /**
     * 弹出"知道了"弹框, 每次按新内容重建
     */
    private void showToastDialog(String content, int contentRes, int titleRes) {
        // A closing page has no usable window to attach a dialog to, so the call is dropped.
        if (activityIsStopRunning()) {
            return;
        }
        // The previous dialog is closed before the field is replaced, so at most one is on screen
        // and none is left showing without a reference.
        if (null != mCommonToastDialog && mCommonToastDialog.isShowing()) {
            mCommonToastDialog.dismiss();
        }
        // A non-null string wins over resource ids; otherwise a non-zero title picks the titled
        // dialog, so showKnowCommonDialog(res, 0) ends in the last branch.
        if (null != content) {
            mCommonToastDialog = DialogUtils.commonToastDialog(this)
                    .content(content)
                    .okStr(R.string.common_str_know)
                    .canCancel(true)
                    .build();
        } else if (0 != titleRes) {
            mCommonToastDialog = DialogUtils.commonToastDialog(this)
                    .content(contentRes)
                    .titleStr(titleRes)
                    .okStr(R.string.common_str_know)
                    .canCancel(true)
                    .build();
        } else {
            mCommonToastDialog = DialogUtils.commonToastDialog(this)
                    .content(contentRes)
                    .okStr(R.string.common_str_know)
                    .canCancel(true)
                    .build();
        }
        mCommonToastDialog.showDialog(this);
    }

    @Override
    public void showLoadView(long delay, String loadText) {
        if (activityIsStopRunning()) {
            return;
        }
        if (null == mLoadingDialog) {
            mLoadingDialog = new LoadingDialog(this);
        }
        // The text is set immediately, so a dialog that is already showing switches to the new
        // text.
        mLoadingDialog.setText(loadText);
        if (null == mShowLoadViewRunnable) {
            mShowLoadViewRunnable = new Runnable() {
                @Override
                public void run() {
                    // Checked again when the task runs, because the page may have closed, or an
                    // earlier call may have shown the dialog, in the meantime.
                    if (!activityIsStopRunning() && !mLoadingDialog.isShowing()) {
                        mLoadingDialog.show();
                    }
                }
            };
        }
        // finishLoadView removes this same task, so an operation that finishes before it runs
        // never shows the dialog.
        handleEventDelay(mShowLoadViewRunnable, delay);
    }

    @Override
    public void finishLoadView() {
        // The pending show is removed before dismissing, so a queued show cannot open the dialog
        // after loading has ended.
        if (null != mShowLoadViewRunnable) {
            removeHandlerCallbacks(mShowLoadViewRunnable);
        }
        if (null != mLoadingDialog && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * 以url或app协议启动页面
     *
     * @param url 协议内容
     */
    public void startActivity(String url) {
        // A String overload beside the framework startActivity; it only forwards to the protocol
        // handler, so both http links and app-scheme strings are accepted.
        handleProtocolEvent(url);
    }

    /**
     * 错误码名称展示错误信息
     *
     * @param name       错误名称
     * @param defaultErr 默认错误信息
     */
    public void showErrorToast(String name, String defaultErr) {
        // ResourceUtils turns the name into a message, with defaultErr passed along as the
        // fallback.
        showToast(ResourceUtils.getErrorTipByName(name, defaultErr));
    }

    /**
     * 错误码展示错误信息
     *
     * @param code       错误码
     * @param defaultErr 默认错误信息
     */
    public void showErrorToast(int code, String defaultErr) {
        showToast(ResourceUtils.getErrorTipByName(code, defaultErr));
    }

    /**
     * token过期: 提示后回到首页, 由首页打开登录页
     */
    public void startToLogin() {
        showToast(R.string.common_str_token_overdue);
        logoutToLogin();
    }

    /**
     * token过期, 不经过首页直接打开登录页
     */
    public void startToLoginWithoutMain() {
        showToast(R.string.common_str_token_overdue);
        // CLEAR_TOP alone: an existing login screen in the task is reused and the activities above
        // it are finished.
        Intent intent = new Intent(this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        // Posted after the login screen is started, so subscribers learn that login opened without
        // going through the main screen.
        RxBus.get().post(new LoginWithoutMainEvent());
    }

    /**
     * 登出: 回到首页并通知首页打开登录页, 清除所有通知
     */
    public void logoutToLogin() {
        // The main screen does not relaunch itself, but every page, the main screen included,
        // still sends the broadcast below.
        if (!(this instanceof MainActivity)) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        // Sent through LocalBroadcastManager, so only receivers registered inside this app process
        // get it.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("action_start_login"));
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (null != notificationManager) {
            // cancelAll removes every notification this app has posted.
            notificationManager.cancelAll();
        }
    }

    /**
     * 打开首页, 关闭首页之上的页面
     */
    public void startToMain() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    /**
     * 清除内存中的登录信息及token请求头(保留手机号, 数据库不变)
     */
    public void clearUserInfo() {
        // Only the phone number carries over; every other field of the fresh bean keeps its
        // default.
        UserInfoBean oldBean = WoMerchantAppInfo.getInstance().getUserInfoBean();
        UserInfoBean bean = new UserInfoBean();
        if (null != oldBean) {
            bean.setPhone(oldBean.getPhone());
        }
        WoMerchantAppInfo.getInstance().setUserInfoBean(bean);
        // The header map is read, has both the "user_token" and "userToken" spellings removed, and
        // is passed back to setHeaders. Any exception is only logged, so the in-memory reset above
        // still stands.
        try {
            Map<String, String> headers = RetrofitManager.getInstance().getCloneHeaders();
            headers.remove("user_token");
            headers.remove("userToken");
            RetrofitManager.getInstance().setHeaders(headers);
        } catch (Exception e) {
            Logger.e("Clear token header failed : " + e.getMessage());
        }
    }

    /**
     * 退出应用: 关闭本任务中的所有页面
     */
    public void exitApp() {
        // The running flag is cleared before finishAffinity finishes this activity and those below
        // it in the task that share its affinity.
        WoMerchantAppInfo.getInstance().setIsAppRunning(false);
        finishAffinity();
    }

    /**
     * Called for the "reportSuccess" action; it does nothing here, so a subclass overrides it to
     * react.
     */
    public void handleReportSuccess() {
    }

    public void handleProtocolEvent(String url) {
        handleProtocolEvent(url, null);
    }

    /**
     * 启动URL中的协议内容: http(s)用WebActivity打开, wowomerchant协议打开对应页面
     *
     * @param url           协议内容
     * @param diyParamsMaps 自定义参数
     */
    public void handleProtocolEvent(String url, Map<String, Object> diyParamsMaps) {
        // The call is dropped when StringUtil.isNull rejects the url or the page is closing.
        if (StringUtil.isNull(url) || activityIsStopRunning()) {
            return;
        }
        // startsWith("http") also matches https, and it is tested first, so any http-prefixed
        // string opens in WebActivity under "extra_web_view_url".
        if (url.startsWith("http")) {
            Intent intent = new Intent(this, WebActivity.class);
            intent.putExtra("extra_web_view_url", url);
            startActivity(intent);
        } else if (url.startsWith("wowomerchant")) {
            String action = ProtocolHelper.getProtocolAction(url);
            Map<String, Object> paramsMaps = ProtocolHelper.getProtocolParams(url);
            if ("open".equals(action)) {
                // A missing "page" gives null; getPageIntent then returns null, so nothing starts.
                String path = (String) paramsMaps.get("page");
                Intent intent = ProtocolHelper.getPageIntent(this, path);
                if (null == intent) {
                    return;
                }
                if ("orderList".equals(path)
                        || "serviceManageList".equals(path)
                        || "income".equals(path)) {
                    // 订单列表, 服务管理列表, 收益页面的参数以int形式放入Bundle
                    Bundle bundle = new Bundle();
                    for (Map.Entry<String, Object> entry : paramsMaps.entrySet()) {
                        if (!"page".equals(entry.getKey())) {
                            try {
                                // A value that is not an integer, such as tab=abc, throws
                                // NumberFormatException; it is logged, and only that key is left
                                // out.
                                bundle.putInt(entry.getKey(), Integer.valueOf((String) entry.getValue()));
                            } catch (Exception e) {
                                Logger.e(e.getMessage());
                            }
                        }
                    }
                    intent.putExtra("extra_main_bundle", bundle);
                } else {
                    for (Map.Entry<String, Object> entry : paramsMaps.entrySet()) {
                        if (!"page".equals(entry.getKey())) {
                            // Values are put as Strings; "page" is skipped because it only chose
                            // the target screen.
                            intent.putExtra(entry.getKey(), String.valueOf(entry.getValue()));
                        }
                    }
                    if (null != diyParamsMaps) {
                        // Custom parameters are added after the URL ones, so a key with the same
                        // name overwrites the URL value; a null value becomes the string "null".
                        for (Map.Entry<String, Object> entry : diyParamsMaps.entrySet()) {
                            if (!"page".equals(entry.getKey())) {
                                intent.putExtra(entry.getKey(), String.valueOf(entry.getValue()));
                            }
                        }
                    }
                }
                startActivity(intent);
            } else if ("reportSuccess".equals(action)) {
                handleReportSuccess();
            }
        }
    }

    /**
     * 处理展示toast
     *
     * @param content 展示内容
     */
    public void handleToast(String content) {
        showToast(content);
    }
}
