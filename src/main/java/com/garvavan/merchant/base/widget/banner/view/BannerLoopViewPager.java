/*
 * ViewPager bound to a BannerPageAdapter. setAdapter passes loop mode and this pager to the
 * adapter, then jumps to getFristItem. getRealItem maps the current position to a data index
 * through the adapter's toRealPosition. mCanScroll gates both touch entry points.
 */
package com.garvavan.merchant.base.widget.banner.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.garvavan.merchant.base.widget.banner.adapter.BannerPageAdapter;

/**
 * <p>广告栏的循环 ViewPager：配合 BannerPageAdapter 的虚拟页，首尾跳回循环的起止位置，可关闭手势翻页</p>
 */
public class BannerLoopViewPager extends ViewPager {

    private BannerPageAdapter mAdapter;

    private boolean mCanScroll = true;

    private boolean mCanLoop = true;

    public BannerLoopViewPager(Context context) {
        super(context);
    }

    public BannerLoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置适配器并跳到第一项
     */
    public void setAdapter(BannerPageAdapter adapter, boolean canLoop) {
        mAdapter = adapter;
        mCanLoop = canLoop;
        mAdapter.setCanLoop(canLoop);
        mAdapter.setViewPager(this);
        super.setAdapter(adapter);
        // With 4 items and looping the pager starts at position 4; without looping it starts at 0.
        setCurrentItem(getFristItem(), false);
    }

    public BannerPageAdapter getBannerAdapter() {
        return mAdapter;
    }

    /**
     * 循环时的第一项：第二轮的开头，左右都还能滑动
     */
    public int getFristItem() {
        return mCanLoop && mAdapter != null ? mAdapter.getRealCount() : 0;
    }

    /**
     * 循环时的最后一项：第一轮的结尾
     */
    public int getLastItem() {
        return mAdapter == null ? 0 : mAdapter.getRealCount() - 1;
    }

    /**
     * 当前页对应的数据下标
     */
    public int getRealItem() {
        return mAdapter == null ? 0 : mAdapter.toRealPosition(getCurrentItem());
    }

    public boolean isCanLoop() {
        return mCanLoop;
    }

    public void setCanLoop(boolean canLoop) {
        mCanLoop = canLoop;
        if (mAdapter == null) {
            return;
        }
        // Saves the data index before the mode changes and restores it afterwards: with looping
        // and 4 items, index 2 becomes position 6.
        int real = getRealItem();
        mAdapter.setCanLoop(canLoop);
        mAdapter.notifyDataSetChanged();
        setCurrentItem(canLoop ? getFristItem() + real : real, false);
    }

    public boolean isCanScroll() {
        return mCanScroll;
    }

    public void setCanScroll(boolean canScroll) {
        mCanScroll = canScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When scrolling is off the pager neither intercepts nor consumes touches, so swipes do
        // not turn pages, but children still get the events.
        return mCanScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return mCanScroll && super.onTouchEvent(ev);
    }
}
