/*
 * Binds the single address text view of a CityHolder to its field and releases it on unbind,
 * dropping the holder reference at the same time so unbind can succeed only once.
 */
package com.garvavan.merchant.module.certified.component.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvavan.merchant.R;

public class CitySelectAdapter$CityHolder_ViewBinding implements Unbinder {
  private CitySelectAdapter.CityHolder target;

  @UiThread
  public CitySelectAdapter$CityHolder_ViewBinding(CitySelectAdapter.CityHolder target, View source) {
    this.target = target;

    // A layout without address_txt, or with a non-TextView under that id, fails here while the
    // holder is built.
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.address_txt, "field 'mTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CitySelectAdapter.CityHolder target = this.target;
    // Repeated unbind throws rather than clearing an already released holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextView = null;
  }
}
