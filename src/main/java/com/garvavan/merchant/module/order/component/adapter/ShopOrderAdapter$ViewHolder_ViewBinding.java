/*
 * Connects the fields of ShopOrderAdapter.ViewHolder to the views of one inflated order item and
 * later releases them. The constructor looks up each of the twenty views by resource id inside
 * source, casts it to the field's type and stores it on the holder. unbind then sets the same
 * twenty fields to null. The binding keeps one holder reference, so the steps pair up once per
 * holder: bind first, then unbind at most once.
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

public class ShopOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being populated; unbind sets it to null, which is how a second unbind call is detected.
   */
  private ShopOrderAdapter.ViewHolder target;

  @UiThread
  public ShopOrderAdapter$ViewHolder_ViewBinding(ShopOrderAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Every lookup is required: if the layout lacks this id or the view has another type,
    // ButterKnife throws an exception whose message includes the quoted field description, so the
    // layout and the field declarations must change together.
    target.mStatusImg = Utils.findRequiredViewAsType(source, R.id.order_status_img, "field 'mStatusImg'", ImageView.class);
    target.mAddTimeTxt = Utils.findRequiredViewAsType(source, R.id.shop_order_time_txt, "field 'mAddTimeTxt'", TextView.class);
    target.mServiceTitleTxt = Utils.findRequiredViewAsType(source, R.id.shop_order_service_title_txt, "field 'mServiceTitleTxt'", TextView.class);
    target.mServiceWayTxt = Utils.findRequiredViewAsType(source, R.id.shop_order_service_way_txt, "field 'mServiceWayTxt'", TextView.class);
    target.mServiceAddressTxt = Utils.findRequiredViewAsType(source, R.id.shop_order_service_address_txt, "field 'mServiceAddressTxt'", TextView.class);
    target.mContactTxt = Utils.findRequiredViewAsType(source, R.id.shop_order_service_contact_txt, "field 'mContactTxt'", TextView.class);
    target.mPayLayout = Utils.findRequiredViewAsType(source, R.id.shop_order_pay_layout, "field 'mPayLayout'", LinearLayout.class);
    target.mPayStatusImg = Utils.findRequiredViewAsType(source, R.id.order_pay_status_img, "field 'mPayStatusImg'", ImageView.class);
    target.mPayAmountTipTxt = Utils.findRequiredViewAsType(source, R.id.order_pay_amount_tip_txt, "field 'mPayAmountTipTxt'", TextView.class);
    target.mPayAmountTxt = Utils.findRequiredViewAsType(source, R.id.shop_order_to_pay_amount_txt, "field 'mPayAmountTxt'", TextView.class);
    target.mTotalLayout = Utils.findRequiredViewAsType(source, R.id.shop_order_total_layout, "field 'mTotalLayout'", LinearLayout.class);
    target.mTotalPayInfoLayout = Utils.findRequiredViewAsType(source, R.id.order_total_pay_info_layout, "field 'mTotalPayInfoLayout'", LinearLayout.class);
    target.mTotalPreTxt = Utils.findRequiredViewAsType(source, R.id.order_total_pre_txt, "field 'mTotalPreTxt'", TextView.class);
    target.mTotalLastTxt = Utils.findRequiredViewAsType(source, R.id.order_total_last_txt, "field 'mTotalLastTxt'", TextView.class);
    target.mTotalTxt = Utils.findRequiredViewAsType(source, R.id.order_total_txt, "field 'mTotalTxt'", TextView.class);
    target.mGiveUpGrabTxt = Utils.findRequiredViewAsType(source, R.id.shop_order_give_up_grab_txt, "field 'mGiveUpGrabTxt'", TextView.class);
    target.mConfirmGrabTxt = Utils.findRequiredViewAsType(source, R.id.shop_order_confirm_grab_txt, "field 'mConfirmGrabTxt'", TextView.class);
    target.mConfirmPickTxt = Utils.findRequiredViewAsType(source, R.id.shop_order_confirm_pick_txt, "field 'mConfirmPickTxt'", TextView.class);
    target.mConfirmFinishTxt = Utils.findRequiredViewAsType(source, R.id.shop_order_confirm_finish_txt, "field 'mConfirmFinishTxt'", TextView.class);
    target.mBtnLayout = Utils.findRequiredViewAsType(source, R.id.shop_order_btn_layout, "field 'mBtnLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopOrderAdapter.ViewHolder target = this.target;
    // A second unbind finds the reference already cleared and fails rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding stops holding the holder even while the field
    // resets run.
    this.target = null;

    // Dropping the view references means any holder code that runs after unbind sees null fields,
    // so such code has to check them first.
    target.mStatusImg = null;
    target.mAddTimeTxt = null;
    target.mServiceTitleTxt = null;
    target.mServiceWayTxt = null;
    target.mServiceAddressTxt = null;
    target.mContactTxt = null;
    target.mPayLayout = null;
    target.mPayStatusImg = null;
    target.mPayAmountTipTxt = null;
    target.mPayAmountTxt = null;
    target.mTotalLayout = null;
    target.mTotalPayInfoLayout = null;
    target.mTotalPreTxt = null;
    target.mTotalLastTxt = null;
    target.mTotalTxt = null;
    target.mGiveUpGrabTxt = null;
    target.mConfirmGrabTxt = null;
    target.mConfirmPickTxt = null;
    target.mConfirmFinishTxt = null;
    target.mBtnLayout = null;
  }
}
