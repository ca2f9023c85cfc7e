/*
 * Wires a SortThirdHolder's annotated fields to the views in its inflated item view, and clears
 * them again on unbind. The constructor fills the fields. The first unbind nulls the stored
 * target, so a second call throws.
 */
package com.garvavan.merchant.module.service.component.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvavan.merchant.R;

public class RightSecondAdapter$SortThirdHolder_ViewBinding implements Unbinder {
  private RightSecondAdapter.SortThirdHolder target;

  @UiThread
  public RightSecondAdapter$SortThirdHolder_ViewBinding(RightSecondAdapter.SortThirdHolder target,
      View source) {
    this.target = target;

    // If the layout lacks this id, or the view is not a TextView, this throws an exception naming
    // the field instead of leaving it null.
    target.mTypeTxt = Utils.findRequiredViewAsType(source, R.id.sort_second_type_txt, "field 'mTypeTxt'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.sort_third_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RightSecondAdapter.SortThirdHolder target = this.target;
    // Clearing the target before the fields makes any later unbind fail loudly. Nulling the fields
    // stops the holder from keeping references to the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTypeTxt = null;
    target.mRecyclerView = null;
  }
}
