// Stands in for SmartRefreshLayout 1.1.x com.scwang.smartrefresh.layout.SmartRefreshLayout (not served):
// a small layout that holds a header, the content and a footer, moves them while the content is pulled
// past its ends, and calls the refresh / load-more listeners.
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Pull-down-to-refresh and pull-up-to-load-more layout.
 * <p>
 * Every child other than the header and the footer is content. A pull down with the content at its top
 * shows the header; released past the header's height it calls {@link OnRefreshListener#onRefresh}
 * until {@link #finishRefresh()}. A pull up with the content at its end shows the footer; released past
 * the footer's height it calls {@link OnLoadMoreListener#onLoadMore} until {@link #finishLoadMore()}.
 * {@link #autoLoadMore()} does the same without a drag; with auto load-more on,
 * a RecyclerView in the content that scrolls to its end loads more as well.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final int STATE_NONE = 0;
    private static final int STATE_REFRESHING = 1;
    private static final int STATE_LOADING = 2;
    private static final int ANIM_DURATION = 250;

    protected RefreshHeader mRefreshHeader;
    protected RefreshFooter mRefreshFooter;
    protected OnRefreshListener mRefreshListener;
    protected OnLoadMoreListener mLoadMoreListener;

    protected boolean mEnableRefresh = true;
    protected boolean mEnableLoadMore = false;
    /**
     * Set once the owner has called setEnableLoadMore: then a listener or footer no longer turns it on.
     */
    protected boolean mManualLoadMore = false;
    protected boolean mEnableOverScrollDrag = true;
    protected boolean mEnableOverScrollBounce = true;
    protected boolean mEnableLoadMoreWhenContentNotFull = true;
    protected boolean mEnableAutoLoadMore = true;
    protected boolean mEnablePureScrollMode = false;
    protected boolean mFooterNoMoreData = false;
    protected float mDragRate = 0.5f;
    protected float mMaxDragRate = 2.5f;
    protected int[] mPrimaryColors;

    private int mState = STATE_NONE;
    /**
     * Offset of the content: positive while the header shows, negative while the footer shows.
     */
    private int mSpinner = 0;
    private int mHeaderHeight = 0;
    private int mFooterHeight = 0;
    private final int mTouchSlop;
    private float mTouchX;
    private float mTouchY;
    private int mDragStartSpinner;
    private boolean mDragging = false;
    private boolean mDragDown = false;
    private ValueAnimator mSpinnerAnimator;
    private RecyclerView mWatchedRecyclerView;

    private final RefreshKernel mKernel = new RefreshKernel() {
    };

    private final RecyclerView.OnScrollListener mAutoLoadScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0 && mEnableAutoLoadMore && !recyclerView.canScrollVertically(1)) {
                autoLoadMore();
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClipToPadding(false);
    }

    // ---------------------------------------------------------------- settings

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        updateEdgeVisibility();
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        updateEdgeVisibility();
        return this;
    }

    /**
     * Whether a wanted refresh or load-more switch takes effect (not in pure over-scroll mode).
     */
    protected boolean isEnableRefreshOrLoadMore(boolean enable) {
        return enable && !mEnablePureScrollMode;
    }

    public SmartRefreshLayout setPrimaryColorsId(int... primaryColorId) {
        int[] colors = new int[primaryColorId.length];
        for (int i = 0; i < primaryColorId.length; i++) {
            colors[i] = ContextCompat.getColor(getContext(), primaryColorId[i]);
        }
        return setPrimaryColors(colors);
    }

    public SmartRefreshLayout setPrimaryColors(int... colors) {
        mPrimaryColors = colors;
        if (mRefreshHeader != null) {
            mRefreshHeader.setPrimaryColors(colors);
        }
        if (mRefreshFooter != null) {
            mRefreshFooter.setPrimaryColors(colors);
        }
        return this;
    }

    /**
     * Content offset per pixel dragged.
     */
    public SmartRefreshLayout setDragRate(float rate) {
        mDragRate = rate;
        return this;
    }

    public SmartRefreshLayout setEnableOverScrollDrag(boolean enabled) {
        mEnableOverScrollDrag = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableOverScrollBounce(boolean enabled) {
        mEnableOverScrollBounce = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        mEnableLoadMoreWhenContentNotFull = enabled;
        return this;
    }

    /**
     * Whether a list scrolled to its end loads more by itself.
     */
    public SmartRefreshLayout setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
        return this;
    }

    public SmartRefreshLayout setRefreshHeader(@NonNull RefreshHeader header, int width, int height) {
        if (mRefreshHeader != null) {
            super.removeView(mRefreshHeader.getView());
        }
        mRefreshHeader = header;
        mHeaderHeight = 0;
        super.addView(header.getView(), 0, new MarginLayoutParams(width, height));
        if (mPrimaryColors != null) {
            header.setPrimaryColors(mPrimaryColors);
        }
        updateEdgeVisibility();
        return this;
    }

    public SmartRefreshLayout setRefreshFooter(@NonNull RefreshFooter footer, int width, int height) {
        if (mRefreshFooter != null) {
            super.removeView(mRefreshFooter.getView());
        }
        mRefreshFooter = footer;
        mFooterHeight = 0;
        mEnableLoadMore = mEnableLoadMore || !mManualLoadMore;
        super.addView(footer.getView(), 0, new MarginLayoutParams(width, height));
        if (mPrimaryColors != null) {
            footer.setPrimaryColors(mPrimaryColors);
        }
        footer.setNoMoreData(mFooterNoMoreData);
        updateEdgeVisibility();
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        mEnableLoadMore = mEnableLoadMore || (!mManualLoadMore && listener != null);
        updateEdgeVisibility();
        return this;
    }

    // ---------------------------------------------------------------- state

    @Override
    public boolean isRefreshing() {
        return mState == STATE_REFRESHING;
    }

    /**
     * Shows the footer and calls the load-more listener, as a released pull up would.
     */
    @Override
    public boolean autoLoadMore() {
        if (mState != STATE_NONE || !isEnableRefreshOrLoadMore(mEnableLoadMore) || mFooterNoMoreData) {
            return false;
        }
        startLoadMore();
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        if (mState == STATE_REFRESHING) {
            mState = STATE_NONE;
            int delay = mRefreshHeader != null ? mRefreshHeader.onFinish(this, true) : 0;
            moveBackLater(delay);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        if (mState == STATE_LOADING) {
            mState = STATE_NONE;
            int delay = mRefreshFooter != null ? mRefreshFooter.onFinish(this, true) : 0;
            moveBackLater(delay);
        }
        return this;
    }

    /**
     * In the no-more-data state the footer says so and a pull up no longer loads.
     */
    @Override
    public SmartRefreshLayout setNoMoreData(boolean noMoreData) {
        mFooterNoMoreData = noMoreData;
        if (mRefreshFooter != null) {
            mRefreshFooter.setNoMoreData(noMoreData);
        }
        if (noMoreData && mState == STATE_LOADING) {
            finishLoadMore();
        }
        return this;
    }

    private void startRefresh() {
        mState = STATE_REFRESHING;
        animateSpinner(mHeaderHeight);
        if (mRefreshHeader != null) {
            mRefreshHeader.onReleased(this, mHeaderHeight, maxDrag(mHeaderHeight));
            mRefreshHeader.onStartAnimator(this, mHeaderHeight, maxDrag(mHeaderHeight));
        }
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        mState = STATE_LOADING;
        animateSpinner(-mFooterHeight);
        if (mRefreshFooter != null) {
            mRefreshFooter.onReleased(this, mFooterHeight, maxDrag(mFooterHeight));
            mRefreshFooter.onStartAnimator(this, mFooterHeight, maxDrag(mFooterHeight));
        }
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
    }

    private void moveBackLater(int delay) {
        Runnable back = new Runnable() {
            @Override
            public void run() {
                if (mState == STATE_NONE && !mDragging) {
                    animateSpinner(0);
                }
            }
        };
        if (delay > 0) {
            postDelayed(back, delay);
        } else {
            back.run();
        }
    }

    // ---------------------------------------------------------------- touch

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (!isEnabled() || findContent() == null) {
            return super.dispatchTouchEvent(e);
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchX = e.getX();
                mTouchY = e.getY();
                mDragging = false;
                super.dispatchTouchEvent(e);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    float dx = e.getX() - mTouchX;
                    float dy = e.getY() - mTouchY;
                    if (Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(dx)) {
                        if (dy > 0 && canPullDown()) {
                            startDrag(true, e, mTouchY + mTouchSlop);
                        } else if (dy < 0 && canPullUp()) {
                            startDrag(false, e, mTouchY - mTouchSlop);
                        }
                    }
                }
                if (mDragging) {
                    int target = mDragStartSpinner + (int) ((e.getY() - mTouchY) * mDragRate);
                    if (mDragDown) {
                        target = Math.max(0, Math.min(target, maxDrag(extent(mHeaderHeight))));
                    } else {
                        target = Math.min(0, Math.max(target, -maxDrag(extent(mFooterHeight))));
                    }
                    moveSpinner(target, true);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    onDragReleased();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(e);
    }

    private void startDrag(boolean down, MotionEvent e, float startY) {
        mDragging = true;
        mDragDown = down;
        mTouchY = startY;
        mDragStartSpinner = mSpinner;
        if (mSpinnerAnimator != null) {
            mSpinnerAnimator.cancel();
        }
        // The children lose this gesture.
        MotionEvent cancel = MotionEvent.obtain(e);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.dispatchTouchEvent(cancel);
        cancel.recycle();
    }

    private boolean canPullDown() {
        return mState == STATE_NONE && (mEnableRefresh || mEnableOverScrollDrag)
                && !canScroll(findContent(), -1);
    }

    private boolean canPullUp() {
        return mState == STATE_NONE && (mEnableLoadMore || mEnableOverScrollDrag)
                && !canScroll(findContent(), 1);
    }

    private void onDragReleased() {
        if (mSpinner > 0 && isEnableRefreshOrLoadMore(mEnableRefresh) && mRefreshHeader != null
                && mSpinner >= extent(mHeaderHeight)) {
            startRefresh();
        } else if (mSpinner < 0 && isEnableRefreshOrLoadMore(mEnableLoadMore) && !mFooterNoMoreData
                && mRefreshFooter != null && -mSpinner >= extent(mFooterHeight)
                && (mEnableLoadMoreWhenContentNotFull || canScroll(findContent(), -1))) {
            startLoadMore();
        } else {
            animateSpinner(0);
        }
    }

    /**
     * Whether the view or a visible view inside it can still scroll that way (negative: up).
     */
    private static boolean canScroll(View view, int direction) {
        if (view == null || view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- spinner

    private int maxDrag(int height) {
        return (int) (height * mMaxDragRate);
    }

    /**
     * Pull distance that triggers: the header's or footer's height (60dp while it has none).
     */
    private int extent(int height) {
        return height > 0 ? height : (int) (60 * getResources().getDisplayMetrics().density);
    }

    private void animateSpinner(int target) {
        if (mSpinnerAnimator != null) {
            mSpinnerAnimator.cancel();
            mSpinnerAnimator = null;
        }
        if (mSpinner == target) {
            return;
        }
        final ValueAnimator animator = ValueAnimator.ofInt(mSpinner, target);
        animator.setDuration(ANIM_DURATION);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveSpinner((Integer) animation.getAnimatedValue(), false);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mSpinnerAnimator == animator) {
                    mSpinnerAnimator = null;
                }
            }
        });
        mSpinnerAnimator = animator;
        animator.start();
    }

    private void moveSpinner(int spinner, boolean isDragging) {
        mSpinner = spinner;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(spinner);
        }
        if (spinner >= 0 && mRefreshHeader != null && mHeaderHeight > 0 && mState != STATE_LOADING) {
            mRefreshHeader.onMoving(isDragging, spinner / (float) mHeaderHeight, spinner, mHeaderHeight,
                    maxDrag(mHeaderHeight));
        }
        if (spinner <= 0 && mRefreshFooter != null && mFooterHeight > 0 && mState != STATE_REFRESHING) {
            mRefreshFooter.onMoving(isDragging, -spinner / (float) mFooterHeight, -spinner, mFooterHeight,
                    maxDrag(mFooterHeight));
        }
    }

    private void updateEdgeVisibility() {
        if (mRefreshHeader != null) {
            mRefreshHeader.getView().setVisibility(mEnableRefresh ? VISIBLE : INVISIBLE);
        }
        if (mRefreshFooter != null) {
            mRefreshFooter.getView().setVisibility(mEnableLoadMore ? VISIBLE : INVISIBLE);
        }
    }

    // ---------------------------------------------------------------- layout

    private boolean isEdge(View child) {
        return (mRefreshHeader != null && child == mRefreshHeader.getView())
                || (mRefreshFooter != null && child == mRefreshFooter.getView());
    }

    /**
     * The first child that is neither header nor footer.
     */
    private View findContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!isEdge(child)) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = 0;
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE || isEdge(child)) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            maxWidth = Math.max(maxWidth, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
        maxWidth += getPaddingLeft() + getPaddingRight();
        maxHeight += getPaddingTop() + getPaddingBottom();
        int width = resolveSize(Math.max(maxWidth, getSuggestedMinimumWidth()), widthMeasureSpec);
        int height = resolveSize(Math.max(maxHeight, getSuggestedMinimumHeight()), heightMeasureSpec);
        setMeasuredDimension(width, height);

        int innerWidth = MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        if (mRefreshHeader != null) {
            int measured = measureEdge(mRefreshHeader.getView(), innerWidth, height);
            if (measured != mHeaderHeight) {
                mHeaderHeight = measured;
                mRefreshHeader.onInitialized(mKernel, measured, maxDrag(measured));
                if (mState == STATE_REFRESHING && mSpinnerAnimator == null) {
                    moveSpinner(measured, false);
                }
            }
        }
        if (mRefreshFooter != null) {
            int measured = measureEdge(mRefreshFooter.getView(), innerWidth, height);
            if (measured != mFooterHeight) {
                mFooterHeight = measured;
                mRefreshFooter.onInitialized(mKernel, measured, maxDrag(measured));
                if (mState == STATE_LOADING && mSpinnerAnimator == null) {
                    moveSpinner(-measured, false);
                }
            }
        }
    }

    private int measureEdge(View edge, int widthSpec, int parentHeight) {
        LayoutParams lp = edge.getLayoutParams();
        int heightSpec;
        if (lp.height >= 0) {
            heightSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
        } else if (parentHeight > 0) {
            heightSpec = MeasureSpec.makeMeasureSpec(parentHeight, MeasureSpec.AT_MOST);
        } else {
            heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        edge.measure(widthSpec, heightSpec);
        return edge.getMeasuredHeight();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = getMeasuredHeight() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (mRefreshHeader != null && child == mRefreshHeader.getView()) {
                child.layout(left, top - h, left + w, top);
            } else if (mRefreshFooter != null && child == mRefreshFooter.getView()) {
                child.layout(left, bottom, left + w, bottom + h);
            } else {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int cl = left + lp.leftMargin;
                int ct = top + lp.topMargin;
                child.layout(cl, ct, cl + w, ct + h);
            }
            child.setTranslationY(mSpinner);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        RecyclerView recyclerView = findRecyclerView(findContent());
        if (recyclerView != mWatchedRecyclerView) {
            if (mWatchedRecyclerView != null) {
                mWatchedRecyclerView.removeOnScrollListener(mAutoLoadScrollListener);
            }
            mWatchedRecyclerView = recyclerView;
            if (recyclerView != null) {
                recyclerView.addOnScrollListener(mAutoLoadScrollListener);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mSpinnerAnimator != null) {
            mSpinnerAnimator.cancel();
            mSpinnerAnimator = null;
        }
    }

    private static RecyclerView findRecyclerView(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findRecyclerView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }
}
