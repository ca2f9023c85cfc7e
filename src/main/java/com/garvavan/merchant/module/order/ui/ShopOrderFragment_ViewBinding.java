/*
 * Fills the fragment's three view fields from a root view and forwards ViewPager page selections
 * to onPageChanged. unbind clears the fields and removes the listener, and it can succeed only
 * once.
 */
package com.garvavan.merchant.module.order.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvavan.merchant.R;
import com.garvavan.merchant.base.widget.pagetab.AdvancedPagerSlidingTabStrip;

public class ShopOrderFragment_ViewBinding implements Unbinder {
  private ShopOrderFragment target;

  private View pageChangeView;

  private ViewPager.OnPageChangeListener pageChangeListener;

  @UiThread
  public ShopOrderFragment_ViewBinding(final ShopOrderFragment target, View source) {
    this.target = target;

    View view;
    target.mTopLayout = Utils.findRequiredViewAsType(source, R.id.order_top_layout, "field 'mTopLayout'", RelativeLayout.class);
    target.mPageTab = Utils.findRequiredViewAsType(source, R.id.shop_manage_page_tab, "field 'mPageTab'", AdvancedPagerSlidingTabStrip.class);
    // A single pager lookup serves both the mViewPager field and the page listener. It is kept so
    // unbind can remove that exact listener.
    view = Utils.findRequiredView(source, R.id.shop_manage_view_pager, "field 'mViewPager' and method 'onPageChanged'");
    target.mViewPager = Utils.castView(view, R.id.shop_manage_view_pager, "field 'mViewPager'", ViewPager.class);
    pageChangeView = view;
    // Only page selection is forwarded. The scroll and scroll-state callbacks do nothing.
    pageChangeListener = new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageSelected(int p0) {
        target.onPageChanged(p0);
      }

      @Override
      public void onPageScrollStateChanged(int p0) {
      }

      @Override
      public void onPageScrolled(int p0, float p1, int p2) {
      }
    };
    ((ViewPager) view).addOnPageChangeListener(pageChangeListener);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopOrderFragment target = this.target;
    // A second unbind throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopLayout = null;
    target.mPageTab = null;
    target.mViewPager = null;

    ((ViewPager) pageChangeView).removeOnPageChangeListener(pageChangeListener);
    // The listener is removed from the stored pager view before both references are dropped, so
    // selections stop reaching the fragment.
    pageChangeListener = null;
    pageChangeView = null;
  }
}
