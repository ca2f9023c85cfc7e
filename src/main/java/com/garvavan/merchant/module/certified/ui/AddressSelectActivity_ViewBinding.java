/*
 * Connects the activity's toolbar title, menu text and pager fields to views found in its layout,
 * and routes clicks on the menu text and the back image to onMenuTxtClick and onBackImgPress
 * through debouncing listeners. Each lookup is required, so a missing id fails at bind time with a
 * message naming the field or method. unbind reverses this once: it nulls the fields and detaches
 * both listeners, and a second call throws.
 */
package com.garvavan.merchant.module.certified.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavan.merchant.R;
import com.garvavan.merchant.base.widget.ScrollForbidViewPager;

public class AddressSelectActivity_ViewBinding implements Unbinder {
    private AddressSelectActivity target;

    /**
     * Kept only so unbind can detach the listeners set here: view2131296489 holds the back image,
     * view2131296493 the menu text.
     */
    private View view2131296489;
    private View view2131296493;

    @UiThread
    public AddressSelectActivity_ViewBinding(AddressSelectActivity target) {
        // Binds against the window's decor view, so every id is searched in the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddressSelectActivity_ViewBinding(final AddressSelectActivity target, View source) {
        this.target = target;

        View view;
        target.mTitleTxt = Utils.findRequiredViewAsType(source, R.id.common_toolbar_center_txt, "field 'mTitleTxt'", TextView.class);
        // One lookup serves both the field and the click handler, so the description names both
        // for the error message.
        view = Utils.findRequiredView(source, R.id.common_toolbar_menu_txt, "field 'mMenuTxt' and method 'onMenuTxtClick'");
        target.mMenuTxt = Utils.castView(view, R.id.common_toolbar_menu_txt, "field 'mMenuTxt'", TextView.class);
        view2131296493 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMenuTxtClick();
            }
        });
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.address_view_pager, "field 'mViewPager'", ScrollForbidViewPager.class);
        view = Utils.findRequiredView(source, R.id.common_toolbar_back_img, "method 'onBackImgPress'");
        view2131296489 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackImgPress();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        AddressSelectActivity target = this.target;
        // A null target means unbind already ran; the field is nulled right after this check so a
        // repeat call throws here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTitleTxt = null;
        target.mMenuTxt = null;
        target.mViewPager = null;

        view2131296493.setOnClickListener(null);
        view2131296493 = null;
        view2131296489.setOnClickListener(null);
        view2131296489 = null;
    }
}
