/*
 * Shows the merchant's balance and total income above a two-tab ViewPager that holds two
 * IncomeAccountFragment pages, plus links to the withdrawal rule, withdrawal and withdrawal record
 * screens. Loading is lazy: initData is called from both onCreateView and setUserVisibleHint, and
 * it proceeds only once the view exists and the fragment is visible. It then runs a single time,
 * asking the presenter for the amounts and both pages for their lists. Pull-to-refresh on the
 * outer layout repeats those three loads. The presenter answers through IIncomeView: showView
 * fills in the amounts, finishRefresh stops the spinner, and handleWithdrawAvailable opens the
 * withdraw screen.
 */
package com.garvavan.merchant.module.income.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnPageChange;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.garvavan.commonlib.utils.ScreenUtil;
import com.garvavan.merchant.R;
import com.garvavan.merchant.base.constant.HttpConstant;
import com.garvavan.merchant.base.ui.AppBaseFragment;
import com.garvavan.merchant.base.widget.pagetab.AdvancedPagerSlidingTabStrip;
import com.garvavan.merchant.base.widget.smartrefresh.WoRefreshParentLayout;
import com.garvavan.merchant.module.income.component.adapter.MyIncomeFragmentAdapter;
import com.garvavan.merchant.module.income.model.responsebean.IncomeBean;
import com.garvavan.merchant.module.income.presenter.IncomePresenter;
import com.garvavan.merchant.module.income.view.IIncomeView;
import com.garvavan.merchant.utils.MoneyUtil;

public class IncomeFragment extends AppBaseFragment<IncomePresenter, IIncomeView> implements IIncomeView, OnRefreshListener {

    @BindView(R.id.swipe_refresh_layout)
    WoRefreshParentLayout mSwipeRefreshLayout;

    @BindView(R.id.my_income_txt)
    TextView mIncomeTxt;
    @BindView(R.id.amount_income_txt)
    TextView mAmountIncomeTxt;

    @BindView(R.id.my_income_page_tab)
    AdvancedPagerSlidingTabStrip mPageTab;

    @BindView(R.id.my_income_view_pager)
    ViewPager mViewPager;

    @BindView(R.id.title_txt)
    TextView mTitleTxt;

    //是否初始化加载
    private boolean isLoadComplete;
    /**
     * Set in onCreateView. setUserVisibleHint can arrive before the view exists, while the child
     * pages are still null, so initData must wait for this.
     */
    private boolean isViewCreated;

    //已入账
    private IncomeAccountFragment mAccountedFragment;
    //代入账
    private IncomeAccountFragment mNotAccountFragment;

    @Override
    protected Class<IncomePresenter> getPresenterClass() {
        return IncomePresenter.class;
    }

    @Override
    protected Class<IIncomeView> getViewClass() {
        return IIncomeView.class;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_income,container,false);
        ButterKnife.bind(this,view);
        // Set before initData runs, and initView must create both child pages before initData
        // calls loadData on them.
        isViewCreated = true;
        initView();
        initData();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads when the fragment becomes visible after its view was already created; earlier
        // calls are ignored by the guards in initData.
        initData();
    }

    @OnPageChange(R.id.my_income_view_pager)
    public void onPageChanged(int pageSelected) {

    }

    @OnClick(R.id.cash_rule_txt)
    public void onCashRuleClicked(){
        handleProtocolEvent(HttpConstant.HTTP_WEB_WITHDRAW_RULE_URL_URL);
    }

    @OnClick(R.id.apply_cash_txt)
    public void applyCashClicked(){
        // The withdraw screen is not opened here; it opens only if the presenter calls back
        // handleWithdrawAvailable.
        mPresenter.getWithdrawAvailable();
    }

    @OnClick(R.id.cash_record_layout)
    public void cashRecordClicked(){
        startActivity(new Intent(getActivity(), WithdrawRecordActivity.class));
    }

    @Override
    public void finishRefresh() {
        mSwipeRefreshLayout.finishRefresh();
    }

    @Override
    public void showView(IncomeBean bean) {
        // A null result leaves the figures already shown unchanged.
        if(bean == null)
            return;
        mIncomeTxt.setText(MoneyUtil.formatMoneyNumber(bean.getBalance()));
        // The formatted total is inserted into the my_income_amount_income string resource instead
        // of being shown bare.
        mAmountIncomeTxt.setText(getString(R.string.my_income_amount_income,MoneyUtil.formatMoneyNumber(bean.getTotalIncome())));
    }

    @Override
    public void handleWithdrawAvailable() {
        startActivity(new Intent(getActivity(), UserWithdrawActivity.class));
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPresenter.getAmount(false);
        // A child page whose view does not exist yet only records the request and loads in its own
        // onCreateView.
        mAccountedFragment.loadData();
        mNotAccountFragment.loadData();
    }

