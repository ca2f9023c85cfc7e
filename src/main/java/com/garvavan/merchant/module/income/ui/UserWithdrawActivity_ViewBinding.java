/*
 * Connects UserWithdrawActivity's fields to views in its layout by id, and attaches the confirm,
 * withdraw-all and SMS-code click handlers. unbind reverses this by clearing every field and
 * listener. A single binding can be unbound only once, and a second call throws.
 */
package com.garvavan.merchant.module.income.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavan.merchant.R;
import com.garvavan.merchant.base.widget.InputWithClearEditText;

public class UserWithdrawActivity_ViewBinding implements Unbinder {
  private UserWithdrawActivity target;

  /**
   * Holds the three clickable views so unbind can detach their listeners after the activity's
   * fields have been cleared.
   */
  private View confirmTxtView;
  private View allWithdrawTxtView;
  private View getSmsCodeTxtView;

  @UiThread
  public UserWithdrawActivity_ViewBinding(UserWithdrawActivity target) {
    // With only the activity given, views are looked up under its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserWithdrawActivity_ViewBinding(final UserWithdrawActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing. The description names both the field and the click method, for
    // use in that error message.
    view = Utils.findRequiredView(source, R.id.user_withdraw_confirm_txt, "field 'mConfirmTxt' and method 'onConfirmClicked'");
    // castView checks that the found view is a TextView before it is assigned.
    target.mConfirmTxt = Utils.castView(view, R.id.user_withdraw_confirm_txt, "field 'mConfirmTxt'", TextView.class);
    confirmTxtView = view;
    // A debouncing listener, so a fast double tap does not call onConfirmClicked twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onConfirmClicked();
      }
    });
    // Views without a click handler are found and type-checked in one call.
    target.mAccountTxt = Utils.findRequiredViewAsType(source, R.id.alipay_account_txt, "field 'mAccountTxt'", TextView.class);
    target.mPayeeTxt = Utils.findRequiredViewAsType(source, R.id.payee_txt, "field 'mPayeeTxt'", TextView.class);
    target.mAmountInputTxt = Utils.findRequiredViewAsType(source, R.id.amount_input_txt, "field 'mAmountInputTxt'", InputWithClearEditText.class);
    view = Utils.findRequiredView(source, R.id.all_withdraw_txt, "field 'mAllWithdrawTxt' and method 'onAllWithdrawClicked'");
    target.mAllWithdrawTxt = Utils.castView(view, R.id.all_withdraw_txt, "field 'mAllWithdrawTxt'", TextView.class);
    allWithdrawTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onAllWithdrawClicked();
      }
    });
    target.mAmountLayout = Utils.findRequiredViewAsType(source, R.id.amount_layout, "field 'mAmountLayout'", LinearLayout.class);
    target.mBalancePayeeTxt = Utils.findRequiredViewAsType(source, R.id.balance_payee_txt, "field 'mBalancePayeeTxt'", TextView.class);
    target.mContactTelTxt = Utils.findRequiredViewAsType(source, R.id.contact_tel_txt, "field 'mContactTelTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.get_sms_code_txt, "field 'mGetSmsCodeTxt' and method 'onGetSmsCodeClicked'");
    target.mGetSmsCodeTxt = Utils.castView(view, R.id.get_sms_code_txt, "field 'mGetSmsCodeTxt'", TextView.class);
    getSmsCodeTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onGetSmsCodeClicked();
      }
    });
    target.mErrorTipTxt = Utils.findRequiredViewAsType(source, R.id.error_tip_txt, "field 'mErrorTipTxt'", TextView.class);
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'mContentLayout'", LinearLayout.class);
    target.mSmsCodeTxt = Utils.findRequiredViewAsType(source, R.id.sms_code_txt, "field 'mSmsCodeTxt'", InputWithClearEditText.class);
    target.mCompanyNameTxt = Utils.findRequiredViewAsType(source, R.id.company_name_txt, "field 'mCompanyNameTxt'", TextView.class);
    target.mAccountBankTxt = Utils.findRequiredViewAsType(source, R.id.account_bank_txt, "field 'mAccountBankTxt'", TextView.class);
    target.mBankAccountTxt = Utils.findRequiredViewAsType(source, R.id.bank_account_txt, "field 'mBankAccountTxt'", TextView.class);
    target.mBankLayout = Utils.findRequiredViewAsType(source, R.id.bank_layout, "field 'mBankLayout'", LinearLayout.class);
    target.mAlipayLayout = Utils.findRequiredViewAsType(source, R.id.alipay_layout, "field 'mAlipayLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserWithdrawActivity target = this.target;
    // A binding that is already cleared cannot be unbound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so even an exception below leaves this
    // binding marked as cleared.
    this.target = null;

    // Nulling the fields stops the activity from keeping references to its views.
    target.mConfirmTxt = null;
    target.mAccountTxt = null;
    target.mPayeeTxt = null;
    target.mAmountInputTxt = null;
    target.mAllWithdrawTxt = null;
    target.mAmountLayout = null;
    target.mBalancePayeeTxt = null;
    target.mContactTelTxt = null;
    target.mGetSmsCodeTxt = null;
    target.mErrorTipTxt = null;
    target.mContentLayout = null;
    target.mSmsCodeTxt = null;
    target.mCompanyNameTxt = null;
    target.mAccountBankTxt = null;
    target.mBankAccountTxt = null;
    target.mBankLayout = null;
    target.mAlipayLayout = null;

    // Removing the listeners breaks the link from each view back to the activity through the
    // anonymous handlers.
    confirmTxtView.setOnClickListener(null);
    confirmTxtView = null;
    allWithdrawTxtView.setOnClickListener(null);
    allWithdrawTxtView = null;
    getSmsCodeTxtView.setOnClickListener(null);
    getSmsCodeTxtView = null;
  }
}
