/*
 * Tab strip for a ViewPager: a horizontal LinearLayout of TextView tabs inside a
 * HorizontalScrollView. setViewPager registers a page listener and a data observer;
 * notifyDataSetChanged rebuilds the tabs from getPageTitle. Scroll events store the page and
 * offset, scroll the strip to centre that tab and trigger a redraw, and onDraw blends the
 * underline between the current and next tab. Selection recolours the tabs. The adapter is read
 * only when binding, so bind after the pager has its adapter.
 */
package com.garvavan.merchant.base.widget.pagetab;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * <p>ViewPager 的标签栏：标题取自适配器的 getPageTitle，点击标签翻页，
 * 选中标签变色，底部指示线随翻页滑动；标签放得下时均分宽度，放不下时可横向滚动</p>
 */
public class AdvancedPagerSlidingTabStrip extends HorizontalScrollView {

    /** 选中标签和指示线的颜色 */
    private static final int COLOR_SELECTED = 0xFF3083FF;

    /** 未选中标签的颜色 */
    private static final int COLOR_NORMAL = 0xFF666666;

    private final LinearLayout mTabsContainer;

    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private ViewPager mPager;

    private PagerAdapter mAdapter;

    private int mTabCount;

    /** 正在滑动的页 */
    private int mCurrentPosition;

    /** 滑向下一页的比例 */
    private float mCurrentOffset;

    private int mSelectedPosition;

    private final int mIndicatorHeight;

    private final int mTabPadding;

    private final ViewPager.OnPageChangeListener mPageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Positions beyond the current tab count are ignored, so the underline never indexes a
            // missing tab.
            if (position >= mTabCount) {
                return;
            }
            mCurrentPosition = position;
            mCurrentOffset = positionOffset;
            scrollToChild(position, positionOffset);
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            mSelectedPosition = position;
            updateTabStyles();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // When idle, the offset is reset and the strip snaps to the settled page, clearing any
            // fraction left from the last scroll event.
            if (state == ViewPager.SCROLL_STATE_IDLE && mPager != null) {
                mCurrentPosition = mPager.getCurrentItem();
                mCurrentOffset = 0;
                scrollToChild(mCurrentPosition, 0);
                invalidate();
            }
        }
    };

    private final DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }
    };

    public AdvancedPagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public AdvancedPagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdvancedPagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // setWillNotDraw(false) is required because the underline is drawn in onDraw.
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        float density = getResources().getDisplayMetrics().density;
        // dp to px with rounding: at density 3 the line is 6px and the padding 36px.
        mIndicatorHeight = (int) (2 * density + 0.5f);
        mTabPadding = (int) (12 * density + 0.5f);
        mIndicatorPaint.setColor(COLOR_SELECTED);
        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 绑定 ViewPager，须在 ViewPager 设置适配器之后调用
     */
    public void setViewPager(ViewPager pager) {
        // Unhooks the previous pager and adapter first, so the old adapter's changes no longer
        // rebuild this strip. Passing null only unbinds.
        if (mPager != null) {
            mPager.removeOnPageChangeListener(mPageListener);
        }
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mDataObserver);
            mAdapter = null;
        }
        mPager = pager;
        if (pager == null) {
            return;
        }
        pager.addOnPageChangeListener(mPageListener);
        mAdapter = pager.getAdapter();
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mDataObserver);
        }
        notifyDataSetChanged();
    }

    /**
     * 按适配器重建标签
     */
    public void notifyDataSetChanged() {
        mTabsContainer.removeAllViews();
        // With no adapter, the strip is emptied and the tab count is 0.
        mTabCount = mAdapter == null ? 0 : mAdapter.getCount();
        for (int i = 0; i < mTabCount; i++) {
            addTab(i, mAdapter.getPageTitle(i));
        }
        mSelectedPosition = mPager == null ? 0 : mPager.getCurrentItem();
        mCurrentPosition = mSelectedPosition;
        mCurrentOffset = 0;
        updateTabStyles();
        // Posted so the scroll runs after the new tabs are laid out and their positions are known.
        post(new Runnable() {
            @Override
            public void run() {
                scrollToChild(mCurrentPosition, 0);
            }
        });
    }

    private void addTab(final int position, CharSequence title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tab.setPadding(mTabPadding, 0, mTabPadding, 0);
        tab.setFocusable(true);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPager != null) {
                    mPager.setCurrentItem(position);
                }
            }
        });
        // Width 0 with weight 1 gives each tab an equal share of the container width.
        mTabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
    }

    private void updateTabStyles() {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            View child = mTabsContainer.getChildAt(i);
            child.setSelected(i == mSelectedPosition);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(i == mSelectedPosition ? COLOR_SELECTED : COLOR_NORMAL);
            }
        }
        invalidate();
    }

    private void scrollToChild(int position, float offset) {
        // Ignores positions with no tab, such as before any tab exists.
        if (position < 0 || position >= mTabsContainer.getChildCount()) {
            return;
        }
        View child = mTabsContainer.getChildAt(position);
        // 让当前标签居中
        int scrollX = (int) (child.getLeft() + offset * child.getWidth()) - (getWidth() - child.getWidth()) / 2;
        scrollTo(scrollX, 0);
    }

    public int getSelectedPosition() {
        return mSelectedPosition;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mTabCount == 0 || mCurrentPosition >= mTabsContainer.getChildCount()) {
            return;
        }
        View current = mTabsContainer.getChildAt(mCurrentPosition);
        // The underline covers the tab minus its side padding.
        float left = current.getLeft() + mTabPadding;
        float right = current.getRight() - mTabPadding;
        if (mCurrentOffset > 0f && mCurrentPosition < mTabsContainer.getChildCount() - 1) {
            View next = mTabsContainer.getChildAt(mCurrentPosition + 1);
            // Moves linearly toward the next tab: with offset 0.25, each edge covers a quarter of
            // the distance.
            left = left + mCurrentOffset * (next.getLeft() + mTabPadding - left);
            right = right + mCurrentOffset * (next.getRight() - mTabPadding - right);
        }
        int height = getHeight();
        canvas.drawRect(left, height - mIndicatorHeight, right, height, mIndicatorPaint);
    }
}
