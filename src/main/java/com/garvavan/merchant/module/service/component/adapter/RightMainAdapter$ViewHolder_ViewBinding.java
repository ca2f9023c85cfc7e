/*
 * Assigns the banner image, the first-level title and the nested second-level RecyclerView of a
 * RightMainAdapter.ViewHolder from its item layout, and nulls all three on unbind. The binding
 * holds only the target holder. unbind drops that reference first, so a repeated call throws
 * IllegalStateException.
 */
package com.garvavan.merchant.module.service.component.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvavan.merchant.R;

public class RightMainAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RightMainAdapter.ViewHolder target;

  @UiThread
  public RightMainAdapter$ViewHolder_ViewBinding(RightMainAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mBannerImg = Utils.findRequiredViewAsType(source, R.id.banner_img, "field 'mBannerImg'", ImageView.class);
    target.mFirstTitleTxt = Utils.findRequiredViewAsType(source, R.id.first_title_txt, "field 'mFirstTitleTxt'", TextView.class);
    // The nested RecyclerView has to be set here before the holder constructor goes on to give it
    // a layout manager and adapter.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.sort_second_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RightMainAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBannerImg = null;
    target.mFirstTitleTxt = null;
    target.mRecyclerView = null;
  }
}
