/*
 * Binds CertifiedMerBasicActivity's view fields to its layout and connects its handlers. There are
 * nine click listeners: head image, category, address, the two ID card images, the handheld ID
 * photo, navigation hint, map layout and save text. The store detail edit also gets a text
 * watcher. The one-argument constructor uses the window's decor view as the root. unbind nulls
 * every bound field, detaches each listener and watcher, and may run only once.
 */
package com.garvavan.merchant.module.certified.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.garvavan.merchant.R;
import com.garvavan.merchant.base.widget.roundimageview.RoundedImageView;
import com.garvavan.merchant.module.certified.component.widget.CertifiedRelativeLayout;

public class CertifiedMerBasicActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and null marks the bindings as cleared.
   */
  private CertifiedMerBasicActivity target;

  /**
   * Each view field below is kept only so unbind can detach the listener set on it.
   */
  private View view2131296388;

  private View view2131296386;

  private View view2131296408;

  /**
   * The watcher instance is kept because removeTextChangedListener needs the same object that was
   * added.
   */
  private TextWatcher view2131296408TextWatcher;

  private View view2131296384;

  private View view2131296393;

  private View view2131296394;

  private View view2131296392;

  private View view2131296397;

  private View view2131296398;

  private View view2131296406;

  @UiThread
  public CertifiedMerBasicActivity_ViewBinding(CertifiedMerBasicActivity target) {
    // This form looks up views under the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertifiedMerBasicActivity_ViewBinding(final CertifiedMerBasicActivity target,
      View source) {
    this.target = target;

    View view;
    target.mContentScrollview = Utils.findRequiredViewAsType(source, R.id.content_scrollview, "field 'mContentScrollview'", ScrollView.class);
    // One lookup serves both the mHeadImg field and the onPortraitClicked click.
    view = Utils.findRequiredView(source, R.id.certified_basic_head_img, "field 'mHeadImg' and method 'onPortraitClicked'");
    target.mHeadImg = Utils.castView(view, R.id.certified_basic_head_img, "field 'mHeadImg'", ImageView.class);
    view2131296388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPortraitClicked();
      }
    });
    target.mMerNameEdit = Utils.findRequiredViewAsType(source, R.id.certified_basic_mer_name_edit, "field 'mMerNameEdit'", EditText.class);
    target.mStoreNameEdit = Utils.findRequiredViewAsType(source, R.id.certified_basic_store_name_edit, "field 'mStoreNameEdit'", EditText.class);
    // Tapping the category text calls handleSelectCategory.
    view = Utils.findRequiredView(source, R.id.certified_basic_category_txt, "field 'mCategoryTxt' and method 'handleSelectCategory'");
    target.mCategoryTxt = Utils.castView(view, R.id.certified_basic_category_txt, "field 'mCategoryTxt'", TextView.class);
    view2131296386 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleSelectCategory();
      }
    });
    // The store detail edit is both a field and the source of onShopDescriptionChange calls.
    view = Utils.findRequiredView(source, R.id.certified_basic_store_detail_edit, "field 'mStoreDetailEdit' and method 'onShopDescriptionChange'");
    target.mStoreDetailEdit = Utils.castView(view, R.id.certified_basic_store_detail_edit, "field 'mStoreDetailEdit'", EditText.class);
    view2131296408 = view;
    // Only onTextChanged forwards to the activity, on every text change, including text set from
    // code. The other two callbacks do nothing.
    view2131296408TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onShopDescriptionChange();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296408TextWatcher);
    // The count text is bound as a field only, with no listener.
    target.mStoreDetailNumTxt = Utils.findRequiredViewAsType(source, R.id.certified_basic_store_detail_num_txt, "field 'mStoreDetailNumTxt'", TextView.class);
    // Tapping the address text calls handleSelectAddress.
    view = Utils.findRequiredView(source, R.id.certified_basic_address_txt, "field 'mAddressTxt' and method 'handleSelectAddress'");
    target.mAddressTxt = Utils.castView(view, R.id.certified_basic_address_txt, "field 'mAddressTxt'", TextView.class);
    view2131296384 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleSelectAddress();
      }
    });
    // These contact and address fields are lookups only, with no listeners.
    target.mAddressDetailEdit = Utils.findRequiredViewAsType(source, R.id.certified_basic_address_detail_edit, "field 'mAddressDetailEdit'", EditText.class);
    target.mStorePhoneEdit = Utils.findRequiredViewAsType(source, R.id.certified_basic_store_phone_edit, "field 'mStorePhoneEdit'", EditText.class);
    target.mStoreAreaCodeEdit = Utils.findRequiredViewAsType(source, R.id.certified_basic_store_area_code_edit, "field 'mStoreAreaCodeEdit'", EditText.class);
    target.mStoreFixedLineEdit = Utils.findRequiredViewAsType(source, R.id.certified_basic_store_fixed_line_edit, "field 'mStoreFixedLineEdit'", EditText.class);
    target.mStoreExtensionEdit = Utils.findRequiredViewAsType(source, R.id.certified_basic_store_extension_edit, "field 'mStoreExtensionEdit'", EditText.class);
    target.mMerContactEdit = Utils.findRequiredViewAsType(source, R.id.certified_basic_mer_contact_edit, "field 'mMerContactEdit'", EditText.class);
    target.mContactIdNoEdit = Utils.findRequiredViewAsType(source, R.id.certified_basic_mer_id_no_edit, "field 'mContactIdNoEdit'", EditText.class);
    target.mContactPhoneEdit = Utils.findRequiredViewAsType(source, R.id.certified_basic_contact_phone_edit, "field 'mContactPhoneEdit'", EditText.class);
    target.mMerEmailEdit = Utils.findRequiredViewAsType(source, R.id.certified_basic_mer_email_edit, "field 'mMerEmailEdit'", EditText.class);
    // Each of the three ID photo images is both a field and a click source, and each calls its own
    // handler.
    view = Utils.findRequiredView(source, R.id.certified_basic_mer_info_nev_id_card_img, "field 'mNegativeIDCardImg' and method 'handleTakeNegativeIDCardPhoto'");
    target.mNegativeIDCardImg = Utils.castView(view, R.id.certified_basic_mer_info_nev_id_card_img, "field 'mNegativeIDCardImg'", RoundedImageView.class);
    view2131296393 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleTakeNegativeIDCardPhoto();
      }
    });
    view = Utils.findRequiredView(source, R.id.certified_basic_mer_info_pos_id_card_img, "field 'mPositiveIDCardImg' and method 'handleTakePositiveIDCardPhoto'");
    target.mPositiveIDCardImg = Utils.castView(view, R.id.certified_basic_mer_info_pos_id_card_img, "field 'mPositiveIDCardImg'", RoundedImageView.class);
    view2131296394 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleTakePositiveIDCardPhoto();
      }
    });
    view = Utils.findRequiredView(source, R.id.certified_basic_mer_id_photo_img, "field 'mHandledIDPhotoImg' and method 'handleTakeHandledIDPhoto'");
    target.mHandledIDPhotoImg = Utils.castView(view, R.id.certified_basic_mer_id_photo_img, "field 'mHandledIDPhotoImg'", RoundedImageView.class);
    view2131296392 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleTakeHandledIDPhoto();
      }
    });
    // The navigation hint and the map layout both call onNavigationClicked and pass the clicked
    // view. The handler is the same for both sources.
    view = Utils.findRequiredView(source, R.id.certified_basic_navigation_hint, "field 'mNavigationHint' and method 'onNavigationClicked'");
    target.mNavigationHint = Utils.castView(view, R.id.certified_basic_navigation_hint, "field 'mNavigationHint'", TextView.class);
    view2131296397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNavigationClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.certified_basic_navigation_layout, "field 'mMapViewLayout' and method 'onNavigationClicked'");
    target.mMapViewLayout = Utils.castView(view, R.id.certified_basic_navigation_layout, "field 'mMapViewLayout'", CertifiedRelativeLayout.class);
    view2131296398 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNavigationClicked(p0);
      }
    });
    // The map view is bound only as a field.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.certified_basic_navigation_map, "field 'mMapView'", TextureMapView.class);
    // The save text has no field; only its click is bound, so unbind has no field to clear for it.
    view = Utils.findRequiredView(source, R.id.certified_basic_save_txt, "method 'handleSave'");
    view2131296406 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleSave();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CertifiedMerBasicActivity target = this.target;
    // A second unbind call throws instead of touching already cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled first so the activity keeps no references to views after unbinding.
    target.mContentScrollview = null;
    target.mHeadImg = null;
    target.mMerNameEdit = null;
    target.mStoreNameEdit = null;
    target.mCategoryTxt = null;
    target.mStoreDetailEdit = null;
    target.mStoreDetailNumTxt = null;
    target.mAddressTxt = null;
    target.mAddressDetailEdit = null;
    target.mStorePhoneEdit = null;
    target.mStoreAreaCodeEdit = null;
    target.mStoreFixedLineEdit = null;
    target.mStoreExtensionEdit = null;
    target.mMerContactEdit = null;
    target.mContactIdNoEdit = null;
    target.mContactPhoneEdit = null;
    target.mMerEmailEdit = null;
    target.mNegativeIDCardImg = null;
    target.mPositiveIDCardImg = null;
    target.mHandledIDPhotoImg = null;
    target.mNavigationHint = null;
    target.mMapViewLayout = null;
    target.mMapView = null;

    // Each listener is removed before its view reference is dropped, since the reference is needed
    // for the removal.
    view2131296388.setOnClickListener(null);
    view2131296388 = null;
    view2131296386.setOnClickListener(null);
    view2131296386 = null;
    ((TextView) view2131296408).removeTextChangedListener(view2131296408TextWatcher);
    // The watcher was removed just above using the same instance, so its reference can now be
    // dropped.
    view2131296408TextWatcher = null;
    view2131296408 = null;
    view2131296384.setOnClickListener(null);
    view2131296384 = null;
    view2131296393.setOnClickListener(null);
    view2131296393 = null;
    view2131296394.setOnClickListener(null);
    view2131296394 = null;
    view2131296392.setOnClickListener(null);
    view2131296392 = null;
    view2131296397.setOnClickListener(null);
    view2131296397 = null;
    view2131296398.setOnClickListener(null);
    view2131296398 = null;
    // The save view is detached last, matching the order of binding.
    view2131296406.setOnClickListener(null);
    view2131296406 = null;
  }
}
