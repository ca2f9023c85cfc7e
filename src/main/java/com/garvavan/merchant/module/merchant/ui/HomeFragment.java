package com.garvavan.merchant.module.merchant.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.garvavan.merchant.R;
import com.garvavan.merchant.base.adapter.CommonPageAdapter;
import com.garvavan.merchant.base.adapter.CommonRecyclerAdapter;
import com.garvavan.merchant.base.ui.AppBaseFragment;
import com.garvavan.merchant.base.widget.banner.ConvenientBanner;
import com.garvavan.merchant.base.widget.banner.LoopViewHolder;
import com.garvavan.merchant.base.widget.banner.holder.BannerViewHolderCreator;
import com.garvavan.merchant.base.widget.banner.listener.OnBannerItemClickListener;
import com.garvavan.merchant.base.widget.pagetab.AdvancedPagerSlidingTabStrip;
import com.garvavan.merchant.base.widget.smartrefresh.WoRefreshParentLayout;
import com.garvavan.merchant.module.im.ui.ConversationListActivity;
import com.garvavan.merchant.module.merchant.component.adapter.HomeMenuAdapter;
import com.garvavan.merchant.module.merchant.model.responsebean.HomeBannerBean;
import com.garvavan.merchant.module.merchant.model.responsebean.HomeMenuBean;
import com.garvavan.merchant.module.merchant.model.responsebean.HomeOrderBean;
import com.garvavan.merchant.module.merchant.presenter.HomePresenter;
import com.garvavan.merchant.module.merchant.view.IHomeView;
import com.garvavan.merchant.utils.ResolutionUtil;

import java.util.ArrayList;

/**
 * Home page with a menu grid, a banner, three order pages (day, week, month) and an unread-message
 * tip. The home data loads once, the first time the page is both created and visible.
 */
