/*
 * SmartRefreshLayout preset that installs the animated header at full width and wrapped height. It
 * applies the color_F5F5F5 primary color resource and a 0.7 drag rate, and allows over-scroll
 * dragging without bounce.
 */
package com.garvavan.merchant.base.widget.smartrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.garvavan.merchant.R;

public class WoRefreshParentLayout extends SmartRefreshLayout {
    /**
     * Drag rate handed to setDragRate: a 100 px finger drag moves the header about 70 px.
     */
    private final static float FLAG_DRAG_RATE = 0.7f;

    private Context mContext;

    public WoRefreshParentLayout(Context context) {
        this(context, null);
    }

    public WoRefreshParentLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WoRefreshParentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // mContext must be set before addHeader, which builds the header from it.
        mContext = context;
        addHeader();

        setPrimaryColorsId(R.color.color_F5F5F5);
        setDragRate(FLAG_DRAG_RATE);
        setEnableOverScrollDrag(true);
        setEnableOverScrollBounce(false);
    }

    private void addHeader() {
        //添加自定义刷新头
        setRefreshHeader(new WoRefreshHeader(mContext), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
