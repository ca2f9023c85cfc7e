/*
 * Adds shared page behaviour on top of BaseFragment: one reused message dialog, a loading dialog
 * shown through a delayed runnable, status bar colouring, error toasts whose text comes from
 * ResourceUtils, navigation back to login, and routing of URL strings to pages. Most public
 * methods first check isAdded() and getActivity() and return with no effect when the fragment is
 * detached, because the dialogs, intents and system services all need the host activity. Loading
 * takes two calls: showLoadView schedules one reusable runnable through handleEventDelay, and
 * finishLoadView cancels that same runnable and dismisses the dialog. URLs starting with http open
 * WebActivity, while the app's own protocol prefix is parsed by ProtocolHelper into an action and
 * parameters and turned into an Intent for a named page.
 */
package com.garvavan.merchant.base.ui;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.hwangjr.rxbus.RxBus;
import com.garvavan.commonlib.component.fragment.BaseFragment;
import com.garvavan.commonlib.component.widget.dialog.CommonToastDialog;
import com.garvavan.commonlib.presenter.IPresenter;
import com.garvavan.commonlib.utils.DialogUtils;
import com.garvavan.commonlib.utils.StringUtil;
import com.garvavan.loglib.Logger;
import com.garvavan.merchant.R;
import com.garvavan.merchant.base.event.LoginWithoutMainEvent;
import com.garvavan.merchant.base.helper.ProtocolHelper;
import com.garvavan.merchant.base.widget.loadingdialog.LoadingDialog;
import com.garvavan.merchant.module.login.ui.LoginActivity;
import com.garvavan.merchant.module.main.ui.MainActivity;
import com.garvavan.merchant.module.main.ui.WebActivity;
import com.garvavan.merchant.utils.ResourceUtils;
import com.garvavan.statusbarlib.StatusBarCompat;

import java.util.Map;

/**
 * 应用基础Fragment
 */
public abstract class AppBaseFragment<T extends IPresenter, K> extends BaseFragment<T, K> {
    /**
     * Created on the first showLoadView that passes the attachment check and reused after that. It
     * is dismissed by finishLoadView and by onDestroyView.
     */
    private LoadingDialog mLoadingDialog;
    //通用弹框, 用于展示错误信息
    private CommonToastDialog mCommonToastDialog;
    /**
     * Built once and kept, so the object handed to handleEventDelay is the same one finishLoadView
     * later passes to removeHandlerCallbacks.
     */
    private Runnable mShowLoadViewRunnable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A null field means showLoadView never got past its guard, so there is nothing to
        // dismiss.
        if (null != mLoadingDialog) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * 展示错误信息
     *
     * @param content 内容
     */
    public void showCommonDialog(String content) {
        // The dialog is built and shown against getActivity(), so a detached fragment drops the
        // message without queueing it.
        if (!isAdded() || null == getActivity()) {
            return;
        }
        // One dialog field is shared by every showCommonDialog and showKnowCommonDialog overload.
        // It is built again with the new text unless it is still on screen.
        if (null == mCommonToastDialog || !mCommonToastDialog.isShowing()) {
            mCommonToastDialog = DialogUtils.commonToastDialog(getActivity())
                    .content(content)
                    .okStr(R.string.common_str_know)
                    .canCancel(true)
                    .build();
        }
        mCommonToastDialog.showDialog(getActivity());
    }

    /**
     * 展示错误
     *
     * @param content 内容资源
     */
    public void showCommonDialog(int content) {
        // Same flow as the String overload, with the text given as a string resource id.
        if (!isAdded() || null == getActivity()) {
            return;
        }
        if (null == mCommonToastDialog || !mCommonToastDialog.isShowing()) {
            mCommonToastDialog = DialogUtils.commonToastDialog(getActivity())
                    .content(content)
                    .okStr(R.string.common_str_know)
                    .canCancel(true)
                    .build();
        }
        mCommonToastDialog.showDialog(getActivity());
    }

    /**
     * 错误弹框信息
     *
     * @param content 错误内容
     */
    public void showKnowCommonDialog(int content) {
        if (!isAdded() || null == getActivity()) {
            return;
        }
        if (null == mCommonToastDialog || !mCommonToastDialog.isShowing()) {
            mCommonToastDialog = DialogUtils.commonToastDialog(getActivity())
                    .content(content)
                    .okStr(R.string.common_str_know)
                    .canCancel(true)
                    .build();
        }
        mCommonToastDialog.showDialog(getActivity());
    }

    /**
     * 错误弹框信息
     *
     * @param title   标题
     * @param content 错误内容
     */
    public void showKnowCommonDialog(int content, int title) {
        // This is the only overload that sets a title. If a dialog from any overload is still
        // showing, the builder is skipped, so that dialog keeps its own title and text.
        if (!isAdded() || null == getActivity()) {
            return;
        }
        if (null == mCommonToastDialog || !mCommonToastDialog.isShowing()) {
            mCommonToastDialog = DialogUtils.commonToastDialog(getActivity())
                    .content(content)
                    .titleStr(title)
                    .okStr(R.string.common_str_know)
                    .canCancel(true)
                    .build();
        }
        mCommonToastDialog.showDialog(getActivity());
    }

