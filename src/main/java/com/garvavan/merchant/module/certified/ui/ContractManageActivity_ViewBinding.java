/*
 * Connects ContractManageActivity's mSwipeToLoadRecyclerView to the view with id
 * common_list_recycler_view, checking that it is a WoRefreshRecyclerView. unbind() clears the
 * field again.
 */
package com.garvavan.merchant.module.certified.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvavan.merchant.R;
import com.garvavan.merchant.base.widget.smartrefresh.WoRefreshRecyclerView;

public class ContractManageActivity_ViewBinding implements Unbinder {
  private ContractManageActivity target;

  @UiThread
  public ContractManageActivity_ViewBinding(ContractManageActivity target) {
    // The decor view is the root of the whole window, so the lookup finds the list anywhere in the
    // activity's layout once the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContractManageActivity_ViewBinding(ContractManageActivity target, View source) {
    this.target = target;

    target.mSwipeToLoadRecyclerView = Utils.findRequiredViewAsType(source, R.id.common_list_recycler_view, "field 'mSwipeToLoadRecyclerView'", WoRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContractManageActivity target = this.target;
    // unbind() works only once: target is nulled on the first call, so a repeat call fails here
    // before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeToLoadRecyclerView = null;
  }
}
