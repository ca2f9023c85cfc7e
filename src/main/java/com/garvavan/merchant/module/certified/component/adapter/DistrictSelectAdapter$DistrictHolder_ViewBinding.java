/*
 * Connects a DistrictHolder's address text and selected-mark image to its fields from the item
 * view, and clears both on unbind. The holder reference is dropped when unbinding, so unbind
 * succeeds once and throws after that.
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

public class DistrictSelectAdapter$DistrictHolder_ViewBinding implements Unbinder {
  private DistrictSelectAdapter.DistrictHolder target;

  @UiThread
  public DistrictSelectAdapter$DistrictHolder_ViewBinding(DistrictSelectAdapter.DistrictHolder target,
      View source) {
    this.target = target;

    // Both views are required: the row layout must contain address_txt as a TextView and
    // address_selected_img as an ImageView, or creating the holder fails.
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.address_txt, "field 'mTextView'", TextView.class);
    target.mSelectedImg = Utils.findRequiredViewAsType(source, R.id.address_selected_img, "field 'mSelectedImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DistrictSelectAdapter.DistrictHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextView = null;
    target.mSelectedImg = null;
  }
}
