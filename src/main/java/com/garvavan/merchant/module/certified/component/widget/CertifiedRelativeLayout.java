/*
 * Section container whose onInterceptTouchEvent always returns true, so every touch is taken from
 * its children and handled by the layout itself, and no child view can react to taps.
 */
package com.garvavan.merchant.module.certified.component.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * 认证界面分区的布局，子控件不可点击
 */

public class CertifiedRelativeLayout extends RelativeLayout {

    public CertifiedRelativeLayout(Context context) {
        super(context);
    }

    public CertifiedRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CertifiedRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }
}
