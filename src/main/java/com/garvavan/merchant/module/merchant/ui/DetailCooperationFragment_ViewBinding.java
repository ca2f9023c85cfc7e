/*
 * Populates the view fields of a DetailCooperationFragment from its inflated layout and releases
 * them afterward. The constructor resolves each id under the source view and assigns the result to
 * the matching fragment field. unbind clears the binder's target reference and then nulls the same
 * eleven fields. The fragment's setData relies on these fields being non-null, so it works only
 * between construction and unbind.
 */
package com.garvavan.merchant.module.merchant.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvavan.merchant.R;
import com.garvavan.merchant.module.merchant.component.widget.MerchantDetailItemLayout;

public class DetailCooperationFragment_ViewBinding implements Unbinder {
  private DetailCooperationFragment target;

  /**
   * Must run on the UI thread against the view that carries all eleven ids; a missing id throws
   * immediately instead of leaving a field null.
   */
  @UiThread
  public DetailCooperationFragment_ViewBinding(DetailCooperationFragment target, View source) {
    this.target = target;

    target.mOrderCommissionLayout = Utils.findRequiredViewAsType(source, R.id.order_commission_layout, "field 'mOrderCommissionLayout'", MerchantDetailItemLayout.class);
    target.mCooperationLayout = Utils.findRequiredViewAsType(source, R.id.cooperation_layout, "field 'mCooperationLayout'", MerchantDetailItemLayout.class);
    target.mPayTypeLayout = Utils.findRequiredViewAsType(source, R.id.pay_type_layout, "field 'mPayTypeLayout'", MerchantDetailItemLayout.class);
    target.mAlipayAccountLayout = Utils.findRequiredViewAsType(source, R.id.alipay_account_layout, "field 'mAlipayAccountLayout'", MerchantDetailItemLayout.class);
    target.mAlipayNameLayout = Utils.findRequiredViewAsType(source, R.id.alipay_name_layout, "field 'mAlipayNameLayout'", MerchantDetailItemLayout.class);
    // Two container fields are typed as LinearLayout rather than MerchantDetailItemLayout, so the
    // type check here requires that exact class in the layout.
    target.mAlipayTypeLayout = Utils.findRequiredViewAsType(source, R.id.alipay_type_layout, "field 'mAlipayTypeLayout'", LinearLayout.class);
    target.mCompanyLayout = Utils.findRequiredViewAsType(source, R.id.company_layout, "field 'mCompanyLayout'", MerchantDetailItemLayout.class);
    target.mAccountBankLayout = Utils.findRequiredViewAsType(source, R.id.account_bank_layout, "field 'mAccountBankLayout'", MerchantDetailItemLayout.class);
    target.mCorporateAccountsLayout = Utils.findRequiredViewAsType(source, R.id.corporate_accounts_layout, "field 'mCorporateAccountsLayout'", MerchantDetailItemLayout.class);
    target.mBankLayout = Utils.findRequiredViewAsType(source, R.id.bank_layout, "field 'mBankLayout'", LinearLayout.class);
    // lineView is a plain View, so this uses the untyped lookup, which still throws when the id is
    // absent.
    target.lineView = Utils.findRequiredView(source, R.id.line_view, "field 'lineView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailCooperationFragment target = this.target;
    // Calling unbind twice throws here, so no field is nulled a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binder releases the fragment even while
    // the fragment stays alive.
    this.target = null;

    target.mOrderCommissionLayout = null;
    target.mCooperationLayout = null;
    target.mPayTypeLayout = null;
    target.mAlipayAccountLayout = null;
    target.mAlipayNameLayout = null;
    target.mAlipayTypeLayout = null;
    target.mCompanyLayout = null;
    target.mAccountBankLayout = null;
    target.mCorporateAccountsLayout = null;
    target.mBankLayout = null;
    target.lineView = null;
  }
}
