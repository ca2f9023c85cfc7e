/*
 * Looks up the views of a discount service row by id and stores them in the ServiceHolder's
 * fields. Unbind clears those fields again. The constructor fills every field at once. Unbind
 * drops both the holder reference and the view references, so the holder no longer points at the
 * row's views.
 */
package com.garvavan.merchant.module.marketing.component.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvavan.merchant.R;

public class DiscountServiceAdapter$ServiceHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder whose fields get filled. Unbind sets it to null, which marks the binding as
   * cleared.
   */
  private DiscountServiceAdapter.ServiceHolder target;

  @UiThread
  public DiscountServiceAdapter$ServiceHolder_ViewBinding(DiscountServiceAdapter.ServiceHolder target,
      View source) {
    this.target = target;

    // Each lookup must find a view of the given type under source. The quoted field name appears
    // in the failure message.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.service_img, "field 'mImageView'", ImageView.class);
    target.mTitleTxt = Utils.findRequiredViewAsType(source, R.id.service_title_txt, "field 'mTitleTxt'", TextView.class);
    target.mPriceTxt = Utils.findRequiredViewAsType(source, R.id.service_price_txt, "field 'mPriceTxt'", TextView.class);
    target.mTypeTxt = Utils.findRequiredViewAsType(source, R.id.service_type_txt, "field 'mTypeTxt'", TextView.class);
    target.mDeleteImg = Utils.findRequiredViewAsType(source, R.id.service_delete_img, "field 'mDeleteImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscountServiceAdapter.ServiceHolder target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mTitleTxt = null;
    target.mPriceTxt = null;
    target.mTypeTxt = null;
    target.mDeleteImg = null;
  }
}
