/*
 * Binds the three views used by MerchantDetailActivity to its fields by id, and clears those
 * fields again on unbind. The one-argument constructor uses the window's decor view as the root to
 * search. Utils.findRequiredViewAsType fails when a view is missing or has the wrong type. After
 * unbind the target is forgotten, so a second unbind throws.
 */
package com.garvavan.merchant.module.merchant.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvavan.merchant.R;
import com.garvavan.merchant.base.widget.pagetab.AdvancedPagerSlidingTabStrip;

public class MerchantDetailActivity_ViewBinding implements Unbinder {
  private MerchantDetailActivity target;

  @UiThread
  public MerchantDetailActivity_ViewBinding(MerchantDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MerchantDetailActivity_ViewBinding(MerchantDetailActivity target, View source) {
    this.target = target;

    // The quoted field name is used only in the error message raised when the lookup fails.
    target.mPagerSlidingTap = Utils.findRequiredViewAsType(source, R.id.pager_sliding_tap, "field 'mPagerSlidingTap'", AdvancedPagerSlidingTabStrip.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mRectangleImg = Utils.findRequiredViewAsType(source, R.id.rectangle_img, "field 'mRectangleImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantDetailActivity target = this.target;
    // A second unbind is rejected rather than silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so the binding no longer
    // holds the activity.
    this.target = null;

    target.mPagerSlidingTap = null;
    target.mViewPager = null;
    target.mRectangleImg = null;
  }
}
