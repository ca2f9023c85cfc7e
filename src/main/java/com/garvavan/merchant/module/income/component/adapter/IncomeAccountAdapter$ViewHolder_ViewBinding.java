/*
 * Binds the three text views of an income account row into the holder's fields, and clears them
 * again on unbind. The constructor looks each id up in the given item view and throws if an id is
 * missing or the view is not a TextView. Unbind works once only: a second call finds target null
 * and throws.
 */
package com.garvavan.merchant.module.income.component.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvavan.merchant.R;

public class IncomeAccountAdapter$ViewHolder_ViewBinding implements Unbinder {
  private IncomeAccountAdapter.ViewHolder target;

  @UiThread
  public IncomeAccountAdapter$ViewHolder_ViewBinding(IncomeAccountAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTitleTxt = Utils.findRequiredViewAsType(source, R.id.income_title_txt, "field 'mTitleTxt'", TextView.class);
    target.mTimeTxt = Utils.findRequiredViewAsType(source, R.id.income_time_txt, "field 'mTimeTxt'", TextView.class);
    target.mBalanceTxt = Utils.findRequiredViewAsType(source, R.id.income_balance_txt, "field 'mBalanceTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IncomeAccountAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTxt = null;
    target.mTimeTxt = null;
    target.mBalanceTxt = null;
  }
}
