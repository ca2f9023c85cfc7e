/*
 * Banner that holds a full-size BannerLoopViewPager and a centred row of indicator dots at the
 * bottom. setPages builds the adapter and forwards clicks. setPageIndicator builds one dot per
 * data item, and every page selection recolours the dots from the pager's real item. Indicator ids
 * given before setPages are stored and applied when setPages runs. Auto-turning posts mTurnTask,
 * which advances a page and reposts itself while mTurning and mCanTurn hold and there is more than
 * one item; touches, detaching and attaching pause or resume it.
 */
package com.garvavan.merchant.base.widget.banner;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.garvavan.merchant.base.widget.banner.adapter.BannerPageAdapter;
import com.garvavan.merchant.base.widget.banner.holder.BannerViewHolderCreator;
import com.garvavan.merchant.base.widget.banner.listener.OnBannerItemClickListener;
import com.garvavan.merchant.base.widget.banner.view.BannerLoopViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>广告栏：循环翻页的 BannerLoopViewPager，底部居中一排指示点，可定时自动翻页</p>
 */
public class ConvenientBanner<T> extends RelativeLayout {

    private BannerLoopViewPager mViewPager;

    private LinearLayout mIndicatorLayout;

    private BannerPageAdapter<T> mPageAdapter;

    private List<T> mDatas;

    /**
     * Two drawable ids: index 0 for unselected dots, index 1 for the selected one.
     */
    private int[] mIndicatorIds;

    private final List<ImageView> mIndicatorViews = new ArrayList<>();

    private OnBannerItemClickListener mOnItemClickListener;

    /**
     * Handed to the pager in setPages, so a later setPages keeps the current loop mode.
     */
    private boolean mCanLoop = true;

    /** 是否允许自动翻页 */
    private boolean mCanTurn = false;

    /** 是否正在自动翻页 */
    private boolean mTurning = false;

    /**
     * Interval in ms set by startTurning and reused whenever a touch or reattach reschedules.
     */
    private long mTurningTime;

