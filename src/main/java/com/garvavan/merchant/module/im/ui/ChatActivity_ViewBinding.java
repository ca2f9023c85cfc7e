/*
 * Wires ChatActivity's annotated fields and its back-button click. The constructor finds each
 * required view under the given root (the window's decor view by default), assigns it to the
 * activity and puts a debounced click listener on the toolbar back image that calls onBackClicked.
 * unbind clears those fields and the listener; a second unbind throws.
 */
package com.garvavan.merchant.module.im.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavan.merchant.R;
import com.garvavan.merchant.module.im.component.widget.DropDownListView;
import com.garvavan.merchant.module.im.component.widget.IMKeyBoardLayout;

public class ChatActivity_ViewBinding implements Unbinder {
  private ChatActivity target;

  /**
   * Holds the back view so that unbind can detach its listener.
   */
  private View view2131296489;

  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatActivity_ViewBinding(final ChatActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or has the wrong type; the text names the field in that error.
    target.mChatList = Utils.findRequiredViewAsType(source, R.id.chat_list, "field 'mChatList'", DropDownListView.class);
    target.mKeyboard = Utils.findRequiredViewAsType(source, R.id.keyboard, "field 'mKeyboard'", IMKeyBoardLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.common_toolbar_center_txt, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.common_toolbar_back_img, "method 'onBackClicked'");
    view2131296489 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatActivity target = this.target;
    // A cleared target marks bindings already removed, so a repeated call fails instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChatList = null;
    target.mKeyboard = null;
    target.mTvTitle = null;

    view2131296489.setOnClickListener(null);
    view2131296489 = null;
  }
}
