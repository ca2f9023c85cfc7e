/*
 * Attaches the shop-info activity's view fields to its layout and connects three events, each
 * forwarded to the activity: clicks on the portrait, clicks on the save text, and text changes in
 * the description field. unbind clears the fields, detaches both click listeners and removes the
 * text watcher. It uses references the binding holds itself, because the activity's fields are
 * already null by then. It may run only once.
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

import com.garvavan.merchant.R;

public class CertifiedShopInfoActivity_ViewBinding implements Unbinder {
  private CertifiedShopInfoActivity target;

  private View viewShopPortraitImg;

  private View viewShopDescriptionTxt;

  /**
   * Kept so unbind can remove this exact watcher, since removal needs the same instance that was
   * added.
   */
  private TextWatcher shopDescriptionTextWatcher;

  private View viewShopInfoSaveTxt;

  @UiThread
  public CertifiedShopInfoActivity_ViewBinding(final CertifiedShopInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, so layout
    // mismatches fail at bind time.
    view = Utils.findRequiredView(source, R.id.shop_portrait_img, "field 'mShopPortraitImg' and method 'onShopPortraitClicked'");
    target.mShopPortraitImg = Utils.castView(view, R.id.shop_portrait_img, "field 'mShopPortraitImg'", ImageView.class);
    viewShopPortraitImg = view;
    // Debouncing drops a repeat click that arrives before the first is handled, so one tap opens
    // the photo dialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShopPortraitClicked(v);
      }
    });
    target.mShopNameTxt = Utils.findRequiredViewAsType(source, R.id.shop_name_txt, "field 'mShopNameTxt'", EditText.class);
    target.mShopTypeTxt = Utils.findRequiredViewAsType(source, R.id.shop_type_txt, "field 'mShopTypeTxt'", TextView.class);
    target.mShopDescriptionCountTxt = Utils.findRequiredViewAsType(source, R.id.shop_description_count_txt, "field 'mShopDescriptionCountTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shop_description_txt, "field 'mShopDescriptionTxt' and method 'onShopDescriptionChange'");
    target.mShopDescriptionTxt = Utils.castView(view, R.id.shop_description_txt, "field 'mShopDescriptionTxt'", EditText.class);
    viewShopDescriptionTxt = view;
    // Only onTextChanged forwards, once per edit, including text set from code; the other two
    // callbacks do nothing.
    shopDescriptionTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onShopDescriptionChange();
      }
      
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }
      
      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(shopDescriptionTextWatcher);
    view = Utils.findRequiredView(source, R.id.shop_info_save_txt, "field 'mShopInfoSaveTxt' and method 'onShopInfoSaveClicked'");
    target.mShopInfoSaveTxt = Utils.castView(view, R.id.shop_info_save_txt, "field 'mShopInfoSaveTxt'", TextView.class);
    viewShopInfoSaveTxt = view;
    // Debounced like the portrait, so a double tap does not run two save attempts.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShopInfoSaveClicked(v);
      }
    });
    target.mContentScrollview = Utils.findRequiredViewAsType(source, R.id.content_scrollview, "field 'mContentScrollview'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CertifiedShopInfoActivity target = this.target;
    // Throws on a second unbind, since target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShopPortraitImg = null;
    target.mShopNameTxt = null;
    target.mShopTypeTxt = null;
    target.mShopDescriptionCountTxt = null;
    target.mShopDescriptionTxt = null;
    target.mShopInfoSaveTxt = null;
    target.mContentScrollview = null;

    // The listeners and the watcher capture target, so detaching them stops the views from keeping
    // the activity reachable.
    viewShopPortraitImg.setOnClickListener(null);
    viewShopPortraitImg = null;
    ((TextView) viewShopDescriptionTxt).removeTextChangedListener(shopDescriptionTextWatcher);
    shopDescriptionTextWatcher = null;
    viewShopDescriptionTxt = null;
    viewShopInfoSaveTxt.setOnClickListener(null);
    viewShopInfoSaveTxt = null;
  }
}
