/*
 * ViewPager for image preview that wraps both touch entry points in a catch for
 * IllegalArgumentException, so a stale pointer index during a pinch does not crash the screen.
 */
package com.garvavan.merchant.base.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * <p>图片预览用的 ViewPager：页面里的 PhotoView 双指缩放时，
 * ViewPager 可能拿到失效的手指下标而抛出 IllegalArgumentException，这里吞掉该事件</p>
 */
public class PhotoViewPager extends ViewPager {

    public PhotoViewPager(Context context) {
        super(context);
    }

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
