/*
 * Connects ResetPwdFragment's annotated fields to the views in its inflated layout and sends
 * debounced taps on the confirm view to onConfirmClick. Only the confirm view is kept here,
 * because it is the one whose listener unbind must remove. unbind also nulls the fragment's view
 * fields and throws if it is called twice.
 */
package com.garvavan.merchant.module.login.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavan.merchant.R;
import com.garvavan.merchant.base.widget.InputWithClearEditText;

public class ResetPwdFragment_ViewBinding implements Unbinder {
  private ResetPwdFragment target;

  private View view7f09016c;

  @UiThread
  public ResetPwdFragment_ViewBinding(final ResetPwdFragment target, View source) {
    this.target = target;

    View view;
    target.mForgetResetFirstEdit = Utils.findRequiredViewAsType(source, R.id.forget_reset_first_edit, "field 'mForgetResetFirstEdit'", InputWithClearEditText.class);
    target.mForgetResetSecondEdit = Utils.findRequiredViewAsType(source, R.id.forget_reset_second_edit, "field 'mForgetResetSecondEdit'", InputWithClearEditText.class);
    target.mForgetCodeErrorTxt = Utils.findRequiredViewAsType(source, R.id.forget_code_error_txt, "field 'mForgetCodeErrorTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.forget_phone_next_txt, "field 'mForgetPhoneNextTxt' and method 'onConfirmClick'");
    target.mForgetPhoneNextTxt = Utils.castView(view, R.id.forget_phone_next_txt, "field 'mForgetPhoneNextTxt'", TextView.class);
    view7f09016c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick();
      }
    });
    target.mFirstLineView = Utils.findRequiredView(source, R.id.first_line_view, "field 'mFirstLineView'");
    target.mSecondLineView = Utils.findRequiredView(source, R.id.second_line_view, "field 'mSecondLineView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPwdFragment target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mForgetResetFirstEdit = null;
    target.mForgetResetSecondEdit = null;
    target.mForgetCodeErrorTxt = null;
    target.mForgetPhoneNextTxt = null;
    target.mFirstLineView = null;
    target.mSecondLineView = null;

    view7f09016c.setOnClickListener(null);
    view7f09016c = null;
  }
}
