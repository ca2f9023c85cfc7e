/*
 * Binds CertifiedCertificationPerActivity's three view fields to its layout and sends clicks on
 * the save text to handleSubmit. The one-argument constructor uses the window's decor view as the
 * root. unbind clears the fields and the click listener and may run only once.
 */
package com.garvavan.merchant.module.certified.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavan.merchant.R;
import com.garvavan.merchant.module.certified.component.widget.CertifiedPhotoLayout;

public class CertifiedCertificationPerActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and null marks the bindings as cleared.
   */
  private CertifiedCertificationPerActivity target;

  /**
   * The save view is kept so unbind can remove its click listener.
   */
  private View view2131296421;

  @UiThread
  public CertifiedCertificationPerActivity_ViewBinding(CertifiedCertificationPerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertifiedCertificationPerActivity_ViewBinding(final CertifiedCertificationPerActivity target,
      View source) {
    this.target = target;

    View view;
    target.mContentScrollview = Utils.findRequiredViewAsType(source, R.id.content_scrollview, "field 'mContentScrollview'", ScrollView.class);
    target.mSkillsLayout = Utils.findRequiredViewAsType(source, R.id.certified_certifications_per_skills_layout, "field 'mSkillsLayout'", CertifiedPhotoLayout.class);
    // One lookup serves both the mSubmitTxt field and the handleSubmit click.
    view = Utils.findRequiredView(source, R.id.certified_certifications_per_save_txt, "field 'mSubmitTxt' and method 'handleSubmit'");
    target.mSubmitTxt = Utils.castView(view, R.id.certified_certifications_per_save_txt, "field 'mSubmitTxt'", TextView.class);
    view2131296421 = view;
    // The debouncing listener drops repeat clicks that come in quick succession.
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
    CertifiedCertificationPerActivity target = this.target;
    // A second unbind call throws instead of touching already cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentScrollview = null;
    target.mSkillsLayout = null;
    target.mSubmitTxt = null;

    view2131296421.setOnClickListener(null);
    view2131296421 = null;
  }
}
