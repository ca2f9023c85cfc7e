/*
 * Linear layout whose measured width is capped at two thirds of the display width, which is read
 * once in the constructor.
 */
package com.garvavan.commonlib.component.widget.toast;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 *
 * 功能：自定义横向 linear layout，最大为屏幕的2/3宽度
 *
 */

public class ToastLinearLayout extends LinearLayout {
    private final int fullScreenWidth;

    public ToastLinearLayout(Context context) {
        this(context, null);
    }

    public ToastLinearLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToastLinearLayout(Context context, @Nullable AttributeSet attrs,
                             int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        fullScreenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Replaces the parent's width spec with an AT_MOST cap; the multiplication runs first, so
        // 1080 px gives 720 and 1000 px gives 666. The height spec passes through unchanged.
        super.onMeasure(MeasureSpec.makeMeasureSpec(fullScreenWidth * 2 / 3, MeasureSpec.AT_MOST),
                heightMeasureSpec);
    }
}
