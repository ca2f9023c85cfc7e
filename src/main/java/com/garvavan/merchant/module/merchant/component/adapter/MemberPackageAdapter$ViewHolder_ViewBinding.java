/*
 * Attaches a membership package row holder to its five text views by id in the constructor and
 * clears all five fields in unbind. This includes the open button, which the holder registers its
 * own click listener on afterwards. Unbind works once per binding.
 */
package com.garvavan.merchant.module.merchant.component.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvavan.merchant.R;

public class MemberPackageAdapter$ViewHolder_ViewBinding implements Unbinder {
	private MemberPackageAdapter.ViewHolder target;

	@UiThread
	public MemberPackageAdapter$ViewHolder_ViewBinding(MemberPackageAdapter.ViewHolder target, View source) {
		this.target = target;

		// Each lookup fails with an error naming the quoted field when the id is missing from the
		// row view or the view is not a TextView.
		target.mPackageTxt = Utils.findRequiredViewAsType(source, R.id.package_txt, "field 'mPackageTxt'", TextView.class);
		target.mRefreshGiftTimes = Utils.findRequiredViewAsType(source, R.id.refresh_gift_times, "field 'mRefreshGiftTimes'", TextView.class);
		target.mMemberVipPrice = Utils.findRequiredViewAsType(source, R.id.member_vip_price, "field 'mMemberVipPrice'", TextView.class);
		target.mOriginalPrice = Utils.findRequiredViewAsType(source, R.id.original_price, "field 'mOriginalPrice'", TextView.class);
		target.mMemberOpen = Utils.findRequiredViewAsType(source, R.id.member_open, "field 'mMemberOpen'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		MemberPackageAdapter.ViewHolder target = this.target;
		// A second unbind throws, because the first one nulled target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mPackageTxt = null;
		target.mRefreshGiftTimes = null;
		target.mMemberVipPrice = null;
		target.mOriginalPrice = null;
		target.mMemberOpen = null;
	}
}
