/*
 * Connects DetailBasicFragment to its inflated layout. The constructor looks up every annotated
 * view by id in source and assigns it to the fragment's field. It also attaches click listeners to
 * the three identity images, and these call the fragment's handlers. unbind reverses this by
 * clearing those fields and removing the listeners, so the fragment stops holding the views. The
 * constructor runs on the UI thread, and unbind may be called only once per binding.
 */
package com.garvavan.merchant.module.merchant.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavan.merchant.R;
import com.garvavan.merchant.base.widget.roundimageview.RoundedImageView;
import com.garvavan.merchant.module.merchant.component.widget.MerchantDetailItemLayout;

public class DetailBasicFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, which marks the binding as cleared.
   */
  private DetailBasicFragment target;

  /**
   * The three clickable image views are kept here so that unbind can remove their listeners after
   * the fragment's own fields are cleared.
   */
  private View view2131296662;

  private View view2131296660;

  private View view2131296632;

  @UiThread
  public DetailBasicFragment_ViewBinding(final DetailBasicFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field when the id is absent from source
    // or the view is not of the given class. A layout mismatch therefore shows up at bind time
    // rather than as a later null field.
    target.mMerchantNameTipTxt = Utils.findRequiredViewAsType(source, R.id.merchant_name_tip_txt, "field 'mMerchantNameTipTxt'", TextView.class);
    target.mShopNameTxt = Utils.findRequiredViewAsType(source, R.id.shop_name_txt, "field 'mShopNameTxt'", TextView.class);
    target.mShopTypeTxt = Utils.findRequiredViewAsType(source, R.id.shop_type_txt, "field 'mShopTypeTxt'", TextView.class);
    target.mShopPortraitImg = Utils.findRequiredViewAsType(source, R.id.shop_portrait_img, "field 'mShopPortraitImg'", ImageView.class);
    target.mActualNameLayout = Utils.findRequiredViewAsType(source, R.id.actual_name_layout, "field 'mActualNameLayout'", MerchantDetailItemLayout.class);
    target.mPersonalIdCardLayout = Utils.findRequiredViewAsType(source, R.id.personal_id_card_layout, "field 'mPersonalIdCardLayout'", MerchantDetailItemLayout.class);
    target.mPersonalShopDescLayout = Utils.findRequiredViewAsType(source, R.id.personal_shop_desc_layout, "field 'mPersonalShopDescLayout'", MerchantDetailItemLayout.class);
    target.mPersonalLayout = Utils.findRequiredViewAsType(source, R.id.personal_layout, "field 'mPersonalLayout'", LinearLayout.class);
    target.mShopNameLayout = Utils.findRequiredViewAsType(source, R.id.shop_name_layout, "field 'mShopNameLayout'", MerchantDetailItemLayout.class);
    target.mServiceTypeLayout = Utils.findRequiredViewAsType(source, R.id.service_type_layout, "field 'mServiceTypeLayout'", MerchantDetailItemLayout.class);
    target.mShopDescLayout = Utils.findRequiredViewAsType(source, R.id.shop_desc_layout, "field 'mShopDescLayout'", MerchantDetailItemLayout.class);
    target.mShopAddressLayout = Utils.findRequiredViewAsType(source, R.id.shop_address_layout, "field 'mShopAddressLayout'", MerchantDetailItemLayout.class);
    target.mShopMobilePhoneLayout = Utils.findRequiredViewAsType(source, R.id.shop_mobile_phone_layout, "field 'mShopMobilePhoneLayout'", MerchantDetailItemLayout.class);
    target.mShopFixedPhoneLayout = Utils.findRequiredViewAsType(source, R.id.shop_fixed_phone_layout, "field 'mShopFixedPhoneLayout'", MerchantDetailItemLayout.class);
    target.mContactsLayout = Utils.findRequiredViewAsType(source, R.id.contacts_layout, "field 'mContactsLayout'", MerchantDetailItemLayout.class);
    target.mIdCardNoLayout = Utils.findRequiredViewAsType(source, R.id.id_card_no_layout, "field 'mIdCardNoLayout'", MerchantDetailItemLayout.class);
    target.mContactPhoneLayout = Utils.findRequiredViewAsType(source, R.id.contact_phone_layout, "field 'mContactPhoneLayout'", MerchantDetailItemLayout.class);
    target.mContactEmailLayout = Utils.findRequiredViewAsType(source, R.id.contact_email_layout, "field 'mContactEmailLayout'", MerchantDetailItemLayout.class);
    target.mMerchantLayout = Utils.findRequiredViewAsType(source, R.id.merchant_layout, "field 'mMerchantLayout'", LinearLayout.class);
    target.mIdCardEmptyTxt = Utils.findRequiredViewAsType(source, R.id.id_card_empty_txt, "field 'mIdCardEmptyTxt'", TextView.class);
    // Views that also carry a click handler are fetched untyped first, so the same view serves
    // both the listener and the cast field. The description string names both the field and the
    // method for the failure message.
    view = Utils.findRequiredView(source, R.id.id_card_face_img, "field 'mIdCardFaceImg' and method 'onCardFacelicked'");
    target.mIdCardFaceImg = Utils.castView(view, R.id.id_card_face_img, "field 'mIdCardFaceImg'", RoundedImageView.class);
    view2131296662 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not open two
    // previews.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCardFacelicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_card_back_img, "field 'mIdCardBackImg' and method 'onCardBackClicked'");
    target.mIdCardBackImg = Utils.castView(view, R.id.id_card_back_img, "field 'mIdCardBackImg'", RoundedImageView.class);
    view2131296660 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCardBackClicked();
      }
    });
    target.mIdCardLayout = Utils.findRequiredViewAsType(source, R.id.id_card_layout, "field 'mIdCardLayout'", RelativeLayout.class);
    target.mHandheldIdCardEmptyTxt = Utils.findRequiredViewAsType(source, R.id.handheld_id_card_empty_txt, "field 'mHandheldIdCardEmptyTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.handheld_id_card_img, "field 'mHandheldIdCardImg' and method 'onHandheldClicked'");
    target.mHandheldIdCardImg = Utils.castView(view, R.id.handheld_id_card_img, "field 'mHandheldIdCardImg'", RoundedImageView.class);
    view2131296632 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHandheldClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailBasicFragment target = this.target;
    // A second unbind throws here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, while the local copy is still used to null each field below.
    this.target = null;

    target.mMerchantNameTipTxt = null;
    target.mShopNameTxt = null;
    target.mShopTypeTxt = null;
    target.mShopPortraitImg = null;
    target.mActualNameLayout = null;
    target.mPersonalIdCardLayout = null;
    target.mPersonalShopDescLayout = null;
    target.mPersonalLayout = null;
    target.mShopNameLayout = null;
    target.mServiceTypeLayout = null;
    target.mShopDescLayout = null;
    target.mShopAddressLayout = null;
    target.mShopMobilePhoneLayout = null;
    target.mShopFixedPhoneLayout = null;
    target.mContactsLayout = null;
    target.mIdCardNoLayout = null;
    target.mContactPhoneLayout = null;
    target.mContactEmailLayout = null;
    target.mMerchantLayout = null;
    target.mIdCardEmptyTxt = null;
    target.mIdCardFaceImg = null;
    target.mIdCardBackImg = null;
    target.mIdCardLayout = null;
    target.mHandheldIdCardEmptyTxt = null;
    target.mHandheldIdCardImg = null;

    // Removing the listeners stops the views from referencing the anonymous classes that capture
    // target.
    view2131296662.setOnClickListener(null);
    view2131296662 = null;
    view2131296660.setOnClickListener(null);
    view2131296660 = null;
    view2131296632.setOnClickListener(null);
    view2131296632 = null;
  }
}
