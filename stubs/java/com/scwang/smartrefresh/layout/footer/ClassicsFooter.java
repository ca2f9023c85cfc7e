// Stands in for SmartRefreshLayout 1.1.x com.scwang.smartrefresh.layout.footer.ClassicsFooter (not served):
// the classic "pull up to load more" footer with an arrow, a spinner and a title.
package com.scwang.smartrefresh.layout.footer;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

/**
 * Footer showing the load-more state as text, with an arrow while pulling and a spinner while loading.
 * The texts are static so an app can replace them; they are read each time the state changes.
 */
public class ClassicsFooter extends InternalAbstract implements RefreshFooter {

    public static String REFRESH_FOOTER_PULLING = "上拉加载更多";
    public static String REFRESH_FOOTER_RELEASE = "释放立即加载";
    public static String REFRESH_FOOTER_LOADING = "正在加载...";
    public static String REFRESH_FOOTER_FINISH = "加载完成";
    public static String REFRESH_FOOTER_FAILED = "加载失败";
    public static String REFRESH_FOOTER_NOTHING = "没有更多数据了";

    protected TextView mTitleText;
    protected ImageView mArrowView;
    protected ImageView mProgressView;
    protected boolean mNoMoreData = false;
    private ObjectAnimator mProgressAnimator;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClassicsFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mFinishDuration = 400;
        LinearLayout center = new LinearLayout(context);
        center.setOrientation(LinearLayout.HORIZONTAL);
        center.setGravity(Gravity.CENTER_VERTICAL);

        int iconSize = dp(20);
        mArrowView = new ImageView(context);
        mArrowView.setImageDrawable(new ArrowDrawable());
        center.addView(mArrowView, new LinearLayout.LayoutParams(iconSize, iconSize));

        mProgressView = new ImageView(context);
        mProgressView.setImageDrawable(new ArcDrawable());
        mProgressView.setVisibility(GONE);
        center.addView(mProgressView, new LinearLayout.LayoutParams(iconSize, iconSize));

        mTitleText = new TextView(context);
        mTitleText.setTextColor(0xff666666);
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mTitleText.setText(REFRESH_FOOTER_PULLING);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        titleParams.leftMargin = dp(10);
        center.addView(mTitleText, titleParams);

        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(center, params);
        setMinimumHeight(dp(60));
    }

    /**
     * 标题文字大小（sp）
     */
    public ClassicsFooter setTextSizeTitle(float size) {
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        return this;
    }

    /**
     * 箭头大小（dp）
     */
    public ClassicsFooter setDrawableArrowSize(float dp) {
        resize(mArrowView, dp);
        return this;
    }

    /**
     * 进度图大小（dp）
     */
    public ClassicsFooter setDrawableProgressSize(float dp) {
        resize(mProgressView, dp);
        return this;
    }

    /**
     * 完成状态停留的时间（毫秒）
     */
    public ClassicsFooter setFinishDuration(int delay) {
        mFinishDuration = delay;
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            setBackgroundColor(colors[0]);
        }
        if (colors.length > 1) {
            mTitleText.setTextColor(colors[1]);
        }
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        if (mNoMoreData != noMoreData || noMoreData) {
            mNoMoreData = noMoreData;
            stopProgress();
            if (noMoreData) {
                mTitleText.setText(REFRESH_FOOTER_NOTHING);
                mArrowView.setVisibility(GONE);
            } else {
                mTitleText.setText(REFRESH_FOOTER_PULLING);
                mArrowView.setVisibility(VISIBLE);
            }
        }
        return true;
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        if (mNoMoreData || !isDragging) {
            return;
        }
        mArrowView.setVisibility(VISIBLE);
        if (percent >= 1f) {
            mTitleText.setText(REFRESH_FOOTER_RELEASE);
            mArrowView.setRotation(0);
        } else {
            mTitleText.setText(REFRESH_FOOTER_PULLING);
            mArrowView.setRotation(180);
        }
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        if (mNoMoreData) {
            return;
        }
        mTitleText.setText(REFRESH_FOOTER_LOADING);
        mArrowView.setVisibility(GONE);
        mProgressView.setVisibility(VISIBLE);
        if (mProgressAnimator == null) {
            mProgressAnimator = ObjectAnimator.ofFloat(mProgressView, "rotation", 0f, 360f);
            mProgressAnimator.setDuration(800);
            mProgressAnimator.setInterpolator(new LinearInterpolator());
            mProgressAnimator.setRepeatCount(ValueAnimator.INFINITE);
        }
        mProgressAnimator.start();
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        stopProgress();
        if (mNoMoreData) {
            return 0;
        }
        mTitleText.setText(success ? REFRESH_FOOTER_FINISH : REFRESH_FOOTER_FAILED);
        return super.onFinish(refreshLayout, success);
    }

    private void stopProgress() {
        if (mProgressAnimator != null) {
            mProgressAnimator.cancel();
        }
        mProgressView.setVisibility(GONE);
    }

    private void resize(View view, float dp) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        params.width = dp(dp);
        params.height = dp(dp);
        view.setLayoutParams(params);
    }

    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Upward arrow in the title colour.
     */
    private class ArrowDrawable extends Drawable {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        @Override
        public void draw(@NonNull Canvas canvas) {
            float w = getBounds().width();
            float h = getBounds().height();
            mPaint.setColor(mTitleText.getCurrentTextColor());
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(Math.max(2f, w / 10f));
            Path path = new Path();
            path.moveTo(w / 2f, h * 0.1f);
            path.lineTo(w / 2f, h * 0.9f);
            path.moveTo(w * 0.2f, h * 0.4f);
            path.lineTo(w / 2f, h * 0.1f);
            path.lineTo(w * 0.8f, h * 0.4f);
            canvas.drawPath(path, mPaint);
        }

        @Override
        public void setAlpha(int alpha) {
            mPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            mPaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }

    /**
     * Three-quarter circle, turned by the progress animator.
     */
    private class ArcDrawable extends Drawable {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        @Override
        public void draw(@NonNull Canvas canvas) {
            float w = getBounds().width();
            float h = getBounds().height();
            float stroke = Math.max(2f, w / 10f);
            mPaint.setColor(mTitleText.getCurrentTextColor());
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(stroke);
            canvas.drawArc(new RectF(stroke, stroke, w - stroke, h - stroke), 0, 270, false, mPaint);
        }

        @Override
        public void setAlpha(int alpha) {
            mPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            mPaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
