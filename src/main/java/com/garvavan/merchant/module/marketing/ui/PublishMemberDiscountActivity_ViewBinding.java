/*
 * Connects the publish-member-discount screen's views to the activity's fields and sends taps on
 * six of them to its handlers. The constructor finds each required view in the source tree and
 * casts it to the field's type. For each clickable view it also keeps a reference and attaches a
 * debounced click listener. unbind reverses both steps: it nulls the activity's fields and removes
 * the listeners. It works only once per binding, because a second call throws.
 */
package com.garvavan.merchant.module.marketing.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavan.merchant.R;
import com.garvavan.merchant.base.widget.InputWithClearEditText;

public class PublishMemberDiscountActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views. It becomes null when unbind runs, and that null is how a
   * repeated unbind is detected.
   */
  private PublishMemberDiscountActivity target;

  /**
   * The clickable views are kept here so that unbind can still remove their listeners after the
   * activity's own fields have been cleared.
   */
  private View view2131296578;

  private View view2131296580;

  private View view2131296577;

  private View view2131296582;

  private View view2131296567;

  private View view2131296565;

  @UiThread
  public PublishMemberDiscountActivity_ViewBinding(PublishMemberDiscountActivity target) {
    // Looks views up from the window's decor view, so the activity's content view must already be
    // set when this binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishMemberDiscountActivity_ViewBinding(final PublishMemberDiscountActivity target,
      View source) {
    this.target = target;

    View view;
    // If the id is missing or the view has another type, the lookup throws an exception whose
    // message uses the quoted description. Every id bound here must therefore exist in the layout
    // with a matching type.
    target.mDiscountParentView = Utils.findRequiredViewAsType(source, R.id.discount_parent_view, "field 'mDiscountParentView'", ScrollView.class);
    target.mDiscountTitleEdit = Utils.findRequiredViewAsType(source, R.id.discount_title_edit, "field 'mDiscountTitleEdit'", InputWithClearEditText.class);
    // The description names both the field and the handler, so a missing view reports both of its
    // uses.
    view = Utils.findRequiredView(source, R.id.discount_service_add_top_txt, "field 'mDiscountServiceAddTopTxt' and method 'onSelectServiceClick'");
    target.mDiscountServiceAddTopTxt = Utils.castView(view, R.id.discount_service_add_top_txt, "field 'mDiscountServiceAddTopTxt'", TextView.class);
    view2131296578 = view;
    // The debounced listener ignores further debounced clicks until the main thread re-enables
    // them. A quick double tap therefore runs onSelectServiceClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectServiceClick();
      }
    });
    target.mDiscountServiceRecyclerView = Utils.findRequiredViewAsType(source, R.id.discount_service_recycler_view, "field 'mDiscountServiceRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.discount_service_more_txt, "field 'mDiscountServiceMoreTxt' and method 'onServiceMoreTxtClick'");
    target.mDiscountServiceMoreTxt = Utils.castView(view, R.id.discount_service_more_txt, "field 'mDiscountServiceMoreTxt'", TextView.class);
    view2131296580 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onServiceMoreTxtClick();
      }
    });
    target.mDiscountServiceLayout = Utils.findRequiredViewAsType(source, R.id.discount_service_layout, "field 'mDiscountServiceLayout'", LinearLayout.class);
    // The bottom add text calls the same onSelectServiceClick as the top one, so both entry points
    // start the same service selection.
    view = Utils.findRequiredView(source, R.id.discount_service_add_bottom_txt, "field 'mDiscountServiceAddBottomTxt' and method 'onSelectServiceClick'");
    target.mDiscountServiceAddBottomTxt = Utils.castView(view, R.id.discount_service_add_bottom_txt, "field 'mDiscountServiceAddBottomTxt'", TextView.class);
    view2131296577 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectServiceClick();
      }
    });
    target.mDiscountNumberEdit = Utils.findRequiredViewAsType(source, R.id.discount_number_edit, "field 'mDiscountNumberEdit'", InputWithClearEditText.class);
    // The start and end time texts each get their own handler, so the activity tells the two
    // pickers apart by method rather than by view.
    view = Utils.findRequiredView(source, R.id.discount_start_time_txt, "field 'mDiscountStartTimeTxt' and method 'onStartTimeClick'");
    target.mDiscountStartTimeTxt = Utils.castView(view, R.id.discount_start_time_txt, "field 'mDiscountStartTimeTxt'", TextView.class);
    view2131296582 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartTimeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.discount_end_time_txt, "field 'mDiscountEndTimeTxt' and method 'onEndTimeClick'");
    target.mDiscountEndTimeTxt = Utils.castView(view, R.id.discount_end_time_txt, "field 'mDiscountEndTimeTxt'", TextView.class);
    view2131296567 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEndTimeClick();
      }
    });
    // The confirm view is bound to mServiceConfirmTxt, and its tap runs onServiceDiscountPublish.
    view = Utils.findRequiredView(source, R.id.discount_confirm_txt, "field 'mServiceConfirmTxt' and method 'onServiceDiscountPublish'");
    target.mServiceConfirmTxt = Utils.castView(view, R.id.discount_confirm_txt, "field 'mServiceConfirmTxt'", TextView.class);
    view2131296565 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onServiceDiscountPublish();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishMemberDiscountActivity target = this.target;
    // After the first call target is null, so calling unbind again throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field, so the activity holds no view references afterwards. Activity code
    // that uses these fields after unbinding gets null.
    target.mDiscountParentView = null;
    target.mDiscountTitleEdit = null;
    target.mDiscountServiceAddTopTxt = null;
    target.mDiscountServiceRecyclerView = null;
    target.mDiscountServiceMoreTxt = null;
    target.mDiscountServiceLayout = null;
    target.mDiscountServiceAddBottomTxt = null;
    target.mDiscountNumberEdit = null;
    target.mDiscountStartTimeTxt = null;
    target.mDiscountEndTimeTxt = null;
    target.mServiceConfirmTxt = null;

    // Each listener is removed before its reference is dropped, so taps on a view that outlives
    // the binding no longer call back into the activity.
    view2131296578.setOnClickListener(null);
    view2131296578 = null;
    view2131296580.setOnClickListener(null);
    view2131296580 = null;
    view2131296577.setOnClickListener(null);
    view2131296577 = null;
    view2131296582.setOnClickListener(null);
    view2131296582 = null;
    view2131296567.setOnClickListener(null);
    view2131296567 = null;
    view2131296565.setOnClickListener(null);
    view2131296565 = null;
  }
}
