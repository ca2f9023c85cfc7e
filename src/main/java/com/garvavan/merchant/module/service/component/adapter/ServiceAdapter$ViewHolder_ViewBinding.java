/*
 * Fills the view fields of a ServiceAdapter.ViewHolder from an inflated item row and later clears
 * them again. The constructor looks up each of the nineteen views by resource id under the given
 * root and stores it on the holder. unbind drops the holder reference and nulls the same nineteen
 * fields, and it may run only once per binding.
 */
package com.garvavan.merchant.module.service.component.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvavan.merchant.R;
import com.garvavan.merchant.base.widget.DashLineView;

public class ServiceAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding owns; it becomes null once unbind has run, and that is what
   * makes a second unbind fail.
   */
  private ServiceAdapter.ViewHolder target;

  /**
   * Runs on the UI thread with source as the inflated item root. Each lookup throws if the id is
   * absent under source or the view found is not of the requested class, and the quoted field text
   * is what appears in that error.
   */
  @UiThread
  public ServiceAdapter$ViewHolder_ViewBinding(ServiceAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mServiceImg = Utils.findRequiredViewAsType(source, R.id.service_img, "field 'mServiceImg'", ImageView.class);
    target.mServiceTitle = Utils.findRequiredViewAsType(source, R.id.service_title_txt, "field 'mServiceTitle'", TextView.class);
    target.mWaysLayout = Utils.findRequiredViewAsType(source, R.id.service_ways_layout, "field 'mWaysLayout'", LinearLayout.class);
    target.mAmountTxt = Utils.findRequiredViewAsType(source, R.id.service_amount_txt, "field 'mAmountTxt'", TextView.class);
    target.mDiscountPriceTxt = Utils.findRequiredViewAsType(source, R.id.service_discount_price_txt, "field 'mDiscountPriceTxt'", TextView.class);
    target.mDiscountTxt = Utils.findRequiredViewAsType(source, R.id.service_discount_txt, "field 'mDiscountTxt'", TextView.class);
    target.mReferencePriceTxt = Utils.findRequiredViewAsType(source, R.id.service_amount_reference_price_txt, "field 'mReferencePriceTxt'", TextView.class);
    target.mPraiseTxt = Utils.findRequiredViewAsType(source, R.id.service_praise_txt, "field 'mPraiseTxt'", TextView.class);
    target.mRejectLineView = Utils.findRequiredViewAsType(source, R.id.service_reject_line, "field 'mRejectLineView'", DashLineView.class);
    target.mRejectTxt = Utils.findRequiredViewAsType(source, R.id.service_reject_txt, "field 'mRejectTxt'", TextView.class);
    // The reject divider is typed as a plain View on the holder, so it is fetched without a class
    // check.
    target.mRejectLine = Utils.findRequiredView(source, R.id.service_reject_Line_view, "field 'mRejectLine'");
    target.mRejectLayout = Utils.findRequiredViewAsType(source, R.id.service_line_reject_reason_layout, "field 'mRejectLayout'", RelativeLayout.class);
    target.mStatusTxt = Utils.findRequiredViewAsType(source, R.id.service_status_txt, "field 'mStatusTxt'", TextView.class);
    target.mBtnLineView = Utils.findRequiredViewAsType(source, R.id.service_btn_line, "field 'mBtnLineView'", DashLineView.class);
    target.mBtnLayout = Utils.findRequiredViewAsType(source, R.id.service_btn_layout, "field 'mBtnLayout'", LinearLayout.class);
    target.mApplyChangeTxt = Utils.findRequiredViewAsType(source, R.id.service_apply_change_txt, "field 'mApplyChangeTxt'", TextView.class);
    target.mShelfTxt = Utils.findRequiredViewAsType(source, R.id.service_shelf_txt, "field 'mShelfTxt'", TextView.class);
    target.mDropOffTxt = Utils.findRequiredViewAsType(source, R.id.service_drop_off_txt, "field 'mDropOffTxt'", TextView.class);
    target.mRefreshTxt = Utils.findRequiredViewAsType(source, R.id.service_refresh_txt, "field 'mRefreshTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceAdapter.ViewHolder target = this.target;
    // A binding can be released only once; calling unbind again throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields means this binding no longer keeps the holder
    // reachable, and the null check above catches a repeated call.
    this.target = null;

    // Nulling each field lets the old row's views be collected even if the holder object itself is
    // kept.
    target.mServiceImg = null;
    target.mServiceTitle = null;
    target.mWaysLayout = null;
    target.mAmountTxt = null;
    target.mDiscountPriceTxt = null;
    target.mDiscountTxt = null;
    target.mReferencePriceTxt = null;
    target.mPraiseTxt = null;
    target.mRejectLineView = null;
    target.mRejectTxt = null;
    target.mRejectLine = null;
    target.mRejectLayout = null;
    target.mStatusTxt = null;
    target.mBtnLineView = null;
    target.mBtnLayout = null;
    target.mApplyChangeTxt = null;
    target.mShelfTxt = null;
    target.mDropOffTxt = null;
    target.mRefreshTxt = null;
  }
}
