/*
 * Frame layout holding a RecyclerView and an empty/error view, both taken from an inflated layout,
 * plus a flag telling whether the empty/error state is showing. The flag only stores what an owner
 * sets, and nothing here changes either child's visibility. Touches are never intercepted, so they
 * always reach the children.
 */
package com.garvavan.merchant.base.widget.swipeloadlayout;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.garvavan.merchant.R;
import com.garvavan.merchant.base.widget.WoEmptyErrorView;

public class WoSwipeContentView extends FrameLayout {
    /**内容RecyclerView*/
    private RecyclerView mRecyclerView;
    /**空错误显示控件*/
    private WoEmptyErrorView emptyErrorView;
    /**是否为错误与空状态*/
    private boolean emptyErrorStatus;
    /**内容视图*/
    private View mContentView;
    public WoSwipeContentView(@NonNull Context context) {
        this(context, null);
    }

    public WoSwipeContentView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WoSwipeContentView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // With attachToRoot true, inflate returns the root it attached to, so mContentView is this
        // layout itself rather than the inflated child.
        mContentView = LayoutInflater.from(context).inflate(R.layout.layout_swipe_content, this, true);
        mRecyclerView = mContentView.findViewById(R.id.swipe_recycler_view);
        emptyErrorView = mContentView.findViewById(R.id.empty_error_view);
    }

    /**
     * Reflects only the last value passed to setEmptyErrorStatus and starts as false.
     */
    public boolean isEmptyErrorStatus() {
        return emptyErrorStatus;
    }

    public View getContentView() {
        return mContentView;
    }

    public WoEmptyErrorView getEmptyErrorView() {
        return emptyErrorView;
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    public void setEmptyErrorStatus(boolean emptyErrorStatus) {
        this.emptyErrorStatus = emptyErrorStatus;
    }
}
