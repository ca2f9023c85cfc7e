/*
 * Binds WelcomeActivity's four view fields from a root view, sends ViewPager page selections to
 * onGuidePagerPageSelected and start-text clicks to onStartBtnClick. It keeps the pager, its
 * listener and the text view so unbind can detach both listeners and clear the fields. The
 * one-argument constructor binds against the window's decor view. unbind works once; a second call
 * throws IllegalStateException.
 */
package com.garvavan.merchant.module.main.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavan.merchant.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  /**
   * Kept only so unbind can remove the same listener instance it added.
   */
  private View guideViewPagerView;

  private ViewPager.OnPageChangeListener guideViewPagerListener;

  private View startTxtView;

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    // Uses the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife throws IllegalStateException, naming the field in the message, if the id is
    // missing or the view has the wrong type.
    target.mLaunchImg = Utils.findRequiredViewAsType(source, R.id.welcome_launch_img, "field 'mLaunchImg'", ImageView.class);
    target.mGuideLayout = Utils.findRequiredViewAsType(source, R.id.welcome_guide_layout, "field 'mGuideLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.welcome_guide_view_pager, "field 'mGuideViewPager' and method 'onGuidePagerPageSelected'");
    target.mGuideViewPager = Utils.castView(view, R.id.welcome_guide_view_pager, "field 'mGuideViewPager'", ViewPager.class);
    guideViewPagerView = view;
    // Only onPageSelected is forwarded; scroll callbacks are left empty.
    guideViewPagerListener = new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrollStateChanged(int state) {
      }

      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override
      public void onPageSelected(int position) {
        target.onGuidePagerPageSelected(position);
      }
    };
    ((ViewPager) view).addOnPageChangeListener(guideViewPagerListener);
    view = Utils.findRequiredView(source, R.id.welcome_guide_start_txt, "field 'mStartTxt' and method 'onStartBtnClick'");
    target.mStartTxt = Utils.castView(view, R.id.welcome_guide_start_txt, "field 'mStartTxt'", TextView.class);
    startTxtView = view;
    // The debouncing listener ignores further clicks posted before the first one is handled, which
    // keeps repeated taps from starting login more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onStartBtnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLaunchImg = null;
    target.mGuideLayout = null;
    target.mGuideViewPager = null;
    target.mStartTxt = null;

    ((ViewPager) guideViewPagerView).removeOnPageChangeListener(guideViewPagerListener);
    guideViewPagerListener = null;
    guideViewPagerView = null;

    startTxtView.setOnClickListener(null);
    startTxtView = null;
  }
}
