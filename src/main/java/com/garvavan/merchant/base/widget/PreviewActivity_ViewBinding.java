/*
 * Binds PreviewActivity's pager and counter text to views with the Butter Knife helpers and sends
 * clicks on the back image to onViewClicked. unbind clears those fields and the click listener,
 * and it can succeed only once.
 */
package com.garvavan.merchant.base.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavan.merchant.R;

public class PreviewActivity_ViewBinding implements Unbinder {

    private PreviewActivity target;

    private View backImgView;

    @UiThread
    public PreviewActivity_ViewBinding(PreviewActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target,target.getWindow().getDecorView());
    }

    @UiThread
    public PreviewActivity_ViewBinding(final PreviewActivity target, View source) {
        this.target = target;
        // Throws if the view is missing or has a different type.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", PhotoViewPager.class);
        target.mPicNumTxt = Utils.findRequiredViewAsType(source, R.id.page_num_txt, "field 'mPicNumTxt'", TextView.class);
        backImgView = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
        // The debouncing listener ignores clicks that come in quick succession.
        backImgView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PreviewActivity target = this.target;
        if (target == null) {
            // A second call fails here because target is already null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mViewPager = null;
        target.mPicNumTxt = null;

        // Removes the listener so the click no longer points to the activity.
        backImgView.setOnClickListener(null);
        backImgView = null;
    }
}
