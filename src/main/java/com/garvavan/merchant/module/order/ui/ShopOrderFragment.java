/*
 * Hosts five order-list pages (all, to grab, to pick, to complete, finished) in a ViewPager with a
 * tab strip, and reports the selected page index to the presenter. The handleChange callbacks each
 * tell one list page to load its data. The first load is deferred until the view exists and the
 * fragment is visible, because initData runs from both onCreateView and setUserVisibleHint and
 * acts only when both hold. An optional 1-based "tab" argument chooses the starting page and is
 * consumed once. Page fragments are reused from the activity's FragmentManager by tag, so
 * recreation does not add duplicates.
 */
package com.garvavan.merchant.module.order.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnPageChange;

import com.garvavan.commonlib.utils.ScreenUtil;
import com.garvavan.loglib.Logger;
import com.garvavan.merchant.R;
import com.garvavan.merchant.base.ui.AppBaseFragment;
import com.garvavan.merchant.base.widget.pagetab.AdvancedPagerSlidingTabStrip;
import com.garvavan.merchant.module.order.component.adapter.ShopOrderFragmentAdapter;
import com.garvavan.merchant.module.order.presenter.ShopOrderPresenter;
import com.garvavan.merchant.module.order.view.IShopOrderView;

public class ShopOrderFragment extends AppBaseFragment<ShopOrderPresenter, IShopOrderView> implements IShopOrderView {

