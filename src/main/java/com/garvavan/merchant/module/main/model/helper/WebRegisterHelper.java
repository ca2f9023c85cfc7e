/*
 * Exposes five named native handlers to the web view's JavaScript bridge. One answers with a JSON
 * snapshot of user and device data, one opens a URL in an external app, one shows a toast, and two
 * show or hide the loading view. initRegister must be called after construction. release clears
 * both references, so any handler that fires afterwards returns without doing anything. The user
 * data is collected once at registration, so getUserInfo does not see later changes to the token
 * or phone.
 */
package com.garvavan.merchant.module.main.model.helper;

import android.content.Intent;
import android.net.Uri;

import com.garvavan.commonlib.utils.AppInfoUtil;
import com.garvavan.commonlib.utils.DeviceUtil;
import com.garvavan.commonlib.utils.GsonUtil;
import com.garvavan.commonlib.utils.NetworkUtil;
import com.garvavan.commonlib.utils.SharePrefUtil;
import com.garvavan.commonlib.utils.jsbridge.BridgeHandler;
import com.garvavan.commonlib.utils.jsbridge.CallBackFunction;
import com.garvavan.loglib.Logger;
import com.garvavan.merchant.WoMerchantAppInfo;
import com.garvavan.merchant.base.ui.AppBaseActivity;
import com.garvavan.merchant.base.widget.WoWebView;
import com.garvavan.merchant.module.main.model.bean.WebBrowserBean;
import com.garvavan.merchant.module.main.model.bean.WebInfo;
import com.garvavan.merchant.module.main.model.bean.WebToastBean;

/**
 * 网页交互注册帮助类
 */
public class WebRegisterHelper {
    /**
     * These strings are the handler names the page calls; renaming one breaks the matching
     * JavaScript call.
     */
    private static final String WEB_GET_USER = "getUserInfo";
    private static final String WEB_OPEN_BROWSER = "openBrowser";
    private static final String WEB_SHOW_TOAST = "showToast";
    private static final String WEB_SHOW_LOADING = "showLoading";
    private static final String WEB_CLOSE_LOADING = "closeLoading";
    private WoWebView mWebView;
    private AppBaseActivity mActivity;

    public WebRegisterHelper(AppBaseActivity activity, WoWebView webView) {
        mActivity = activity;
        mWebView = webView;
    }

    /**
     * 注册服务
     */
    public void initRegister() {
        // Registration needs both references; after release nothing is registered.
        if (null == mActivity || null == mWebView) {
            return;
        }
        //获取用户数据
        final WebInfo deviceInfo = new WebInfo();
        deviceInfo.setUser_token(WoMerchantAppInfo.getInstance().getUserInfoBean().getUserToken());
        deviceInfo.setUserName(WoMerchantAppInfo.getInstance().getUserInfoBean().getPhone());
        deviceInfo.setAppVersion(AppInfoUtil.getVerName(mActivity, WoMerchantAppInfo.getInstance().getApplicationId()));
        deviceInfo.setCip(NetworkUtil.getIPAddress(mActivity));
        deviceInfo.setModel(DeviceUtil.getModel());
        deviceInfo.setUserBrand(DeviceUtil.getBrand());
        // The user type comes from the preference under key "0xff06" and defaults to an empty
        // string when absent.
        deviceInfo.setUserType(SharePrefUtil.getInfoFromPref("0xff06", ""));

        //获取用户数据
        mWebView.registerHandler(WEB_GET_USER, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Each handler repeats this guard because the bridge can still call it after
                // release has nulled the fields.
                if (null == mActivity
                        || null == mWebView) {
                    return;
                }
                // Answers the page with the captured object as JSON; the other handlers never call
                // the function, so the page gets no reply from them.
                function.onCallBack(GsonUtil.toJson(deviceInfo));
            }
        });

        //打开浏览器
        mWebView.registerHandler(WEB_OPEN_BROWSER, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (null == mActivity || null == mWebView) {
                    return;
                }
                try {
                    // Expects JSON with a url field. A parse error, or no app to open the URL, is
                    // caught and logged at warn level, so a bad payload does nothing visible.
                    WebBrowserBean browserBean = GsonUtil.fromJsonToObject(data, WebBrowserBean.class);
                    if (null != browserBean) {
                        // A null result from parsing is skipped without opening anything.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(browserBean.getUrl()));
                        mActivity.startActivity(intent);
                    }
                } catch (Exception e) {
                    Logger.w(e.getMessage());
                }
            }
        });

        //显示本地Toast
        mWebView.registerHandler(WEB_SHOW_TOAST, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (null == mActivity || null == mWebView) {
                    return;
                }
                try {
                    WebToastBean toastBean = GsonUtil.fromJsonToObject(data, WebToastBean.class);
                    if (null != toastBean) {
                        // Shows the toast text taken from the page's JSON payload; a payload that
                        // fails to parse is only logged.
                        mActivity.showToast(toastBean.getToast());
                    }
                } catch (Exception e) {
                    Logger.w(e.getMessage());
                }
            }
        });

        //显示加载框
        mWebView.registerHandler(WEB_SHOW_LOADING, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (null == mActivity || null == mWebView) {
                    return;
                }
                // The payload is ignored; the page only signals when to show the loading view.
                mActivity.showLoadView();
            }
        });

        //隐藏加载框
        mWebView.registerHandler(WEB_CLOSE_LOADING, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (null == mActivity || null == mWebView) {
                    return;
                }
                mActivity.finishLoadView();
            }
        });
    }

    /**
     * 释放资源
     */
    public void release() {
        // Handlers registered earlier stay on the web view, but after this they return at once.
        mActivity = null;
        mWebView = null;
    }
}
