/*
 * Links DiscountListSubFragment's list widget field to the common_list_recycler_view view in the
 * inflated layout, and clears that field again on unbind.
 */
package com.garvavan.merchant.module.marketing.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvavan.merchant.R;
import com.garvavan.merchant.base.widget.smartrefresh.WoRefreshRecyclerView;

public class DiscountListSubFragment_ViewBinding implements Unbinder {
  private DiscountListSubFragment target;

  @UiThread
  public DiscountListSubFragment_ViewBinding(DiscountListSubFragment target, View source) {
    this.target = target;

    target.mSwipeToLoadRecyclerView = Utils.findRequiredViewAsType(source, R.id.common_list_recycler_view, "field 'mSwipeToLoadRecyclerView'", WoRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscountListSubFragment target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeToLoadRecyclerView = null;
  }
}