public class HomeFragment extends AppBaseFragment<HomePresenter, IHomeView> implements IHomeView,
        OnBannerItemClickListener, CommonRecyclerAdapter.OnItemClickListener,
        HomeOrderFragment.OnHideOrderDataListener, OnRefreshListener {

    @BindView(R.id.home_menu_recycler_view)
    RecyclerView mHomeMenuRecyclerView;
    @BindView(R.id.home_banner_view)
    ConvenientBanner<HomeBannerBean> mHomeBannerView;
    @BindView(R.id.home_swipe_refresh_layout)
    WoRefreshParentLayout mHomeRefreshLayout;
    @BindView(R.id.home_news_tip_view)
    ImageView mHomeNewsTipView;
    @BindView(R.id.home_order_view_pager)
    ViewPager mViewPager;
    @BindView(R.id.home_order_page_tab)
    AdvancedPagerSlidingTabStrip mHomeTab;
    private HomeMenuAdapter mMenuAdapter;
    /**
     * setUserVisibleHint can arrive before onCreateView, when no view is bound; this flag keeps
     * initData from using the views too early.
     */
    private boolean isViewCreated;
    /**
     * Set once the first load starts and never reset, so later visibility changes reach the
     * presenter only through handleUserVisible.
     */
    private boolean isLoadComplete;
    private HomeOrderFragment mDayOrderFragment, mWeekOrderFragment, mMonthOrderFragment;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, rootView);
        isViewCreated = true;
        initView();
        // The argument is passed only to handleUserVisible. The load itself still needs
        // getUserVisibleHint() to be true.
        initData(true);
        return rootView;
    }

    @Override
    protected Class<HomePresenter> getPresenterClass() {
        return HomePresenter.class;
    }

    @Override
    protected Class<IHomeView> getViewClass() {
        return IHomeView.class;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        initData(isVisibleToUser);
    }

    /**
     * position indexes the adapter's content list directly; an index outside the list throws.
     */
    @Override
    public void onItemClick(View view, int position) {
        final HomeMenuBean functionBean = mMenuAdapter.getContentList().get(position);
        handleProtocolEvent(functionBean.getJumpUrl());
    }

    @Override
    public void handlePageShow() {
        //页面显示,更新消息
        mPresenter.requestMsgCount();
    }

    @Override
    public void showNoReadMsgTipVisible(boolean isShow) {
        mHomeNewsTipView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void startConversationList() {
        if (isAdded()) {
            startActivity(new Intent(getActivity(), ConversationListActivity.class));
        }
    }

    @Override
    public void finishRefresh() {
        mHomeRefreshLayout.finishRefresh();
    }

    /**
     * Relies on initView having assigned all three order fragments; each one gets the same bean.
     */
    @Override
    public void setCurrentOrderData(HomeOrderBean orderBean) {
        mDayOrderFragment.setNewestOrderInfo(orderBean);
        mWeekOrderFragment.setNewestOrderInfo(orderBean);
        mMonthOrderFragment.setNewestOrderInfo(orderBean);
    }

    @Override
    public void onHideChange(boolean isHide) {
        mDayOrderFragment.setHomeOrderHideStatus(isHide);
        mWeekOrderFragment.setHomeOrderHideStatus(isHide);
        mMonthOrderFragment.setHomeOrderHideStatus(isHide);
    }

    @Override
    public void setHomeFunctionInfo(ArrayList<HomeMenuBean> functions) {
        mHomeMenuRecyclerView.setVisibility(View.VISIBLE);
        mMenuAdapter.addItems(functions);
    }

    @Override
    public void setHomeBannerInfo(ArrayList<HomeBannerBean> items) {
        mHomeBannerView.setVisibility(View.VISIBLE);
        mHomeBannerView.setPages(new BannerViewHolderCreator<LoopViewHolder>() {
            @Override
            public LoopViewHolder createHolder() {
                return new LoopViewHolder();
            }
        }, items)
                .setPageIndicator(new int[]{R.drawable.shape_banner_indicator_normal,
                        R.drawable.shape_banner_indicator_selected})
                .setOnItemClickListener(this);
        // With one banner, scrolling, auto-turn and the indicator are switched off. Otherwise it
        // turns every 5 * 1000 ms = 5 s.
        if (items.size() == 1) {
            mHomeBannerView.setCanScroll(false);
            mHomeBannerView.setCanTurn(false);
            mHomeBannerView.setPointViewVisible(false);
            mHomeBannerView.stopTurning();
        } else {
            mHomeBannerView.setCanScroll(true);
            mHomeBannerView.setCanTurn(true);
            mHomeBannerView.setPointViewVisible(true);
            mHomeBannerView.startTurning(5 * 1000);
        }
    }

    @Override
    public void setHomeBannerInfoGone() {
        mHomeBannerView.setVisibility(View.GONE);
    }

    @Override
    public void onBannerItemClick(int pos) {
        mPresenter.handleBannerClick(pos);
    }

    @OnClick(R.id.home_news_img)
    public void onHomeNewsClicked() {
        mPresenter.handleMsgClick();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPresenter.requestHomeInfo(true);
    }

    /**
     * The presenter hears every visibility change once the view exists. The one-time load waits
     * for view, visibility and no earlier load.
     */
    private void initData(boolean isVisibleToUser) {
        if (isViewCreated) {
            mPresenter.handleUserVisible(isVisibleToUser);
        }
        if (!getUserVisibleHint() || !isViewCreated || isLoadComplete) {
            return;
        }
        isLoadComplete = true;
        mPresenter.initHomeInfo();
        mPresenter.requestMsgCount();
    }

    private void initView() {
        if (null == getActivity()) {
            return;
        }
        // Fragments are looked up by the ViewPager's tag, so instances restored after recreation
        // are reused rather than added twice. The lookup uses the activity's fragment manager.
        final CommonPageAdapter orderPageAdapter = new CommonPageAdapter(getActivity().getSupportFragmentManager());
        orderPageAdapter.setTitles(getResources().getStringArray(R.array.order_time));
        mDayOrderFragment = (HomeOrderFragment) getActivity().getSupportFragmentManager()
                .findFragmentByTag(makeFragmentTag(mViewPager.getId(), 0));
        if (null == mDayOrderFragment) {
            mDayOrderFragment = new HomeOrderFragment();
        }
        mWeekOrderFragment = (HomeOrderFragment) getActivity().getSupportFragmentManager()
                .findFragmentByTag(makeFragmentTag(mViewPager.getId(), 1));
        if (null == mWeekOrderFragment) {
            mWeekOrderFragment = new HomeOrderFragment();
        }
        mMonthOrderFragment = (HomeOrderFragment) getActivity().getSupportFragmentManager()
                .findFragmentByTag(makeFragmentTag(mViewPager.getId(), 2));
        if (null == mMonthOrderFragment) {
            mMonthOrderFragment = new HomeOrderFragment();
        }
        // Order types 0, 1 and 2 follow the tab positions and the order of the order_time titles.
        mDayOrderFragment.setOrderType(0);
        mWeekOrderFragment.setOrderType(1);
        mMonthOrderFragment.setOrderType(2);
        mDayOrderFragment.setHideOrderDataListener(this);
        mWeekOrderFragment.setHideOrderDataListener(this);
        mMonthOrderFragment.setHideOrderDataListener(this);
        orderPageAdapter.addFragment(mDayOrderFragment);
        orderPageAdapter.addFragment(mWeekOrderFragment);
        orderPageAdapter.addFragment(mMonthOrderFragment);
        // A negative margin of common_len_74px makes the neighbouring pages overlap the current
        // one.
        mViewPager.setPageMargin(-getResources().getDimensionPixelSize(R.dimen.common_len_74px));
        // A limit of 3 keeps all three order pages attached instead of releasing the ones off
        // screen.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mViewPager.setAdapter(orderPageAdapter);
        mHomeTab.setViewPager(mViewPager);
        mMenuAdapter = new HomeMenuAdapter(getActivity());
        mMenuAdapter.setOnItemClickListener(this);
        mHomeMenuRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mHomeMenuRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mHomeMenuRecyclerView.setAdapter(mMenuAdapter);
        mHomeRefreshLayout.setOnRefreshListener(this);
        // The cast assumes the banner's parent is a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mHomeBannerView.getLayoutParams();
        // Banner height is 42% of screen width, e.g. 1080 px gives 453.6, truncated to 453 px. The
        // pager below uses 65%, so 1080 px gives 702 px.
        final float height = ResolutionUtil.getInstance().getScreenWidth() * 0.42f;
        layoutParams.height = (int) height;
        mHomeBannerView.setLayoutParams(layoutParams);
        mHomeBannerView.setCanLoop(true);
        layoutParams = (LinearLayout.LayoutParams) mViewPager.getLayoutParams();
        layoutParams.height = (int) (ResolutionUtil.getInstance().getScreenWidth() * 0.65f);
        mViewPager.setLayoutParams(layoutParams);
    }

    /**
     * Builds the FragmentPagerAdapter-style tag, e.g. viewId 5 and position 0 give
     * "android:switcher:5:0".
     */
    private String makeFragmentTag(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }
}
