/*
 * Finds the picture ImageView and the delete ImageView of a PicturePickerAdapter.PictureHolder in
 * the item layout and sets them on the holder. unbind clears both fields. A second unbind throws,
 * because the first call drops the target reference.
 */
package com.garvavan.merchant.module.service.component.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvavan.merchant.R;

public class PicturePickerAdapter$PictureHolder_ViewBinding implements Unbinder {
  private PicturePickerAdapter.PictureHolder target;

  @UiThread
  public PicturePickerAdapter$PictureHolder_ViewBinding(PicturePickerAdapter.PictureHolder target,
      View source) {
    this.target = target;

    target.mImageView = Utils.findRequiredViewAsType(source, R.id.picture_img, "field 'mImageView'", ImageView.class);
    target.mDeleteImg = Utils.findRequiredViewAsType(source, R.id.picture_delete_img, "field 'mDeleteImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PicturePickerAdapter.PictureHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so later calls see a cleared binding at once.
    this.target = null;

    target.mImageView = null;
    target.mDeleteImg = null;
  }
}
