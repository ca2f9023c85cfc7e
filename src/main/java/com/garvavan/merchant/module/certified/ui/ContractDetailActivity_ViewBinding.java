/*
 * Connects ContractDetailActivity to the two ViewStub views with ids contract_detail_pdf_viewstub
 * and contract_detail_img_viewstub. It finds each by id, checks its type and assigns it to the
 * activity's fields; unbind() later sets those fields back to null.
 */
package com.garvavan.merchant.module.certified.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvavan.merchant.R;

public class ContractDetailActivity_ViewBinding implements Unbinder {
  private ContractDetailActivity target;

  @UiThread
  public ContractDetailActivity_ViewBinding(ContractDetailActivity target) {
    // An activity binds against its window's decor view, so the lookups search the whole activity
    // hierarchy. The content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContractDetailActivity_ViewBinding(ContractDetailActivity target, View source) {
    this.target = target;

    target.mPdfViewStub = Utils.findRequiredViewAsType(source, R.id.contract_detail_pdf_viewstub, "field 'mPdfViewStub'", ViewStub.class);
    target.mImgViewStub = Utils.findRequiredViewAsType(source, R.id.contract_detail_img_viewstub, "field 'mImgViewStub'", ViewStub.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContractDetailActivity target = this.target;
    // A second unbind() throws here because the first call already cleared target. Nulling the
    // fields below lets the activity drop its view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPdfViewStub = null;
    target.mImgViewStub = null;
  }
}
