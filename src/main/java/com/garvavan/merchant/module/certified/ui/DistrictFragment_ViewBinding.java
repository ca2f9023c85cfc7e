/*
 * Connects DistrictFragment's mRecyclerView to the view with id address_recycler_view inside the
 * fragment's inflated layout, and clears it on unbind().
 */
package com.garvavan.merchant.module.certified.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvavan.merchant.R;

public class DistrictFragment_ViewBinding implements Unbinder {
  private DistrictFragment target;

  @UiThread
  public DistrictFragment_ViewBinding(DistrictFragment target, View source) {
    this.target = target;

    // The lookup searches only source, the fragment's inflated root. It fails with the field name
    // if the view is missing or is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.address_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DistrictFragment target = this.target;
    // A repeated unbind() throws here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
