/*
 * Pull-to-refresh header that inflates a layout whose ivRefresh image has a frame-animation
 * background, and runs that animation while a refresh is in progress. The animation starts either
 * on release or when the refresh layout starts its animator. An isRunning guard means the second
 * of these calls does not restart frames already playing. onFinish stops the animation and then
 * passes on the base class's result. The initialization and moving callbacks only defer to the
 * base class.
 */
package com.garvavan.merchant.base.widget.smartrefresh;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;
import com.garvavan.merchant.R;

public class WoRefreshHeader extends InternalAbstract implements RefreshHeader {
    private AnimationDrawable mAnimDrawable;

    public WoRefreshHeader(Context context) {
        this(context, null);
    }

    public WoRefreshHeader(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    protected WoRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View view = LayoutInflater.from(context).inflate(R.layout.layout_wo_refresh_header, this);
        ImageView ivRefresh = (ImageView) view.findViewById(R.id.ivRefresh);
        // The ivRefresh background in the layout must be an AnimationDrawable, or construction
        // fails with a ClassCastException.
        mAnimDrawable = (AnimationDrawable) ivRefresh.getBackground();
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int extendHeight) {
        super.onInitialized(kernel, height, extendHeight);
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        super.onMoving(isDragging, percent, offset, height, maxDragHeight);
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        super.onReleased(refreshLayout, height, maxDragHeight);
        //开始刷新
        if (!mAnimDrawable.isRunning()) {
            mAnimDrawable.start();
        }
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        super.onStartAnimator(refreshLayout, height, maxDragHeight);
        // Guarded so that, if onReleased already started the animation, it keeps playing from its
        // current frame.
        if (!mAnimDrawable.isRunning()) {
            mAnimDrawable.start();
        }
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        //完成刷新
        mAnimDrawable.stop();
        // The base class's return value is passed through unchanged as the finish result for the
        // refresh layout.
        return super.onFinish(refreshLayout, success);
    }
}
