/*
 * Binds the fragment's recycler view field from the inflated layout and clears it again on unbind.
 * The constructor looks up common_list_recycler_view as a WoRefreshRecyclerView and fails if it is
 * missing.
 */
package com.garvavan.merchant.module.order.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvavan.merchant.R;
import com.garvavan.merchant.base.widget.smartrefresh.WoRefreshRecyclerView;

public class ShopOrderListFragment_ViewBinding implements Unbinder {
  private ShopOrderListFragment target;

  @UiThread
  public ShopOrderListFragment_ViewBinding(ShopOrderListFragment target, View source) {
    this.target = target;

    target.mSwipeToLoadRecyclerView = Utils.findRequiredViewAsType(source, R.id.common_list_recycler_view, "field 'mSwipeToLoadRecyclerView'", WoRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopOrderListFragment target = this.target;
    // unbind nulls target, so it works only once. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeToLoadRecyclerView = null;
  }
}
