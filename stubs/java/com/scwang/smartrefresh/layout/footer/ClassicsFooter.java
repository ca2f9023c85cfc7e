// Stands in for SmartRefreshLayout 1.1.x com.scwang.smartrefresh.layout.footer.ClassicsFooter:
// 1.1 API facade over the served refresh-footer-classics 2.0.5 (com.scwang.smart.refresh.footer.ClassicsFooter).
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

/**
 * The classic footer; as in 1.1, the static REFRESH_FOOTER_NOTHING (when set) is the no-more-data text.
 */
public class ClassicsFooter extends com.scwang.smart.refresh.footer.ClassicsFooter implements RefreshFooter {

    public static String REFRESH_FOOTER_NOTHING = null;

    public ClassicsFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        if (REFRESH_FOOTER_NOTHING != null) {
            mTextNothing = REFRESH_FOOTER_NOTHING;
        }
        return super.setNoMoreData(noMoreData);
    }
}
