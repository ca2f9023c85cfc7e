/*
 * Binds a WeekHolder's text field to the week_txt view in the item view, and clears that field on
 * unbind. The holder reference is held only until the first unbind call.
 */
package com.garvavan.merchant.module.service.component.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvavan.merchant.R;

public class WeekAdapter$WeekHolder_ViewBinding implements Unbinder {
  private WeekAdapter.WeekHolder target;

  @UiThread
  public WeekAdapter$WeekHolder_ViewBinding(WeekAdapter.WeekHolder target, View source) {
    this.target = target;

    // If week_txt is missing, or is not a TextView, the lookup throws an exception that names
    // mWeekTxt.
    target.mWeekTxt = Utils.findRequiredViewAsType(source, R.id.week_txt, "field 'mWeekTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeekAdapter.WeekHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWeekTxt = null;
  }
}
