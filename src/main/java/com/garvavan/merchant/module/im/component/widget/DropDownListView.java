/*
 * Adds load-older-on-pull behaviour to a ListView. It registers itself as its own scroll listener
 * and keeps any outside listener in a field, forwarding every event to it. When the user is
 * dragging and the header row is the first visible item, it sets a loading flag, shows the header
 * spinner and calls the OnDropDownListener; the caller must call onDropDownComplete to clear the
 * flag before another load can start.
 */
package com.garvavan.merchant.module.im.component.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

/**
 * 聊天消息列表：滑到顶部继续下拉时显示加载头并回调加载更早的消息
 */
public class DropDownListView extends ListView implements AbsListView.OnScrollListener {
    private LinearLayout mHeaderLayout;
    private ProgressBar mHeaderProgressBar;
    private OnScrollListener mOnScrollListener;
    private OnDropDownListener mOnDropDownListener;
    /**
     * Last state seen in onScrollStateChanged; onScroll checks it so that only a finger drag, not
     * a fling or a programmatic scroll, starts loading.
     */
    private int mCurrentScrollState = SCROLL_STATE_IDLE;
    //是否正在加载
    private boolean mIsLoading = false;
    //上次加载后的位置偏移
    private int mOffset;

    public DropDownListView(Context context) {
        this(context, null);
    }

    public DropDownListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHeader(context);
        // Calls super because the override below only stores the listener; without this the list
        // would never call its own onScroll.
        super.setOnScrollListener(this);
    }

    /**
     * 初始化下拉加载头
     */
    private void initHeader(Context context) {
        // 8dp in pixels; the spinner is three times that, for example 24px square at density 1.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        mHeaderLayout = new LinearLayout(context);
        mHeaderLayout.setGravity(Gravity.CENTER);
        mHeaderLayout.setPadding(0, padding, 0, padding);
        mHeaderProgressBar = new ProgressBar(context);
        int size = padding * 3;
        mHeaderLayout.addView(mHeaderProgressBar, new LinearLayout.LayoutParams(size, size));
        // INVISIBLE rather than GONE, so the header keeps its height while idle and the list does
        // not jump when loading starts.
        mHeaderProgressBar.setVisibility(View.INVISIBLE);
        // The header carries no data and cannot be selected.
        addHeaderView(mHeaderLayout, null, false);
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        // 自身需要滚动事件，外部监听由这里转发
        mOnScrollListener = listener;
    }

    public void setOnDropDownListener(OnDropDownListener listener) {
        mOnDropDownListener = listener;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        mCurrentScrollState = scrollState;
        if (mOnScrollListener != null) {
            mOnScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // 手指拖动到顶部(加载头可见)时开始加载
        if (mCurrentScrollState == SCROLL_STATE_TOUCH_SCROLL && firstVisibleItem == 0 && !mIsLoading
                && mOnDropDownListener != null && totalItemCount > getHeaderViewsCount()) {
            onDropDown();
        }
        if (mOnScrollListener != null) {
            mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    /**
     * 开始下拉加载
     */
    public void onDropDown() {
        // Also guards direct calls: a second call while loading, or a call with no listener, does
        // nothing.
        if (mIsLoading || mOnDropDownListener == null) {
            return;
        }
        mIsLoading = true;
        mHeaderProgressBar.setVisibility(View.VISIBLE);
        mOnDropDownListener.onDropDown();
    }

    /**
     * 加载完成
     */
    public void onDropDownComplete() {
        mIsLoading = false;
        mHeaderProgressBar.setVisibility(View.INVISIBLE);
    }

    /**
     * @return 加载头高度
     */
    public int getHeaderHeight() {
        // Returns 0 until the header has been laid out.
        return mHeaderLayout.getHeight();
    }

    public void setOffset(int offset) {
        mOffset = offset;
    }

    public int getOffset() {
        return mOffset;
    }

    /**
     * 立即定位到最后一条
     */
    public void setToBottom() {
        // Posted so the jump runs after pending layout, when the adapter count includes newly
        // added rows; with an empty adapter the index passed is -1.
        post(new Runnable() {
            @Override
            public void run() {
                if (getAdapter() != null) {
                    setSelection(getAdapter().getCount() - 1);
                }
            }
        });
    }

    /**
     * 滚动到最后一条
     */
    public void scrollToBottom() {
        // Runs the same posted setSelection on the last index as setToBottom.
        post(new Runnable() {
            @Override
            public void run() {
                if (getAdapter() != null) {
                    setSelection(getAdapter().getCount() - 1);
                }
            }
        });
    }

    /**
     * 下拉加载监听
     */
    public interface OnDropDownListener {
        void onDropDown();
    }
}
