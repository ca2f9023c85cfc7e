/*
 * Wires the certified merchant personal-info screen to its layout. The constructor looks up every
 * required view under source and stores each one in the matching field of target. It also attaches
 * click listeners to the two ID-card images and the submit text, and these forward to the
 * activity's handler methods. unbind reverses this: it clears the activity's view fields, then
 * detaches the three listeners through references the binding keeps for itself. The constructor
 * must run before the activity touches any of those fields, and unbind may run only once.
 */
package com.garvavan.merchant.module.certified.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavan.merchant.R;
import com.garvavan.merchant.base.widget.photoview.PhotoView;
import com.garvavan.merchant.module.certified.component.widget.CertifiedPhotoLayout;

public class CertifiedMerInfoPerActivity_ViewBinding implements Unbinder {
  private CertifiedMerInfoPerActivity target;

  /**
   * Own references to the clickable views, kept because unbind nulls the activity's fields before
   * it detaches the listeners.
   */
  private View viewNegativeIDCardImg;

  private View viewSubmitTxt;

  private View viewPositiveIDCardImg;

  @UiThread
  public CertifiedMerInfoPerActivity_ViewBinding(final CertifiedMerInfoPerActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source or the view is not of the given class, so
    // a layout that drops one of these ids fails at bind time rather than later with a null field.
    target.mContentScrollview = Utils.findRequiredViewAsType(source, R.id.certified_mer_info_per_content_scrollview, "field 'mContentScrollview'", ScrollView.class);
    target.mHandheldIDPhotoLayout = Utils.findRequiredViewAsType(source, R.id.certified_mer_info_per_id_photo_layout, "field 'mHandheldIDPhotoLayout'", CertifiedPhotoLayout.class);
    target.mNameEdit = Utils.findRequiredViewAsType(source, R.id.certified_mer_info_per_id_name_edit, "field 'mNameEdit'", EditText.class);
    target.mIdCardNoEdit = Utils.findRequiredViewAsType(source, R.id.certified_mer_info_per_id_num_edit, "field 'mIdCardNoEdit'", EditText.class);
    target.mNegativeIDCardLayout = Utils.findRequiredViewAsType(source, R.id.certified_mer_info_per_nev_id_card_layout, "field 'mNegativeIDCardLayout'", LinearLayout.class);
    // The quoted text names both the field and the handler so that a lookup failure message says
    // what depended on this view.
    view = Utils.findRequiredView(source, R.id.certified_mer_info_per_nev_id_card_img, "field 'mNegativeIDCardImg' and method 'handleTakeNegativeIDCardPhoto'");
    target.mNegativeIDCardImg = Utils.castView(view, R.id.certified_mer_info_per_nev_id_card_img, "field 'mNegativeIDCardImg'", PhotoView.class);
    viewNegativeIDCardImg = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a double tap does not start two photo captures.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleTakeNegativeIDCardPhoto();
      }
    });
    target.mPositiveIDCardLayout = Utils.findRequiredViewAsType(source, R.id.certified_mer_info_per_pos_id_card_layout, "field 'mPositiveIDCardLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.certified_mer_info_per_pos_id_card_img, "field 'mPositiveIDCardImg' and method 'handleTakePositiveIDCardPhoto'");
    target.mPositiveIDCardImg = Utils.castView(view, R.id.certified_mer_info_per_pos_id_card_img, "field 'mPositiveIDCardImg'", PhotoView.class);
    viewPositiveIDCardImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleTakePositiveIDCardPhoto();
      }
    });
    view = Utils.findRequiredView(source, R.id.certified_mer_info_per_save_txt, "field 'mSubmitTxt' and method 'handleSubmit'");
    target.mSubmitTxt = Utils.castView(view, R.id.certified_mer_info_per_save_txt, "field 'mSubmitTxt'", TextView.class);
    viewSubmitTxt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleSubmit();
      }
    });
    target.mPreviewLayout = Utils.findRequiredViewAsType(source, R.id.preview_photo_layout, "field 'mPreviewLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CertifiedMerInfoPerActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the activity drop its hold on the view tree.
    target.mContentScrollview = null;
    target.mHandheldIDPhotoLayout = null;
    target.mNameEdit = null;
    target.mIdCardNoEdit = null;
    target.mNegativeIDCardLayout = null;
    target.mNegativeIDCardImg = null;
    target.mPositiveIDCardLayout = null;
    target.mPositiveIDCardImg = null;
    target.mSubmitTxt = null;
    target.mPreviewLayout = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // activity reachable.
    viewNegativeIDCardImg.setOnClickListener(null);
    viewNegativeIDCardImg = null;
    viewPositiveIDCardImg.setOnClickListener(null);
    viewPositiveIDCardImg = null;
    viewSubmitTxt.setOnClickListener(null);
    viewSubmitTxt = null;
  }
}