    private final Runnable mTurnTask = new Runnable() {
        @Override
        public void run() {
            // Checked on every tick, so stopping or disabling ends the chain. With a single item
            // nothing is reposted.
            if (mTurning && mCanTurn && mPageAdapter != null && mPageAdapter.getRealCount() > 1) {
                // Moves one page forward with animation, then schedules the next tick.
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
                postDelayed(mTurnTask, mTurningTime);
            }
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConvenientBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        mViewPager = new BannerLoopViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mIndicatorLayout = new LinearLayout(context);
        mIndicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        mIndicatorLayout.setGravity(Gravity.CENTER);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.addRule(CENTER_HORIZONTAL);
        params.bottomMargin = dp(8);
        addView(mIndicatorLayout, params);

        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator();
            }
        });
    }

    private int dp(float value) {
        // Rounds to the nearest pixel: 3dp at density 1.5 is 4.5 + 0.5, which becomes 5.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 设置页面构造器和数据
     */
    public ConvenientBanner<T> setPages(BannerViewHolderCreator holderCreator, List<T> datas) {
        mDatas = datas;
        mPageAdapter = new BannerPageAdapter<>(holderCreator, datas, null);
        // The callback gets the data index from getRealItem, not the pager's virtual position.
        mPageAdapter.setOnBannerItemClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onBannerItemClick(mViewPager.getRealItem());
                }
            }
        });
        // Keeps the pager and adapter in the same loop mode; the pager then jumps to its first
        // item.
        mViewPager.setAdapter(mPageAdapter, mCanLoop);
        if (mIndicatorIds != null) {
            setPageIndicator(mIndicatorIds);
        }
        return this;
    }

    /**
     * 设置指示点图片：{未选中, 选中}
     */
    public ConvenientBanner<T> setPageIndicator(int[] pageIndicatorIds) {
        mIndicatorIds = pageIndicatorIds;
        mIndicatorLayout.removeAllViews();
        mIndicatorViews.clear();
        // Without data, or with fewer than two ids, the dots are cleared and none are shown, but
        // the ids stay stored.
        if (mDatas == null || pageIndicatorIds == null || pageIndicatorIds.length < 2) {
            return this;
        }
        int gap = dp(3);
        for (int i = 0; i < mDatas.size(); i++) {
            ImageView point = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = gap;
            params.rightMargin = gap;
            mIndicatorLayout.addView(point, params);
            mIndicatorViews.add(point);
        }
        updateIndicator();
        return this;
    }

    private void updateIndicator() {
        if (mIndicatorIds == null || mIndicatorViews.isEmpty()) {
            return;
        }
        // getRealItem is a data index, so it lines up with the dot order.
        int current = mViewPager.getRealItem();
        for (int i = 0; i < mIndicatorViews.size(); i++) {
            mIndicatorViews.get(i).setImageResource(i == current ? mIndicatorIds[1] : mIndicatorIds[0]);
        }
    }

    /**
     * 设置页面点击监听，回调数据下标
     */
    public ConvenientBanner<T> setOnItemClickListener(OnBannerItemClickListener listener) {
        mOnItemClickListener = listener;
        return this;
    }

    /**
     * 是否循环翻页
     */
    public void setCanLoop(boolean canLoop) {
        mCanLoop = canLoop;
        mViewPager.setCanLoop(canLoop);
    }

    /**
     * 是否允许手势翻页
     */
    public void setCanScroll(boolean canScroll) {
        mViewPager.setCanScroll(canScroll);
    }

    /**
     * 是否允许自动翻页
     */
    public void setCanTurn(boolean canTurn) {
        mCanTurn = canTurn;
        // Disabling also cancels a pending tick. Enabling does not start turning; startTurning
        // does.
        if (!canTurn) {
            stopTurning();
        }
    }

    /**
     * 指示点是否显示
     */
    public void setPointViewVisible(boolean visible) {
        mIndicatorLayout.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * 开始自动翻页
     *
     * @param autoTurningTime 翻页间隔 ms
     */
    public void startTurning(long autoTurningTime) {
        // Cancels any pending tick first, so repeated calls never run two chains.
        stopTurning();
        mCanTurn = true;
        mTurning = true;
        mTurningTime = autoTurningTime;
        postDelayed(mTurnTask, autoTurningTime);
    }

    /**
     * 停止自动翻页
     */
    public void stopTurning() {
        // Only clears the running flag; mCanTurn keeps its value.
        mTurning = false;
        removeCallbacks(mTurnTask);
    }

    public boolean isTurning() {
        return mTurning;
    }

    /**
     * 当前显示的数据下标
     */
    public int getCurrentItem() {
        return mViewPager.getRealItem();
    }

    public BannerLoopViewPager getViewPager() {
        return mViewPager;
    }

    public void notifyDataSetChanged() {
        if (mPageAdapter != null) {
            mPageAdapter.notifyDataSetChanged();
        }
        // Rebuilds the dots so their count follows the new data size.
        if (mIndicatorIds != null) {
            setPageIndicator(mIndicatorIds);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 手指按住时暂停自动翻页，抬起后继续
        int action = ev.getActionMasked();
        // Down only removes the pending tick and keeps mTurning set, so turning can resume on
        // release.
        if (action == MotionEvent.ACTION_DOWN) {
            if (mTurning) {
                removeCallbacks(mTurnTask);
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL
                || action == MotionEvent.ACTION_OUTSIDE) {
            // Up, cancel or outside restarts the full interval from release, so a page does not
            // turn right after a drag.
            if (mTurning && mCanTurn) {
                removeCallbacks(mTurnTask);
                postDelayed(mTurnTask, mTurningTime);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Pending ticks are dropped while detached; mTurning stays set so attaching can resume.
        removeCallbacks(mTurnTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes after reattach, waiting a full interval first.
        if (mTurning && mCanTurn) {
            removeCallbacks(mTurnTask);
            postDelayed(mTurnTask, mTurningTime);
        }
    }
}
