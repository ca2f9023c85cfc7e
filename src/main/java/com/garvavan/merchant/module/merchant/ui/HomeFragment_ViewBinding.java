/*
 * Connects a HomeFragment to its home-screen views and wires one click target. The constructor
 * resolves six typed views onto the fragment and attaches a listener that forwards taps on the
 * news image to onHomeNewsClicked. unbind nulls those fields and then detaches the listener, so
 * the image no longer calls into the fragment. The binder keeps the clicked view itself because
 * only the listener, not a fragment field, refers to it.
 */
package com.garvavan.merchant.module.merchant.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavan.merchant.R;
import com.garvavan.merchant.base.widget.banner.ConvenientBanner;
import com.garvavan.merchant.base.widget.pagetab.AdvancedPagerSlidingTabStrip;
import com.garvavan.merchant.base.widget.smartrefresh.WoRefreshParentLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Holds the news image view only so unbind can remove its listener; the fragment has no field
   * for it.
   */
  private View view2131296644;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    target.mHomeMenuRecyclerView = Utils.findRequiredViewAsType(source, R.id.home_menu_recycler_view, "field 'mHomeMenuRecyclerView'", RecyclerView.class);
    target.mHomeBannerView = Utils.findRequiredViewAsType(source, R.id.home_banner_view, "field 'mHomeBannerView'", ConvenientBanner.class);
    target.mHomeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.home_swipe_refresh_layout, "field 'mHomeRefreshLayout'", WoRefreshParentLayout.class);
    target.mHomeNewsTipView = Utils.findRequiredViewAsType(source, R.id.home_news_tip_view, "field 'mHomeNewsTipView'", ImageView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.home_order_view_pager, "field 'mViewPager'", ViewPager.class);
    target.mHomeTab = Utils.findRequiredViewAsType(source, R.id.home_order_page_tab, "field 'mHomeTab'", AdvancedPagerSlidingTabStrip.class);
    // The description names the handler method rather than a field, so a missing id reports which
    // click binding failed.
    view2131296644 = Utils.findRequiredView(source, R.id.home_news_img, "method 'onHomeNewsClicked'");
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // does not run onHomeNewsClicked twice.
    view2131296644.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The final target parameter is captured here, so the listener keeps the fragment
        // reachable until it is removed in unbind.
        target.onHomeNewsClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHomeMenuRecyclerView = null;
    target.mHomeBannerView = null;
    target.mHomeRefreshLayout = null;
    target.mHomeNewsTipView = null;
    target.mViewPager = null;
    target.mHomeTab = null;

    // Removing the listener releases the captured fragment; nulling the field then lets the view
    // itself be released too.
    view2131296644.setOnClickListener(null);
    view2131296644 = null;
  }
}
