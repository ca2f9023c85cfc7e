/*
 * Refresh layout that wraps a RecyclerView and an empty/error view from one inflated layout, adds
 * the custom header and load-more footer, and switches between showing the list and showing the
 * empty/error view. The public refresh and load-more setters record the owner's choice. The state
 * switches call the super setters directly, so those records survive, and setContentShow restores
 * them. Tapping refresh in the empty/error view forwards to OnNetErrorRefreshListener. On the
 * first state switch, checkFirstSetting adjusts the saved flags once.
 */
package com.garvavan.merchant.base.widget.smartrefresh;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.garvavan.merchant.R;
import com.garvavan.merchant.base.widget.WoEmptyErrorView;

/**
 * 基于RecyclerView的刷新控件
 */
public class WoRefreshRecyclerView extends SmartRefreshLayout implements WoEmptyErrorView.OnEmptyErrorRefreshListener {
    private Context mContext;
    private RecyclerView mRecyclerView;
    private WoEmptyErrorView mEmptyErrorView;
    /**
     * Last refresh and load-more flags chosen through the overridden public setters; restored by
     * setContentShow.
     */
    private boolean mOwnerSettingRefreshEnable = true;
    private boolean mOwnerSettingLoadEnable = true;
    /**
     * Ensures checkFirstSetting adjusts the saved flags only once.
     */
    private boolean isFirstSetFlag = true;
    private OnNetErrorRefreshListener mNetErrorRefreshListener;

    /**
     * The two shorter constructors delegate here, so init runs exactly once per instance.
     */
    public WoRefreshRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public WoRefreshRecyclerView(Context context) {
        this(context, null);
    }

