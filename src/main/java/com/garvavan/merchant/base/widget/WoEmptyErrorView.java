/*
 * Shows either an empty state or a no-network state inside one inflated layout, with a refresh
 * link that calls back to the host. The set-state methods swap the image, text and visibility of
 * the tip and refresh views, then record which state is shown. A later call for the state already
 * recorded returns at once, so repeated calls cost nothing. A click on the refresh text is passed
 * to up to two listeners.
 */
package com.garvavan.merchant.base.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavan.merchant.R;

/**
 * <p>用于展示空态和无网态视图</p>
 */

public class WoEmptyErrorView extends LinearLayout implements View.OnClickListener {

    private static final int FLAG_EMPTY_STATE = 0;

    private static final int FLAG_ERROR_STATE = 1;

    private Context mContext;

    /**
     * -1 means no state has been shown yet; it matches neither flag, so the first call of either
     * kind always draws.
     */
    private int mCurrentState = -1;

    private ImageView mStatusImg;

    private TextView mStatusTxt;

    private TextView mRefreshTxt;

    private TextView mRefreshTipTxt;

    public OnEmptyErrorRefreshListener mOnRefreshListener;

    public void setOnEmptyErrorRefreshListener(OnEmptyErrorRefreshListener listener) {
        this.mOnRefreshListener = listener;
    }

    private RetryListener mRetryListener;

    /**
     * 点击刷新时的重试回调
     */
    public void setOnRefreshListener(RetryListener listener) {
        this.mRetryListener = listener;
    }

    public WoEmptyErrorView(Context context) {
        this(context, null);
    }

    public WoEmptyErrorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WoEmptyErrorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.mContext = context;

        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_empty_error_view, this);
        mStatusImg = (ImageView) view.findViewById(R.id.status_img);
        mStatusTxt = (TextView) view.findViewById(R.id.status_txt);
        mRefreshTipTxt = (TextView) view.findViewById(R.id.refresh_tip_txt);
        mRefreshTxt = (TextView) view.findViewById(R.id.refresh_txt);
        mRefreshTxt.setOnClickListener(this);
    }

    /**
     * 空态
     */
    public void setEmptyState(String statusTip) {
        // Once any empty-state variant is shown, every later empty-state call, including the
        // two-argument one with different text, returns here without updating the view until the
        // no-network state is set.
        if(mCurrentState == FLAG_EMPTY_STATE) return;
        mRefreshTipTxt.setVisibility(GONE);
        mRefreshTxt.setVisibility(GONE);
        mStatusImg.setImageResource(R.drawable.no_tips);
        mStatusTxt.setText(statusTip);
        mCurrentState = FLAG_EMPTY_STATE;
    }

    /**
     * 默认文字的空态
     */
    public void setDefaultEmptyState() {
        setEmptyState(mContext.getString(R.string.empty_error_default_tip));
    }

    /**
     * 空态，带刷新提示
     */
    public void setEmptyState(String statusTip, String refreshTip) {
        if (mCurrentState == FLAG_EMPTY_STATE) return;

        // Unlike the single-argument version, this shows the tip line but keeps the refresh link
        // hidden, so clicks cannot happen in this state.
        mRefreshTipTxt.setVisibility(VISIBLE);
        mRefreshTxt.setVisibility(GONE);
        mStatusImg.setImageResource(R.drawable.no_tips);
        mStatusTxt.setText(statusTip);
        mRefreshTipTxt.setText(refreshTip);
        mCurrentState = FLAG_EMPTY_STATE;
    }

    /**
     * 无网态
     */
    public void setNetUnAvailableState() {
        if (mCurrentState == FLAG_ERROR_STATE) return;

        mRefreshTipTxt.setVisibility(VISIBLE);
        // Only this state shows the refresh link, so onClick can fire only after it has been set.
        mRefreshTxt.setVisibility(VISIBLE);
        mStatusImg.setImageResource(R.drawable.no_net);
        mStatusTxt.setText(R.string.empty_error_no_net);
        mCurrentState = FLAG_ERROR_STATE;
    }

    /**
     * 设置顶部距离
     */
    public void setTopMargin(int resId) {
        // resId is a dimension resource turned into pixels; the cast requires the image's layout
        // params to be LinearLayout params, otherwise a ClassCastException is thrown.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mStatusImg.getLayoutParams();
        params.setMargins(0
             , mContext.getResources().getDimensionPixelSize(resId)
             , 0
             , 0);
        mStatusImg.setLayoutParams(params);
    }

    /**
     * 状态图片
     */
    public void setStatusImg(int resId) {
        mStatusImg.setImageResource(resId);
    }

    /**
     * txt与Img距离
     */
    public void setTxtTopMargin(int resId) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mStatusTxt.getLayoutParams();
        params.setMargins(0
            , mContext.getResources().getDimensionPixelSize(resId)
            , 0
            , 0);
        mStatusTxt.setLayoutParams(params);
    }


    @Override
    public void onClick(View v) {
        // Both listeners are called if both are set, the refresh listener first and then the retry
        // listener.
        if (null != mOnRefreshListener) {
            mOnRefreshListener.onEmptyErrorRefresh();
        }
        if (null != mRetryListener) {
            mRetryListener.onRetry();
        }
    }

    /**
     * 获取空态和无网态state
     */
    public boolean getEmptyErrorState() {
        // Returns false only before the first state call; no method shown here sets mCurrentState
        // back to -1, so afterwards it stays true.
        return mCurrentState == FLAG_EMPTY_STATE || mCurrentState == FLAG_ERROR_STATE;
    }

    public interface OnEmptyErrorRefreshListener {
        void onEmptyErrorRefresh();
    }

    /**
     * 重试回调
     */
    public interface RetryListener {
        void onRetry();
    }
}