    /**
     * 错误弹框信息
     *
     * @param content 错误内容
     */
    public void showKnowCommonDialog(String content) {
        if (!isAdded() || null == getActivity()) {
            return;
        }
        if (null == mCommonToastDialog || !mCommonToastDialog.isShowing()) {
            mCommonToastDialog = DialogUtils.commonToastDialog(getActivity())
                    .content(content)
                    .okStr(R.string.common_str_know)
                    .canCancel(true)
                    .build();
        }
        mCommonToastDialog.showDialog(getActivity());
    }

    @Override
    public void showLoadView() {
        // Passes delay 0 and null text. All four overloads end in showLoadView(long, String).
        showLoadView(0, null);
    }

    @Override
    public void showLoadView(String loadText) {
        showLoadView(0, loadText);
    }

    @Override
    public void showLoadView(long delay) {
        showLoadView(delay, null);
    }

    @Override
    public void showLoadView(long delay, String loadText) {
        // Returning here also means the runnable field stays null, which finishLoadView uses to
        // skip all of its work.
        if (!isAdded() || null == getActivity()) {
            return;
        }
        if (null == mLoadingDialog) {
            mLoadingDialog = new LoadingDialog(getActivity());
        }
        // Called on every request, including with null from the shorter overloads, before the
        // delayed show is scheduled.
        mLoadingDialog.setText(loadText);
        if (null == mShowLoadViewRunnable) {
            mShowLoadViewRunnable = new Runnable() {
                @Override
                public void run() {
                    // The isShowing check lets showLoadView be called repeatedly without showing
                    // the dialog twice.
                    if (!mLoadingDialog.isShowing()) {
                        mLoadingDialog.show();
                    }
                }
            };
        }
        // For example, showLoadView(500) followed by finishLoadView before the delay has passed
        // makes finishLoadView pass this same runnable to removeHandlerCallbacks, which targets
        // the pending show before it runs.
        handleEventDelay(mShowLoadViewRunnable, delay);
    }

