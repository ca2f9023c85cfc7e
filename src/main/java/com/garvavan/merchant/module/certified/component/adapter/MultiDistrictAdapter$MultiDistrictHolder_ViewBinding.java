/*
 * Connects a MultiDistrictHolder to the views in its row: the constructor looks up the text view
 * and the selection image by id inside the source view and stores them in the holder's fields, and
 * unbind clears those fields again.
 */
package com.garvavan.merchant.module.certified.component.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvavan.merchant.R;

public class MultiDistrictAdapter$MultiDistrictHolder_ViewBinding implements Unbinder {
  private MultiDistrictAdapter.MultiDistrictHolder target;

  @UiThread
  public MultiDistrictAdapter$MultiDistrictHolder_ViewBinding(
      MultiDistrictAdapter.MultiDistrictHolder target, View source) {
    this.target = target;

    target.mTextView = Utils.findRequiredViewAsType(source, R.id.address_txt, "field 'mTextView'", TextView.class);
    target.mSelectedImg = Utils.findRequiredViewAsType(source, R.id.address_selected_img, "field 'mSelectedImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MultiDistrictAdapter.MultiDistrictHolder target = this.target;
    // The target field is nulled before the holder's fields are cleared, so a second unbind call
    // finds it null and throws; each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextView = null;
    target.mSelectedImg = null;
  }
}
