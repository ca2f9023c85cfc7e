/*
 * Swipe-to-load container that builds its own children in code. It adds an inflated refresh
 * header, a full-size RecyclerView and an inflated load-more footer, in that order, so they sit at
 * child indices 0, 1 and 2. Callers reach the list through getRecyclerView.
 */
package com.garvavan.merchant.base.widget.swipeloadlayout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.garvavan.commonlib.library.swipeloadlayout.SwipeToLoadLayout;
import com.garvavan.merchant.R;

public class SwipeToLoadRecyclerView extends SwipeToLoadLayout {
    /**填充 view*/
    private LayoutInflater mInflater;
    /**刷新头部*/
    private View mHeaderView;
    /**RecyclerView*/
    private RecyclerView mRecyclerView;
    /**加载更多*/
    private View mFooterView;

    public SwipeToLoadRecyclerView(Context context) {
        this(context, null);
    }

    public SwipeToLoadRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeToLoadRecyclerView(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
        mInflater = LayoutInflater.from(context);
        setSwipeStyle(0);
        initViews();
    }

    private void addHeaderView() {
        // Inflated with attachToRoot false so the layout's root params are built against this
        // parent, then attached explicitly by addView.
        mHeaderView = mInflater.inflate(R.layout.layout_wowo_header, this, false);
        addView(mHeaderView);
    }

    private void addRecyclerView() {
        mRecyclerView = new RecyclerView(getContext());
        // The list fills the container on both axes.
        MarginLayoutParams layoutParams = new MarginLayoutParams(
                MarginLayoutParams.MATCH_PARENT,
                MarginLayoutParams.MATCH_PARENT);
        addView(mRecyclerView, layoutParams);
    }

    private void addFooterView() {
        mFooterView = mInflater.inflate(R.layout.layout_load_more_footer, this, false);
        addView(mFooterView);
    }

    private void initViews() {
        addHeaderView();
        addRecyclerView();
        addFooterView();
    }

    /**
     * No adapter or layout manager is set here, so callers must supply both before the list shows
     * anything.
     */
    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }
}