    @Override
    public void finishLoadView() {
        // The runnable is null only when showLoadView never ran past its guard, so there is no
        // pending show to remove and no dialog to close.
        if (isAdded() && null != mShowLoadViewRunnable) {
            removeHandlerCallbacks(mShowLoadViewRunnable);
            if (null != mLoadingDialog && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
        }
    }

    public void setStatusBarColor(int color) {
        if (isAdded() && null != getActivity()) {
            StatusBarCompat.setStatusBarColor(this.getActivity(), color);
        }
    }

    public void setStatusBarColorLight(int color) {
        if (isAdded() && null != getActivity()) {
            // Same as setStatusBarColor, with the extra true flag passed on to StatusBarCompat.
            StatusBarCompat.setStatusBarColor(this.getActivity(), color, true);
        }
    }

    /**
     * This overloads Fragment.startActivity(Intent) with a URL string and routes it through the
     * protocol handling below.
     */
    public void startActivity(String url) {
        if (!isAdded() || null == getActivity()) {
            return;
        }
        handleProtocolEvent(url);
    }

    /**
     * 错误码名称展示错误信息
     *
     * @param name       错误名称
     * @param defaultErr 默认错误信息
     */
    public void showErrorToast(String name, String defaultErr) {
        if (isAdded() && null != getActivity()) {
            // Both overloads hand defaultErr to ResourceUtils together with the key and show
            // whatever text comes back.
            String content = ResourceUtils.getErrorTipByName(name, defaultErr);
            showToast(content);
        }
    }

    /**
     * 展示错误信息
     *
     * @param code       错误码
     * @param defaultErr 默认错误
     */
    public void showErrorToast(int code, String defaultErr) {
        if (isAdded() && null != getActivity()) {
            String content = ResourceUtils.getErrorTipByName(code, defaultErr);
            showToast(content);
        }
    }

    /**
     * 启动登录页面,关闭当前页面
     */
    public void startToLogin() {
        if (!isAdded() || null == getActivity()) {
            return;
        }
        // The toast is shown only when attached. startToLoginWithoutMain shows its toast before
        // checking attachment.
        showToast(R.string.common_str_token_overdue);
        logoutToLogin();
    }

    /**
     * 显示token过期，跳转到登录页面
     */
    public void startToLoginWithoutMain() {
        // This toast comes before the attachment check, so it is requested even when the intent
        // below is skipped.
        showToast(R.string.common_str_token_overdue);
        if (!isAdded() || null == getActivity()) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(getActivity(), LoginActivity.class);
        // With CLEAR_TOP, if LoginActivity is already in the task, the activities above it are
        // finished and it comes to the front rather than being stacked again.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        // RxBus subscribers to LoginWithoutMainEvent are notified after the login page has been
        // started.
        RxBus.get().post(new LoginWithoutMainEvent());
    }

    /**
     * 启动登录页面,关闭当前页面
     */
    public void logoutToLogin() {
        if (!isAdded() || null == getActivity()) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(getActivity(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // When the host already is MainActivity, nothing is started. In both cases the local
        // broadcast below still goes out.
        if (!(getActivity() instanceof MainActivity)) {
            startActivity(intent);
        }
        // This only reaches receivers registered with LocalBroadcastManager in this process for
        // this action string. No login screen is started directly here.
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("action_start_login"));

        // 取消所有Notification
        NotificationManager notificationManager = (NotificationManager) getActivity()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // getSystemService can return null, so cancelAll is guarded. It cancels every notification
        // this app has posted.
        if (null != notificationManager) {
            notificationManager.cancelAll();
        }
    }

    /**
     * Empty here; subclasses can override it.
     */
    public void handleReportSuccess() {
    }

    public void handleProtocolEvent(String url) {
        if (!isAdded() || null == getActivity()) {
            return;
        }
        // Passes no custom parameters, so only the parameters parsed from the URL reach the page.
        handleProtocolEvent(url, null);
    }

    /**
     * 启动URL中的协议内容
     *
     * @param url           协议内容
     * @param diyParamsMaps 自定义参数
     */
    public void handleProtocolEvent(String url, Map<String, Object> diyParamsMaps) {
        if (StringUtil.isNull(url)) {
            return;
        }
        // The http prefix also matches https. The full URL is passed to WebActivity as the
        // extra_web_view_url extra.
        if (!StringUtil.isEmpty(url) && url.startsWith("http")) {
            // 使用webView加载网页
            Intent intent = new Intent(getActivity(), WebActivity.class);
            intent.putExtra("extra_web_view_url", url);
            startActivity(intent);
        } else if (!StringUtil.isEmpty(url) && url.startsWith("wowomerchant")) {
            // Only the open action is handled. Any other action, and any URL with neither prefix,
            // returns without starting anything.
            String action = ProtocolHelper.getProtocolAction(url);
            Map<String, Object> paramsMaps = ProtocolHelper.getProtocolParams(url);
            if ("open".equals(action)) {
                // 解析需要跳转的页面,将协议参数转换为Activity的参数
                String path = (String) paramsMaps.get("page");
                Intent intent = null;
                // getPageIntent returns null for a page it cannot resolve, and then nothing is
                // started.
                if ((intent = ProtocolHelper.getPageIntent(getActivity(), path)) != null) {
                    // For these three pages, every parameter except page must parse as an int. For
                    // example, page=orderList and tab="2" gives a bundle with tab=2, while
                    // tab="abc" throws inside the try, is logged, and that key is left out. Custom
                    // parameters are not applied in this branch.
                    if ("orderList".equals(path)
                            || "serviceManageList".equals(path)
                            || "income".equals(path)) {
                        // 跳转至订单列表, 服务管理列表, 收益页面, 参数以int形式放入Bundle
                        Bundle bundle = new Bundle();
                        for (Map.Entry<String, Object> entry : paramsMaps.entrySet()) {
                            if (!"page".equals(entry.getKey())) {
                                try {
                                    bundle.putInt(entry.getKey(), Integer.valueOf((String) entry.getValue()));
                                } catch (Exception e) {
                                    Logger.e(e.getMessage());
                                }
                            }
                        }
                        intent.putExtra("extra_main_bundle", bundle);
                    } else {
                        // 设置其他的参数
                        for (Map.Entry<String, Object> entry : paramsMaps.entrySet()) {
                            if (!"page".equals(entry.getKey())) {
                                // For other pages, each protocol parameter becomes a String extra.
                                // Custom parameters are added afterwards, so on a shared key the
                                // custom value replaces the protocol value.
                                intent.putExtra(entry.getKey(), (String) entry.getValue());
                            }
                        }
                        // 设置其他自定义的参数
                        if (null != diyParamsMaps && !diyParamsMaps.isEmpty()) {
                            for (Map.Entry<String, Object> entry : diyParamsMaps.entrySet()) {
                                if (!"page".equals(entry.getKey())) {
                                    // Custom values are cast to String without a try, so every
                                    // value in diyParamsMaps must be a String.
                                    intent.putExtra(entry.getKey(), (String) entry.getValue());
                                }
                            }
                        }
                    }
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * 处理分享信息
     *
     * @param title   分享标题
     * @param content 分享内容
     * @param url     分享链接
     * @param img     图片链接
     */
    public void handleShareEvent(String title, String content, String url, String img) {

    }

    /**
     * 处理展示toast
     *
     * @param content 展示内容
     */
    public void handleToast(String content) {
        // Delegates directly to BaseFragment.showToast.
        showToast(content);
    }
}
