/*
 * Wires the password-setting activity's views and click handlers. The constructor looks up each
 * required view in the source tree and assigns it to the activity's fields. It then attaches
 * debounced click listeners that call onSetPwdOkTxt and onSetCancelClick. unbind undoes exactly
 * this, so it must run once, after construction.
 */
package com.garvavan.merchant.module.login.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavan.merchant.R;
import com.garvavan.merchant.base.widget.InputWithClearEditText;

public class SetFirstPwdActivity_ViewBinding implements Unbinder {
  private SetFirstPwdActivity target;

  private View setPwdOkTxtView;

  private View setPwdNotTxtView;

  @UiThread
  public SetFirstPwdActivity_ViewBinding(SetFirstPwdActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetFirstPwdActivity_ViewBinding(final SetFirstPwdActivity target, View source) {
    this.target = target;

    View view;
    target.mSetPwdFirstEdit = Utils.findRequiredViewAsType(source, R.id.set_pwd_first_edit, "field 'mSetPwdFirstEdit'", InputWithClearEditText.class);
    target.mFirstLineView = Utils.findRequiredView(source, R.id.first_line_view, "field 'mFirstLineView'");
    target.mSetPwdSecondEdit = Utils.findRequiredViewAsType(source, R.id.set_pwd_second_edit, "field 'mSetPwdSecondEdit'", InputWithClearEditText.class);
    target.mSecondLineView = Utils.findRequiredView(source, R.id.second_line_view, "field 'mSecondLineView'");
    // findRequiredView throws if the id is absent, so a layout without this button fails at bind
    // time rather than later on click.
    view = Utils.findRequiredView(source, R.id.set_pwd_ok_txt, "method 'onSetPwdOkTxt'");
    // Kept so unbind can detach the listener, since the activity holds no field for this button.
    setPwdOkTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSetPwdOkTxt();
      }
    });
    view = Utils.findRequiredView(source, R.id.set_pwd_not_txt, "method 'onSetCancelClick'");
    setPwdNotTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSetCancelClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetFirstPwdActivity target = this.target;
    // A second unbind finds target already null and throws, so callers must call it at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSetPwdFirstEdit = null;
    target.mFirstLineView = null;
    target.mSetPwdSecondEdit = null;
    target.mSecondLineView = null;

    setPwdOkTxtView.setOnClickListener(null);
    setPwdOkTxtView = null;
    setPwdNotTxtView.setOnClickListener(null);
    setPwdNotTxtView = null;
  }
}
