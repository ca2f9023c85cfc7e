/*
 * Connects AboutActivity's annotated fields and click handlers to views in its layout, and undoes
 * that on unbind. The constructor looks up each required view by id and stores the text views in
 * the activity's fields. It also wires the two clickable layouts to onAgreementClick and
 * onVersionClick. unbind reverses these steps.
 */
package com.garvavan.merchant.module.merchant.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavan.merchant.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  /**
   * Kept so that unbind can remove the listener from the user agreement layout.
   */
  private View view2131297326;

  private View view2131297329;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // With only the activity given, lookups start from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails if the id is missing or the view has the wrong type. The string
    // names the field for that error message.
    target.mAppVersionTxt = Utils.findRequiredViewAsType(source, R.id.app_version_txt, "field 'mAppVersionTxt'", TextView.class);
    target.mVersionUpdateTagTxt = Utils.findRequiredViewAsType(source, R.id.version_update_tag_txt, "field 'mVersionUpdateTagTxt'", TextView.class);
    target.mVersionTxt = Utils.findRequiredViewAsType(source, R.id.version_txt, "field 'mVersionTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_agreement_layout, "method 'onAgreementClick'");
    view2131297326 = view;
    // Debounced so that a quick double tap runs the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAgreementClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.version_layout, "method 'onVersionClick'");
    view2131297329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVersionClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppVersionTxt = null;
    target.mVersionUpdateTagTxt = null;
    target.mVersionTxt = null;

    // Removing the listeners drops their references to the activity.
    view2131297326.setOnClickListener(null);
    view2131297326 = null;
    view2131297329.setOnClickListener(null);
    view2131297329 = null;
  }
}
