/*
 * Attaches a refresh-package row holder to seven views by id: five text views, the LinearLayout
 * shown to non-members and the RelativeLayout whose background marks the selection. unbind nulls
 * all seven so the holder drops its view references, and it works only once per binding.
 */
package com.garvavan.merchant.module.merchant.component.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvavan.merchant.R;

public class RefreshTimesAdapter$ViewHolder_ViewBinding implements Unbinder {
	private RefreshTimesAdapter.ViewHolder target;

	@UiThread
	public RefreshTimesAdapter$ViewHolder_ViewBinding(RefreshTimesAdapter.ViewHolder target, View source) {
		this.target = target;

		target.mRefreshTimesTxt = Utils.findRequiredViewAsType(source, R.id.refresh_times_txt, "field 'mRefreshTimesTxt'", TextView.class);
		target.mRefreshUnitPrice = Utils.findRequiredViewAsType(source, R.id.refresh_unit_price, "field 'mRefreshUnitPrice'", TextView.class);
		target.mMemberVipPrice = Utils.findRequiredViewAsType(source, R.id.member_vip_price, "field 'mMemberVipPrice'", TextView.class);
		target.mRefreshOriginalPrice = Utils.findRequiredViewAsType(source, R.id.refresh_original_price, "field 'mRefreshOriginalPrice'", TextView.class);
		target.mRefreshVipPrice = Utils.findRequiredViewAsType(source, R.id.refresh_vip_price, "field 'mRefreshVipPrice'", TextView.class);
		// These lookups require the views to be a LinearLayout and a RelativeLayout respectively;
		// a different view type in the layout makes construction fail.
		target.mNonMemberLayout = Utils.findRequiredViewAsType(source, R.id.non_member_layout, "field 'mNonMemberLayout'", LinearLayout.class);
		target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", RelativeLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		RefreshTimesAdapter.ViewHolder target = this.target;
		// target is nulled right after this check, so a second unbind throws instead of running
		// twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mRefreshTimesTxt = null;
		target.mRefreshUnitPrice = null;
		target.mMemberVipPrice = null;
		target.mRefreshOriginalPrice = null;
		target.mRefreshVipPrice = null;
		target.mNonMemberLayout = null;
		target.mRefreshLayout = null;
	}
}
