/*
 * Fills the view fields of a DetailCertificationFragment from an inflated view tree and later
 * clears them. The constructor looks up each id under the source view, checks it against the
 * field's declared type and stores it on the target. unbind first drops the binder's own
 * reference, then nulls every field the constructor set. A binder holds its target from
 * construction until unbind, and unbind can succeed only once.
 */
package com.garvavan.merchant.module.merchant.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvavan.merchant.R;
import com.garvavan.merchant.module.certified.component.widget.CertifiedPhotoLayout;
import com.garvavan.merchant.module.merchant.component.widget.MerchantDetailItemLayout;

public class DetailCertificationFragment_ViewBinding implements Unbinder {
  private DetailCertificationFragment target;

  /**
   * Must run on the UI thread, after the fragment's layout is inflated, because each lookup walks
   * the given source view's hierarchy.
   */
  @UiThread
  public DetailCertificationFragment_ViewBinding(DetailCertificationFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not the requested class,
    // and the quoted field name goes into that error message.
    target.mPersonCertificationsSkillsLayout = Utils.findRequiredViewAsType(source, R.id.person_certifications_skills_layout, "field 'mPersonCertificationsSkillsLayout'", CertifiedPhotoLayout.class);
    target.mCreditCodeLayout = Utils.findRequiredViewAsType(source, R.id.credit_code_layout, "field 'mCreditCodeLayout'", MerchantDetailItemLayout.class);
    target.mBusinessLicenseLayout = Utils.findRequiredViewAsType(source, R.id.business_license_layout, "field 'mBusinessLicenseLayout'", CertifiedPhotoLayout.class);
    target.mSpecialQualificationCertificateLayout = Utils.findRequiredViewAsType(source, R.id.special_qualification_certificate_layout, "field 'mSpecialQualificationCertificateLayout'", CertifiedPhotoLayout.class);
    target.mBusinessLicenseHangPhotoLayout = Utils.findRequiredViewAsType(source, R.id.business_license_hang_photo_layout, "field 'mBusinessLicenseHangPhotoLayout'", CertifiedPhotoLayout.class);
    target.mShopDoorPhotoLayout = Utils.findRequiredViewAsType(source, R.id.shop_door_photo_layout, "field 'mShopDoorPhotoLayout'", CertifiedPhotoLayout.class);
    target.mShopInteriorPhotoLayout = Utils.findRequiredViewAsType(source, R.id.shop_interior_photo_layout, "field 'mShopInteriorPhotoLayout'", CertifiedPhotoLayout.class);
    target.mMerchantScrollview = Utils.findRequiredViewAsType(source, R.id.merchant_scrollview, "field 'mMerchantScrollview'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailCertificationFragment target = this.target;
    // A second unbind finds target already null and throws, so the clearing below happens at most
    // once per binder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binder drops its reference before clearing fields, so it stops holding the fragment even
    // though the fragment itself keeps running.
    this.target = null;

    target.mPersonCertificationsSkillsLayout = null;
    target.mCreditCodeLayout = null;
    target.mBusinessLicenseLayout = null;
    target.mSpecialQualificationCertificateLayout = null;
    target.mBusinessLicenseHangPhotoLayout = null;
    target.mShopDoorPhotoLayout = null;
    target.mShopInteriorPhotoLayout = null;
    target.mMerchantScrollview = null;
  }
}
