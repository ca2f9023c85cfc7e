/*
 * Lets a horizontal drag inside this refreshable list pass to the parent view while vertical
 * gestures stay here. Every intercepted event first blocks the parent from intercepting. DOWN and
 * POINTER_DOWN record the tracked pointer and its start point. MOVE lets the parent intercept
 * again once that pointer has moved mostly sideways by more than the touch slop. Touch events are
 * not consumed while getEmptyErrorState() is true.
 */
package com.garvavan.merchant.module.income.component.widget;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.garvavan.merchant.base.widget.smartrefresh.WoRefreshRecyclerView;

public class WoMerchantSwipeToLoadLayout extends WoRefreshRecyclerView {
    private int mTouchSlop;
    private static final int INVALID_POINTER = -1;
    /**
     * Id of the pointer whose movement is measured; it is replaced on each DOWN and POINTER_DOWN,
     * so the newest finger is the one tracked.
     */
    private int mScrollPointerId = INVALID_POINTER;
    private int mInitialTouchX;
    private int mInitialTouchY;

    public WoMerchantSwipeToLoadLayout(Context context){
        this(context, null);
    }

    public WoMerchantSwipeToLoadLayout(Context context, AttributeSet attrs){
        this(context, attrs, 0);
    }

    public WoMerchantSwipeToLoadLayout(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        final ViewConfiguration vc = ViewConfiguration.get(getContext());
        mTouchSlop = vc.getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        final int action = MotionEventCompat.getActionMasked(e);
        final int actionIndex = MotionEventCompat.getActionIndex(e);
        // Runs on every event, so the parent is blocked again at the start of each gesture and
        // after any release further down.
        getParent().requestDisallowInterceptTouchEvent(true);
        switch (action){
            case MotionEvent.ACTION_DOWN:
                mScrollPointerId = MotionEventCompat.getPointerId(e, 0);
                // Adding 0.5 before the int cast rounds a non-negative coordinate to the nearest
                // pixel, e.g. 10.6 becomes 11 and 10.4 becomes 10.
                mInitialTouchX = (int) (e.getX() + 0.5f);
                mInitialTouchY = (int) (e.getY() + 0.5f);
                break;
            case MotionEventCompat.ACTION_POINTER_DOWN:
                mScrollPointerId = MotionEventCompat.getPointerId(e, actionIndex);
                mInitialTouchX = (int) (MotionEventCompat.getX(e, actionIndex) + 0.5f);
                mInitialTouchY = (int) (MotionEventCompat.getY(e, actionIndex) + 0.5f);
                break;
            case MotionEvent.ACTION_MOVE:
                // Gives -1 once the tracked pointer is no longer in the event; the method then
                // returns false without calling super.
                final int index = MotionEventCompat.findPointerIndex(e, mScrollPointerId);
                if (index < 0) {
                    return false;
                }
                final int x2 = (int) (MotionEventCompat.getX(e, index) + 0.5f);
                final int y2 = (int) (MotionEventCompat.getY(e, index) + 0.5f);
                int dx = x2 - mInitialTouchX;
                int dy = y2 - mInitialTouchY;
                // With a slop of 8, dx 12 and dy 5 let the parent intercept, and so do dx 12 and
                // dy 12, since a tie counts as horizontal; dx 6 does not.
                if (Math.abs(dx) > mTouchSlop && Math.abs(dx) >= Math.abs(dy)) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Returning false without calling super means this view takes no touch events in this
        // state.
        if(getEmptyErrorState()){
            return false;
        }
        return super.onTouchEvent(e);
    }
}
