/*
 * Connects ApplyShopActivity's annotated fields and click handlers to views in its layout. The
 * constructor looks up each required view by id, assigns the four fields and attaches debounced
 * click listeners that call onLogoutClick and onStartClick. The two clicked views are kept so that
 * unbind can clear their listeners along with the activity's field references. The one-argument
 * constructor searches the window's decor view, so the content view must already be set or the
 * required lookups fail.
 */
package com.garvavan.merchant.module.certified.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavan.merchant.R;

public class ApplyShopActivity_ViewBinding implements Unbinder {
  private ApplyShopActivity target;

  private View viewApplyShopLogout;
  private View viewApplyStart;

  @UiThread
  public ApplyShopActivity_ViewBinding(ApplyShopActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyShopActivity_ViewBinding(final ApplyShopActivity target, View source) {
    this.target = target;

    View view;
    // The logout view is both a bound field and a click target, so it is looked up once, cast for
    // the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.apply_shop_logout_txt, "field 'mApplyShopLogoutTxt' and method 'onLogoutClick'");
    target.mApplyShopLogoutTxt = Utils.castView(view, R.id.apply_shop_logout_txt, "field 'mApplyShopLogoutTxt'", TextView.class);
    viewApplyShopLogout = view;
    // The debouncing listener suppresses rapid repeated clicks, so the dialog or the next screen
    // is not opened twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogoutClick();
      }
    });
    target.mApplyShopTitleTxt = Utils.findRequiredViewAsType(source, R.id.apply_shop_title_txt, "field 'mApplyShopTitleTxt'", TextView.class);
    target.mWebProgressBar = Utils.findRequiredViewAsType(source, R.id.web_progress_bar, "field 'mWebProgressBar'", ProgressBar.class);
    target.mWebViewLayout = Utils.findRequiredViewAsType(source, R.id.web_view_layout, "field 'mWebViewLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.apply_start_txt, "method 'onStartClick'");
    viewApplyStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyShopActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mApplyShopLogoutTxt = null;
    target.mApplyShopTitleTxt = null;
    target.mWebProgressBar = null;
    target.mWebViewLayout = null;

    // Listeners are cleared before the view references are dropped, so the views no longer hold
    // the activity through the anonymous listeners.
    viewApplyShopLogout.setOnClickListener(null);
    viewApplyShopLogout = null;
    viewApplyStart.setOnClickListener(null);
    viewApplyStart = null;
  }
}
