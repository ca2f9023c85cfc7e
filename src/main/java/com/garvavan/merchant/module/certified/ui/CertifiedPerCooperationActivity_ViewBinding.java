/*
 * Binds CertifiedPerCooperationActivity's scroll view, two edit fields and save view to its
 * layout, and forwards debounced clicks on the save view to handleSave. unbind clears those fields
 * and removes the click listener, and it may be called only once.
 */
package com.garvavan.merchant.module.certified.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavan.merchant.R;

public class CertifiedPerCooperationActivity_ViewBinding implements Unbinder {
    private CertifiedPerCooperationActivity target;

    /**
     * Kept so unbind can remove the save view's listener after the activity's mSaveTxt has been
     * nulled.
     */
    private View view2131296442;

    @UiThread
    public CertifiedPerCooperationActivity_ViewBinding(CertifiedPerCooperationActivity target) {
        // Searches the whole window through its decor view, which requires setContentView to have
        // run first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CertifiedPerCooperationActivity_ViewBinding(final CertifiedPerCooperationActivity target, View source) {
        this.target = target;

        View view;
        target.mContentScrollview = Utils.findRequiredViewAsType(source, R.id.content_scrollview, "field 'mContentScrollview'", ScrollView.class);
        target.mAlipayAccountEdit = Utils.findRequiredViewAsType(source, R.id.certified_cooperation_alipay_account_edit, "field 'mAlipayAccountEdit'", EditText.class);
        target.mAlipayNameEdit = Utils.findRequiredViewAsType(source, R.id.certified_cooperation_alipay_name_edit, "field 'mAlipayNameEdit'", EditText.class);
        // The save view serves both as the mSaveTxt field and as the click target, so one lookup
        // covers both.
        view = Utils.findRequiredView(source, R.id.certified_cooperation_save_txt, "field 'mSaveTxt' and method 'handleSave'");
        target.mSaveTxt = Utils.castView(view, R.id.certified_cooperation_save_txt, "field 'mSaveTxt'", TextView.class);
        view2131296442 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.handleSave();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CertifiedPerCooperationActivity target = this.target;
        // A second call fails here, since target is nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContentScrollview = null;
        target.mAlipayAccountEdit = null;
        target.mAlipayNameEdit = null;
        target.mSaveTxt = null;

        view2131296442.setOnClickListener(null);
        view2131296442 = null;
    }
}
