/*
 * Shows the list of marketing activities with pull-to-refresh and no paging. onCreate builds the
 * list and asks the presenter for data. The presenter answers through clearList, refreshList,
 * finishRefresh, showEmptyView or showNoNetView. Tapping a row hands its id, agreement flag and
 * URL to the presenter, and startAgreeActivity opens the agreement screen when the presenter asks.
 * When that screen posts DiscountProtocolAgreeEvent, the current rows go back to the presenter. An
 * item's issue link shows its rules in a dialog that is created once and reused.
 */
package com.garvavan.merchant.module.marketing.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.garvavan.merchant.R;
import com.garvavan.merchant.base.adapter.CommonRecyclerAdapter;
import com.garvavan.merchant.base.ui.AppBaseActivity;
import com.garvavan.merchant.base.widget.smartrefresh.WoRefreshRecyclerView;
import com.garvavan.merchant.module.marketing.component.adapter.MarketManageAdapter;
import com.garvavan.merchant.module.marketing.component.event.DiscountProtocolAgreeEvent;
import com.garvavan.merchant.module.marketing.component.widget.ActivityRuleDialog;
import com.garvavan.merchant.module.marketing.model.responsebean.MarketManageBean;
import com.garvavan.merchant.module.marketing.presenter.MarketManagePresenter;
import com.garvavan.merchant.module.marketing.view.IMarketManageView;
import com.garvavan.merchant.module.merchant.component.widget.RcItemDecoration;

import java.util.List;

/**
 * 营销管理页面
 */

public class MarketManageActivity extends AppBaseActivity<MarketManagePresenter, IMarketManageView>
        implements IMarketManageView,
        OnRefreshListener,
        WoRefreshRecyclerView.OnNetErrorRefreshListener,
        CommonRecyclerAdapter.OnItemClickListener,
        MarketManageAdapter.OnIssueClickListener {
    @BindView(R.id.recycler_view)
    WoRefreshRecyclerView mWoRefreshRecyclerView;

    private MarketManageAdapter mAdapter;
    /**
     * Created on the first issue click and reused afterwards.
     */
    private ActivityRuleDialog mActivityRuleDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_market_manage);
        ButterKnife.bind(this);

        initView();
        initData();
        // Registered after initView, so the adapter the subscriber reads already exists.
        RxBus.get().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    @Subscribe
    public void deleteSuccess(DiscountProtocolAgreeEvent event) {
        // Despite its name, this handles agreement to the discount protocol: the rows now shown
        // are handed to the presenter.
        mPresenter.handleDiscountAgree(mAdapter.getContentList());
    }

    @OnClick(R.id.back_icon_img)
    public void onViewClicked() {
        super.onBackPressed();
    }

    @Override
    protected Class<MarketManagePresenter> getPresenterClass() {
        return MarketManagePresenter.class;
    }

    @Override
    protected Class<IMarketManageView> getViewClass() {
        return IMarketManageView.class;
    }

    /**
     * --------------------------------------请求网络回调--------------------------------------
     **/
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh passes (true, false). The first load and the network-error retry both
        // pass (false, true).
        mPresenter.getData(true, false);
    }

    @Override
    public void onNetErrorRefresh() {
        mPresenter.getData(false, true);
    }

    /**
     * --------------------------------------IMarketManageView--------------------------------------
     **/
    @Override
    public void clearList() {
        mAdapter.clear();
    }

    @Override
    public void refreshList(List<MarketManageBean.ActivityInfo> infoList) {
        mWoRefreshRecyclerView.setContentShow();
        mAdapter.addItems(infoList);
    }

    @Override
    public void finishRefresh() {
        // Only the refresh indicator is stopped, because load-more is disabled in initView.
        mWoRefreshRecyclerView.finishRefresh();
    }

    @Override
    public void showEmptyView() {
        mWoRefreshRecyclerView.setEmptyView(getString(R.string.select_service_empty));
    }

    @Override
    public void showNoNetView() {
        // The error view replaces the list only when no rows are shown. Existing rows stay
        // visible.
        if (null == mAdapter.getContentList() || 0 == mAdapter.getItemCount()) {
            mWoRefreshRecyclerView.setErrorView();
        }
    }

    @Override
    public void startAgreeActivity() {
        startActivity(new Intent(MarketManageActivity.this, DiscountProtocolActivity.class));
    }

    /**
     * --------------------------------------OnItemClickListener--------------------------------------
     **/
    @Override
    public void onItemClick(View view, int position) {
        // The id, agreement flag and URL are read from the row at the clicked position, and the
        // presenter decides what to open.
        mPresenter.handleActivityClick(mAdapter.getContentList().get(position).getActivityId(),
                mAdapter.getContentList().get(position).isAgree(),
                mAdapter.getContentList().get(position).getActivityUrl());
    }

    @Override
    public void onIssueClick(String url) {
        if (null == mActivityRuleDialog) {
            mActivityRuleDialog = new ActivityRuleDialog(MarketManageActivity.this);
        }

        // The same dialog is given the new URL each time before it is shown.
        mActivityRuleDialog.setContent(url);
        mActivityRuleDialog.showDialog(MarketManageActivity.this);
    }

    /**
     * ---------------------------------------------视图初始化------------------------------------
     **/
    private void initView() {
        setStatusBarColor(ContextCompat.getColor(this, R.color.color_3083FF));

        mAdapter = new MarketManageAdapter(this);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setIssueClickListener(this);
        mWoRefreshRecyclerView.setEnableRefresh(true);
        // Load-more is off, so the whole list arrives in one request.
        mWoRefreshRecyclerView.setEnableLoadMore(false);
        mWoRefreshRecyclerView.setOnRefreshListener(this);
        mWoRefreshRecyclerView.setNetErrorRefreshListener(this);

        RecyclerView recyclerView = mWoRefreshRecyclerView.getRecyclerView();
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // Gap size for the custom decoration between rows.
        int dv = getResources().getDimensionPixelSize(R.dimen.common_len_30px);
        recyclerView.addItemDecoration(new RcItemDecoration(dv));
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * ----------------------------------------数据初始化------------------------------------------
     **/
    private void initData() {
        // Same arguments as the network-error retry.
        mPresenter.getData(false, true);
    }
}
