/*
 * Binds the cooperation activity's views to its fields, wires four views to its click handlers,
 * and undoes both in unbind. The two-argument constructor looks up each required view in the
 * source tree and casts it to the field's type. It also keeps each view that received a listener
 * in a field of this binder, so that unbind can later detach those listeners. unbind may run only
 * once; after it the target's bound fields are null.
 */
package com.garvavan.merchant.module.certified.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavan.merchant.R;

/**
 * Holds the activity from construction until unbind. Null afterwards marks the bindings as already
 * cleared.
 */
public class CertifiedMerCooperationActivity_ViewBinding implements Unbinder {
  private CertifiedMerCooperationActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the same holds for the three view
   * fields below.
   */
  private View view2131296443;

  private View view2131296439;

  private View view2131296441;

  private View view2131296442;

  /**
   * Uses the window's decor view as the search root, so every bound id must be inside the
   * activity's window. Call it only after the layout has been set.
   */
  @UiThread
  public CertifiedMerCooperationActivity_ViewBinding(CertifiedMerCooperationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertifiedMerCooperationActivity_ViewBinding(final CertifiedMerCooperationActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming the field if the id is absent or of
    // another type, so the layout and the fields must match.
    target.mContentScrollview = Utils.findRequiredViewAsType(source, R.id.content_scrollview, "field 'mContentScrollview'", ScrollView.class);
    target.mCommissionEdit = Utils.findRequiredViewAsType(source, R.id.certified_cooperation_order_commission_edit, "field 'mCommissionEdit'", EditText.class);
    // One lookup serves both the field and the click handler. The description string names both so
    // that an error message can point to either.
    view = Utils.findRequiredView(source, R.id.certified_cooperation_start_time_txt, "field 'mStartTimeTxt' and method 'selectStartTime'");
    target.mStartTimeTxt = Utils.castView(view, R.id.certified_cooperation_start_time_txt, "field 'mStartTimeTxt'", TextView.class);
    view2131296443 = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before it re-enables itself, so
    // a quick double tap calls selectStartTime once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectStartTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.certified_cooperation_end_time_txt, "field 'mEndTimeTxt' and method 'selectEndTime'");
    target.mEndTimeTxt = Utils.castView(view, R.id.certified_cooperation_end_time_txt, "field 'mEndTimeTxt'", TextView.class);
    view2131296439 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectEndTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.certified_cooperation_receipt_txt, "field 'mReceiptTxt' and method 'handleSelectReceiptType'");
    target.mReceiptTxt = Utils.castView(view, R.id.certified_cooperation_receipt_txt, "field 'mReceiptTxt'", TextView.class);
    view2131296441 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleSelectReceiptType();
      }
    });
    target.mAlipayLayout = Utils.findRequiredViewAsType(source, R.id.certified_cooperation_alipay_layout, "field 'mAlipayLayout'", LinearLayout.class);
    target.mBankCardLayout = Utils.findRequiredViewAsType(source, R.id.certified_cooperation_bank_card_layout, "field 'mBankCardLayout'", LinearLayout.class);
    target.mAlipayAccountEdit = Utils.findRequiredViewAsType(source, R.id.certified_cooperation_alipay_account_edit, "field 'mAlipayAccountEdit'", EditText.class);
    target.mAlipayNameEdit = Utils.findRequiredViewAsType(source, R.id.certified_cooperation_alipay_name_edit, "field 'mAlipayNameEdit'", EditText.class);
    target.mCompanyNameEdit = Utils.findRequiredViewAsType(source, R.id.certified_cooperation_company_name_edit, "field 'mCompanyNameEdit'", EditText.class);
    target.mBankAccountEdit = Utils.findRequiredViewAsType(source, R.id.certified_cooperation_bank_account_edit, "field 'mBankAccountEdit'", EditText.class);
    target.mBankCardEdit = Utils.findRequiredViewAsType(source, R.id.certified_cooperation_bank_card_edit, "field 'mBankCardEdit'", EditText.class);
    // The save view has a handler but no field on the activity, so only view2131296442 refers to
    // it.
    view = Utils.findRequiredView(source, R.id.certified_cooperation_save_txt, "method 'handleSave'");
    view2131296442 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleSave();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local before nulling this.target lets the method clear the fields, while a
    // second call sees null and throws.
    CertifiedMerCooperationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentScrollview = null;
    target.mCommissionEdit = null;
    target.mStartTimeTxt = null;
    target.mEndTimeTxt = null;
    target.mReceiptTxt = null;
    target.mAlipayLayout = null;
    target.mBankCardLayout = null;
    target.mAlipayAccountEdit = null;
    target.mAlipayNameEdit = null;
    target.mCompanyNameEdit = null;
    target.mBankAccountEdit = null;
    target.mBankCardEdit = null;

    // Removing the listeners releases the anonymous listeners' references to the activity before
    // the view references are dropped.
    view2131296443.setOnClickListener(null);
    view2131296443 = null;
    view2131296439.setOnClickListener(null);
    view2131296439 = null;
    view2131296441.setOnClickListener(null);
    view2131296441 = null;
    view2131296442.setOnClickListener(null);
    view2131296442 = null;
  }
}
