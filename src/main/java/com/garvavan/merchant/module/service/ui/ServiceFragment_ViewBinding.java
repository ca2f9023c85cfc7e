/*
 * Binds ServiceFragment's header layout, tab strip and view pager into its fields, and routes
 * debounced clicks on the publish text to onPublishClick. unbind may run once: it clears those
 * fields and removes the click listener.
 */
package com.garvavan.merchant.module.service.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavan.merchant.R;
import com.garvavan.merchant.base.widget.pagetab.AdvancedPagerSlidingTabStrip;

public class ServiceFragment_ViewBinding implements Unbinder {
  private ServiceFragment target;

  /**
   * Holds the publish text view so unbind can clear its listener; the fragment has no field for
   * this view.
   */
  private View view2131297120;

  /**
   * Looks up every view under source, so the fragment's inflated layout must contain all four ids
   * or binding fails.
   */
  @UiThread
  public ServiceFragment_ViewBinding(final ServiceFragment target, View source) {
    this.target = target;

    View view;
    target.mTopLayout = Utils.findRequiredViewAsType(source, R.id.service_manager_top_layout, "field 'mTopLayout'", RelativeLayout.class);
    target.mPageTab = Utils.findRequiredViewAsType(source, R.id.service_manage_page_tab, "field 'mPageTab'", AdvancedPagerSlidingTabStrip.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.service_manage_view_pager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.service_publish_txt, "method 'onPublishClick'");
    view2131297120 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPublishClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceFragment target = this.target;
    // Throws on a second call, because the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopLayout = null;
    target.mPageTab = null;
    target.mViewPager = null;

    // The listener holds the fragment, so it is removed before the view reference is dropped.
    view2131297120.setOnClickListener(null);
    view2131297120 = null;
  }
}
