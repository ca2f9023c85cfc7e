/*
 * Drives the pull-to-refresh header through its stages. During a drag it flips an arrow and
 * switches between pull and release prompts around a pixel threshold. It then shows a progress bar
 * while refreshing and a success image when done. The arrowFlipped flag records which way the
 * arrow points, so each rotate animation starts only once per crossing rather than on every move
 * event. onComplete and onReset clear the flag, so the next drag starts from the unflipped arrow,
 * and child views come from onFinishInflate, which must run before any callback.
 */
package com.garvavan.merchant.base.widget.swipeloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garvavan.commonlib.library.swipeloadlayout.SwipeRefreshHeaderLayout;
import com.garvavan.merchant.R;

public class RefreshHeaderView extends SwipeRefreshHeaderLayout {
    /**刷新文本*/
    private TextView refreshText;
    /**旋转箭头*/
    private ImageView arrowView;
    /**刷新百分之百显示*/
    private ImageView successView;
    /**进度条*/
    private ProgressBar progressBar;
    /**箭头旋转标志位*/
    private boolean arrowFlipped;
    /**触发刷新的距离*/
    private int refreshDistance;
    /**旋转动画*/
    private Animation rotateUpAnimation, rotateDownAnimation;

    public RefreshHeaderView(Context context) {
        this(context, null);
    }

    public RefreshHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.arrowFlipped = false;
        this.refreshDistance = getResources().getDimensionPixelOffset(R.dimen.common_len_80px);
        // Both rotations are loaded once here and reused for every flip.
        rotateUpAnimation = AnimationUtils.loadAnimation(context, R.anim.swipe_rotate_up);
        rotateDownAnimation = AnimationUtils.loadAnimation(context, R.anim.swipe_rotate_down);
    }

    @Override
    public void onPrepare() {
    }

    @Override
    public void onMove(int i, boolean b, boolean b1) {
        if(!b) {
            arrowView.setVisibility(VISIBLE);
            progressBar.setVisibility(GONE);
            successView.setVisibility(GONE);
            // Example with a threshold of 80: a move to 90 shows the release prompt and rotates
            // the arrow up once, and a later move to 95 leaves the arrow alone because the flag is
            // already set.
            if(i > refreshDistance) {
                refreshText.setText(R.string.swipe_release_refresh);
                if(!arrowFlipped) {
                    // Clearing first cancels a rotation that may still be running in the opposite
                    // direction.
                    arrowView.clearAnimation();
                    arrowView.startAnimation(rotateUpAnimation);
                    arrowFlipped = true;
                }
            } else if(i < refreshDistance) {
                if(arrowFlipped) {
                    arrowView.clearAnimation();
                    arrowView.startAnimation(rotateDownAnimation);
                    arrowFlipped = false;
                }
                refreshText.setText(R.string.swipe_pull_to_refresh);
            }
        }
    }

    @Override
    public void onRefresh() {
        successView.setVisibility(GONE);
        arrowView.clearAnimation();
        arrowView.setVisibility(GONE);
        progressBar.setVisibility(VISIBLE);
        refreshText.setText(R.string.swipe_refreshing);
    }

    @Override
    public void onRelease() {

    }

    @Override
    public void onComplete() {
        // Reset here so the next drag past the threshold rotates the arrow up again.
        arrowFlipped = false;

        successView.setVisibility(VISIBLE);
        arrowView.clearAnimation();
        arrowView.setVisibility(GONE);
        progressBar.setVisibility(GONE);
        refreshText.setText(R.string.swipe_refresh_complete);
    }

    @Override
    public void onReset() {
        // Cleared for the same reason as in onComplete, so a reset mid-drag does not leave the
        // flag claiming the arrow is flipped.
        arrowFlipped = false;
        successView.setVisibility(GONE);
        arrowView.clearAnimation();
        arrowView.setVisibility(GONE);
        progressBar.setVisibility(GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        refreshText = (TextView) findViewById(R.id.tvRefresh);
        arrowView = (ImageView) findViewById(R.id.ivArrow);
        successView = (ImageView) findViewById(R.id.ivSuccess);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
    }
}
