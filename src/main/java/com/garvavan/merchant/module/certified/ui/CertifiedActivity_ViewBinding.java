/*
 * Connects CertifiedActivity's annotated fields to views found by id and wires click listeners on
 * the three cards, the submit text and the skip text to the matching activity methods. The
 * constructor fills every field and listener, and unbind clears them all. unbind can succeed only
 * once, because a second call finds target null and throws.
 */
package com.garvavan.merchant.module.certified.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavan.merchant.R;
import com.garvavan.merchant.base.widget.smartrefresh.WoRefreshParentLayout;
import com.garvavan.merchant.module.certified.component.widget.CertifiedItemCardView;

/**
 * Keeps the target and each clicked view so that unbind can detach exactly the listeners set here.
 */
public class CertifiedActivity_ViewBinding implements Unbinder {
  private CertifiedActivity target;

  private View view2131296385;

  private View view2131296437;

  private View view2131296460;

  private View view2131296462;

  private View view2131296461;

  @UiThread
  public CertifiedActivity_ViewBinding(CertifiedActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when binding happens.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertifiedActivity_ViewBinding(final CertifiedActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes the lookup throw; the field description passed
    // in names the culprit in the message.
    target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.certified_content, "field 'mSwipeToLoadLayout'", WoRefreshParentLayout.class);
    target.mTipTxt = Utils.findRequiredViewAsType(source, R.id.certified_tip_txt, "field 'mTipTxt'", TextView.class);
    target.mHeadImg = Utils.findRequiredViewAsType(source, R.id.certified_head_img, "field 'mHeadImg'", ImageView.class);
    // Views that also have a click binding are looked up once, then cast and stored, so one lookup
    // serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.certified_basic_cardview, "field 'mBasicCardView' and method 'skip2BasicActivity'");
    target.mBasicCardView = Utils.castView(view, R.id.certified_basic_cardview, "field 'mBasicCardView'", CertifiedItemCardView.class);
    view2131296385 = view;
    // The debouncing listener suppresses rapid repeat clicks, so a double tap does not start two
    // editing screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skip2BasicActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.certified_cooperation_cardview, "field 'mCooperationCardView' and method 'skip2CooperationInfoActivity'");
    target.mCooperationCardView = Utils.castView(view, R.id.certified_cooperation_cardview, "field 'mCooperationCardView'", CertifiedItemCardView.class);
    view2131296437 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skip2CooperationInfoActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.certified_qualification_cardview, "field 'mQualificationCardView' and method 'skip2CertificationActivity'");
    target.mQualificationCardView = Utils.castView(view, R.id.certified_qualification_cardview, "field 'mQualificationCardView'", CertifiedItemCardView.class);
    view2131296460 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skip2CertificationActivity();
      }
    });
    // The activity enables and disables mSubmitTxt, and a disabled view gets no click, so
    // handleSubmit runs only while submit is enabled.
    view = Utils.findRequiredView(source, R.id.certified_submit_txt, "field 'mSubmitTxt' and method 'handleSubmit'");
    target.mSubmitTxt = Utils.castView(view, R.id.certified_submit_txt, "field 'mSubmitTxt'", TextView.class);
    view2131296462 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleSubmit();
      }
    });
    view = Utils.findRequiredView(source, R.id.certified_skip_main_txt, "field 'mSkipMainTxt' and method 'skip2Main'");
    target.mSkipMainTxt = Utils.castView(view, R.id.certified_skip_main_txt, "field 'mSkipMainTxt'", TextView.class);
    view2131296461 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skip2Main();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CertifiedActivity target = this.target;
    // Clearing target first makes a repeated unbind fail fast instead of touching views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the activity holding no views.
    target.mSwipeToLoadLayout = null;
    target.mTipTxt = null;
    target.mHeadImg = null;
    target.mBasicCardView = null;
    target.mCooperationCardView = null;
    target.mQualificationCardView = null;
    target.mSubmitTxt = null;
    target.mSkipMainTxt = null;

    // Removing the listeners stops the views from keeping the activity reachable through them.
    view2131296385.setOnClickListener(null);
    view2131296385 = null;
    view2131296437.setOnClickListener(null);
    view2131296437 = null;
    view2131296460.setOnClickListener(null);
    view2131296460 = null;
    view2131296462.setOnClickListener(null);
    view2131296462 = null;
    view2131296461.setOnClickListener(null);
    view2131296461 = null;
  }
}
