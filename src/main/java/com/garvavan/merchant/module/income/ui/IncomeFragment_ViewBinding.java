/*
 * Wires IncomeFragment's views and handlers to an inflated layout. Six fields are looked up by id,
 * the pager gets a page-change listener that forwards selections to onPageChanged, and three views
 * get click listeners that forward to the fragment's click methods. Each view that received a
 * listener is kept, so unbind can detach the listeners as well as null the fields. Unbind works
 * only once.
 */
package com.garvavan.merchant.module.income.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavan.merchant.R;
import com.garvavan.merchant.base.widget.pagetab.AdvancedPagerSlidingTabStrip;
import com.garvavan.merchant.base.widget.smartrefresh.WoRefreshParentLayout;

public class IncomeFragment_ViewBinding implements Unbinder {
  private IncomeFragment target;

  /**
   * Kept so that unbind removes the listener from the same pager it was added to.
   */
  private View myIncomeViewPager;

  private ViewPager.OnPageChangeListener myIncomeViewPagerPageChangeListener;

  /**
   * This field and the next two hold the clicked views so unbind can clear their listeners.
   */
  private View cashRuleTxt;

  private View applyCashTxt;

  private View cashRecordLayout;

  @UiThread
  public IncomeFragment_ViewBinding(final IncomeFragment target, View source) {
    this.target = target;

    View view;
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", WoRefreshParentLayout.class);
    target.mIncomeTxt = Utils.findRequiredViewAsType(source, R.id.my_income_txt, "field 'mIncomeTxt'", TextView.class);
    target.mAmountIncomeTxt = Utils.findRequiredViewAsType(source, R.id.amount_income_txt, "field 'mAmountIncomeTxt'", TextView.class);
    target.mPageTab = Utils.findRequiredViewAsType(source, R.id.my_income_page_tab, "field 'mPageTab'", AdvancedPagerSlidingTabStrip.class);
    // The pager is looked up once as a plain View and reused both for the typed field and for
    // registering the listener.
    view = Utils.findRequiredView(source, R.id.my_income_view_pager, "field 'mViewPager' and method 'onPageChanged'");
    target.mViewPager = Utils.castView(view, R.id.my_income_view_pager, "field 'mViewPager'", ViewPager.class);
    myIncomeViewPager = view;
    // Only onPageSelected is forwarded; the scroll callbacks are left empty.
    myIncomeViewPagerPageChangeListener = new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageSelected(int p1) {
        target.onPageChanged(p1);
      }

      @Override
      public void onPageScrolled(int p1, float p2, int p3) {
      }

      @Override
      public void onPageScrollStateChanged(int p1) {
      }
    };
    ((ViewPager) view).addOnPageChangeListener(myIncomeViewPagerPageChangeListener);
    target.mTitleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'mTitleTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cash_rule_txt, "method 'onCashRuleClicked'");
    cashRuleTxt = view;
    // ButterKnife's debouncing listener ignores a second tap that arrives right after the first,
    // so a quick double tap triggers the action once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCashRuleClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.apply_cash_txt, "method 'applyCashClicked'");
    applyCashTxt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.applyCashClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.cash_record_layout, "method 'cashRecordClicked'");
    cashRecordLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cashRecordClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IncomeFragment target = this.target;
    // Guards against a second unbind; the target is nulled right after, so any later call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mIncomeTxt = null;
    target.mAmountIncomeTxt = null;
    target.mPageTab = null;
    target.mViewPager = null;
    target.mTitleTxt = null;

    ((ViewPager) myIncomeViewPager).removeOnPageChangeListener(myIncomeViewPagerPageChangeListener);
    myIncomeViewPagerPageChangeListener = null;
    myIncomeViewPager = null;

    // Clearing each listener stops these views from keeping the fragment reachable after unbind.
    cashRuleTxt.setOnClickListener(null);
    cashRuleTxt = null;
    applyCashTxt.setOnClickListener(null);
    applyCashTxt = null;
    cashRecordLayout.setOnClickListener(null);
    cashRecordLayout = null;
  }
}
