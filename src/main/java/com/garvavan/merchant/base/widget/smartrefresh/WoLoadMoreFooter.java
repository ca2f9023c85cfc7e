/*
 * Classic load-more footer whose no-more-data text comes from a string resource and whose progress
 * spinner is hidden once the no-more-data state is set.
 */
package com.garvavan.merchant.base.widget.smartrefresh;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.garvavan.merchant.R;

public class WoLoadMoreFooter extends ClassicsFooter {

    public WoLoadMoreFooter(Context context) {
        this(context, null);
    }

    public WoLoadMoreFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WoLoadMoreFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        //更改无数据时显示内容
        REFRESH_FOOTER_NOTHING = context.getString(R.string.home_foot_center_str);
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Only hides the spinner. Passing false does not make it visible again here.
        if (noMoreData) {
            //隐藏动画
            mProgressView.setVisibility(GONE);
        }
        return super.setNoMoreData(noMoreData);
    }
}
