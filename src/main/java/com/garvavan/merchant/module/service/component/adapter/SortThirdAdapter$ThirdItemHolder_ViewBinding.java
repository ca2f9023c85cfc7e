/*
 * Binds a ThirdItemHolder's text field to the sort_third_txt view found in the item view, and
 * clears that field again on unbind. The holder reference is kept from the constructor until the
 * first unbind call.
 */
package com.garvavan.merchant.module.service.component.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvavan.merchant.R;

public class SortThirdAdapter$ThirdItemHolder_ViewBinding implements Unbinder {
  private SortThirdAdapter.ThirdItemHolder target;

  @UiThread
  public SortThirdAdapter$ThirdItemHolder_ViewBinding(SortThirdAdapter.ThirdItemHolder target,
      View source) {
    this.target = target;

    // If the layout has no sort_third_txt view, or that view is not a TextView, the lookup throws
    // an exception that names mTextView.
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.sort_third_txt, "field 'mTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SortThirdAdapter.ThirdItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextView = null;
  }
}
