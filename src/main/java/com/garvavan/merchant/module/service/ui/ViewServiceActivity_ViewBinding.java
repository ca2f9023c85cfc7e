/*
 * Binds the views of ViewServiceActivity's layout onto its fields through ButterKnife, wires one
 * click handler, and clears both again on unbind. Every field lookup is required, so a layout that
 * lacks an id, or holds a view of another class, fails when the binding is built instead of
 * leaving a null field. unbind is meant to run once: afterwards the activity's view fields are
 * null, and a second call throws.
 */
package com.garvavan.merchant.module.service.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavan.merchant.R;

public class ViewServiceActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private ViewServiceActivity target;

  /**
   * Kept only so that unbind can detach the click listener this binding set on that view.
   */
  private View view2131297111;

  @UiThread
  public ViewServiceActivity_ViewBinding(ViewServiceActivity target) {
    // Uses the window's decor view as the lookup root, so an id anywhere in the activity's content
    // is found. The activity must already have its content view set, or the required lookups
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViewServiceActivity_ViewBinding(final ViewServiceActivity target, View source) {
    this.target = target;

    // Each lookup passes a description string that ButterKnife puts into its exception message
    // when the id is absent or the view is not of the given class.
    target.mFirstCategoryTxt = Utils.findRequiredViewAsType(source, R.id.publish_first_category_txt, "field 'mFirstCategoryTxt'", TextView.class);
    target.mSecondCategoryTxt = Utils.findRequiredViewAsType(source, R.id.publish_second_category_txt, "field 'mSecondCategoryTxt'", TextView.class);
    target.mThirdCategoryTxt = Utils.findRequiredViewAsType(source, R.id.publish_third_category_txt, "field 'mThirdCategoryTxt'", TextView.class);
    target.mCommissionTxt = Utils.findRequiredViewAsType(source, R.id.publish_sort_commission_txt, "field 'mCommissionTxt'", TextView.class);
    target.mServiceTitleTxt = Utils.findRequiredViewAsType(source, R.id.service_title_txt, "field 'mServiceTitleTxt'", TextView.class);
    target.mServiceDescTxt = Utils.findRequiredViewAsType(source, R.id.service_desc_txt, "field 'mServiceDescTxt'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.master_pic_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mServiceModeTxt = Utils.findRequiredViewAsType(source, R.id.service_price_mode_txt, "field 'mServiceModeTxt'", TextView.class);
    // The ids with an edit suffix are bound as TextView, which also accepts an EditText because
    // EditText subclasses TextView.
    target.mServiceOnePriceTxt = Utils.findRequiredViewAsType(source, R.id.service_one_price_edit, "field 'mServiceOnePriceTxt'", TextView.class);
    target.mServicePriceTxt = Utils.findRequiredViewAsType(source, R.id.service_ref_price_edit, "field 'mServicePriceTxt'", TextView.class);
    target.mPrepaymentAmountTxt = Utils.findRequiredViewAsType(source, R.id.service_pay_price_edit, "field 'mPrepaymentAmountTxt'", TextView.class);
    target.mUnitTxt = Utils.findRequiredViewAsType(source, R.id.service_ref_price_unit_txt, "field 'mUnitTxt'", TextView.class);
    target.mOnePriceLayout = Utils.findRequiredViewAsType(source, R.id.one_price_layout, "field 'mOnePriceLayout'", LinearLayout.class);
    target.mPrePriceLayout = Utils.findRequiredViewAsType(source, R.id.service_pre_price_layout, "field 'mPrePriceLayout'", LinearLayout.class);
    target.mServiceTypeView = Utils.findRequiredViewAsType(source, R.id.service_method_recycler_view, "field 'mServiceTypeView'", RecyclerView.class);
    target.mServiceAreaTxt = Utils.findRequiredViewAsType(source, R.id.service_district_txt, "field 'mServiceAreaTxt'", TextView.class);
    target.mShopAddressLayout = Utils.findRequiredViewAsType(source, R.id.shop_address_layout, "field 'mShopAddressLayout'", LinearLayout.class);
    target.mShopAddressTxt = Utils.findRequiredViewAsType(source, R.id.service_address_txt, "field 'mShopAddressTxt'", TextView.class);
    target.mContactsTxt = Utils.findRequiredViewAsType(source, R.id.contacts_txt, "field 'mContactsTxt'", TextView.class);
    target.mContactNumberTxt = Utils.findRequiredViewAsType(source, R.id.contact_number_txt, "field 'mContactNumberTxt'", TextView.class);
    target.mWeekRecyclerView = Utils.findRequiredViewAsType(source, R.id.service_week_recycler_view, "field 'mWeekRecyclerView'", RecyclerView.class);
    target.mServiceHourStartTxt = Utils.findRequiredViewAsType(source, R.id.service_hour_start_txt, "field 'mServiceHourStartTxt'", TextView.class);
    target.mServiceHourEndTxt = Utils.findRequiredViewAsType(source, R.id.service_hour_end_txt, "field 'mServiceHourEndTxt'", TextView.class);
    target.mContentScrollview = Utils.findRequiredViewAsType(source, R.id.content_scrollview, "field 'mContentScrollview'", NestedScrollView.class);
    target.mPreviewLayout = Utils.findRequiredViewAsType(source, R.id.preview_photo_layout, "field 'mPreviewLayout'", FrameLayout.class);
    // Only a plain View is needed here, with no type check, because the listener only forwards the
    // click to the activity's onAdvanceAboutClick.
    view2131297111 = Utils.findRequiredView(source, R.id.service_pay_price_select_img, "method 'onAdvanceAboutClick'");
    // The debouncing listener drops a click that arrives while the previous one is still being
    // handled, so fast taps do not call onAdvanceAboutClick twice.
    view2131297111.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onAdvanceAboutClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewServiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding keeps no reference to the activity, and any later call hits
    // the exception above.
    this.target = null;

    // Nulling these fields lets the activity drop views of a layout that is going away. Code that
    // reads these fields after unbind gets null.
    target.mFirstCategoryTxt = null;
    target.mSecondCategoryTxt = null;
    target.mThirdCategoryTxt = null;
    target.mCommissionTxt = null;
    target.mServiceTitleTxt = null;
    target.mServiceDescTxt = null;
    target.mRecyclerView = null;
    target.mServiceModeTxt = null;
    target.mServiceOnePriceTxt = null;
    target.mServicePriceTxt = null;
    target.mPrepaymentAmountTxt = null;
    target.mUnitTxt = null;
    target.mOnePriceLayout = null;
    target.mPrePriceLayout = null;
    target.mServiceTypeView = null;
    target.mServiceAreaTxt = null;
    target.mShopAddressLayout = null;
    target.mShopAddressTxt = null;
    target.mContactsTxt = null;
    target.mContactNumberTxt = null;
    target.mWeekRecyclerView = null;
    target.mServiceHourStartTxt = null;
    target.mServiceHourEndTxt = null;
    target.mContentScrollview = null;
    target.mPreviewLayout = null;

    // Removing the listener cuts the link from the view back to the anonymous class, which
    // captures target.
    view2131297111.setOnClickListener(null);
    view2131297111 = null;
  }
}
