/*
 * Connects CashierActivity's annotated fields and click methods to views in a given root and
 * removes those links in unbind. The one-argument constructor uses the activity window's decor
 * view as the root. The other constructor fills four view fields and puts debounced click
 * listeners on three views that forward to the activity's handlers. unbind clears the fields and
 * listeners and can run once; a second call throws.
 */
package com.garvavan.merchant.module.merchant.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavan.merchant.R;

public class CashierActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which marks the bindings as cleared.
   */
  private CashierActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View alipayLayout;
  private View wechatLayout;
  private View confirmPayTxt;

  @UiThread
  public CashierActivity_ViewBinding(CashierActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashierActivity_ViewBinding(final CashierActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type. The
    // description string names the field in that error.
    target.mTitleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'mTitleTxt'", TextView.class);
    target.mAmountTxt = Utils.findRequiredViewAsType(source, R.id.amount_txt, "field 'mAmountTxt'", TextView.class);
    target.mAlipayChooseImg = Utils.findRequiredViewAsType(source, R.id.alipay_choose_img, "field 'mAlipayChooseImg'", ImageView.class);
    target.mWechatChooseImg = Utils.findRequiredViewAsType(source, R.id.wechat_choose_img, "field 'mWechatChooseImg'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.alipay_layout, "method 'onAlipayClicked'");
    alipayLayout = view;
    // DebouncingOnClickListener drops a second click that arrives straight after the first, so a
    // quick double tap on a row counts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAlipayClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechat_layout, "method 'onWechatClicked'");
    wechatLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWechatClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_pay_txt, "method 'onConfirmPayClicked'");
    confirmPayTxt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmPayClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CashierActivity target = this.target;
    // Guards against a second unbind, because the fields below are already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTxt = null;
    target.mAmountTxt = null;
    target.mAlipayChooseImg = null;
    target.mWechatChooseImg = null;

    // Listeners are detached before the references are dropped, so the views no longer call into
    // the activity.
    alipayLayout.setOnClickListener(null);
    alipayLayout = null;
    wechatLayout.setOnClickListener(null);
    wechatLayout = null;
    confirmPayTxt.setOnClickListener(null);
    confirmPayTxt = null;
  }
}
