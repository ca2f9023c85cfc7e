/*
 * Draws a single horizontal dashed line through the vertical middle of the view. The constructor
 * first reads colour, gap and dash length from XML attributes, then builds a Paint that fills any
 * missing attribute with a fixed default. onDraw reuses one Path and rebuilds it on every draw.
 */
package com.garvavan.merchant.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.garvavan.merchant.R;

/**
 * 虚线Line
 */
public class DashLineView extends View {
    private int mColor;
    private boolean mHasColor;
    private int mGapWidth;
    private int mLineWidth;
    private Paint mPaint;
    private Path mPath;

    /**
     * This is the only constructor, so the view can only be created with an AttributeSet, for
     * example when it is inflated from a layout.
     */
    public DashLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTypedArray(context, attrs);
        initView(context);
    }

    /**
     * 解析自定义参数
     *
     * @param context 上下文
     * @param attrs   自定义属性
     */
    private void initTypedArray(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DashLineView);
        if (null != typedArray) {
            // -1 marks a width attribute left out of the layout, and initView replaces it with a
            // default. A colour left out is noted in mHasColor.
            mHasColor = typedArray.hasValue(0);
            // As an int colour, -1 is opaque white, so a missing colour is tracked with hasValue
            // instead of by comparing with -1.
            mColor = typedArray.getColor(0, -1);
            mGapWidth = typedArray.getInteger(1, -1);
            mLineWidth = typedArray.getInteger(2, -1);
            typedArray.recycle();
        }
    }

    /**
     * 初始化参数
     *
     * @param context 上下文参数
     */
    private void initView(Context context) {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (!mHasColor) {
            mColor = getResources().getColor(R.color.color_E1E1E1);
        }
        mPaint.setColor(mColor);
        mPaint.setStyle(Paint.Style.STROKE);
        // The stroke width is a fixed 3 pixels and is not read from the attributes.
        mPaint.setStrokeWidth(3);
        // 虚线间隔的宽度
        if (-1 == mGapWidth) {
            mGapWidth = 6;
        }
        // 虚线每段的长度
        if (-1 == mLineWidth) {
            mLineWidth = 8;
        }
        // The interval array alternates dash and gap. With the defaults, 8 px drawn and 6 px
        // skipped repeat every 14 px, and phase 0 starts the line with a dash.
        mPaint.setPathEffect(new DashPathEffect(new float[]{mLineWidth, mGapWidth}, 0));
        mPath = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Integer division, so a height of 5 px draws at y = 2.
        int h = getHeight() / 2;
        // The path is shared across draws. Without reset, each onDraw would add another segment to
        // it.
        mPath.reset();
        mPath.moveTo(0, h);
        // 绘制水平线
        mPath.lineTo(getWidth(), h);
        // 绘制虚线
        canvas.drawPath(mPath, mPaint);
    }
}
