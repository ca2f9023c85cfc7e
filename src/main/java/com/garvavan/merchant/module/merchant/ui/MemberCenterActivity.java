/*
 * Shows the membership center: a store header, a horizontal list of VIP rights with the selected
 * right's description, membership packages, and refresh-count packages in a two-column grid. The
 * presenter loads the data and calls back showMemberCenterInfo, or showNoNetView, whose retry
 * reloads. Clicks from all three adapters arrive at one onItemClick and are sent to the presenter
 * according to the clicked view's id. The activity is registered on RxBus from onCreate to
 * onDestroy, and a PaySuccessEvent reloads the page. An intent extra makes every data load scroll
 * the page to the bottom.
 */
package com.garvavan.merchant.module.merchant.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.garvavan.commonlib.helper.imageloader.ILoader;
import com.garvavan.commonlib.helper.imageloader.WoImageLoader;
import com.garvavan.commonlib.utils.ScreenUtil;
import com.garvavan.commonlib.utils.StringUtil;
import com.garvavan.merchant.R;
import com.garvavan.merchant.base.adapter.CommonRecyclerAdapter;
import com.garvavan.merchant.base.ui.AppBaseActivity;
import com.garvavan.merchant.base.widget.Itemdecoration.GridDecoration;
import com.garvavan.merchant.base.widget.WoEmptyErrorView;
import com.garvavan.merchant.module.merchant.component.adapter.AdRightsAdapter;
import com.garvavan.merchant.module.merchant.component.adapter.MemberPackageAdapter;
import com.garvavan.merchant.module.merchant.component.adapter.RefreshTimesAdapter;
import com.garvavan.merchant.module.merchant.component.event.PaySuccessEvent;
import com.garvavan.merchant.module.merchant.model.responsebean.MemberCenterBean;
import com.garvavan.merchant.module.merchant.model.responsebean.MerchantInfoBean;
import com.garvavan.merchant.module.merchant.model.responsebean.OrderBean;
import com.garvavan.merchant.module.merchant.presenter.MemberCenterPresenter;
import com.garvavan.merchant.module.merchant.view.IMemberCenterView;

import java.util.List;

