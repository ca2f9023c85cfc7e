/*
 * Binds the four views of an ad-rights list row to the ViewHolder's fields by resource id, and
 * clears them again on unbind. The constructor looks up each view in the row's root view, and
 * ButterKnife's required lookup fails if one is missing. unbind nulls its own target reference
 * first, so a second call throws instead of clearing twice.
 */
package com.garvavan.merchant.module.merchant.component.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvavan.merchant.R;

public class AdRightsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AdRightsAdapter.ViewHolder target;

  @UiThread
  public AdRightsAdapter$ViewHolder_ViewBinding(AdRightsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mAdRightsImg = Utils.findRequiredViewAsType(source, R.id.ad_rights_img, "field 'mAdRightsImg'", ImageView.class);
    target.mAdRightsTxt = Utils.findRequiredViewAsType(source, R.id.ad_rights_txt, "field 'mAdRightsTxt'", TextView.class);
    target.mAdRightLayout = Utils.findRequiredViewAsType(source, R.id.ad_right_layout, "field 'mAdRightLayout'", RelativeLayout.class);
    // The layer view is bound as a plain View, so no type cast is checked for it.
    target.mLayerView = Utils.findRequiredView(source, R.id.layer_view, "field 'mLayerView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AdRightsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAdRightsImg = null;
    target.mAdRightsTxt = null;
    target.mAdRightLayout = null;
    target.mLayerView = null;
  }
}
