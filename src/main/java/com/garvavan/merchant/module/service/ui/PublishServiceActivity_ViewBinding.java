/*
 * Binds every view that the publish-service screen uses into fields of the given
 * PublishServiceActivity, and wires its click and text-change events to that activity's handler
 * methods. The constructor does all the lookups and listener registration at once. It keeps each
 * view that received a listener in a field of its own, so that unbind can later detach exactly
 * those listeners. unbind is the only teardown path and may run once: it clears the activity's
 * view fields, removes the message watcher and sets every click listener back to null.
 */
package com.garvavan.merchant.module.service.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavan.merchant.R;
import com.garvavan.merchant.base.widget.InputWithClearEditText;

public class PublishServiceActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which sets it to null first; a later call to unbind
   * therefore finds null and throws instead of clearing twice.
   */
  private PublishServiceActivity target;

  private View view2131296978;

  /**
   * Kept because removeTextChangedListener only removes the very instance that was added, so
   * unbind needs this exact object.
   */
  private TextWatcher view2131296978TextWatcher;

  /**
   * This and the following view fields each hold a view that got a click listener in the
   * constructor, so unbind can reach it even when the activity has no field for that view.
   */
  private View view2131296992;

  private View view2131296973;

  private View view2131296971;

  private View view2131296966;

  private View view2131296981;

  private View view2131296988;

  private View view2131296983;

  private View view2131296991;

  private View view2131296995;

  /**
   * Uses the window's decor view as the search root, so any id inside the activity's content can
   * be found.
   */
  @UiThread
  public PublishServiceActivity_ViewBinding(PublishServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Views are looked up under source in the order below; a lookup for a missing id fails at once,
   * so the first absent view stops the binding and no later field or listener is set.
   */
  @UiThread
  public PublishServiceActivity_ViewBinding(final PublishServiceActivity target, View source) {
    this.target = target;

    View view;
    // Finds the view by id and casts it to the given class; the quoted description names the field
    // in the error raised when the id is not in the layout.
    target.mServiceScrollView = Utils.findRequiredViewAsType(source, R.id.publish_service_scroll_view, "field 'mServiceScrollView'", ScrollView.class);
    target.mFirstCategoryTxt = Utils.findRequiredViewAsType(source, R.id.publish_first_category_txt, "field 'mFirstCategoryTxt'", TextView.class);
    target.mSecondCategoryTxt = Utils.findRequiredViewAsType(source, R.id.publish_second_category_txt, "field 'mSecondCategoryTxt'", TextView.class);
    target.mThirdCategoryTxt = Utils.findRequiredViewAsType(source, R.id.publish_third_category_txt, "field 'mThirdCategoryTxt'", TextView.class);
    target.mCommissionTxt = Utils.findRequiredViewAsType(source, R.id.publish_sort_commission_txt, "field 'mCommissionTxt'", TextView.class);
    target.mWeekRecyclerView = Utils.findRequiredViewAsType(source, R.id.publish_week_recycler_view, "field 'mWeekRecyclerView'", RecyclerView.class);
    target.mMethodRecyclerView = Utils.findRequiredViewAsType(source, R.id.publish_method_recycler_view, "field 'mMethodRecyclerView'", RecyclerView.class);
    target.mPictureRecyclerView = Utils.findRequiredViewAsType(source, R.id.publish_picture_recycler_view, "field 'mPictureRecyclerView'", RecyclerView.class);
    target.mPublishTitleEdit = Utils.findRequiredViewAsType(source, R.id.publish_title_edit, "field 'mPublishTitleEdit'", InputWithClearEditText.class);
    // The message edit is fetched as a plain View first because it is needed twice, once cast for
    // the field and once as the owner of the text watcher.
    view = Utils.findRequiredView(source, R.id.publish_msg_edit, "field 'mMsgEdit' and method 'onMsgEditChange'");
    target.mMsgEdit = Utils.castView(view, R.id.publish_msg_edit, "field 'mMsgEdit'", EditText.class);
    view2131296978 = view;
    // Only onTextChanged forwards to the activity; the other two callbacks are left empty.
    // TextWatcher callbacks also fire on text set from code, so onMsgEditChange runs for those
    // changes too.
    view2131296978TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onMsgEditChange();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296978TextWatcher);
    target.mPayPriceEdit = Utils.findRequiredViewAsType(source, R.id.publish_ref_price_edit, "field 'mPayPriceEdit'", EditText.class);
    target.mPrePayPriceEdit = Utils.findRequiredViewAsType(source, R.id.publish_pay_price_edit, "field 'mPrePayPriceEdit'", EditText.class);
    target.mOnePriceEdit = Utils.findRequiredViewAsType(source, R.id.publish_one_price_edit, "field 'mOnePriceEdit'", EditText.class);
    target.mNameEdit = Utils.findRequiredViewAsType(source, R.id.publish_contacts_name_edit, "field 'mNameEdit'", InputWithClearEditText.class);
    target.mPhoneEdit = Utils.findRequiredViewAsType(source, R.id.publish_contacts_phone_edit, "field 'mPhoneEdit'", InputWithClearEditText.class);
    target.mMsgCountTxt = Utils.findRequiredViewAsType(source, R.id.publish_msg_count_txt, "field 'mMsgCountTxt'", TextView.class);
    target.mAddressTxt = Utils.findRequiredViewAsType(source, R.id.publish_address_edit_txt, "field 'mAddressTxt'", TextView.class);
    // The price unit text and the reference-price select image bound further down both call
    // onPayPriceSelectImgClick, so either view opens the same handler.
    view = Utils.findRequiredView(source, R.id.publish_ref_price_unit_txt, "field 'mPriceUnitTxt' and method 'onPayPriceSelectImgClick'");
    target.mPriceUnitTxt = Utils.castView(view, R.id.publish_ref_price_unit_txt, "field 'mPriceUnitTxt'", TextView.class);
    view2131296992 = view;
    // The debouncing listener drops quick repeated clicks, so one tap cannot run the handler
    // several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayPriceSelectImgClick();
      }
    });
    // The start and end hour views each have their own handler, onHourStartClick and
    // onHourEndClick.
    view = Utils.findRequiredView(source, R.id.publish_hour_start_txt, "field 'mHourStartTxt' and method 'onHourStartClick'");
    target.mHourStartTxt = Utils.castView(view, R.id.publish_hour_start_txt, "field 'mHourStartTxt'", TextView.class);
    view2131296973 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHourStartClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.publish_hour_end_txt, "field 'mHourEndTxt' and method 'onHourEndClick'");
    target.mHourEndTxt = Utils.castView(view, R.id.publish_hour_end_txt, "field 'mHourEndTxt'", TextView.class);
    view2131296971 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHourEndClick();
      }
    });
    target.mMerchantAddressDetailTxt = Utils.findRequiredViewAsType(source, R.id.publish_merchant_address_detail_txt, "field 'mMerchantAddressDetailTxt'", TextView.class);
    target.mMerchantAddressLayout = Utils.findRequiredViewAsType(source, R.id.publish_merchant_address_layout, "field 'mMerchantAddressLayout'", LinearLayout.class);
    // The whole address layout is the click target for onAddressClick, not just a text view inside
    // it.
    view = Utils.findRequiredView(source, R.id.publish_address_layout, "field 'mIntentionalAreaLayout' and method 'onAddressClick'");
    target.mIntentionalAreaLayout = Utils.castView(view, R.id.publish_address_layout, "field 'mIntentionalAreaLayout'", LinearLayout.class);
    view2131296966 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddressClick();
      }
    });
    target.mOnePriceLayout = Utils.findRequiredViewAsType(source, R.id.publish_one_price_layout, "field 'mOnePriceLayout'", RelativeLayout.class);
    // The one-price and pre-price text views get separate handlers; their matching layouts and
    // edit fields are bound without listeners.
    view = Utils.findRequiredView(source, R.id.publish_one_price_txt, "field 'mOnePriceTxt' and method 'onPublishOnePriceClick'");
    target.mOnePriceTxt = Utils.castView(view, R.id.publish_one_price_txt, "field 'mOnePriceTxt'", TextView.class);
    view2131296981 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPublishOnePriceClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.publish_pre_price_txt, "field 'mPrePriceTxt' and method 'onPublishPrePriceClick'");
    target.mPrePriceTxt = Utils.castView(view, R.id.publish_pre_price_txt, "field 'mPrePriceTxt'", TextView.class);
    view2131296988 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPublishPrePriceClick();
      }
    });
    target.mPrePriceLayout = Utils.findRequiredViewAsType(source, R.id.publish_pre_price_layout, "field 'mPrePriceLayout'", LinearLayout.class);
    // Views bound only for a method get no activity field; this binding's own field is the sole
    // reference and lets unbind clear the listener.
    view = Utils.findRequiredView(source, R.id.publish_pay_price_select_img, "method 'onAdvanceAboutClick'");
    view2131296983 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdvanceAboutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.publish_ref_price_select_img, "method 'onPayPriceSelectImgClick'");
    view2131296991 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayPriceSelectImgClick();
      }
    });
    // Registered last; it forwards clicks on the publish text to onPublishServiceTxtClick.
    view = Utils.findRequiredView(source, R.id.publish_service_txt, "method 'onPublishServiceTxtClick'");
    view2131296995 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPublishServiceTxtClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local so the field can be cleared before the activity's fields are reset.
    PublishServiceActivity target = this.target;
    // A second call lands here because the first call already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each view field to null keeps the activity from holding views of the torn-down
    // layout.
    target.mServiceScrollView = null;
    target.mFirstCategoryTxt = null;
    target.mSecondCategoryTxt = null;
    target.mThirdCategoryTxt = null;
    target.mCommissionTxt = null;
    target.mWeekRecyclerView = null;
    target.mMethodRecyclerView = null;
    target.mPictureRecyclerView = null;
    target.mPublishTitleEdit = null;
    target.mMsgEdit = null;
    target.mPayPriceEdit = null;
    target.mPrePayPriceEdit = null;
    target.mOnePriceEdit = null;
    target.mNameEdit = null;
    target.mPhoneEdit = null;
    target.mMsgCountTxt = null;
    target.mAddressTxt = null;
    target.mPriceUnitTxt = null;
    target.mHourStartTxt = null;
    target.mHourEndTxt = null;
    target.mMerchantAddressDetailTxt = null;
    target.mMerchantAddressLayout = null;
    target.mIntentionalAreaLayout = null;
    target.mOnePriceLayout = null;
    target.mOnePriceTxt = null;
    target.mPrePriceTxt = null;
    target.mPrePriceLayout = null;

    ((TextView) view2131296978).removeTextChangedListener(view2131296978TextWatcher);
    view2131296978TextWatcher = null;
    view2131296978 = null;
    // Each click listener holds the activity, so it is set to null before the view reference is
    // dropped, which stops the views from calling into the activity after unbind.
    view2131296992.setOnClickListener(null);
    view2131296992 = null;
    view2131296973.setOnClickListener(null);
    view2131296973 = null;
    view2131296971.setOnClickListener(null);
    view2131296971 = null;
    view2131296966.setOnClickListener(null);
    view2131296966 = null;
    view2131296981.setOnClickListener(null);
    view2131296981 = null;
    view2131296988.setOnClickListener(null);
    view2131296988 = null;
    view2131296983.setOnClickListener(null);
    view2131296983 = null;
    view2131296991.setOnClickListener(null);
    view2131296991 = null;
    view2131296995.setOnClickListener(null);
    view2131296995 = null;
  }
}
