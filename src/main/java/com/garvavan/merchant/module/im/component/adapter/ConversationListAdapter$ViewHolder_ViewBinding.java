/*
 * Attaches the avatar, new-message count, title, date and content views of a conversation list row
 * to ConversationListAdapter.ViewHolder fields, and clears them in unbind.
 */
package com.garvavan.merchant.module.im.component.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvavan.merchant.R;

public class ConversationListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ConversationListAdapter.ViewHolder target;

  @UiThread
  public ConversationListAdapter$ViewHolder_ViewBinding(ConversationListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the row layout or names a view of another
    // class, so the layout must contain all five ids.
    target.mAvatarImg = Utils.findRequiredViewAsType(source, R.id.avatar_img, "field 'mAvatarImg'", ImageView.class);
    target.mMsgNum = Utils.findRequiredViewAsType(source, R.id.new_msg_number, "field 'mMsgNum'", TextView.class);
    target.mTitleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'mTitleTxt'", TextView.class);
    target.mDateTxt = Utils.findRequiredViewAsType(source, R.id.date_txt, "field 'mDateTxt'", TextView.class);
    target.mContentTxt = Utils.findRequiredViewAsType(source, R.id.content_txt, "field 'mContentTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConversationListAdapter.ViewHolder target = this.target;
    // A binding can be cleared only once; later calls throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row views.
    target.mAvatarImg = null;
    target.mMsgNum = null;
    target.mTitleTxt = null;
    target.mDateTxt = null;
    target.mContentTxt = null;
  }
}
