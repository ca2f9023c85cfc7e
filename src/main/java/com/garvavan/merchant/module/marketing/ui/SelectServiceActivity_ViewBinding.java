/*
 * Connects the select-service screen's five views to the activity's fields and sends taps on the
 * select-all image and the confirm text to its handlers. The constructor looks each view up and
 * casts it. It keeps the two clickable views so that unbind, which works only once, can remove
 * their listeners.
 */
package com.garvavan.merchant.module.marketing.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavan.merchant.R;
import com.garvavan.merchant.base.widget.WoEmptyErrorView;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class SelectServiceActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null when unbind runs, which makes a second unbind throw.
   */
  private SelectServiceActivity target;

  /**
   * Only the two clickable views are kept; the other three need no listener cleanup.
   */
  private View view2131297073;

  private View view2131297082;

  @UiThread
  public SelectServiceActivity_ViewBinding(SelectServiceActivity target) {
    // Uses the decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectServiceActivity_ViewBinding(final SelectServiceActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type makes the lookup throw, with the quoted field named in the
    // message.
    target.mStickyListHeaderView = Utils.findRequiredViewAsType(source, R.id.sticky_list_header_view, "field 'mStickyListHeaderView'", StickyListHeadersListView.class);
    // The select-all image is both bound to mAllChoiceImg and made clickable, so its tag can be
    // read when onServiceAllClicked runs.
    view = Utils.findRequiredView(source, R.id.service_all_choice_img, "field 'mAllChoiceImg' and method 'onServiceAllClicked'");
    target.mAllChoiceImg = Utils.castView(view, R.id.service_all_choice_img, "field 'mAllChoiceImg'", ImageView.class);
    view2131297073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onServiceAllClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.service_confirm_txt, "field 'mConfirmTxt' and method 'onServiceConfirmClicked'");
    target.mConfirmTxt = Utils.castView(view, R.id.service_confirm_txt, "field 'mConfirmTxt'", TextView.class);
    view2131297082 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onServiceConfirmClicked();
      }
    });
    target.mSelectLayout = Utils.findRequiredViewAsType(source, R.id.select_layout, "field 'mSelectLayout'", LinearLayout.class);
    // The empty view gets no click binding here; its refresh callback is registered by the
    // activity itself.
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", WoEmptyErrorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectServiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field, so the activity's view references are null after unbinding.
    target.mStickyListHeaderView = null;
    target.mAllChoiceImg = null;
    target.mConfirmTxt = null;
    target.mSelectLayout = null;
    target.mEmptyView = null;

    // Listeners are removed before the references are dropped, so later taps do not reach the
    // activity.
    view2131297073.setOnClickListener(null);
    view2131297073 = null;
    view2131297082.setOnClickListener(null);
    view2131297082 = null;
  }
}
