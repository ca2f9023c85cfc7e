/*
 * Binds CityFragment's RecyclerView field to address_recycler_view in the given view, failing if
 * that view is absent, and clears the field in unbind.
 */
package com.garvavan.merchant.module.certified.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvavan.merchant.R;

public class CityFragment_ViewBinding implements Unbinder {
    private CityFragment target;

    /**
     * Needs the fragment's inflated root as source, because a fragment offers no window to search.
     */
    @UiThread
    public CityFragment_ViewBinding(CityFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.address_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CityFragment target = this.target;
        // A second unbind throws here because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