    public WoRefreshRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void onEmptyErrorRefresh() {
        if (null != mNetErrorRefreshListener) {
            mNetErrorRefreshListener.onNetErrorRefresh();
        }
    }

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enable) {
        // Records the owner's choice before applying it; the state methods bypass this override
        // through super.
        mOwnerSettingRefreshEnable = enable;
        return super.setEnableRefresh(enable);
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        mOwnerSettingLoadEnable = enabled;
        return super.setEnableLoadMore(enabled);
    }

    /**
     * 设置错误显示
     */
    public void setErrorView() {
        // Acts only when an adapter is set and holds no items. With loaded items, or with no
        // adapter, nothing changes and the list stays as it is. Both refresh and load-more are
        // turned off, so retrying goes through the empty/error view's refresh callback.
        if (null != mRecyclerView.getAdapter() && mRecyclerView.getAdapter().getItemCount() == 0) {
            checkFirstSetting();
            finishRefresh();
            // super is used so the owner's saved flags are not overwritten.
            super.setEnableRefresh(false);
            super.setEnableLoadMore(false);
            mRecyclerView.setVisibility(View.GONE);
            mEmptyErrorView.setVisibility(View.VISIBLE);
            mEmptyErrorView.setNetUnAvailableState();
        }
    }

    /**
     * 设置空显示
     */
    public void setEmptyView(String msg) {
        // Unlike the error state, pull-to-refresh stays enabled here so the user can reload;
        // load-more is turned off.
        checkFirstSetting();
        finishRefresh();
        super.setEnableRefresh(true);
        super.setEnableLoadMore(false);
        mRecyclerView.setVisibility(View.GONE);
        mEmptyErrorView.setVisibility(View.VISIBLE);
        mEmptyErrorView.setEmptyState(msg);
    }

    /**
     * 设置空显示
     */
    public void setEmptyView(String msg, int resImgId, int txtTopMargin) {
        // Same as the message-only variant, plus a status image and the text's top margin on the
        // empty view.
        checkFirstSetting();
        finishRefresh();
        super.setEnableRefresh(true);
        super.setEnableLoadMore(false);
        mRecyclerView.setVisibility(View.GONE);
        mEmptyErrorView.setVisibility(View.VISIBLE);
        mEmptyErrorView.setEmptyState(msg);
        mEmptyErrorView.setStatusImg(resImgId);
        mEmptyErrorView.setTxtTopMargin(txtTopMargin);
    }

    /**
     * 设置空显示
     */
    public void setEmptyView(String msg, String txt) {
        // Same as the message-only variant, but passes a second text to the empty view's
        // setEmptyState.
        checkFirstSetting();
        finishRefresh();
        super.setEnableRefresh(true);
        super.setEnableLoadMore(false);
        mRecyclerView.setVisibility(View.GONE);
        mEmptyErrorView.setVisibility(View.VISIBLE);
        mEmptyErrorView.setEmptyState(msg, txt);
    }

    /**
     * 设置空显示
     */
    public void setEmptyView(String msg, boolean enableRefresh) {
        // Same as the message-only variant, except the caller decides whether pull-to-refresh
        // stays on.
        checkFirstSetting();
        finishRefresh();
        super.setEnableRefresh(enableRefresh);
        super.setEnableLoadMore(false);
        mRecyclerView.setVisibility(View.GONE);
        mEmptyErrorView.setVisibility(View.VISIBLE);
        mEmptyErrorView.setEmptyState(msg);
    }

    /**
     * 设置内容显示
     */
    public void setContentShow() {
        checkFirstSetting();
        finishRefresh();
        // Clears any earlier no-more-data state so the footer can load again after a reset.
        super.setNoMoreData(false);
        // These go through the overrides, which reassign the same saved values and then apply
        // them.
        setEnableRefresh(mOwnerSettingRefreshEnable);
        setEnableLoadMore(mOwnerSettingLoadEnable);
        mRecyclerView.setVisibility(View.VISIBLE);
        mEmptyErrorView.setVisibility(GONE);
    }

    /**
     * 加载结束，无更多数据
     */
    public void setLoadMoreEnd() {
        // Puts the footer into its no-more-data state, where WoLoadMoreFooter hides its spinner.
        super.setNoMoreData(true);
    }

    private void init(Context context) {
        mContext = context;

        // Inflated without a parent, then added as the layout's content with match_parent size
        // below.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_wo_refresh_content_view, null);
        mEmptyErrorView = (WoEmptyErrorView) contentView.findViewById(R.id.refresh_empty_error_view);
        mRecyclerView = (RecyclerView) contentView.findViewById(R.id.refresh_recycler_view);
        // This layout receives the empty/error view's refresh tap and forwards it in
        // onEmptyErrorRefresh.
        mEmptyErrorView.setOnEmptyErrorRefreshListener(this);

        addHeader();
        // The header, then the content, then the footer are added in that order.
        addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addFooter();
        setPrimaryColorsId(R.color.color_F5F5F5);
        setEnableOverScrollDrag(true);
        setEnableOverScrollBounce(false);
        // Load-more is not offered when the list does not fill the screen, and does not start
        // automatically; the user must pull up.
        setEnableLoadMoreWhenContentNotFull(false);
        setEnableAutoLoadMore(false);
    }


    private void addHeader() {
        //添加自定义刷新头
        setRefreshHeader(new WoRefreshHeader(mContext), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void addFooter() {
        WoLoadMoreFooter loadMoreFooter = new WoLoadMoreFooter(mContext);
        loadMoreFooter.setTextSizeTitle(14);
        loadMoreFooter.setDrawableArrowSize(14);
        loadMoreFooter.setDrawableProgressSize(16);
        loadMoreFooter.setFinishDuration(50);
        // The footer height is a pixel size read from a dimension resource.
        int height = mContext.getResources().getDimensionPixelSize(R.dimen.common_len_100px);
        setRefreshFooter(loadMoreFooter, ViewGroup.LayoutParams.MATCH_PARENT, height);
    }

    private void checkFirstSetting() {
        if (isFirstSetFlag) {
            // Each saved flag is replaced by the base class's isEnableRefreshOrLoadMore result for
            // it, and later restores in setContentShow use these values.
            mOwnerSettingRefreshEnable = isEnableRefreshOrLoadMore(mOwnerSettingRefreshEnable);
            mOwnerSettingLoadEnable = isEnableRefreshOrLoadMore(mOwnerSettingLoadEnable);
            isFirstSetFlag = false;
        }

    }


    public void setNetErrorRefreshListener(OnNetErrorRefreshListener netErrorRefreshListener) {
        mNetErrorRefreshListener = netErrorRefreshListener;
    }

    /**
     * The null check returns silently if the empty/error view is not present.
     */
    public void setEmptyErrorViewTopMargin(int topMargin) {
        if (null != mEmptyErrorView) {
            mEmptyErrorView.setTopMargin(topMargin);
        }
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public boolean getEmptyErrorState() {
        return mEmptyErrorView.getEmptyErrorState();
    }

    public interface OnNetErrorRefreshListener {
        void onNetErrorRefresh();
    }
}
