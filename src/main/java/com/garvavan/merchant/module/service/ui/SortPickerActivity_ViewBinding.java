/*
 * Connects SortPickerActivity's two RecyclerView fields to their layout views by id and clears
 * them again. The one-argument constructor searches the window's decor view. unbind nulls both
 * fields and throws IllegalStateException on a repeated call, because target is cleared on the
 * first call.
 */
package com.garvavan.merchant.module.service.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvavan.merchant.R;

public class SortPickerActivity_ViewBinding implements Unbinder {
  private SortPickerActivity target;

  @UiThread
  public SortPickerActivity_ViewBinding(SortPickerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SortPickerActivity_ViewBinding(SortPickerActivity target, View source) {
    this.target = target;

    target.mLeftRecyclerView = Utils.findRequiredViewAsType(source, R.id.sort_left_recycler_view, "field 'mLeftRecyclerView'", RecyclerView.class);
    target.mRightRecyclerView = Utils.findRequiredViewAsType(source, R.id.sort_right_list_view, "field 'mRightRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SortPickerActivity target = this.target;
    // A second unbind finds target already null and fails at this point.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftRecyclerView = null;
    target.mRightRecyclerView = null;
  }
}
