/*
 * Binds SettingActivity's voice switch field and attaches debounced click listeners to four rows
 * (contact, about, logout, password), each calling the matching activity method. Each clicked view
 * is kept in its own field so unbind can detach its listener. unbind clears the switch field and
 * all four listeners, and a second call throws.
 */
package com.garvavan.merchant.module.merchant.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.garvavan.merchant.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value marks the bindings as cleared.
   */
  private SettingActivity target;

  /**
   * Each of these four fields holds one clickable row and is used only to remove its listener in
   * unbind.
   */
  private View view7f0801a4;

  private View view7f0801a2;

  private View view7f0801a5;

  private View view7f0801a3;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view is not a SwitchButton.
    target.mSettingVoiceBtn = Utils.findRequiredViewAsType(source, R.id.setting_voice_btn, "field 'mSettingVoiceBtn'", SwitchButton.class);
    // This row is bound only for its click, so the activity gets no field for it.
    view = Utils.findRequiredView(source, R.id.setting_contact_layout, "method 'onContactClick'");
    view7f0801a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContactClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_about_layout, "method 'onAboutClick'");
    view7f0801a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAboutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_logout_txt, "method 'onLogoutClick'");
    view7f0801a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogoutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_pwd_layout, "method 'onSetPwdClick'");
    view7f0801a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSetPwdClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A repeated unbind fails here before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSettingVoiceBtn = null;

    // Removing each listener drops its reference to the activity.
    view7f0801a4.setOnClickListener(null);
    view7f0801a4 = null;
    view7f0801a2.setOnClickListener(null);
    view7f0801a2 = null;
    view7f0801a5.setOnClickListener(null);
    view7f0801a5 = null;
    view7f0801a3.setOnClickListener(null);
    view7f0801a3 = null;
  }
}
