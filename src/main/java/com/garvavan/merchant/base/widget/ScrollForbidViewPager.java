/*
 * Stops the user from swiping between pages unless scrolling has been switched on with
 * setScanScroll, which is off at construction.
 */
package com.garvavan.merchant.base.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * <p>viewpager管理类,重写事件拦截处理</p>
 */

public class ScrollForbidViewPager extends ViewPager {

    private boolean isCanScroll = false;

	public ScrollForbidViewPager(Context context) {
		super(context);
	}

	public ScrollForbidViewPager(Context context, AttributeSet attrs){
		super(context, attrs);
	}

	public void setScanScroll(boolean isCanScroll){
        this.isCanScroll = isCanScroll;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// When scrolling is off, the base pager never sees the event, so it neither intercepts nor
		// consumes it and children get the touches.
		return isCanScroll && super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return isCanScroll && super.onTouchEvent(ev);
	}
}
