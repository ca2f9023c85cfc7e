/*
 * Fills the activity's four view fields from views found by id under a root view, and routes
 * clicks on the confirm view to handleConfirm. unbind clears the fields and removes the listener,
 * and it can succeed only once.
 */
package com.garvavan.merchant.module.order.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavan.merchant.R;
import com.garvavan.merchant.base.widget.InputWithClearEditText;

public class ConfirmBalanceActivity_ViewBinding implements Unbinder {
  private ConfirmBalanceActivity target;

  private View confirmBtnView;

  @UiThread
  public ConfirmBalanceActivity_ViewBinding(ConfirmBalanceActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmBalanceActivity_ViewBinding(final ConfirmBalanceActivity target, View source) {
    this.target = target;

    View view;
    target.mBalanceEdit = Utils.findRequiredViewAsType(source, R.id.confirm_balance_edit, "field 'mBalanceEdit'", InputWithClearEditText.class);
    target.mPayInfoTxt = Utils.findRequiredViewAsType(source, R.id.confirm_balance_pay_info_txt, "field 'mPayInfoTxt'", TextView.class);
    target.mWrongTipTxt = Utils.findRequiredViewAsType(source, R.id.confirm_balance_wrong_tip_txt, "field 'mWrongTipTxt'", TextView.class);
    // A single view lookup serves both the mConfirmBtn field and the click handler. It is kept in
    // confirmBtnView so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.confirm_balance_confirm_txt, "field 'mConfirmBtn' and method 'handleConfirm'");
    target.mConfirmBtn = Utils.castView(view, R.id.confirm_balance_confirm_txt, "field 'mConfirmBtn'", TextView.class);
    confirmBtnView = view;
    // ButterKnife's debouncing listener collapses rapid repeated clicks into one, so a quick
    // double tap opens only one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleConfirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmBalanceActivity target = this.target;
    // A second unbind throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBalanceEdit = null;
    target.mPayInfoTxt = null;
    target.mWrongTipTxt = null;
    target.mConfirmBtn = null;

    // Detaching the listener stops clicks from reaching the activity after unbind.
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
  }
}
