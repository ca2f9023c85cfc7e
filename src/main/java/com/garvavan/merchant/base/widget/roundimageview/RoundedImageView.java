/*
 * Clips everything the view draws, background included, to a rounded rectangle or an oval spanning
 * the full view bounds; with radius 0 and oval off it draws without clipping. The setters only
 * store a value and invalidate, and draw rebuilds the path every frame from the current size.
 */
package com.garvavan.merchant.base.widget.roundimageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * <p>圆角图片：按圆角（或椭圆）裁剪图片和背景的绘制区域</p>
 */
public class RoundedImageView extends ImageView {

    /** 默认圆角 dp */
    private static final float DEFAULT_RADIUS_DP = 4f;

    private float mCornerRadius;

    private boolean mOval;

    private final Path mClipPath = new Path();

    private final RectF mRect = new RectF();

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Default 4 dp converted to pixels, e.g. 12 px at density 3.
        mCornerRadius = DEFAULT_RADIUS_DP * context.getResources().getDisplayMetrics().density;
    }

    /**
     * 设置圆角半径，单位 px
     */
    public void setCornerRadius(float radius) {
        // Negative radii clamp to 0, which turns clipping off unless oval is set.
        mCornerRadius = Math.max(0, radius);
        invalidate();
    }

    public float getCornerRadius() {
        return mCornerRadius;
    }

    /**
     * 是否裁成椭圆（宽高相等时为圆形）
     */
    public void setOval(boolean oval) {
        mOval = oval;
        invalidate();
    }

    public boolean isOval() {
        return mOval;
    }

    @Override
    public void draw(Canvas canvas) {
        if (!mOval && mCornerRadius <= 0) {
            super.draw(canvas);
            return;
        }
        mRect.set(0, 0, getWidth(), getHeight());
        mClipPath.reset();
        if (mOval) {
            mClipPath.addOval(mRect, Path.Direction.CW);
        } else {
            mClipPath.addRoundRect(mRect, mCornerRadius, mCornerRadius, Path.Direction.CW);
        }
        // Restoring to the saved count removes the clip for whatever is drawn after this view.
        int count = canvas.save();
        canvas.clipPath(mClipPath);
        super.draw(canvas);
        canvas.restoreToCount(count);
    }
}
