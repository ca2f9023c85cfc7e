/*
 * Swipe-to-load layout whose middle child is a WoSwipeContentView, letting callers switch between
 * the list and an empty or error view. Each switch method first records the refresh and load-more
 * enabled flags through captureSwipeDefaults and stops any running refresh. It then sets the
 * enabled flags for that state, updates the content view's status flag, and swaps list and
 * empty/error visibility. showContent restores the flags recorded on the first switch, and retry
 * taps on the empty/error view reach onRetry, which forwards them to an optional
 * ErrorRefreshListener.
 */
package com.garvavan.merchant.base.widget.swipeloadlayout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.garvavan.merchant.R;
import com.garvavan.merchant.base.widget.WoEmptyErrorView;

public class WoSwipeToLoadLayout extends WoSwipeToLoadBaseLayout implements WoEmptyErrorView.RetryListener{
    /**上下文*/
    private Context mContext;
    /**填充 view*/
    private LayoutInflater mInflater;
    /**刷新头部*/
    private View mHeaderView;
    /**RecyclerView*/
    private RecyclerView mRecyclerView;
    /**加载更多*/
    private View mFooterView;
    /**空错误显示控件*/
    private WoEmptyErrorView emptyErrorView;
    /**错误刷新回调*/
    private ErrorRefreshListener errorRefreshListener;
    /**
     * 内容区域视图
     */
    private WoSwipeContentView contentView;
    /**
     * 刷新功能默认启用状态，在 showContent 时恢复此状态。
     */
    private boolean refreshEnabledDefault = true;
    /**
     * 加载更多功能默认启用状态，在 showContent 时恢复此状态。
     */
    private boolean loadMoreEnabledDefault = true;
    /**
     * 是否尚未记录默认启用状态。
     */
    private boolean defaultsPending = true;


    public WoSwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public WoSwipeToLoadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WoSwipeToLoadLayout(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
        mContext = context;
        mInflater = LayoutInflater.from(context);
        setSwipeStyle(0);
        // Children are built in the constructor, so mRecyclerView and emptyErrorView are non-null
        // for every public method.
        initViews();
    }

    /**
     * 首次调用时记录当前的刷新 / 加载更多启用状态，供 showContent 恢复。
     */
    private void captureSwipeDefaults() {
        // Only the first call records, so later changes made through setRefreshEnabled or
        // setLoadMoreEnabled are not captured. For example, if load more was off before the first
        // setEmptyView, showContent keeps it off.
        if (defaultsPending) {
            refreshEnabledDefault = isRefreshEnabled();
            loadMoreEnabledDefault = isLoadMoreEnabled();
            defaultsPending = false;
        }
    }

    /**
     * 添加刷新头部控件
     */
    private void addHeaderView() {
        mHeaderView = mInflater.inflate(R.layout.layout_wowo_header, this, false);
        addView(mHeaderView);
    }

    /**
     * 添加用户主要内容
     */
    private void addContentView() {
        contentView = new WoSwipeContentView(mContext);
        mRecyclerView = contentView.getRecyclerView();
        emptyErrorView = contentView.getEmptyErrorView();
        emptyErrorView.setOnRefreshListener(this);
        MarginLayoutParams layoutParams = new MarginLayoutParams(
                MarginLayoutParams.MATCH_PARENT,
                MarginLayoutParams.MATCH_PARENT);
        addView(contentView, layoutParams);
    }

    /**
     * 添加加载更多控件
     */
    private void addFooterView() {
        mFooterView = mInflater.inflate(R.layout.layout_load_more_footer, this, false);
        addView(mFooterView);
    }

    private void initViews() {
        addHeaderView();
        addContentView();
        addFooterView();
    }

    @Override
    public void onRetry() {
        // With no listener set, a retry is ignored.
        if (errorRefreshListener != null) {
            errorRefreshListener.onRetry();
        }
    }

    /**
     * 显示错误状态，和空状态差不多
     * @param errorText 文本描述
     * @param showErrorImg 为 true 时允许下拉刷新
     */
    public void showEmptyState(String errorText, boolean showErrorImg) {
        // Capture must come before the enabled flags change below, or the recorded defaults would
        // hold this state's values.
        captureSwipeDefaults();
        setRefreshing(false);
        // showErrorImg only decides whether pull-to-refresh stays on and is not passed to the
        // empty/error view.
        setRefreshEnabled(showErrorImg);
        setLoadMoreEnabled(false);
        contentView.setEmptyErrorStatus(true);
        mRecyclerView.setVisibility(GONE);
        emptyErrorView.setVisibility(VISIBLE);
        emptyErrorView.setEmptyState(errorText);
    }

    /**
     *如果适配器内容数据为0，则显示空错误页面
     */
    public void showEmptyIfNoItems() {
        // Acts only with an adapter whose count is zero. With no adapter, or with 3 items, nothing
        // changes and the layout does not switch back to content.
        if (mRecyclerView.getAdapter() != null &&
                mRecyclerView.getAdapter().getItemCount() == 0) {
            captureSwipeDefaults();
            setRefreshing(false);
            // Unlike setEmptyView, pull-to-refresh is also turned off here.
            setRefreshEnabled(false);
            setLoadMoreEnabled(false);
            contentView.setEmptyErrorStatus(true);
            mRecyclerView.setVisibility(GONE);
            emptyErrorView.setVisibility(VISIBLE);
            emptyErrorView.setDefaultEmptyState();
        }
    }

    /**
     * 显示内容状态
     */
    public void showContent() {
        captureSwipeDefaults();
        // Stops a refresh still in progress before the recorded flags are restored.
        setRefreshing(false);
        setRefreshEnabled(refreshEnabledDefault);
        setLoadMoreEnabled(loadMoreEnabledDefault);
        contentView.setEmptyErrorStatus(false);
        mRecyclerView.setVisibility(VISIBLE);
        emptyErrorView.setVisibility(GONE);
    }

    /**
     * Reads the empty/error view's own state, which is separate from the flag set on contentView
     * by the methods here.
     */
    public boolean getEmptyErrorState(){
        return emptyErrorView.getEmptyErrorState();
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * 设置空错误页面的顶部间距
     * @param dimension 距离
     */
    public void setEmptyErrorViewTopMargin(int dimension){
        emptyErrorView.setTopMargin(dimension);
    }

    /**
     * 设置空页面：保留下拉刷新，关闭加载更多，直到调用 showContent 恢复
     * @param emptyText 空页面文字描述
     */
    public void setEmptyView(String emptyText) {
        captureSwipeDefaults();
        setRefreshing(false);
        setRefreshEnabled(true);
        setLoadMoreEnabled(false);
        contentView.setEmptyErrorStatus(true);
        mRecyclerView.setVisibility(GONE);
        emptyErrorView.setVisibility(VISIBLE);
        emptyErrorView.setEmptyState(emptyText);
    }

    /**
     * 错误刷新回调
     */
    public interface ErrorRefreshListener{
        /**重新刷新*/
        void onRetry();
    }
    /**
     * Passing null clears the listener, after which retries do nothing.
     */
    public void setErrorRefreshListener(ErrorRefreshListener errorRefreshListener) {
        this.errorRefreshListener = errorRefreshListener;
    }
}
