/*
 * Binds the phone fragment's four views and routes clicks on the next text to onNextClick through
 * a debounced listener. unbind clears those fields and detaches the listener, and may be called
 * only once.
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

public class VerifyPhoneFragment_ViewBinding implements Unbinder {
  private VerifyPhoneFragment target;

  private View nextTxtView;

  @UiThread
  public VerifyPhoneFragment_ViewBinding(final VerifyPhoneFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, so a mismatched layout
    // fails when the fragment binds.
    target.mForgetPhoneEdit = Utils.findRequiredViewAsType(source, R.id.forget_phone_edit, "field 'mForgetPhoneEdit'", InputWithClearEditText.class);
    target.mForgetPhoneErrorTxt = Utils.findRequiredViewAsType(source, R.id.forget_phone_error_txt, "field 'mForgetPhoneErrorTxt'", TextView.class);
    target.mLineView = Utils.findRequiredView(source, R.id.line_view, "field 'mLineView'");
    view = Utils.findRequiredView(source, R.id.forget_phone_next_txt, "field 'mForgetPhoneNextTxt' and method 'onNextClick'");
    target.mForgetPhoneNextTxt = Utils.castView(view, R.id.forget_phone_next_txt, "field 'mForgetPhoneNextTxt'", TextView.class);
    // Kept only to remove the click listener in unbind; the fragment's own field for the same view
    // is nulled separately.
    nextTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyPhoneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a repeat unbind hits the check above and throws.
    this.target = null;

    target.mForgetPhoneEdit = null;
    target.mForgetPhoneErrorTxt = null;
    target.mLineView = null;
    target.mForgetPhoneNextTxt = null;

    nextTxtView.setOnClickListener(null);
    nextTxtView = null;
  }
}
