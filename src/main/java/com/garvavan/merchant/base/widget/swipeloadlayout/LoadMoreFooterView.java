/*
 * Shows the load-more footer's stages. While dragging, its text switches between a pull prompt and
 * a release prompt by comparing the drag to a pixel threshold. During loading it shows the
 * progress bar, and on completion it swaps the bar for a success image. The three child views are
 * looked up in onFinishInflate, so every callback depends on the view having been inflated from a
 * layout that holds those ids.
 */
package com.garvavan.merchant.base.widget.swipeloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garvavan.commonlib.library.swipeloadlayout.SwipeLoadMoreFooterLayout;
import com.garvavan.merchant.R;

public class LoadMoreFooterView extends SwipeLoadMoreFooterLayout {
    /**加载更多文本*/
    private TextView loadMoreText;
    /**完成状态时百分百显示*/
    private ImageView successView;
    /**进度*/
    private ProgressBar progressBar;
    /**松手是的距离*/
    private int releaseDistance;
    public LoadMoreFooterView(Context context) {
        this(context, null);
    }

    public LoadMoreFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadMoreFooterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Read once in pixels from a dimension resource, so the threshold follows screen density.
        this.releaseDistance = getResources().getDimensionPixelOffset(R.dimen.common_len_100px);
    }

    @Override
    public void onPrepare() {
        successView.setVisibility(GONE);
    }

    @Override
    public void onMove(int i, boolean b, boolean b1) {
        // Nothing changes while b is true, so the loading or complete state stays on screen.
        if(!b) {
            successView.setVisibility(GONE);
            progressBar.setVisibility(GONE);
            // The drag value is negated first: with a threshold of 100, an i of -120 gives 120 and
            // the release prompt, while -60 gives 60 and the pull prompt.
            loadMoreText.setText(-i >= releaseDistance ? R.string.swipe_release_to_load_more : R.string.swipe_pull_to_load_more);
        }
    }

    @Override
    public void onLoading() {
        loadMoreText.setText(R.string.swipe_loading_more);
        progressBar.setVisibility(VISIBLE);
    }

    @Override
    public void onRelease() {

    }

    @Override
    public void onComplete() {
        loadMoreText.setText(R.string.swipe_load_more_complete);
        progressBar.setVisibility(GONE);
        successView.setVisibility(VISIBLE);
    }

    @Override
    public void onReset() {
        // Text and progress bar are left as they were until the next onMove or onLoading sets them
        // again.
        successView.setVisibility(GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        loadMoreText = (TextView) findViewById(R.id.tvLoadMore);
        successView = (ImageView) findViewById(R.id.ivSuccess);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
    }
}
