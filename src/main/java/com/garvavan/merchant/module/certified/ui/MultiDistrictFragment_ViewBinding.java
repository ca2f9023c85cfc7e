/*
 * Connects MultiDistrictFragment's mRecyclerView to the view with id address_recycler_view inside
 * the fragment's inflated layout, and clears it on unbind().
 */
package com.garvavan.merchant.module.certified.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvavan.merchant.R;

public class MultiDistrictFragment_ViewBinding implements Unbinder {
  private MultiDistrictFragment target;

  @UiThread
  public MultiDistrictFragment_ViewBinding(MultiDistrictFragment target, View source) {
    this.target = target;

    // Only the given source view is searched. A missing view, or one that is not a RecyclerView,
    // fails with the quoted field name.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.address_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MultiDistrictFragment target = this.target;
    // The target is taken and cleared first, so a second unbind() throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
