/*
 * Connects a HomeOrderFragment to the views in its inflated layout. The constructor looks up each
 * required view by id, stores it in the matching fragment field, and routes clicks on the display
 * image to onDisplayImgClick. unbind undoes all of this: it clears those fields and removes the
 * click listener. A binding can be unbound only once, and a second call throws.
 */
package com.garvavan.merchant.module.merchant.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavan.merchant.R;

public class HomeOrderFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private HomeOrderFragment target;

    /**
     * Holds the clickable image so unbind can detach its listener even after the fragment field
     * has been cleared.
     */
    private View view2131296648;

    @UiThread
    public HomeOrderFragment_ViewBinding(final HomeOrderFragment target, View source) {
        this.target = target;

        View view;
        // The description string is used in the exception message when the id is absent from the
        // layout or the view has the wrong type.
        target.mHomeOrderTitleTxt = Utils.findRequiredViewAsType(source, R.id.home_order_title_txt, "field 'mHomeOrderTitleTxt'", TextView.class);
        // One lookup serves both the field and the click method, so the same view instance
        // receives the listener.
        view = Utils.findRequiredView(source, R.id.home_order_display_img, "field 'mHomeOrderDisplayImg' and method 'onDisplayImgClick'");
        target.mHomeOrderDisplayImg = Utils.castView(view, R.id.home_order_display_img, "field 'mHomeOrderDisplayImg'", ImageView.class);
        view2131296648 = view;
        // The debouncing listener drops a rapid repeat click, so a double tap does not flip the
        // stored hide flag twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDisplayImgClick();
            }
        });
        target.mHomeTurnoverContentTxt = Utils.findRequiredViewAsType(source, R.id.home_turnover_content_txt, "field 'mHomeTurnoverContentTxt'", TextView.class);
        target.mHomeOrderCountTxt = Utils.findRequiredViewAsType(source, R.id.home_order_count_txt, "field 'mHomeOrderCountTxt'", TextView.class);
        target.mHomeAgreeCountTxt = Utils.findRequiredViewAsType(source, R.id.home_agree_count_txt, "field 'mHomeAgreeCountTxt'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeOrderFragment target = this.target;
        // Calling unbind a second time fails here instead of silently clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields are cleared, so a reentrant call hits the check
        // above.
        this.target = null;

        target.mHomeOrderTitleTxt = null;
        target.mHomeOrderDisplayImg = null;
        target.mHomeTurnoverContentTxt = null;
        target.mHomeOrderCountTxt = null;
        target.mHomeAgreeCountTxt = null;

        // Removing the listener drops the anonymous class's reference to the fragment.
        view2131296648.setOnClickListener(null);
        view2131296648 = null;
    }
}
