/*
 * A PhotoView whose height follows its width, using a width-to-height ratio read from XML
 * attributes. Both weights default to 1, so a view without these attributes is square. onMeasure
 * keeps the width the parent allowed and replaces the height.
 */
package com.garvavan.merchant.module.service.component.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.garvavan.merchant.R;
import com.garvavan.merchant.base.widget.photoview.PhotoView;

/**
 * 可以设置宽高比显示的imageview
 */
public class AutoHeightImageView extends PhotoView {
    private int mWidthWeight = 1;
    private int mHeightWeight = 1;
    public AutoHeightImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }

    public AutoHeightImageView(Context context) {
        this(context,null);
    }

    public AutoHeightImageView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        // Example: with a width weight of 4, a height weight of 3, a measured width of 300 and a
        // padding of 10 on each side, the content width is 280 and the height is 280*3/4 = 210.
        // Multiplying first means the integer division truncates only once. The width weight is
        // the divisor, so it must not be 0.
        int height = (width * mHeightWeight / mWidthWeight);
        // Padding is added back so that the ratio applies to the content area only.
        setMeasuredDimension(width + getPaddingLeft() + getPaddingRight(), height + getPaddingTop() + getPaddingBottom());
    }

    /**
     * 初始化属性
     * @param context       context
     * @param attrs         属性
     */
    private void init(Context context,AttributeSet attrs){
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.AutoHeightImageView);
        // 属性索引: 1 为宽度权重, 0 为高度权重
        mWidthWeight = array.getInteger(1, 1);
        mHeightWeight = array.getInteger(0, 1);
        // After recycle the TypedArray must not be read, so both weights are copied out first.
        array.recycle();
    }
}
