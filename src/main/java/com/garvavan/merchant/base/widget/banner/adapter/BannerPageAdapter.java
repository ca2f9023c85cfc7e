/*
 * Supplies pages to a looping banner pager. When looping is on, it reports the data size times 300
 * as the page count, so the pager can scroll far in either direction, and maps each virtual
 * position back to a data index with modulo. Each page is built by a holder from the creator,
 * tagged with that holder, and bound to its data item. After every update, if the pager sits on
 * the very first or last virtual page, it jumps without animation to the pager's getFristItem or
 * getLastItem position. setViewPager must be called before the pager's first update, because
 * finishUpdate dereferences it.
 */
package com.garvavan.merchant.base.widget.banner.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.garvavan.merchant.R;
import com.garvavan.merchant.base.widget.banner.holder.BannerViewHolderCreator;
import com.garvavan.merchant.base.widget.banner.holder.Holder;
import com.garvavan.merchant.base.widget.banner.view.BannerLoopViewPager;

import java.util.List;

public class BannerPageAdapter<T> extends PagerAdapter {
    /**
     * Virtual page multiplier: with 5 items and looping on, getCount returns 1500.
     */
    private final int MULTIPLE_COUNT = 300;

    private BannerLoopViewPager viewPager;

    private boolean canLoop = true;

    protected BannerViewHolderCreator holderCreator;
    protected List<T> mDatas;
    protected String mLogoUrl;
    private View.OnClickListener onItemClickListener;

    public BannerPageAdapter(BannerViewHolderCreator holderCreator, List<T> datas, String defaultPic) {
        this.holderCreator = holderCreator;
        this.mDatas = datas;
        this.mLogoUrl = defaultPic;
    }

    /**
     * Folds a virtual position into a data index: position 1502 with 5 items gives 1502 % 5 = 2.
     * Returns 0 for an empty or null list so the modulo never divides by zero.
     */
    public int toRealPosition(int position) {
        int realCount = getRealCount();
        if (realCount == 0) {
            return 0;
        }
        int realPosition = position % realCount;
        return realPosition;
    }

    @Override
    public int getCount() {
        return canLoop ? getRealCount() * MULTIPLE_COUNT : getRealCount();
    }

    public int getRealCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        int realPosition = toRealPosition(position);
        // Passing null makes getView create a new holder and view for every instantiated page.
        View view = getView(realPosition, null, container);
        container.addView(view);
        return view;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object here is the view returned by instantiateItem, which isViewFromObject also
        // treats as its own key.
        container.removeView((View) object);
    }

    /**
     * 滑到首尾时跳回循环的起止位置
     */
    @Override
    public void finishUpdate(ViewGroup container) {
        // Position 0 maps to the pager's first item and the last virtual index maps to its last
        // item; any other position is set again unchanged. An IllegalStateException from
        // setCurrentItem is caught, so that jump is skipped.
        int position = viewPager.getCurrentItem();
        if (position == 0) {
            position = viewPager.getFristItem();
        } else if (position == getCount() - 1) {
            position = viewPager.getLastItem();
        }
        try {
            viewPager.setCurrentItem(position, false);
        } catch (IllegalStateException e) {

        }
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    public void setViewPager(BannerLoopViewPager vp) {
        this.viewPager = vp;
    }

    /**
     * position must already be a real data index. The click handler reads onItemClickListener when
     * the click happens, so a listener set after creation still receives it. A reused view must
     * carry its holder under R.id.cb_item_tag.
     */
    public View getView(int position, View view, final ViewGroup container) {
        Holder holder = null;
        if (view == null) {
            holder = (Holder) holderCreator.createHolder();
            view = holder.createView(container.getContext(), container);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onClick(v);
                    }
                }
            });
            view.setTag(R.id.cb_item_tag, holder);
        } else {
            holder = (Holder) view.getTag(R.id.cb_item_tag);
        }
        // With a null or empty list the view is returned unbound.
        if (mDatas != null && !mDatas.isEmpty()) {
            holder.UpdateUI(container.getContext(), position, mDatas.get(position));
        }
        return view;
    }

    /**
     * Only swaps the list. The pager sees the new count after notifyDataSetChanged.
     */
    public void setDatas(List<T> datas) {
        this.mDatas = datas;
    }

    public void setOnBannerItemClickListener(View.OnClickListener listener) {
        this.onItemClickListener = listener;
    }
}
