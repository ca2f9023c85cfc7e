/*
 * WebView built on the bridge base class, adding releaseWebView to tear it down when its screen
 * closes.
 */
package com.garvavan.merchant.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.garvavan.commonlib.utils.jsbridge.BridgeWebView;

/**
 * <p>应用内网页控件：带 JS 桥的 WebView，页面关闭时调用 releaseWebView 释放</p>
 */
public class WoWebView extends BridgeWebView {

    public WoWebView(Context context) {
        super(context);
    }

    public WoWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 停止加载，从父控件移除并销毁，之后不可再用
     */
    public void releaseWebView() {
        stopLoading();
        clearHistory();
        // The view is removed from its parent before destroy(), so it is out of the hierarchy by
        // then; it must not be used afterwards.
        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this);
        }
        removeAllViews();
        destroy();
    }
}
