/*
 * Connects each view field of OrderAdapter.ViewHolder to its view inside one inflated order row,
 * and later releases them. The constructor looks up every id under the row's root view and stores
 * the result in the matching holder field. unbind clears the same fields and may run only once per
 * binding instance.
 */
package com.garvavan.merchant.module.order.component.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvavan.merchant.R;
import com.garvavan.merchant.base.widget.DashLineView;

public class OrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder while the binding is active. It is null after unbind, and that null
   * marks the binding as already cleared.
   */
  private OrderAdapter.ViewHolder target;

  @UiThread
  public OrderAdapter$ViewHolder_ViewBinding(OrderAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mStatusTxt = Utils.findRequiredViewAsType(source, R.id.order_status_txt, "field 'mStatusTxt'", TextView.class);
    target.mAddTimeTxt = Utils.findRequiredViewAsType(source, R.id.shop_order_time_txt, "field 'mAddTimeTxt'", TextView.class);
    target.mDiscountTxt = Utils.findRequiredViewAsType(source, R.id.order_discount_txt, "field 'mDiscountTxt'", TextView.class);
    target.mServiceTitleTxt = Utils.findRequiredViewAsType(source, R.id.shop_order_service_title_txt, "field 'mServiceTitleTxt'", TextView.class);
    target.mServiceWayTxt = Utils.findRequiredViewAsType(source, R.id.shop_order_service_way_txt, "field 'mServiceWayTxt'", TextView.class);
    target.mServiceAddressTxt = Utils.findRequiredViewAsType(source, R.id.shop_order_service_address_txt, "field 'mServiceAddressTxt'", TextView.class);
    target.mContactTxt = Utils.findRequiredViewAsType(source, R.id.shop_order_service_contact_txt, "field 'mContactTxt'", TextView.class);
    target.mPayLayout = Utils.findRequiredViewAsType(source, R.id.shop_order_pay_layout, "field 'mPayLayout'", LinearLayout.class);
    target.mPayStatusTxt = Utils.findRequiredViewAsType(source, R.id.order_pay_status_txt, "field 'mPayStatusTxt'", TextView.class);
    target.mTotalPreTxt = Utils.findRequiredViewAsType(source, R.id.order_total_pre_txt, "field 'mTotalPreTxt'", TextView.class);
    target.mTotalLastTxt = Utils.findRequiredViewAsType(source, R.id.order_total_last_txt, "field 'mTotalLastTxt'", TextView.class);
    target.mTotalTxt = Utils.findRequiredViewAsType(source, R.id.order_total_txt, "field 'mTotalTxt'", TextView.class);
    target.mAmountDetailLayout = Utils.findRequiredViewAsType(source, R.id.order_amount_detail_layout, "field 'mAmountDetailLayout'", LinearLayout.class);
    target.mContactUserTxt = Utils.findRequiredViewAsType(source, R.id.contact_user_txt, "field 'mContactUserTxt'", TextView.class);
    target.mGiveUpGrabTxt = Utils.findRequiredViewAsType(source, R.id.shop_order_give_up_grab_txt, "field 'mGiveUpGrabTxt'", TextView.class);
    target.mConfirmGrabTxt = Utils.findRequiredViewAsType(source, R.id.shop_order_confirm_grab_txt, "field 'mConfirmGrabTxt'", TextView.class);
    target.mConfirmPickTxt = Utils.findRequiredViewAsType(source, R.id.shop_order_confirm_pick_txt, "field 'mConfirmPickTxt'", TextView.class);
    target.mConfirmFinishTxt = Utils.findRequiredViewAsType(source, R.id.shop_order_confirm_finish_txt, "field 'mConfirmFinishTxt'", TextView.class);
    target.mSetMoneyTxt = Utils.findRequiredViewAsType(source, R.id.shop_order_set_money_txt, "field 'mSetMoneyTxt'", TextView.class);
    // The two divider lines are DashLineView instances, so the row layout must use that view type
    // for both ids.
    target.mTotalLine = Utils.findRequiredViewAsType(source, R.id.order_line2, "field 'mTotalLine'", DashLineView.class);
    target.mBtnLine = Utils.findRequiredViewAsType(source, R.id.order_line3, "field 'mBtnLine'", DashLineView.class);
    target.mCallImg = Utils.findRequiredViewAsType(source, R.id.call_img, "field 'mCallImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is read into a local and then set to null before any clearing happens. A second
    // call therefore finds null and throws, instead of clearing an already released holder.
    OrderAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view reference the constructor assigned is set back to null, so the holder no longer
    // points at the row's views.
    target.mStatusTxt = null;
    target.mAddTimeTxt = null;
    target.mDiscountTxt = null;
    target.mServiceTitleTxt = null;
    target.mServiceWayTxt = null;
    target.mServiceAddressTxt = null;
    target.mContactTxt = null;
    target.mPayLayout = null;
    target.mPayStatusTxt = null;
    target.mTotalPreTxt = null;
    target.mTotalLastTxt = null;
    target.mTotalTxt = null;
    target.mAmountDetailLayout = null;
    target.mContactUserTxt = null;
    target.mGiveUpGrabTxt = null;
    target.mConfirmGrabTxt = null;
    target.mConfirmPickTxt = null;
    target.mConfirmFinishTxt = null;
    target.mSetMoneyTxt = null;
    target.mTotalLine = null;
    target.mBtnLine = null;
    target.mCallImg = null;
  }
}
