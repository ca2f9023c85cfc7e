/*
 * Finds the picture, description text and issue icon of a marketing activity row and stores them
 * in MarketManageHolder. Unbind sets them and the stored holder back to null. The lookups happen
 * once, in the constructor. A second unbind throws because the holder reference is already null.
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

public class MarketManageAdapter$MarketManageHolder_ViewBinding implements Unbinder {
  private MarketManageAdapter.MarketManageHolder target;

  @UiThread
  public MarketManageAdapter$MarketManageHolder_ViewBinding(MarketManageAdapter.MarketManageHolder target,
      View source) {
    this.target = target;

    // Fails with the quoted field name if the row has no view of this id and type.
    target.mTitleImg = Utils.findRequiredViewAsType(source, R.id.title_img, "field 'mTitleImg'", ImageView.class);
    target.mTitleDesc = Utils.findRequiredViewAsType(source, R.id.title_desc, "field 'mTitleDesc'", TextView.class);
    target.mIssueImg = Utils.findRequiredViewAsType(source, R.id.issue_img, "field 'mIssueImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketManageAdapter.MarketManageHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleImg = null;
    target.mTitleDesc = null;
    target.mIssueImg = null;
  }
}
