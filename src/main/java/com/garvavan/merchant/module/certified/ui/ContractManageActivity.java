/*
 * Shows the merchant's contracts in a list with pull-to-refresh and load-more, and opens another
 * screen for each row action. All data comes from ContractManagePresenter.getContractList. The
 * activity calls it on the first load, on retry after a network error, on pull-down, on
 * scroll-to-end and on two RxBus events. The presenter answers through the IContractManageView
 * callbacks below, which feed ContractAdapter and switch the list widget between content, empty
 * and error views. The adapter is created in initRecyclerView, so it exists before initData sends
 * the first request.
 */
package com.garvavan.merchant.module.certified.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.garvavan.merchant.R;
import com.garvavan.merchant.base.adapter.CommonRecyclerAdapter;
import com.garvavan.merchant.base.ui.AppBaseActivity;
import com.garvavan.merchant.base.widget.Itemdecoration.VerticalDecoration;
import com.garvavan.merchant.base.widget.smartrefresh.WoRefreshRecyclerView;
import com.garvavan.merchant.module.certified.component.adapter.ContractAdapter;
import com.garvavan.merchant.module.certified.component.event.WebSignInfoSubmitSuccess;
import com.garvavan.merchant.module.certified.component.event.WebSignSuccessEvent;
import com.garvavan.merchant.module.certified.model.responsebean.ContractBean;
import com.garvavan.merchant.module.certified.presenter.ContractManagePresenter;
import com.garvavan.merchant.module.certified.view.IContractManageView;

import java.util.ArrayList;

/**
 * 在线签约列表
 */
public class ContractManageActivity extends AppBaseActivity<ContractManagePresenter, IContractManageView>
        implements IContractManageView, OnRefreshListener, OnLoadMoreListener,
        CommonRecyclerAdapter.OnItemClickListener, ContractAdapter.OnContractClickListener,
        WoRefreshRecyclerView.OnNetErrorRefreshListener {
    @BindView(R.id.common_list_recycler_view)
    WoRefreshRecyclerView mSwipeToLoadRecyclerView;
    private ContractAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contract_list);
        ButterKnife.bind(this);
        // Registering here and unregistering in onDestroy limits the time during which the
        // @Subscribe methods below can trigger a reload.
        RxBus.get().register(this);
        // initView must run before initData because the presenter's callbacks use mAdapter, which
        // initRecyclerView creates.
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    /**
     * 初始化视图
     */
    private void initView() {
        showTitle(R.string.contract_manage_title);
        setStatusBarColor(ContextCompat.getColor(this, R.color.color_status_bar));
        initRecyclerView();
    }

    /**
     * 初始化列表视图
     */
    private void initRecyclerView() {

        mSwipeToLoadRecyclerView.setEnableLoadMore(true);
        mSwipeToLoadRecyclerView.setEnableRefresh(true);
        mSwipeToLoadRecyclerView.setOnLoadMoreListener(this);
        mSwipeToLoadRecyclerView.setOnRefreshListener(this);
        mSwipeToLoadRecyclerView.setNetErrorRefreshListener(this);

        mAdapter = new ContractAdapter(this);
        RecyclerView recyclerView = mSwipeToLoadRecyclerView.getRecyclerView();
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        int pad = getResources().getDimensionPixelSize(R.dimen.common_len_30px);
        recyclerView.addItemDecoration(new VerticalDecoration(pad, pad));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnContractClickListener(this);
    }

    private void initData() {
        // The flags (true, false, true) are used here and in onNetErrorRefresh. Pull-to-refresh
        // and the bus events pass (true, false, false), and load-more passes (false, true, false).
        mPresenter.getContractList(true, false, true);
    }

    @Override
    public void viewRejectReason(String rejectReason) {
        showKnowCommonDialog(rejectReason);
    }

    @Override
    public void toSign(long contractId) {
        Intent signIntent = new Intent();
        signIntent.setClass(this, WebSignActivity.class);
        signIntent.putExtra("extra_contract_id", contractId);
        // Every sign launch from this list sends channel 0 under extra_channel, together with the
        // contract id.
        signIntent.putExtra("extra_channel", 0);
        startActivity(signIntent);
    }

    @Override
    public void viewContractPart(long contractId) {
        Intent signIntent = new Intent();
        signIntent.setClass(this, WebSignInfoActivity.class);
        signIntent.putExtra("extra_contract_id", contractId);
        startActivity(signIntent);
    }

    @Override
    protected Class<ContractManagePresenter> getPresenterClass() {
        return ContractManagePresenter.class;
    }

    @Override
    protected Class<IContractManageView> getViewClass() {
        return IContractManageView.class;
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent detailIntent = new Intent();
        detailIntent.setClass(this, ContractDetailActivity.class);
        // position indexes straight into the adapter's content list, so it must be within its
        // bounds. The detail screen receives that row's getContractInfoId().
        detailIntent.putExtra("extra_contract_id", mAdapter.getContentList().get(position).getContractInfoId());
        startActivity(detailIntent);
    }

    @Override
    public void onNetErrorRefresh() {
        mPresenter.getContractList(true, false, true);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        mPresenter.getContractList(false, true, false);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPresenter.getContractList(true, false, false);
    }

    @Override
    public void clearList() {
        mAdapter.clear();
    }

    @Override
    public void refreshList(ArrayList<ContractBean> dataList) {
        // setContentShow switches the widget back from any empty or error view before the rows are
        // added.
        mSwipeToLoadRecyclerView.setContentShow();
        mAdapter.addItems(dataList);
    }

    @Override
    public void loadMoreList(ArrayList<ContractBean> dataList) {
        // A null or empty page tells the widget that nothing more can be loaded, instead of
        // appending nothing. For example, a page of 0 items stops further load-more.
        if (dataList != null && dataList.size() > 0) {
            mAdapter.appendItems(dataList);
        } else {
            mSwipeToLoadRecyclerView.setLoadMoreEnd();
        }
    }

    @Override
    public void finishRefresh() {
        // Both indicators are stopped because the end of a refresh and the end of a load-more are
        // both reported through this one callback.
        mSwipeToLoadRecyclerView.finishRefresh();
        mSwipeToLoadRecyclerView.finishLoadMore();
    }

    @Override
    public void showEmptyView() {
        mSwipeToLoadRecyclerView.setEmptyView(getString(R.string.empty_error_tip_contract));
    }

    @Override
    public void showNoNetView() {
        // The error view replaces the list only when nothing is shown. If rows are already loaded,
        // for example when a load-more fails, they stay visible.
        if (null == mAdapter.getContentList() || 0 == mAdapter.getItemCount()) {
            mSwipeToLoadRecyclerView.setErrorView();
        }
    }

    @Subscribe
    public void webSignInfoSubmitSuccess(WebSignInfoSubmitSuccess submitSuccess) {
        // Both bus events re-fetch from the start with the same flags as pull-to-refresh, so the
        // list is reloaded whenever either event is posted.
        mPresenter.getContractList(true, false, false);
    }

    @Subscribe
    public void webSignSuccess(WebSignSuccessEvent signSuccessEvent) {
        mPresenter.getContractList(true, false, false);
    }
}
