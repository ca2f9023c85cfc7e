/*
 * Attaches the payment-info activity's view fields to its layout and routes clicks on the save
 * text to onViewClicked; unbind clears those fields and detaches the listener. Only the save text
 * gets a listener, so it is the one view the binding keeps its own reference to.
 */
package com.garvavan.merchant.module.certified.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavan.merchant.R;

public class CertifiedReceiptPayActivity_ViewBinding implements Unbinder {
  private CertifiedReceiptPayActivity target;

  private View viewPaymentSaveTxt;

  @UiThread
  public CertifiedReceiptPayActivity_ViewBinding(final CertifiedReceiptPayActivity target,
      View source) {
    this.target = target;

    View view;
    target.mPaymentEditTipTxt = Utils.findRequiredViewAsType(source, R.id.payment_edit_tip_txt, "field 'mPaymentEditTipTxt'", TextView.class);
    target.mPaymentAccountTxt = Utils.findRequiredViewAsType(source, R.id.payment_account_txt, "field 'mPaymentAccountTxt'", EditText.class);
    target.mPaymentNameTxt = Utils.findRequiredViewAsType(source, R.id.payment_name_txt, "field 'mPaymentNameTxt'", EditText.class);
    // Looked up as a plain view first so that one reference serves both the field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.payment_save_txt, "field 'mPaymentSaveTxt' and method 'onViewClicked'");
    target.mPaymentSaveTxt = Utils.castView(view, R.id.payment_save_txt, "field 'mPaymentSaveTxt'", TextView.class);
    viewPaymentSaveTxt = view;
    // Debouncing keeps a quick double tap from sending two save requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'mContentLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CertifiedReceiptPayActivity target = this.target;
    // Throws on a repeated unbind because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPaymentEditTipTxt = null;
    target.mPaymentAccountTxt = null;
    target.mPaymentNameTxt = null;
    target.mPaymentSaveTxt = null;
    target.mContentLayout = null;

    // Removing the listener drops its captured reference to the activity, and the binding's own
    // reference is still valid here after the field was cleared.
    viewPaymentSaveTxt.setOnClickListener(null);
    viewPaymentSaveTxt = null;
  }
}
