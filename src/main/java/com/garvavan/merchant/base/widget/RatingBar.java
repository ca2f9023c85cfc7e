/*
 * Read-only five-star rating bar: a horizontal LinearLayout holding five StarView children that
 * are built once in the constructor. setScore clamps the score to 0..5 and gives each star the
 * part of it that is lit. Each star draws a grey five-pointed star, then a yellow copy clipped to
 * its lit fraction.
 */
package com.garvavan.merchant.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * <p>只读的星级评分条：五颗星，按分数点亮，支持半颗等小数</p>
 */
public class RatingBar extends LinearLayout {

    /** 星星总数 */
    private static final int STAR_COUNT = 5;

    /** 点亮的颜色 */
    private static final int COLOR_STAR_ON = 0xFFFFB415;

    /** 未点亮的颜色 */
    private static final int COLOR_STAR_OFF = 0xFFE1E1E1;

    /**
     * initView fills this in left-to-right order, so index i is the i-th star. setScore relies on
     * every slot being set.
     */
    private StarView[] mStars = new StarView[STAR_COUNT];

    private float mScore;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatingBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        float density = context.getResources().getDisplayMetrics().density;
        // Stars are 14dp square with 3dp gaps, and the casts truncate. At density 2.75, 38.5
        // becomes 38px and 8.25 becomes 8px.
        int size = (int) (14 * density);
        int gap = (int) (3 * density);
        for (int i = 0; i < STAR_COUNT; i++) {
            StarView star = new StarView(context);
            LayoutParams params = new LayoutParams(size, size);
            if (i > 0) {
                params.leftMargin = gap;
            }
            addView(star, params);
            mStars[i] = star;
        }
    }

    /**
     * 设置分数，0~5，超出范围按边界处理
     */
    public void setScore(float score) {
        mScore = Math.max(0, Math.min(STAR_COUNT, score));
        for (int i = 0; i < STAR_COUNT; i++) {
            // Each star gets the score minus its index, clamped to 0..1. A score of 3.5 gives 1,
            // 1, 1, 0.5 and 0.
            mStars[i].setFraction(Math.max(0, Math.min(1, mScore - i)));
        }
    }

    public float getScore() {
        return mScore;
    }

    /**
     * 单颗星，按 mFraction 从左到右点亮
     */
    private static class StarView extends View {

        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        private final Path mPath = new Path();

        private float mFraction;

        StarView(Context context) {
            super(context);
        }

        void setFraction(float fraction) {
            // Redraws only when the value actually changes.
            if (mFraction != fraction) {
                mFraction = fraction;
                invalidate();
            }
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            mPath.reset();
            float cx = w / 2f;
            float cy = h / 2f;
            // Using the smaller side keeps the star inside a non-square view. The inner radius of
            // 0.4 sets how deep the notches between points are.
            float outer = Math.min(w, h) / 2f;
            float inner = outer * 0.4f;
            for (int i = 0; i < 10; i++) {
                // Ten vertices 36 degrees apart alternate between outer and inner radius. Starting
                // at -90 degrees puts the first point straight up.
                double angle = Math.PI / 5 * i - Math.PI / 2;
                float r = i % 2 == 0 ? outer : inner;
                float x = (float) (cx + r * Math.cos(angle));
                float y = (float) (cy + r * Math.sin(angle));
                if (i == 0) {
                    mPath.moveTo(x, y);
                } else {
                    mPath.lineTo(x, y);
                }
            }
            mPath.close();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            mPaint.setColor(COLOR_STAR_OFF);
            canvas.drawPath(mPath, mPaint);
            if (mFraction > 0) {
                canvas.save();
                // Clips to the left fraction of the width: 0.5 on a 38px view lights x 0..19.
                // Restore drops the clip afterwards.
                canvas.clipRect(0, 0, getWidth() * mFraction, getHeight());
                mPaint.setColor(COLOR_STAR_ON);
                canvas.drawPath(mPath, mPaint);
                canvas.restore();
            }
        }
    }
}
