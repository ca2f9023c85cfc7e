/*
 * Binds a ViewServiceAdapter.ViewHolder's PhotoView field to the master_pic_img view in the item
 * view, and clears that field on unbind. The holder reference is held only until the first unbind
 * call.
 */
package com.garvavan.merchant.module.service.component.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvavan.merchant.R;
import com.garvavan.merchant.base.widget.photoview.PhotoView;

public class ViewServiceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ViewServiceAdapter.ViewHolder target;

  @UiThread
  public ViewServiceAdapter$ViewHolder_ViewBinding(ViewServiceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // If master_pic_img is missing, or is not a PhotoView, the lookup throws an exception that
    // names mPicImg.
    target.mPicImg = Utils.findRequiredViewAsType(source, R.id.master_pic_img, "field 'mPicImg'", PhotoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewServiceAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPicImg = null;
  }
}