    @BindView(R.id.order_top_layout)
    RelativeLayout mTopLayout;
    @BindView(R.id.shop_manage_page_tab)
    AdvancedPagerSlidingTabStrip mPageTab;
    @BindView(R.id.shop_manage_view_pager)
    ViewPager mViewPager;
    // 全部
    private ShopOrderListFragment mAllListFragment;
    // 待接单
    private ShopOrderListFragment mToGrabListFragment;
    // 待取货
    private ShopOrderListFragment mToPickListFragment;
    // 待完成
    private ShopOrderListFragment mToCompleteListFragment;
    // 完成
    private ShopOrderListFragment mFinishListFragment;
    // 视图是否已创建
    private boolean isViewCreated;
    // 页面是否加载完成，防止重复加载
    private boolean isLoadComplete;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop_manage_order, container, false);
        ButterKnife.bind(this, view);
        // isViewCreated is set after the pager is built and before initData, so the first initData
        // call can select a page and load when the fragment is already visible.
        initView();
        isViewCreated = true;
        initData();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This callback can arrive before onCreateView. In that case initData does nothing until
        // the view exists.
        initData();
    }

    /**
     * 初始化页面
     */
    private void initView() {
        // The top layout is padded by the status bar height.
        mTopLayout.setPadding(0, ScreenUtil.getStatusBarHeight(getActivity()), 0, 0);
        //初始化分页
        initFragment();
        //初始化tab及viewPager
        initViewPagerAndTab();
    }

    /**
     * 初始化各分页fragment，优先复用已存在的
     */
    private void initFragment() {
        if (null != getActivity()) {
            // Each page reuses a fragment already registered under its pager tag in the activity's
            // FragmentManager. A new one is created only if none is found. Indices 0 to 4 must
            // match the order in which the pages are added to the adapter.
            mAllListFragment = (ShopOrderListFragment) getActivity().getSupportFragmentManager().findFragmentByTag(makeFragmentTag(mViewPager.getId(), 0));
            if (null == mAllListFragment) {
                mAllListFragment = new ShopOrderListFragment();
            }

            mToGrabListFragment = (ShopOrderListFragment) getActivity().getSupportFragmentManager().findFragmentByTag(makeFragmentTag(mViewPager.getId(), 1));
            if (null == mToGrabListFragment) {
                mToGrabListFragment = new ShopOrderListFragment();
            }

            mToPickListFragment = (ShopOrderListFragment) getActivity().getSupportFragmentManager().findFragmentByTag(makeFragmentTag(mViewPager.getId(), 2));
            if (null == mToPickListFragment) {
                mToPickListFragment = new ShopOrderListFragment();
            }

            mToCompleteListFragment = (ShopOrderListFragment) getActivity().getSupportFragmentManager().findFragmentByTag(makeFragmentTag(mViewPager.getId(), 3));
            if (null == mToCompleteListFragment) {
                mToCompleteListFragment = new ShopOrderListFragment();
            }

            mFinishListFragment = (ShopOrderListFragment) getActivity().getSupportFragmentManager().findFragmentByTag(makeFragmentTag(mViewPager.getId(), 4));
            if (null == mFinishListFragment) {
                mFinishListFragment = new ShopOrderListFragment();
            }
        } else {
            Logger.d("ShopOrderFragment, initView()->initFragment()->getActivity() is null");
        }
    }

    /**
     * 获取fragment标记
     *
     * @param viewPagerId viewPager的id
     * @param index       fragment索引
     * @return fragment对应的tag
     */
    private String makeFragmentTag(int viewPagerId, long index) {
        // For example, pager id 7 and index 2 give "android:switcher:7:2".
        return "android:switcher:" + viewPagerId + ":" + index;
    }

    /**
     * viewpager与tab初始化
     */
    private void initViewPagerAndTab() {
        if (null != getActivity()) {
            // Pages are added in index order 0 to 4, matching the tags, the "tab" argument and the
            // handleChange callbacks. Titles come from shop_manage_title.
            ShopOrderFragmentAdapter adapter = new ShopOrderFragmentAdapter(getActivity().getSupportFragmentManager());
            adapter.setTitles(getResources().getStringArray(R.array.shop_manage_title));
            adapter.addFragment(mAllListFragment);
            adapter.addFragment(mToGrabListFragment);
            adapter.addFragment(mToPickListFragment);
            adapter.addFragment(mToCompleteListFragment);
            adapter.addFragment(mFinishListFragment);
            mViewPager.setAdapter(adapter);
            // A limit of 5 covers the other four pages, so no page is destroyed while swiping.
            mViewPager.setOffscreenPageLimit(5);
            mPageTab.setViewPager(mViewPager);
        }
    }

    /**
     * 数据初始化
     */
    private void initData() {
        // 要打开的分页索引，由参数"tab"指定（从1开始）
        int index = 0;
        if (getUserVisibleHint() && isViewCreated && getArguments() != null) {
            // "tab" is 1-based, and a missing key reads as 0. So tab=3 gives index 2 (to pick),
            // while a missing tab or tab=9 falls to the default branch and index 0.
            index = getArguments().getInt("tab") - 1;
            switch (index) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                    if (mViewPager != null) {
                        mViewPager.setCurrentItem(index);
                    }
                    break;
                default:
                    index = 0;
                    if (mViewPager != null) {
                        mViewPager.setCurrentItem(0);
                    }
                    break;
            }
            // Clearing the arguments stops a later visibility change from jumping back to the
            // requested tab.
            setArguments(null);
        }
        // isLoadComplete lets the initial index reach the presenter only once. Later changes
        // arrive through onPageChanged. Without arguments the index stays 0.
        if (getUserVisibleHint() && isViewCreated && !isLoadComplete) {
            isLoadComplete = true;
            mPresenter.handleFragmentChange(index);
        }
    }

    /**
     * 处理分页改变
     *
     * @param position 选择的位置
     */
    @OnPageChange(R.id.shop_manage_view_pager)
    public void onPageChanged(int position) {
        // This is called on every page selection with the page index from 0 to 4.
        mPresenter.handleFragmentChange(position);
    }

    @Override
    protected Class<ShopOrderPresenter> getPresenterClass() {
        return ShopOrderPresenter.class;
    }

    @Override
    protected Class<IShopOrderView> getViewClass() {
        return IShopOrderView.class;
    }

    @Override
    public void handleChangeAll() {
        // The page fields are set only if initFragment found an activity, so these callbacks rely
        // on that having happened.
        mAllListFragment.loadData();
    }

    @Override
    public void handleChangeToGrab() {
        mToGrabListFragment.loadData();
    }

    @Override
    public void handleChangeToPick() {
        mToPickListFragment.loadData();
    }

    @Override
    public void handleChangeToComplete() {
        mToCompleteListFragment.loadData();
    }

    @Override
    public void handleChangeFinish() {
        mFinishListFragment.loadData();
    }
}
