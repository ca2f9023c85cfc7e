/*
 * Attaches a message center row holder to its title, time and content text views by id, and nulls
 * those three fields again in unbind so the holder stops referencing the row's views.
 */
package com.garvavan.merchant.module.merchant.component.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvavan.merchant.R;

public class MsgCenterAdapter$MsgHolder_ViewBinding implements Unbinder {
	private MsgCenterAdapter.MsgHolder target;

	@UiThread
	public MsgCenterAdapter$MsgHolder_ViewBinding(MsgCenterAdapter.MsgHolder target, View source) {
		this.target = target;

		// Lookups fail when the id is missing or the view is not a TextView.
		target.mTitleTxt = Utils.findRequiredViewAsType(source, R.id.msg_title_txt, "field 'mTitleTxt'", TextView.class);
		target.mTimeTxt = Utils.findRequiredViewAsType(source, R.id.msg_time_txt, "field 'mTimeTxt'", TextView.class);
		target.mContentTxt = Utils.findRequiredViewAsType(source, R.id.msg_content_txt, "field 'mContentTxt'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		MsgCenterAdapter.MsgHolder target = this.target;
		// Unbind succeeds once; it clears target, so a repeated call throws here.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mTitleTxt = null;
		target.mTimeTxt = null;
		target.mContentTxt = null;
	}
}
