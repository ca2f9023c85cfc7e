/*
 * Connects WithdrawRecordActivity's refresh list field to its view by id and clears it again in
 * unbind. Without an explicit root, views are looked up under the window's decor view. Calling
 * unbind a second time throws IllegalStateException.
 */
package com.garvavan.merchant.module.income.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvavan.merchant.R;
import com.garvavan.merchant.base.widget.smartrefresh.WoRefreshRecyclerView;

public class WithdrawRecordActivity_ViewBinding implements Unbinder {
  private WithdrawRecordActivity target;

  @UiThread
  public WithdrawRecordActivity_ViewBinding(WithdrawRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawRecordActivity_ViewBinding(WithdrawRecordActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a WoRefreshRecyclerView.
    target.mSwipeToLoadRecyclerView = Utils.findRequiredViewAsType(source, R.id.withdraw_record_recycler_view, "field 'mSwipeToLoadRecyclerView'", WoRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeToLoadRecyclerView = null;
  }
}
