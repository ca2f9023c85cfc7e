/*
 * Connects a MemberCenterActivity to its views. The constructor finds each required view by id and
 * writes it into the activity's field, and it routes clicks on the back image and the refresh-buy
 * text to their handler methods through debouncing listeners. unbind clears every field and
 * removes both listeners, and it throws if it runs a second time.
 */
package com.garvavan.merchant.module.merchant.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavan.merchant.R;
import com.garvavan.merchant.base.widget.WoEmptyErrorView;

public class MemberCenterActivity_ViewBinding implements Unbinder {
	private MemberCenterActivity target;

	/**
	 * These two hold the clickable views so that unbind can detach their listeners.
	 */
	private View view2131296339;
	private View view2131297011;

	@UiThread
	public MemberCenterActivity_ViewBinding(MemberCenterActivity target) {
		// With this form, lookups search the whole window starting from the decor view.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public MemberCenterActivity_ViewBinding(final MemberCenterActivity target, View source) {
		this.target = target;

		View view;
		// One lookup both fills mBackImg and wires onBackImgClicked, passing the clicked view
		// through.
		view = Utils.findRequiredView(source, R.id.back_img, "field 'mBackImg' and method 'onBackImgClicked'");
		target.mBackImg = Utils.castView(view, R.id.back_img, "field 'mBackImg'", ImageView.class);
		view2131296339 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onBackImgClicked(p0);
			}
		});
		target.mEmptyErrorView = Utils.findRequiredViewAsType(source, R.id.empty_error_view, "field 'mEmptyErrorView'", WoEmptyErrorView.class);
		target.mStoreVipImg = Utils.findRequiredViewAsType(source, R.id.store_vip_img, "field 'mStoreVipImg'", ImageView.class);
		target.mStoreNameTxt = Utils.findRequiredViewAsType(source, R.id.store_name_txt, "field 'mStoreNameTxt'", TextView.class);
		target.mMemberInfoTxt = Utils.findRequiredViewAsType(source, R.id.member_info_txt, "field 'mMemberInfoTxt'", TextView.class);
		target.mStorePicImg = Utils.findRequiredViewAsType(source, R.id.store_pic_img, "field 'mStorePicImg'", ImageView.class);
		target.mAdRightsRecyclerView = Utils.findRequiredViewAsType(source, R.id.ad_rights_recyclerView, "field 'mAdRightsRecyclerView'",
				RecyclerView.class);
		target.mAdRightsDescription = Utils.findRequiredViewAsType(source, R.id.ad_rights_description, "field 'mAdRightsDescription'", TextView.class);
		target.mMembershipPackageRecyclerView = Utils.findRequiredViewAsType(source, R.id.membership_package_recyclerView,
				"field 'mMembershipPackageRecyclerView'", RecyclerView.class);
		target.mReftRefreshTimesTxt = Utils.findRequiredViewAsType(source, R.id.left_refresh_times_txt, "field 'mReftRefreshTimesTxt'",
				TextView.class);
		target.mRefreshTimesRecyclerView = Utils.findRequiredViewAsType(source, R.id.refresh_times_recyclerView, "field 'mRefreshTimesRecyclerView'",
				RecyclerView.class);
		target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'mContentLayout'", ScrollView.class);
		target.mTopLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'mTopLayout'", RelativeLayout.class);
		// This view is bound only for its click method, so no activity field receives it.
		view = Utils.findRequiredView(source, R.id.refresh_buy_txt, "method 'onBuyRefreshClicked'");
		view2131297011 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onBuyRefreshClicked(p0);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		MemberCenterActivity target = this.target;
		// A second unbind call fails here because the target has already been set to null.
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mBackImg = null;
		target.mEmptyErrorView = null;
		target.mStoreVipImg = null;
		target.mStoreNameTxt = null;
		target.mMemberInfoTxt = null;
		target.mStorePicImg = null;
		target.mAdRightsRecyclerView = null;
		target.mAdRightsDescription = null;
		target.mMembershipPackageRecyclerView = null;
		target.mReftRefreshTimesTxt = null;
		target.mRefreshTimesRecyclerView = null;
		target.mContentLayout = null;
		target.mTopLayout = null;

		// Detaching the listeners drops the anonymous classes' references to the activity.
		view2131296339.setOnClickListener(null);
		view2131296339 = null;
		view2131297011.setOnClickListener(null);
		view2131297011 = null;
	}
}
