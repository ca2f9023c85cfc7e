/*
 * Connects a CertifiedMerInfoActivity to its inflated layout. The constructor looks up each
 * required view under the given root, stores it in the activity's matching field, and attaches
 * debounced click listeners that forward to the activity's handler methods. Each view that gets a
 * listener is also kept in a field of this object so that unbind can detach it later. unbind is
 * meant to run once, after construction: it nulls the activity's view fields, removes the
 * listeners and drops the target, so a second call throws IllegalStateException.
 */
package com.garvavan.merchant.module.certified.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavan.merchant.R;
import com.garvavan.merchant.module.certified.component.widget.CertifiedPhotoLayout;

/**
 * Implements ButterKnife's Unbinder, so the owner can hold this object and release all bindings
 * with one unbind call.
 */
public class CertifiedMerInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled in; unbind sets it to null, and that null is what makes a repeated
   * unbind fail.
   */
  private CertifiedMerInfoActivity target;

  /**
   * This field and the six View fields below are kept only so unbind can clear the click listeners
   * on the same view instances that received them.
   */
  private View categoryView;

  private View addressView;

  private View phoneHelpView;

  private View negativeIdCardView;

  private View positiveIdCardView;

  private View submitView;

  private View addressHelpView;

  /**
   * Must run on the UI thread; source is the root searched for every id, and findRequiredView
   * throws when an id is absent, with the quoted description naming the field or method in the
   * message.
   */
  @UiThread
  public CertifiedMerInfoActivity_ViewBinding(final CertifiedMerInfoActivity target,
      View source) {
    this.target = target;

    View view;
    target.mContentScrollview = Utils.findRequiredViewAsType(source, R.id.certified_mer_info_content_scrollview, "field 'mContentScrollview'", ScrollView.class);
    target.mMerchantName = Utils.findRequiredViewAsType(source, R.id.certified_mer_info_merchant_name_edit, "field 'mMerchantName'", EditText.class);
    // Finding and casting are separate steps here because the same view both fills a field and
    // receives a listener, whereas plain fields use findRequiredViewAsType in one call.
    view = Utils.findRequiredView(source, R.id.certified_mer_info_merchant_category_txt, "field 'mCategoryTxt' and method 'handleSelectCategory'");
    target.mCategoryTxt = Utils.castView(view, R.id.certified_mer_info_merchant_category_txt, "field 'mCategoryTxt'", TextView.class);
    categoryView = view;
    // DebouncingOnClickListener drops a second click that arrives before its reset is posted to
    // the main thread, so a fast double tap calls handleSelectCategory once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleSelectCategory();
      }
    });
    view = Utils.findRequiredView(source, R.id.certified_mer_info_merchant_address_edit, "field 'mMerchantAddressTxt' and method 'handleSelectAddress'");
    target.mMerchantAddressTxt = Utils.castView(view, R.id.certified_mer_info_merchant_address_edit, "field 'mMerchantAddressTxt'", TextView.class);
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleSelectAddress();
      }
    });
    target.mMerchantAddressDetailTxt = Utils.findRequiredViewAsType(source, R.id.certified_mer_info_merchant_address_detail_txt, "field 'mMerchantAddressDetailTxt'", EditText.class);
    target.mMerchantPhoneEdit = Utils.findRequiredViewAsType(source, R.id.certified_mer_info_merchant_phone_edit, "field 'mMerchantPhoneEdit'", EditText.class);
    target.mMerchantPhoneChooseEdit = Utils.findRequiredViewAsType(source, R.id.certified_mer_info_merchant_phone_choose_edit, "field 'mMerchantPhoneChooseEdit'", EditText.class);
    target.mContactsEdit = Utils.findRequiredViewAsType(source, R.id.certified_mer_info_contacts_edit, "field 'mContactsEdit'", EditText.class);
    target.mContactPhoneEdit = Utils.findRequiredViewAsType(source, R.id.certified_mer_info_contact_phone_edit, "field 'mContactPhoneEdit'", EditText.class);
    target.mContactEmailEdit = Utils.findRequiredViewAsType(source, R.id.certified_mer_info_contact_email_edit, "field 'mContactEmailEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.certified_mer_info_nev_id_card_img, "field 'mNegativeIDCardImg' and method 'handleTakeNegativeIDCardPhoto'");
    target.mNegativeIDCardImg = Utils.castView(view, R.id.certified_mer_info_nev_id_card_img, "field 'mNegativeIDCardImg'", ImageView.class);
    negativeIdCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleTakeNegativeIDCardPhoto();
      }
    });
    view = Utils.findRequiredView(source, R.id.certified_mer_info_pos_id_card_img, "field 'mPositiveIDCardImg' and method 'handleTakePositiveIDCardPhoto'");
    target.mPositiveIDCardImg = Utils.castView(view, R.id.certified_mer_info_pos_id_card_img, "field 'mPositiveIDCardImg'", ImageView.class);
    positiveIdCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleTakePositiveIDCardPhoto();
      }
    });
    target.mHandheldIDPhotoLayout = Utils.findRequiredViewAsType(source, R.id.certified_mer_info_id_photo_layout, "field 'mHandheldIDPhotoLayout'", CertifiedPhotoLayout.class);
    view = Utils.findRequiredView(source, R.id.certified_mer_info_save_txt, "field 'mSubmitTxt' and method 'handleSubmit'");
    target.mSubmitTxt = Utils.castView(view, R.id.certified_mer_info_save_txt, "field 'mSubmitTxt'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleSubmit();
      }
    });
    target.mPreviewLayout = Utils.findRequiredViewAsType(source, R.id.preview_photo_layout, "field 'mPreviewLayout'", FrameLayout.class);
    // Bound only for its click handler, so no activity field is set; the view is kept solely for
    // unbind.
    view = Utils.findRequiredView(source, R.id.certified_mer_info_merchant_phone_txt, "method 'handleViewPhoneHelp'");
    phoneHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleViewPhoneHelp();
      }
    });
    // Same pattern as the view above: the contact-phone text view is bound only to the handler
    // handleViewAddressHelp, with no field.
    view = Utils.findRequiredView(source, R.id.certified_mer_info_contact_phone_txt, "method 'handleViewAddressHelp'");
    addressHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleViewAddressHelp();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CertifiedMerInfoActivity target = this.target;
    // Guards against a second unbind, since the first one has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields so the object counts as unbound even if a later step
    // throws.
    this.target = null;

    target.mContentScrollview = null;
    target.mMerchantName = null;
    target.mCategoryTxt = null;
    target.mMerchantAddressTxt = null;
    target.mMerchantAddressDetailTxt = null;
    target.mMerchantPhoneEdit = null;
    target.mMerchantPhoneChooseEdit = null;
    target.mContactsEdit = null;
    target.mContactPhoneEdit = null;
    target.mContactEmailEdit = null;
    target.mNegativeIDCardImg = null;
    target.mPositiveIDCardImg = null;
    target.mHandheldIDPhotoLayout = null;
    target.mSubmitTxt = null;
    target.mPreviewLayout = null;

    // Each listener is an anonymous class that captures the activity, so removing it stops the
    // views from keeping the activity reachable after unbind.
    categoryView.setOnClickListener(null);
    categoryView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    negativeIdCardView.setOnClickListener(null);
    negativeIdCardView = null;
    positiveIdCardView.setOnClickListener(null);
    positiveIdCardView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    phoneHelpView.setOnClickListener(null);
    phoneHelpView = null;
    addressHelpView.setOnClickListener(null);
    addressHelpView = null;
  }
}
