/*
 * Wires the eight view fields of a discount list row holder by finding each view by id in the
 * source view. unbind clears the holder reference and then nulls every one of those fields.
 */
package com.garvavan.merchant.module.marketing.component.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvavan.merchant.R;

public class DiscountAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DiscountAdapter.ViewHolder target;

  @UiThread
  public DiscountAdapter$ViewHolder_ViewBinding(DiscountAdapter.ViewHolder target, View source) {
    this.target = target;

    // In ButterKnife, findRequiredViewAsType fails with an exception that carries the quoted field
    // description when the id is missing from the layout. So the layout must contain all eight ids
    // with matching view types.
    target.mClickLayout = Utils.findRequiredViewAsType(source, R.id.discount_click_layout, "field 'mClickLayout'", LinearLayout.class);
    target.mStatusTxt = Utils.findRequiredViewAsType(source, R.id.discount_status_txt, "field 'mStatusTxt'", TextView.class);
    target.mTitleTxt = Utils.findRequiredViewAsType(source, R.id.discount_title_txt, "field 'mTitleTxt'", TextView.class);
    target.mStartTimeTxt = Utils.findRequiredViewAsType(source, R.id.discount_start_time_txt, "field 'mStartTimeTxt'", TextView.class);
    target.mEndTimeTxt = Utils.findRequiredViewAsType(source, R.id.discount_end_time_txt, "field 'mEndTimeTxt'", TextView.class);
    target.mChangeTxt = Utils.findRequiredViewAsType(source, R.id.discount_change_txt, "field 'mChangeTxt'", TextView.class);
    target.mCancelTxt = Utils.findRequiredViewAsType(source, R.id.discount_cancel_txt, "field 'mCancelTxt'", TextView.class);
    target.mDeleteTxt = Utils.findRequiredViewAsType(source, R.id.discount_delete_txt, "field 'mDeleteTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscountAdapter.ViewHolder target = this.target;
    // A second unbind throws because target was already cleared by the first, so each binding can
    // be undone only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row views after unbinding.
    target.mClickLayout = null;
    target.mStatusTxt = null;
    target.mTitleTxt = null;
    target.mStartTimeTxt = null;
    target.mEndTimeTxt = null;
    target.mChangeTxt = null;
    target.mCancelTxt = null;
    target.mDeleteTxt = null;
  }
}