////////////////////////////////////////////////////////////////////////////
    /// inner methods
////////////////////////////////////////////////////////////////////////////

    private void initView(){
        // Pushes the title below the status bar; the cast requires the title's parent to be a
        // RelativeLayout.
        RelativeLayout.LayoutParams params =  (RelativeLayout.LayoutParams)mTitleTxt.getLayoutParams();
        int statusBarHeight = ScreenUtil.getStatusBarHeight(getActivity());
        params.topMargin = statusBarHeight;
        mTitleTxt.setLayoutParams(params);

        //已入账
        mAccountedFragment = (IncomeAccountFragment) getChildFragmentManager().findFragmentByTag(makeFragmentTag(mViewPager.getId(), 0));
        // A page that the child fragment manager already holds under the position-0 tag, for
        // example after recreation, is reused; only if none exists is a new page built with type
        // "1".
        if (mAccountedFragment == null) {
            mAccountedFragment = new IncomeAccountFragment();
            Bundle bundle = new Bundle();
            bundle.putString("10","1");
            mAccountedFragment.setArguments(bundle);
        }
        //代入账
        mNotAccountFragment = (IncomeAccountFragment) getChildFragmentManager().findFragmentByTag(makeFragmentTag(mViewPager.getId(), 1));
        // Same lookup for position 1; a new page gets type "2".
        if (mNotAccountFragment == null) {
            mNotAccountFragment = new IncomeAccountFragment();
            Bundle bundle = new Bundle();
            bundle.putString("10","2");
            mNotAccountFragment.setArguments(bundle);
        }
        MyIncomeFragmentAdapter pageAdapter = new MyIncomeFragmentAdapter(getChildFragmentManager());
        pageAdapter.setTitles(getResources().getStringArray(R.array.my_income_tab_title));
        pageAdapter.addFragment(mAccountedFragment);
        pageAdapter.addFragment(mNotAccountFragment);
        mViewPager.setAdapter(pageAdapter);

        // With two tabs, a limit of 2 keeps both pages created when switching between them, so
        // both lists stay loaded.
        mViewPager.setOffscreenPageLimit(2);
        mPageTab.setViewPager(mViewPager);

        mSwipeRefreshLayout.setEnableRefresh(true);
        // Only the outer layout refreshes; each child page handles load-more itself.
        mSwipeRefreshLayout.setEnableLoadMore(false);
        mSwipeRefreshLayout.setEnableOverScrollBounce(false);
        mSwipeRefreshLayout.setEnableOverScrollDrag(false);
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }
    /**
     * 生成当前viewPager的fragment的tag
     */
    private String makeFragmentTag(int id, long index){
        // Matches the tag format used by the support library's pager adapters; for example, id 7
        // and index 1 give "android:switcher:7:1".
        return "android:switcher:" + id + ":" + index;
    }
    private void initData(){
        //fragment可见且未加载数据
        if(getUserVisibleHint() && isViewCreated && !isLoadComplete){
            // Set before the calls, so a visibility change that happens during them cannot start a
            // second load.
            isLoadComplete = true;
            mPresenter.getAmount(true);
            mAccountedFragment.loadData();
            mNotAccountFragment.loadData();
        }
    }
}
