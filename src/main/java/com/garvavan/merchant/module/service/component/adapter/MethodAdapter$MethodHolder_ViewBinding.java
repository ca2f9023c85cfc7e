/*
 * Looks up the single TextView of a MethodAdapter.MethodHolder in the item layout and releases it
 * on unbind. A second unbind throws because the stored target is already null.
 */
package com.garvavan.merchant.module.service.component.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvavan.merchant.R;

public class MethodAdapter$MethodHolder_ViewBinding implements Unbinder {
  private MethodAdapter.MethodHolder target;

  @UiThread
  public MethodAdapter$MethodHolder_ViewBinding(MethodAdapter.MethodHolder target, View source) {
    this.target = target;

    // The view is cast to TextView, so a view of another type under this id fails when binding.
    target.mWeekTxt = Utils.findRequiredViewAsType(source, R.id.week_txt, "field 'mWeekTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MethodAdapter.MethodHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWeekTxt = null;
  }
}
