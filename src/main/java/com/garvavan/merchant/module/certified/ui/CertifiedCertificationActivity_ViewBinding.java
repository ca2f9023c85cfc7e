/*
 * Binds CertifiedCertificationActivity's annotated views by id, wires the save button to
 * handleSubmit, and clears it all on unbind. The one-argument constructor looks views up under the
 * window's decor view; the two-argument one searches a given root. Each lookup is required and
 * checked against the field's type. unbind may run only once: it detaches target first, then nulls
 * every bound field and removes the click listener.
 */
package com.garvavan.merchant.module.certified.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavan.merchant.R;
import com.garvavan.merchant.module.certified.component.widget.CertifiedPhotoLayout;

public class CertifiedCertificationActivity_ViewBinding implements Unbinder {
  private CertifiedCertificationActivity target;

  /**
   * The save button is kept so that unbind can remove its click listener.
   */
  private View submitView;

  @UiThread
  public CertifiedCertificationActivity_ViewBinding(CertifiedCertificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertifiedCertificationActivity_ViewBinding(final CertifiedCertificationActivity target,
      View source) {
    this.target = target;

    View view;
    // A view that is missing or of the wrong type causes an exception whose message names the
    // field it was meant for.
    target.mContentScrollview = Utils.findRequiredViewAsType(source, R.id.certified_certifications_content_scrollview, "field 'mContentScrollview'", ScrollView.class);
    target.mCreditCodeEdit = Utils.findRequiredViewAsType(source, R.id.certified_certifications_credit_code_layout, "field 'mCreditCodeEdit'", EditText.class);
    target.mStoreBusinessLicenseLayout = Utils.findRequiredViewAsType(source, R.id.certified_certifications_store_business_license_layout, "field 'mStoreBusinessLicenseLayout'", CertifiedPhotoLayout.class);
    target.mSpecialQualificationLayout = Utils.findRequiredViewAsType(source, R.id.certified_certifications_special_qualification_certificate_layout, "field 'mSpecialQualificationLayout'", CertifiedPhotoLayout.class);
    target.mBusinessLicenseHangPhotoLayout = Utils.findRequiredViewAsType(source, R.id.certified_certifications_business_license_hang_photo_layout, "field 'mBusinessLicenseHangPhotoLayout'", CertifiedPhotoLayout.class);
    target.mShopDoorPhotoLayout = Utils.findRequiredViewAsType(source, R.id.certified_certifications_shop_door_photo_layout, "field 'mShopDoorPhotoLayout'", CertifiedPhotoLayout.class);
    target.mShopInteriorPhotoLayout = Utils.findRequiredViewAsType(source, R.id.certified_certifications_shop_interior_photo_layout, "field 'mShopInteriorPhotoLayout'", CertifiedPhotoLayout.class);
    // Looked up once and then cast, because the same view fills mSubmitTxt and also receives the
    // click handler.
    view = Utils.findRequiredView(source, R.id.certified_certifications_save_txt, "field 'mSubmitTxt' and method 'handleSubmit'");
    target.mSubmitTxt = Utils.castView(view, R.id.certified_certifications_save_txt, "field 'mSubmitTxt'", TextView.class);
    submitView = view;
    // DebouncingOnClickListener drops further clicks until the first one has been handled, so a
    // fast double tap starts handleSubmit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleSubmit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CertifiedCertificationActivity target = this.target;
    // Target is nulled before the fields are cleared, so a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentScrollview = null;
    target.mCreditCodeEdit = null;
    target.mStoreBusinessLicenseLayout = null;
    target.mSpecialQualificationLayout = null;
    target.mBusinessLicenseHangPhotoLayout = null;
    target.mShopDoorPhotoLayout = null;
    target.mShopInteriorPhotoLayout = null;
    target.mSubmitTxt = null;

    // Removing the listener stops a late click from reaching an activity whose bindings are
    // already cleared.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
