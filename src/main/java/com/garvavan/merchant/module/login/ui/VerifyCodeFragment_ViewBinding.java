/*
 * Binds the code fragment's three views and its two event handlers. The code field gets a
 * TextWatcher whose onTextChanged calls onCodeEditChanged, and the resend text gets a debounced
 * click that calls onResendCodeClick. The watcher and both event views are stored so unbind can
 * detach the same instances and clear the fragment's fields.
 */
package com.garvavan.merchant.module.login.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavan.merchant.R;
import com.garvavan.merchant.base.widget.VerificationCodeEditText;

public class VerifyCodeFragment_ViewBinding implements Unbinder {
  private VerifyCodeFragment target;

  private View forgetCodeEditView;

  /**
   * Held so unbind can hand this same instance to removeTextChangedListener.
   */
  private TextWatcher forgetCodeEditTextWatcher;

  private View forgetPhoneNextTxtView;

  @UiThread
  public VerifyCodeFragment_ViewBinding(final VerifyCodeFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.forget_code_edit, "field 'mForgetCodeEdit' and method 'onCodeEditChanged'");
    // castView throws unless the found view is a VerificationCodeEditText, and the later cast to
    // TextView relies on that type extending TextView.
    target.mForgetCodeEdit = Utils.castView(view, R.id.forget_code_edit, "field 'mForgetCodeEdit'", VerificationCodeEditText.class);
    forgetCodeEditView = view;
    // Only onTextChanged forwards and the other two hooks are empty, so the handler runs once per
    // edit.
    forgetCodeEditTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onCodeEditChanged();
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(forgetCodeEditTextWatcher);
    target.mForgetCodeErrorTxt = Utils.findRequiredViewAsType(source, R.id.forget_code_error_txt, "field 'mForgetCodeErrorTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.forget_phone_next_txt, "field 'mForgetPhoneNextTxt' and method 'onResendCodeClick'");
    target.mForgetPhoneNextTxt = Utils.castView(view, R.id.forget_phone_next_txt, "field 'mForgetPhoneNextTxt'", TextView.class);
    forgetPhoneNextTxtView = view;
    // The debouncing listener ignores further clicks until the main loop re-enables it, so a fast
    // double tap sends one resend request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResendCodeClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyCodeFragment target = this.target;
    // Throws on a second call; target is cleared before the fields so any repeat is caught by this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mForgetCodeEdit = null;
    target.mForgetCodeErrorTxt = null;
    target.mForgetPhoneNextTxt = null;

    ((TextView) forgetCodeEditView).removeTextChangedListener(forgetCodeEditTextWatcher);
    forgetCodeEditTextWatcher = null;
    forgetCodeEditView = null;
    forgetPhoneNextTxtView.setOnClickListener(null);
    forgetPhoneNextTxtView = null;
  }
}
