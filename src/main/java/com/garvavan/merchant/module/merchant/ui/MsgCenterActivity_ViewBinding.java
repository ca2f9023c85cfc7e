/*
 * Binds MsgCenterActivity's single recycler field to the view with id msg_center_view, and clears
 * it again on unbind. A missing or differently typed view fails at bind time. A repeated unbind
 * throws IllegalStateException.
 */
package com.garvavan.merchant.module.merchant.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvavan.merchant.R;
import com.garvavan.merchant.base.widget.smartrefresh.WoRefreshRecyclerView;

public class MsgCenterActivity_ViewBinding implements Unbinder {
    private MsgCenterActivity target;

    @UiThread
    public MsgCenterActivity_ViewBinding(MsgCenterActivity target) {
        // Uses the activity window's decor view as the root, so the content view has to be set
        // before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MsgCenterActivity_ViewBinding(MsgCenterActivity target, View source) {
        this.target = target;

        target.mSwipeToLoadRecyclerView = Utils.findRequiredViewAsType(source, R.id.msg_center_view, "field 'mSwipeToLoadRecyclerView'", WoRefreshRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MsgCenterActivity target = this.target;
        // The target is null only after an earlier unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwipeToLoadRecyclerView = null;
    }
}
