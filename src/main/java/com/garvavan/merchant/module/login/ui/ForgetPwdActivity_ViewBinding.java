/*
 * Connects ForgetPwdActivity to its layout. It finds the pager view, stores it in
 * mForgetPwdViewPager and registers a page-change listener that forwards each selected page to
 * onPageChanged. unbind clears the field and removes that listener, and may run only once.
 */
package com.garvavan.merchant.module.login.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvavan.merchant.R;
import com.garvavan.merchant.base.widget.ScrollForbidViewPager;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  private ForgetPwdActivity target;

  /**
   * The pager view and listener are kept so that unbind can remove exactly the listener added
   * here.
   */
  private View view2131296621;

  private ViewPager.OnPageChangeListener view2131296621OnPageChangeListener;

  @UiThread
  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    // Without an explicit source view, the window's decor view is the root searched for the pager.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id, so a missing pager fails at
    // bind time rather than later.
    view = Utils.findRequiredView(source, R.id.forget_pwd_view_pager, "field 'mForgetPwdViewPager' and method 'onPageChanged'");
    target.mForgetPwdViewPager = Utils.castView(view, R.id.forget_pwd_view_pager, "field 'mForgetPwdViewPager'", ScrollForbidViewPager.class);
    view2131296621 = view;
    view2131296621OnPageChangeListener = new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override
      public void onPageSelected(int position) {
        target.onPageChanged(position);
      }

      @Override
      public void onPageScrollStateChanged(int state) {
      }
    };
    ((ViewPager) view).addOnPageChangeListener(view2131296621OnPageChangeListener);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPwdActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mForgetPwdViewPager = null;

    ((ViewPager) view2131296621).removeOnPageChangeListener(view2131296621OnPageChangeListener);
    view2131296621OnPageChangeListener = null;
    view2131296621 = null;
  }
}
