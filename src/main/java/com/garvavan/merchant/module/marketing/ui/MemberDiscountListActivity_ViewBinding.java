/*
 * Connects MemberDiscountListActivity to its layout: it stores the tab strip and the view pager in
 * the activity's fields. Taps on the back image call handleBack, and taps on the add image call
 * handleAdd. Both clickable views are kept so that unbind can remove their listeners and release
 * the activity.
 */
package com.garvavan.merchant.module.marketing.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavan.merchant.R;
import com.garvavan.merchant.base.widget.pagetab.AdvancedPagerSlidingTabStrip;

public class MemberDiscountListActivity_ViewBinding implements Unbinder {
  private MemberDiscountListActivity target;

  private View memberDiscountBackImg;

  private View memberDiscountAddImg;

  @UiThread
  public MemberDiscountListActivity_ViewBinding(MemberDiscountListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberDiscountListActivity_ViewBinding(final MemberDiscountListActivity target,
      View source) {
    this.target = target;

    // Required lookups throw an IllegalStateException naming the field when the id is missing or
    // the view has the wrong type, so a layout change fails at bind time.
    target.mPageTab = Utils.findRequiredViewAsType(source, R.id.discount_page_tab, "field 'mPageTab'", AdvancedPagerSlidingTabStrip.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.discount_view_pager, "field 'mViewPager'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.member_discount_back_img, "method 'handleBack'");
    memberDiscountBackImg = view;
    // The debouncing listener stops quick repeated taps from calling handleBack several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.member_discount_add_img, "method 'handleAdd'");
    memberDiscountAddImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleAdd();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberDiscountListActivity target = this.target;
    // The target is checked and cleared first. A second unbind throws, and nothing is cleared
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPageTab = null;
    target.mViewPager = null;

    // Removing both listeners stops the image views from keeping the activity reachable after
    // unbind.
    memberDiscountBackImg.setOnClickListener(null);
    memberDiscountBackImg = null;
    memberDiscountAddImg.setOnClickListener(null);
    memberDiscountAddImg = null;
  }
}
