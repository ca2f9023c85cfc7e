/*
 * Wires LoginActivity to its layout with ButterKnife. The constructor looks up each required view
 * by id and stores it in the activity's fields, then attaches debounced click listeners that
 * forward taps to the activity's handler methods. Views that carry a listener are also kept in
 * this object's own fields so that unbind can detach them later. unbind reverses the work by
 * clearing the activity's view fields and every listener, and it may be called only once per
 * binding.
 */
package com.garvavan.merchant.module.login.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavan.merchant.R;
import com.garvavan.merchant.base.widget.InputWithClearEditText;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private LoginActivity target;

  /**
   * Each view field here holds a clickable view so that unbind can remove its listener. A view
   * that is only assigned to an activity field, with no click handler, has no field here.
   */
  private View view7f0901f1;

  private View view7f090202;

  private View view7f0901f0;

  private View view7f090200;

  private View view7f0901f8;

  private View view7f0901f7;

  private View view7f0901fc;

  private View view7f0901ed;

  private View view7f0901f2;

  private View view7f0901e2;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so an id anywhere in the activity's content
    // is found. The layout must already be set, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // Reused for each view that gets both a field and a click handler, so one instance is cast,
    // stored and given its listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view has
    // another type. The quoted text names the field in that message.
    target.mLoginCompanyTxt = Utils.findRequiredViewAsType(source, R.id.login_company_txt, "field 'mLoginCompanyTxt'", TextView.class);
    target.mLoginCompanyTagView = Utils.findRequiredView(source, R.id.login_company_tag_view, "field 'mLoginCompanyTagView'");
    target.mLoginPersonTxt = Utils.findRequiredViewAsType(source, R.id.login_person_txt, "field 'mLoginPersonTxt'", TextView.class);
    target.mLoginPersonTagView = Utils.findRequiredView(source, R.id.login_person_tag_view, "field 'mLoginPersonTagView'");
    target.mLoginSmsLayout = Utils.findRequiredViewAsType(source, R.id.login_sms_layout, "field 'mLoginSmsLayout'", LinearLayout.class);
    target.mLoginPwdLayout = Utils.findRequiredViewAsType(source, R.id.login_pwd_layout, "field 'mLoginPwdLayout'", LinearLayout.class);
    target.mLoginPhoneEdit = Utils.findRequiredViewAsType(source, R.id.login_phone_edit, "field 'mLoginPhoneEdit'", InputWithClearEditText.class);
    // Looked up once as a plain View and then cast with castView, so the same object serves as
    // both the typed field and the listener host.
    view = Utils.findRequiredView(source, R.id.login_get_sms_code_txt, "field 'mLoginGetSmsCodeTxt' and method 'onGetSmsCodeClicked'");
    target.mLoginGetSmsCodeTxt = Utils.castView(view, R.id.login_get_sms_code_txt, "field 'mLoginGetSmsCodeTxt'", TextView.class);
    view7f0901f1 = view;
    // DebouncingOnClickListener ignores further taps until the current one has been handled, so a
    // quick double tap runs onGetSmsCodeClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGetSmsCodeClicked();
      }
    });
    target.mLoginSmsCodeEdit = Utils.findRequiredViewAsType(source, R.id.login_sms_code_edit, "field 'mLoginSmsCodeEdit'", InputWithClearEditText.class);
    target.mLoginPwdInputEdit = Utils.findRequiredViewAsType(source, R.id.login_pwd_input_edit, "field 'mLoginPwdInputEdit'", InputWithClearEditText.class);
    view = Utils.findRequiredView(source, R.id.login_type_tab, "field 'mLoginTypeTab' and method 'onLoginTypeChangeClicked'");
    target.mLoginTypeTab = Utils.castView(view, R.id.login_type_tab, "field 'mLoginTypeTab'", TextView.class);
    view7f090202 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginTypeChangeClicked();
      }
    });
    target.mLoginStatusShowTip = Utils.findRequiredViewAsType(source, R.id.login_status_show_tip, "field 'mLoginStatusShowTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.login_forget_pwd_txt, "field 'mLoginForgetPwdTxt' and method 'onForgetPwdClicked'");
    target.mLoginForgetPwdTxt = Utils.castView(view, R.id.login_forget_pwd_txt, "field 'mLoginForgetPwdTxt'", TextView.class);
    view7f0901f0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgetPwdClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_start_txt, "field 'mLoginStartTxt' and method 'onLoginStartClicked'");
    target.mLoginStartTxt = Utils.castView(view, R.id.login_start_txt, "field 'mLoginStartTxt'", TextView.class);
    view7f090200 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginStartClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_protocol_txt, "field 'tv_login_protocol' and method 'onLoginProtocolClicked'");
    target.tv_login_protocol = Utils.castView(view, R.id.login_protocol_txt, "field 'tv_login_protocol'", TextView.class);
    view7f0901f8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginProtocolClicked();
      }
    });
    // The string and the call must name onLoginProtocolPivateClicked exactly as the activity
    // declares it.
    view = Utils.findRequiredView(source, R.id.login_private_protocol_txt, "field 'tv_login_private_protocol' and method 'onLoginProtocolPivateClicked'");
    target.tv_login_private_protocol = Utils.castView(view, R.id.login_private_protocol_txt, "field 'tv_login_private_protocol'", TextView.class);
    view7f0901f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginProtocolPivateClicked();
      }
    });
    target.mPhoneLine = Utils.findRequiredView(source, R.id.login_phone_line_view, "field 'mPhoneLine'");
    target.mPwdLine = Utils.findRequiredView(source, R.id.login_pwd_line_view, "field 'mPwdLine'");
    target.cb_login_check_choose = Utils.findRequiredViewAsType(source, R.id.cb_login_check_choose, "field 'cb_login_check_choose'", CheckBox.class);
    // From here on, views are bound only for clicks. The activity has no field for them, so the
    // view stored here is the only reference unbind can use.
    view = Utils.findRequiredView(source, R.id.login_service_description_layout, "method 'onServiceDescriptionClicked'");
    view7f0901fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onServiceDescriptionClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_company_layout, "method 'onToCompanyClicked'");
    view7f0901ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToCompanyClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_person_layout, "method 'onToPersonClicked'");
    view7f0901f2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToPersonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_more_clicked, "method 'onLoginProtocolMoreClicked'");
    view7f0901e2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginProtocolMoreClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second call finds target already null and fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the steps below, so the binding drops its hold on the activity even if a
    // later step throws.
    this.target = null;

    target.mLoginCompanyTxt = null;
    target.mLoginCompanyTagView = null;
    target.mLoginPersonTxt = null;
    target.mLoginPersonTagView = null;
    target.mLoginSmsLayout = null;
    target.mLoginPwdLayout = null;
    target.mLoginPhoneEdit = null;
    target.mLoginGetSmsCodeTxt = null;
    target.mLoginSmsCodeEdit = null;
    target.mLoginPwdInputEdit = null;
    target.mLoginTypeTab = null;
    target.mLoginStatusShowTip = null;
    target.mLoginForgetPwdTxt = null;
    target.mLoginStartTxt = null;
    target.tv_login_protocol = null;
    target.tv_login_private_protocol = null;
    target.mPhoneLine = null;
    target.mPwdLine = null;
    target.cb_login_check_choose = null;

    // The anonymous listeners capture the activity, so removing them keeps views that might
    // outlive it from holding it.
    view7f0901f1.setOnClickListener(null);
    view7f0901f1 = null;
    view7f090202.setOnClickListener(null);
    view7f090202 = null;
    view7f0901f0.setOnClickListener(null);
    view7f0901f0 = null;
    view7f090200.setOnClickListener(null);
    view7f090200 = null;
    view7f0901f8.setOnClickListener(null);
    view7f0901f8 = null;
    view7f0901f7.setOnClickListener(null);
    view7f0901f7 = null;
    view7f0901fc.setOnClickListener(null);
    view7f0901fc = null;
    view7f0901ed.setOnClickListener(null);
    view7f0901ed = null;
    view7f0901f2.setOnClickListener(null);
    view7f0901f2 = null;
    view7f0901e2.setOnClickListener(null);
    view7f0901e2 = null;
  }
}
