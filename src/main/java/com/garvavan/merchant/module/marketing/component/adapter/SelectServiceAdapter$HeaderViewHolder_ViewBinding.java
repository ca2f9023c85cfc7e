/*
 * Finds the select status icon and the category title of a SelectServiceAdapter header and stores
 * them in the header holder. Unbind sets them and the holder reference back to null.
 */
package com.garvavan.merchant.module.marketing.component.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvavan.merchant.R;

public class SelectServiceAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private SelectServiceAdapter.HeaderViewHolder target;

  @UiThread
  public SelectServiceAdapter$HeaderViewHolder_ViewBinding(SelectServiceAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    // The lookup throws, naming the quoted field, if the header layout has no ImageView with this
    // id.
    target.mSelectStatus = Utils.findRequiredViewAsType(source, R.id.service_select_status_img, "field 'mSelectStatus'", ImageView.class);
    target.mServiceTitle = Utils.findRequiredViewAsType(source, R.id.service_title_txt, "field 'mServiceTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectServiceAdapter.HeaderViewHolder target = this.target;
    // Unbind may run only once; the second call finds target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSelectStatus = null;
    target.mServiceTitle = null;
  }
}
