/*
 * Binds SetPwdActivity's two password inputs, its error text and its confirm text view from a view
 * tree, and sends debounced clicks on the confirm view to onConfirmClick. The one-argument
 * constructor uses the window's decor view as the root. unbind nulls the four fields and removes
 * the click listener, and may run only once.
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
import com.garvavan.merchant.base.widget.InputWithClearEditText;

public class SetPwdActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null here means the bindings are already cleared.
   */
  private SetPwdActivity target;

  /**
   * Kept separately so unbind can still remove the click listener after the target's fields have
   * been nulled.
   */
  private View view7f0801b2;

  @UiThread
  public SetPwdActivity_ViewBinding(SetPwdActivity target) {
    // The decor view is the lookup root, so every bound id must be inside the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPwdActivity_ViewBinding(final SetPwdActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not an InputWithClearEditText; the quoted text
    // names the field in that error.
    target.mForgetResetFirstEdit = Utils.findRequiredViewAsType(source, R.id.forget_reset_first_edit, "field 'mForgetResetFirstEdit'", InputWithClearEditText.class);
    target.mForgetResetSecondEdit = Utils.findRequiredViewAsType(source, R.id.forget_reset_second_edit, "field 'mForgetResetSecondEdit'", InputWithClearEditText.class);
    target.mForgetCodeErrorTxt = Utils.findRequiredViewAsType(source, R.id.forget_code_error_txt, "field 'mForgetCodeErrorTxt'", TextView.class);
    // A single lookup serves both the field and the click handler, so its error text names both.
    view = Utils.findRequiredView(source, R.id.forget_phone_next_txt, "field 'mForgetPhoneNextTxt' and method 'onConfirmClick'");
    target.mForgetPhoneNextTxt = Utils.castView(view, R.id.forget_phone_next_txt, "field 'mForgetPhoneNextTxt'", TextView.class);
    view7f0801b2 = view;
    // The debouncing listener suppresses repeated clicks that arrive in quick succession, so
    // onConfirmClick is not fired twice by one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPwdActivity target = this.target;
    // A second unbind call fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mForgetResetFirstEdit = null;
    target.mForgetResetSecondEdit = null;
    target.mForgetCodeErrorTxt = null;
    target.mForgetPhoneNextTxt = null;

    // Detaching the listener drops the anonymous listener's reference to the activity.
    view7f0801b2.setOnClickListener(null);
    view7f0801b2 = null;
  }
}
