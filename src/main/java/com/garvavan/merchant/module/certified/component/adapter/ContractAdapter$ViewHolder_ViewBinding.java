/*
 * Connects the eight views of a contract row to the matching ContractAdapter.ViewHolder fields:
 * status, time, name, number, attachment label, run status, sign action text and the action area.
 * unbind nulls all of them. Construction and unbind are marked for the UI thread, and unbind may
 * run once, after which the binding no longer holds the holder.
 */
package com.garvavan.merchant.module.certified.component.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvavan.merchant.R;

public class ContractAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ContractAdapter.ViewHolder target;

  @UiThread
  public ContractAdapter$ViewHolder_ViewBinding(ContractAdapter.ViewHolder target, View source) {
    this.target = target;

    // Every lookup is required, so a layout missing any of these ids, or using another view type
    // for one of them, fails while the holder is constructed rather than later at bind time.
    target.mContractStatusTxt = Utils.findRequiredViewAsType(source, R.id.contract_status_txt, "field 'mContractStatusTxt'", TextView.class);
    target.mContractTimeTxt = Utils.findRequiredViewAsType(source, R.id.contract_time_txt, "field 'mContractTimeTxt'", TextView.class);
    target.mContractNameTxt = Utils.findRequiredViewAsType(source, R.id.contract_name_txt, "field 'mContractNameTxt'", TextView.class);
    target.mContractIdTxt = Utils.findRequiredViewAsType(source, R.id.contract_id_txt, "field 'mContractIdTxt'", TextView.class);
    target.mContractPartTxt = Utils.findRequiredViewAsType(source, R.id.contract_part_txt, "field 'mContractPartTxt'", TextView.class);
    target.mContractRunStatusTxt = Utils.findRequiredViewAsType(source, R.id.contract_run_status_txt, "field 'mContractRunStatusTxt'", TextView.class);
    target.mContractToSignTxt = Utils.findRequiredViewAsType(source, R.id.contract_to_sign_txt, "field 'mContractToSignTxt'", TextView.class);
    // The action area is looked up as a RelativeLayout, so its type in item_contract has to match
    // this cast and the holder field.
    target.mActionLayout = Utils.findRequiredViewAsType(source, R.id.contract_action_layout, "field 'mActionLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContractAdapter.ViewHolder target = this.target;
    // Clearing target before nulling the fields means a repeated unbind throws here instead of
    // touching the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContractStatusTxt = null;
    target.mContractTimeTxt = null;
    target.mContractNameTxt = null;
    target.mContractIdTxt = null;
    target.mContractPartTxt = null;
    target.mContractRunStatusTxt = null;
    target.mContractToSignTxt = null;
    target.mActionLayout = null;
  }
}
