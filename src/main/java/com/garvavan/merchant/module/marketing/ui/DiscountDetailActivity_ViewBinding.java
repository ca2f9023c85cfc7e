/*
 * Connects DiscountDetailActivity to its layout. The constructor looks up each required view by
 * id, stores it in the activity's fields, and attaches debounced click listeners that forward to
 * the activity's four click handlers. The four view fields of this class keep the clicked views so
 * that unbind can detach their listeners. unbind nulls the activity's view fields, removes the
 * listeners, and throws if called a second time.
 */
package com.garvavan.merchant.module.marketing.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavan.merchant.R;

/**
 * Holds the activity until unbind; a null target marks the bindings as cleared.
 */
public class DiscountDetailActivity_ViewBinding implements Unbinder {
  private DiscountDetailActivity target;

  /**
   * Each of these four fields keeps one clickable view so unbind can remove its listener.
   */
  private View view2131297106;

  private View view2131297087;

  private View view2131296370;

  private View view2131296339;

  @UiThread
  public DiscountDetailActivity_ViewBinding(DiscountDetailActivity target) {
    // With no explicit root, the lookup searches the whole window's decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiscountDetailActivity_ViewBinding(final DiscountDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is absent or the view has another
    // type.
    target.mMemberDiscountTxt = Utils.findRequiredViewAsType(source, R.id.member_discount_txt, "field 'mMemberDiscountTxt'", TextView.class);
    target.mServiceStartTxt = Utils.findRequiredViewAsType(source, R.id.service_start_txt, "field 'mServiceStartTxt'", TextView.class);
    target.mServiceEndTxt = Utils.findRequiredViewAsType(source, R.id.service_end_txt, "field 'mServiceEndTxt'", TextView.class);
    target.mServiceTitle = Utils.findRequiredViewAsType(source, R.id.service_title, "field 'mServiceTitle'", TextView.class);
    target.mServiceSubTitle = Utils.findRequiredViewAsType(source, R.id.service_sub_title, "field 'mServiceSubTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mServiceStatusTxt = Utils.findRequiredViewAsType(source, R.id.service_status_txt, "field 'mServiceStatusTxt'", TextView.class);
    target.mModifyAndDeleteLayout = Utils.findRequiredViewAsType(source, R.id.modify_and_delete_layout, "field 'mModifyAndDeleteLayout'", LinearLayout.class);
    // A view that is both a field and a click target is found once, cast for the field, kept for
    // unbind, then given its listener.
    view = Utils.findRequiredView(source, R.id.cancel_txt, "field 'mCancelTxt' and method 'onServiceCancelClicked'");
    target.mCancelTxt = Utils.castView(view, R.id.cancel_txt, "field 'mCancelTxt'", TextView.class);
    view2131296370 = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a rapid double
    // tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onServiceCancelClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_img, "field 'mBackImg' and method 'onBackClicked'");
    target.mBackImg = Utils.castView(view, R.id.back_img, "field 'mBackImg'", ImageView.class);
    view2131296339 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onBackClicked takes no view, so the clicked view is dropped.
        target.onBackClicked();
      }
    });
    target.mTitleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'mTitleTxt'", TextView.class);
    target.mDateLayout = Utils.findRequiredViewAsType(source, R.id.date_layout, "field 'mDateLayout'", LinearLayout.class);
    target.mActivityLayout = Utils.findRequiredViewAsType(source, R.id.activity_layout, "field 'mActivityLayout'", LinearLayout.class);
    target.mNoticeTxt = Utils.findRequiredViewAsType(source, R.id.notice_txt, "field 'mNoticeTxt'", TextView.class);
    // The modify and delete buttons have no activity field, only a click handler.
    view = Utils.findRequiredView(source, R.id.service_modify_txt, "method 'onServiceModifyClicked'");
    view2131297106 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onServiceModifyClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.service_delete_txt, "method 'onServiceDeleteClicked'");
    view2131297087 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onServiceDeleteClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscountDetailActivity target = this.target;
    // A second unbind throws, because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated call fails at the check above.
    this.target = null;

    // After this, the activity's view fields are null, and any later use of them throws
    // NullPointerException.
    target.mMemberDiscountTxt = null;
    target.mServiceStartTxt = null;
    target.mServiceEndTxt = null;
    target.mServiceTitle = null;
    target.mServiceSubTitle = null;
    target.mRecyclerView = null;
    target.mServiceStatusTxt = null;
    target.mModifyAndDeleteLayout = null;
    target.mCancelTxt = null;
    target.mBackImg = null;
    target.mTitleTxt = null;
    target.mDateLayout = null;
    target.mActivityLayout = null;
    target.mNoticeTxt = null;

    // Removing each listener drops the view's reference to the activity held by the anonymous
    // listener.
    view2131296370.setOnClickListener(null);
    view2131296370 = null;
    view2131296339.setOnClickListener(null);
    view2131296339 = null;
    view2131297106.setOnClickListener(null);
    view2131297106 = null;
    view2131297087.setOnClickListener(null);
    view2131297087 = null;
  }
}
