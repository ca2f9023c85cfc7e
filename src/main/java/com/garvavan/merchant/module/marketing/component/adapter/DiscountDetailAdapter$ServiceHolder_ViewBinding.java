/*
 * Wires the image, title, price and type views of a discount detail service row by id lookup, and
 * clears them on unbind.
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

public class DiscountDetailAdapter$ServiceHolder_ViewBinding implements Unbinder {
  private DiscountDetailAdapter.ServiceHolder target;

  @UiThread
  public DiscountDetailAdapter$ServiceHolder_ViewBinding(DiscountDetailAdapter.ServiceHolder target,
      View source) {
    this.target = target;

    // In ButterKnife, each lookup throws when its id is absent or the view has a different type,
    // so item_discount_detail must contain all four.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.service_img, "field 'mImageView'", ImageView.class);
    target.mTitleTxt = Utils.findRequiredViewAsType(source, R.id.service_title_txt, "field 'mTitleTxt'", TextView.class);
    target.mPriceTxt = Utils.findRequiredViewAsType(source, R.id.service_price_txt, "field 'mPriceTxt'", TextView.class);
    target.mTypeTxt = Utils.findRequiredViewAsType(source, R.id.service_type_txt, "field 'mTypeTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscountDetailAdapter.ServiceHolder target = this.target;
    // Unbinding twice throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mTitleTxt = null;
    target.mPriceTxt = null;
    target.mTypeTxt = null;
  }
}
