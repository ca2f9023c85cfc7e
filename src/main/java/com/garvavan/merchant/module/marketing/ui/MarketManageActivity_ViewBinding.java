/*
 * Connects MarketManageActivity to its layout: it looks up the recycler view by id and stores it
 * in the activity's field, then makes taps on the back image call onViewClicked. The target and
 * the back image are held so that unbind can undo both steps. unbind can run only once per
 * binding.
 */
package com.garvavan.merchant.module.marketing.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavan.merchant.R;
import com.garvavan.merchant.base.widget.smartrefresh.WoRefreshRecyclerView;

public class MarketManageActivity_ViewBinding implements Unbinder {
  private MarketManageActivity target;

  private View memberDiscountBackImg;

  @UiThread
  public MarketManageActivity_ViewBinding(MarketManageActivity target) {
    // Uses the window's decor view as the search root, so each id is looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MarketManageActivity_ViewBinding(final MarketManageActivity target, View source) {
    this.target = target;

    target.mWoRefreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mWoRefreshRecyclerView'", WoRefreshRecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.member_discount_back_img, "method 'onViewClicked'");
    memberDiscountBackImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketManageActivity target = this.target;
    // The target is cleared before anything else, so a second unbind throws here. Removing the
    // click listener lets the back image stop holding a reference to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWoRefreshRecyclerView = null;

    memberDiscountBackImg.setOnClickListener(null);
    memberDiscountBackImg = null;
  }
}
