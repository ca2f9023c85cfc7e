/*
 * Looks up the views of one selectable service row by id and stores them in SecondSelectHolder so
 * the adapter can fill them. Unbind sets every field and the holder reference back to null, and a
 * second unbind throws.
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
import com.garvavan.merchant.module.marketing.component.ServiceTypeWidget;

public class SelectServiceSecondAdapter$SecondSelectHolder_ViewBinding implements Unbinder {
  private SelectServiceSecondAdapter.SecondSelectHolder target;

  @UiThread
  public SelectServiceSecondAdapter$SecondSelectHolder_ViewBinding(
      SelectServiceSecondAdapter.SecondSelectHolder target, View source) {
    this.target = target;

    // Each lookup fails, naming the quoted field, if the row layout has no view of the given id
    // and type.
    target.mStatusImg = Utils.findRequiredViewAsType(source, R.id.service_status_img, "field 'mStatusImg'", ImageView.class);
    target.mTitleImg = Utils.findRequiredViewAsType(source, R.id.service_title_img, "field 'mTitleImg'", ImageView.class);
    target.mTitleTxt = Utils.findRequiredViewAsType(source, R.id.service_title_txt, "field 'mTitleTxt'", TextView.class);
    // The type tag view must be a ServiceTypeWidget, or this lookup fails.
    target.mServiceTypeLayout = Utils.findRequiredViewAsType(source, R.id.service_type_layout, "field 'mServiceTypeLayout'", ServiceTypeWidget.class);
    target.mServicePriceTxt = Utils.findRequiredViewAsType(source, R.id.service_price_txt, "field 'mServicePriceTxt'", TextView.class);
    target.mServicePayType = Utils.findRequiredViewAsType(source, R.id.service_pay_type, "field 'mServicePayType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectServiceSecondAdapter.SecondSelectHolder target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusImg = null;
    target.mTitleImg = null;
    target.mTitleTxt = null;
    target.mServiceTypeLayout = null;
    target.mServicePriceTxt = null;
    target.mServicePayType = null;
  }
}
