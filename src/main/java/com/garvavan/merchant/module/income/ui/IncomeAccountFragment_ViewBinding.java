/*
 * Binds IncomeAccountFragment's recycler field to the view with id swipe_refresh_layout in an
 * inflated layout, and clears that field again on unbind.
 */
package com.garvavan.merchant.module.income.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvavan.merchant.R;
import com.garvavan.merchant.base.widget.smartrefresh.WoRefreshRecyclerView;

public class IncomeAccountFragment_ViewBinding implements Unbinder {
  private IncomeAccountFragment target;

  @UiThread
  public IncomeAccountFragment_ViewBinding(IncomeAccountFragment target, View source) {
    this.target = target;

    // ButterKnife's required lookup throws, naming this field, if the view is missing or has
    // another type.
    target.mSwipeToLoadRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeToLoadRecyclerView'", WoRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IncomeAccountFragment target = this.target;
    // Unbinding is allowed only once; a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeToLoadRecyclerView = null;
  }
}