public class MemberCenterActivity extends AppBaseActivity<MemberCenterPresenter, IMemberCenterView> implements
		IMemberCenterView, CommonRecyclerAdapter.OnItemClickListener, WoEmptyErrorView.OnEmptyErrorRefreshListener {
	@BindView(R.id.back_img)
	ImageView mBackImg;
	@BindView(R.id.empty_error_view)
	WoEmptyErrorView mEmptyErrorView;

	@BindView(R.id.store_vip_img)
	ImageView mStoreVipImg;
	@BindView(R.id.store_name_txt)
	TextView mStoreNameTxt;
	@BindView(R.id.member_info_txt)
	TextView mMemberInfoTxt;
	@BindView(R.id.store_pic_img)
	ImageView mStorePicImg;
	@BindView(R.id.ad_rights_recyclerView)
	RecyclerView mAdRightsRecyclerView;
	@BindView(R.id.ad_rights_description)
	TextView mAdRightsDescription;
	@BindView(R.id.membership_package_recyclerView)
	RecyclerView mMembershipPackageRecyclerView;
	@BindView(R.id.left_refresh_times_txt)
	TextView mReftRefreshTimesTxt;
	@BindView(R.id.refresh_times_recyclerView)
	RecyclerView mRefreshTimesRecyclerView;
	@BindView(R.id.content_layout)
	ScrollView mContentLayout;
	@BindView(R.id.top_layout)
	RelativeLayout mTopLayout;

	private AdRightsAdapter mAdRightsAdapter;
	private MemberPackageAdapter mMemberPackageAdapter;
	private RefreshTimesAdapter mRefreshTimesAdapter;

	/**
	 * Set once from the intent and never reset. When true, every later showMemberCenterInfo,
	 * including the reload after a payment, scrolls to the bottom.
	 */
	private boolean mIsScroll;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_member_center);
		ButterKnife.bind(this);
		// initIntent runs before initData so mIsScroll is known when data arrives. initView
		// creates the adapters that showMemberCenterInfo fills, so it must also run before
		// initData.
		initIntent();
		initView();
		initData();
		// Registration is paired with the unregister call in onDestroy.
		RxBus.get().register(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		RxBus.get().unregister(this);
	}

	@Override
	protected Class<MemberCenterPresenter> getPresenterClass() {
		return MemberCenterPresenter.class;
	}

	@Override
	protected Class<IMemberCenterView> getViewClass() {
		return IMemberCenterView.class;
	}

	@OnClick(R.id.back_img)
	public void onBackImgClicked(View view) {
		onBackPressed();
	}

	@OnClick(R.id.refresh_buy_txt)
	public void onBuyRefreshClicked(View view) {
		// The presenter receives the no-choice text along with the click.
		this.mPresenter.handleBuyRefreshClick(getString(R.string.member_center_refresh_times_no_choice));
	}

	@Override
	public void onEmptyErrorRefresh() {
		// A retry passes true, like the first load, while the reload after payment passes false.
		this.mPresenter.getMemberCenterInfo(true);
	}

	@Override
	public void onItemClick(View view, int position) {
		// Each adapter reports its own position, so the id of the clicked view decides which list
		// the position refers to. Ids not listed here are ignored.
		switch (view.getId()) {
			case R.id.top_ad_right_layout:
				mPresenter.handleAdRightsClick(position);
				break;
			case R.id.member_open:
				mPresenter.handleMemberShipPackageClick(position);
				break;
			case R.id.refresh_layout:
				mPresenter.handleRefreshTimeClick(position);
				break;
		}
	}

	@Override
	public void showMemberCenterInfo(MemberCenterBean bean) {
		// The merchant info is dereferenced without a check, so the bean must carry it.
		MerchantInfoBean merchantInfoBean = bean.getMerchantInfoBean();
		mEmptyErrorView.setVisibility(View.GONE);
		mContentLayout.setVisibility(View.VISIBLE);

		mStoreVipImg.setVisibility(merchantInfoBean.isVip() ? View.VISIBLE : View.GONE);
		mStoreNameTxt.setText(StringUtil.avoidEmpty(merchantInfoBean.getStroeName()));
		// A VIP with an end time gets the valid-until text, a VIP without one gets an empty line,
		// and a non-VIP gets the recharge description.
		mMemberInfoTxt.setText(merchantInfoBean.isVip() ? (StringUtil.isEmpty(merchantInfoBean.getValidateEndTime()) ? ""
				: getString(R.string.member_center_vip_valid, merchantInfoBean.getValidateEndTime())) : getString(R.string.member_center_recharge_description));
		WoImageLoader.getInstance().loadCircle(this, this.mStorePicImg, StringUtil.avoidEmpty(merchantInfoBean.getLogoUrl()),
				new ILoader.Options(R.drawable.shop_info_portrait, R.drawable.shop_info_portrait));// 有一个占位图

		// Both spans cover the first occurrence of the count's digits in the formatted text. For
		// example, 12 left gives time "12", and a span of two characters starting at
		// value.indexOf("12") is enlarged and coloured.
		String time = String.valueOf(merchantInfoBean.getLeftRefreshNum());
		String value = getString(R.string.member_center_left_refresh_times, time);
		SpannableStringBuilder builder = new SpannableStringBuilder(value);
		AbsoluteSizeSpan timeSizeSpan = new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.common_len_36px));
		builder.setSpan(timeSizeSpan, value.indexOf(time), value.indexOf(time) + time.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_FD6127));
		builder.setSpan(colorSpan, value.indexOf(time), value.indexOf(time) + time.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		this.mReftRefreshTimesTxt.setText(builder);

		List<MemberCenterBean.VipRights> listRights = bean.getVipRights();
		if (listRights != null) {
			for (int i = 0; i < listRights.size(); i++) {
				// The first right starts out selected and supplies the initial description. Every
				// right is also given the total count of rights.
				if (i == 0) {
					listRights.get(i).setSelect(true);
					mAdRightsDescription.setText(StringUtil.avoidEmpty(listRights.get(i).getVipRightsDesc()));
				}
				listRights.get(i).setSize(listRights.size());
			}
			mAdRightsAdapter.addItems(listRights);
		}

		mMemberPackageAdapter.addItems(bean.getVipGoods());

		// Each refresh package is marked with the merchant's VIP status before it reaches the
		// adapter. A null list is still passed to addItems.
		if (bean.getRefreshGoods() != null) {
			for (MemberCenterBean.RefreshGoods goods : bean.getRefreshGoods()) {
				goods.setVip(merchantInfoBean.isVip());
			}
		}

		mRefreshTimesAdapter.addItems(bean.getRefreshGoods());
		if (mIsScroll) {
			// Posting defers the scroll until the items just added have been laid out, so the
			// scroll reaches the real bottom.
			mContentLayout.post(new Runnable() {
				@Override
				public void run() {
					mContentLayout.fullScroll(ScrollView.FOCUS_DOWN);
				}
			});
		}
	}

	@Override
	public void refreshAdRightsList(int size, String description) {
		// Passing the content list as the payload rebinds only the first size items instead of the
		// whole list.
		this.mAdRightsAdapter.notifyItemRangeChanged(0, size, this.mAdRightsAdapter.getContentList());
		this.mAdRightsDescription.setText(StringUtil.avoidEmpty(description));
	}

	@Override
	public void refreshRefreshGoods() {
		this.mRefreshTimesAdapter.notifyDataSetChanged();
	}

	@Override
	public void showNoNetView() {
		this.mEmptyErrorView.setNetUnAvailableState();
		this.mEmptyErrorView.setVisibility(View.VISIBLE);
		// The refresh listener is set here, so the retry callback is active once the error view is
		// shown.
		this.mEmptyErrorView.setOnEmptyErrorRefreshListener(this);
		this.mContentLayout.setVisibility(View.GONE);
	}

	@Override
	public void handleAddOrderSuccess(OrderBean orderBean) {
		Intent intent = new Intent(this, CashierActivity.class);
		// The order is passed to CashierActivity under the key "extra_order_info".
		intent.putExtra("extra_order_info", orderBean);
		startActivity(intent);
	}

	/**
	 * RxBus delivers this only while the activity is registered, between onCreate and onDestroy.
	 */
	@Subscribe
	public void paySuccess(PaySuccessEvent event) {
		this.mPresenter.getMemberCenterInfo(false);
	}

	private void initIntent() {
		if (getIntent() != null) {
			mIsScroll = getIntent().getBooleanExtra("extra_scroll_to_buy", false);
		}
	}

	private void initView() {
		ScreenUtil.setTranslucentStatus(this);
		// On API 23 and above the status bar is transparent with light styling; older versions get
		// a solid colour.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			setStatusBarColorLight(ContextCompat.getColor(this, R.color.color_transparent_status_bar));
		} else {
			setStatusBarColor(ContextCompat.getColor(this, R.color.color_status_bar));
		}
		// The translucent status bar lets content draw beneath it, so the top layout is pushed
		// down by exactly the status bar's height.
		this.mTopLayout.setPadding(0, ScreenUtil.getStatusBarHeight(this), 0, 0);
		this.mAdRightsAdapter = new AdRightsAdapter(this);
		mAdRightsRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		mAdRightsRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
		mAdRightsRecyclerView.setAdapter(mAdRightsAdapter);
		this.mAdRightsAdapter.setOnItemClickListener(this);

		this.mMemberPackageAdapter = new MemberPackageAdapter(this);
		mMembershipPackageRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		// Vertical scrolling is turned off so this list scrolls with the surrounding ScrollView
		// instead of inside it.
		mMembershipPackageRecyclerView.setLayoutManager(new LinearLayoutManager(this) {
			@Override
			public boolean canScrollVertically() {
				return false;// 不允许滚动
			}
		});
		mMembershipPackageRecyclerView.setAdapter(mMemberPackageAdapter);
		this.mMemberPackageAdapter.setOnItemClickListener(this);

		this.mRefreshTimesAdapter = new RefreshTimesAdapter(this);
		mRefreshTimesRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		// A grid of two columns that also defers its scrolling to the page.
		mRefreshTimesRecyclerView.setLayoutManager(new GridLayoutManager(this, 2) {
			@Override
			public boolean canScrollVertically() {
				return false;// 不允许滚动
			}
		});
		mRefreshTimesRecyclerView.addItemDecoration(new GridDecoration(new GridDecoration.ItemDecorationProps(getResources()
				.getDimensionPixelSize(R.dimen.common_len_22px), getResources().getDimensionPixelSize(R.dimen.common_len_20px), false, false)));
		mRefreshTimesRecyclerView.setAdapter(mRefreshTimesAdapter);
		this.mRefreshTimesAdapter.setOnItemClickListener(this);
	}

	private void initData() {
		this.mPresenter.getMemberCenterInfo(true);
	}

}
