/*
 * Connects a ProvinceHolder to its row: the constructor finds the text view by id in the source
 * view and stores it in the holder, and unbind clears that reference.
 */
package com.garvavan.merchant.module.certified.component.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvavan.merchant.R;

public class ProvinceSelectAdapter$ProvinceHolder_ViewBinding implements Unbinder {
  private ProvinceSelectAdapter.ProvinceHolder target;

  @UiThread
  public ProvinceSelectAdapter$ProvinceHolder_ViewBinding(
      ProvinceSelectAdapter.ProvinceHolder target, View source) {
    this.target = target;

    target.mTextView = Utils.findRequiredViewAsType(source, R.id.address_txt, "field 'mTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProvinceSelectAdapter.ProvinceHolder target = this.target;
    // The target field is nulled first, so calling unbind twice throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextView = null;
  }
}
