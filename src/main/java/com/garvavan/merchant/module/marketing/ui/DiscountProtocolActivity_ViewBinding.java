/*
 * Binds DiscountProtocolActivity's progress bar, tip text and WebView fields to views in its
 * layout. It routes clicks on the back and OK texts to handleThinkAgain and handleAgree. unbind
 * undoes both, so the activity no longer holds those views and the views no longer call the
 * activity.
 */
package com.garvavan.merchant.module.marketing.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavan.merchant.R;
import com.garvavan.merchant.base.widget.WoWebView;

public class DiscountProtocolActivity_ViewBinding implements Unbinder {
  private DiscountProtocolActivity target;

  private View view2131296571;

  private View view2131296573;

  @UiThread
  public DiscountProtocolActivity_ViewBinding(DiscountProtocolActivity target) {
    // When no source view is given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiscountProtocolActivity_ViewBinding(final DiscountProtocolActivity target,
      View source) {
    this.target = target;

    View view;
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.discount_protocol_progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mProtocolTipTxt = Utils.findRequiredViewAsType(source, R.id.discount_protocol_tip_txt, "field 'mProtocolTipTxt'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.discount_protocol_webview, "field 'mWebView'", WoWebView.class);
    view = Utils.findRequiredView(source, R.id.discount_protocol_back_txt, "method 'handleThinkAgain'");
    // The clicked view is kept so that unbind can detach its listener later.
    view2131296571 = view;
    // DebouncingOnClickListener ignores further clicks that arrive before the first one has been
    // handled, so a quick double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleThinkAgain();
      }
    });
    view = Utils.findRequiredView(source, R.id.discount_protocol_ok_txt, "method 'handleAgree'");
    view2131296573 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleAgree();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscountProtocolActivity target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.mProtocolTipTxt = null;
    target.mWebView = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // cleared activity.
    view2131296571.setOnClickListener(null);
    view2131296571 = null;
    view2131296573.setOnClickListener(null);
    view2131296573 = null;
  }
}
