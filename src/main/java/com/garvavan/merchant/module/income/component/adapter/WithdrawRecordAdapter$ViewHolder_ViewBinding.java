/*
 * Binds the eight views of a withdrawal record row into the holder's fields: texts, status image,
 * dash line and reason layout. It nulls them again on unbind. Each lookup throws at construction
 * if its id is missing from the row or the view has another type.
 */
package com.garvavan.merchant.module.income.component.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvavan.merchant.R;
import com.garvavan.merchant.base.widget.DashLineView;

public class WithdrawRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WithdrawRecordAdapter.ViewHolder target;

  @UiThread
  public WithdrawRecordAdapter$ViewHolder_ViewBinding(WithdrawRecordAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mSubtitleTxt = Utils.findRequiredViewAsType(source, R.id.subtitle_txt, "field 'mSubtitleTxt'", TextView.class);
    target.mDateTxt = Utils.findRequiredViewAsType(source, R.id.withdraw_record_date_txt, "field 'mDateTxt'", TextView.class);
    target.mStatusImg = Utils.findRequiredViewAsType(source, R.id.withdraw_status_img, "field 'mStatusImg'", ImageView.class);
    target.mAmountTxt = Utils.findRequiredViewAsType(source, R.id.withdraw_record_amount_txt, "field 'mAmountTxt'", TextView.class);
    target.mDashLineView = Utils.findRequiredViewAsType(source, R.id.dash_line_view, "field 'mDashLineView'", DashLineView.class);
    target.mFailReasonTxt = Utils.findRequiredViewAsType(source, R.id.fail_reason_txt, "field 'mFailReasonTxt'", TextView.class);
    target.mReasonTypeTxt = Utils.findRequiredViewAsType(source, R.id.reason_type_txt, "field 'mReasonTypeTxt'", TextView.class);
    // The reason layout and the dash line are the two views the adapter switches between visible
    // and gone, depending on the record's status.
    target.mReasonDescLayout = Utils.findRequiredViewAsType(source, R.id.reason_desc_layout, "field 'mReasonDescLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawRecordAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw instead of nulling the fields a second
    // time.
    this.target = null;

    target.mSubtitleTxt = null;
    target.mDateTxt = null;
    target.mStatusImg = null;
    target.mAmountTxt = null;
    target.mDashLineView = null;
    target.mFailReasonTxt = null;
    target.mReasonTypeTxt = null;
    target.mReasonDescLayout = null;
  }
}
