/*
 * Finds the nested RecyclerView of a SelectServiceAdapter row and stores it in the row holder.
 * Unbind sets it and the holder reference back to null. The holder's constructor sets a layout
 * manager and an adapter on this view right after binding, so the lookup must succeed first.
 */
package com.garvavan.merchant.module.marketing.component.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvavan.merchant.R;

public class SelectServiceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectServiceAdapter.ViewHolder target;

  @UiThread
  public SelectServiceAdapter$ViewHolder_ViewBinding(SelectServiceAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws with the quoted field name if second_recycler_view is missing or is not a
    // RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.second_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectServiceAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
