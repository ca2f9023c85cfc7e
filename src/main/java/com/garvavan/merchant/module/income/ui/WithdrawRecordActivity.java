/*
 * Shows the user's withdrawal records in a list that supports pull to refresh and loading more.
 * Refresh, load more and the retry from the network-error view all become presenter.getData calls
 * with three flags. The presenter then fills or clears the adapter and ends the refresh or
 * load-more state through the view methods. The third flag is true only for the first load and the
 * error retry.
 */
package com.garvavan.merchant.module.income.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.garvavan.merchant.R;
import com.garvavan.merchant.base.ui.AppBaseActivity;
import com.garvavan.merchant.base.widget.smartrefresh.WoRefreshRecyclerView;
import com.garvavan.merchant.module.income.component.adapter.WithdrawRecordAdapter;
import com.garvavan.merchant.module.income.model.responsebean.WithdrawRecordBean;
import com.garvavan.merchant.module.income.presenter.WithdrawRecordPresenter;
import com.garvavan.merchant.module.income.view.IWithdrawRecordView;
import com.garvavan.merchant.module.merchant.component.widget.RcItemDecoration;

import java.util.ArrayList;

public class WithdrawRecordActivity extends AppBaseActivity<WithdrawRecordPresenter, IWithdrawRecordView>
        implements IWithdrawRecordView, OnRefreshListener, OnLoadMoreListener, WoRefreshRecyclerView.OnNetErrorRefreshListener {
    @BindView(R.id.withdraw_record_recycler_view)
    WoRefreshRecyclerView mSwipeToLoadRecyclerView;

    /**
     * Created in initRecyclerView, which runs before initData's first request, so presenter
     * callbacks always find an adapter.
     */
    private WithdrawRecordAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_record);
        ButterKnife.bind(this);

        initView();

        initData();
    }

    @Override
    protected Class<WithdrawRecordPresenter> getPresenterClass() {
        return WithdrawRecordPresenter.class;
    }

    @Override
    protected Class<IWithdrawRecordView> getViewClass() {
        return IWithdrawRecordView.class;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // Load more: first flag false, second true, third false.
        mPresenter.getData(false, true, false);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // Pull to refresh: first flag true, the other two false.
        mPresenter.getData(true, false, false);
    }

    @Override
    public void clearList() {
        mAdapter.clear();
    }

    @Override
    public void finishLoadMore() {
        mSwipeToLoadRecyclerView.finishLoadMore();
    }

    @Override
    public void refreshList(ArrayList<WithdrawRecordBean> recordBeans) {
        // The widget is switched to its content state before the new items are added.
        mSwipeToLoadRecyclerView.setContentShow();
        mAdapter.addItems(recordBeans);
    }

    @Override
    public void loadMoreList(ArrayList<WithdrawRecordBean> recordBeans) {
        // A null or empty page leaves the list as it is and shows a "no more" toast.
        if (recordBeans != null && recordBeans.size() > 0) {
            mAdapter.appendItems(recordBeans);
        } else {
            showToast(R.string.common_str_no_more);
        }
    }

    @Override
    public void finishRefresh() {
        mSwipeToLoadRecyclerView.finishRefresh();
        // Load more is ended as well, so neither indicator keeps running after a refresh.
        mSwipeToLoadRecyclerView.finishLoadMore();
    }

    @Override
    public void showEmptyView() {
        mSwipeToLoadRecyclerView.setEmptyView(getString(R.string.withdraw_record_empty_tip));
    }

    @Override
    public void showNoNetView() {
        // The error view appears only when nothing is listed, so records already shown stay on
        // screen after a failed refresh.
        if (mAdapter.getContentList() == null || mAdapter.getItemCount() == 0) {
            mSwipeToLoadRecyclerView.setErrorView();
        }
    }

    @Override
    public void onNetErrorRefresh() {
        // Uses the same flags as the first load in initData.
        mPresenter.getData(true, false, true);
    }

    private void initView() {
        showTitle(R.string.withdraw_record_title);
        setStatusBarColor(ContextCompat.getColor(this, R.color.color_status_bar));
        initRecyclerView();
    }

    private void initRecyclerView() {
        mAdapter = new WithdrawRecordAdapter(this);
        mSwipeToLoadRecyclerView.setEnableRefresh(true);
        mSwipeToLoadRecyclerView.setEnableLoadMore(true);
        mSwipeToLoadRecyclerView.setOnRefreshListener(this);
        mSwipeToLoadRecyclerView.setOnLoadMoreListener(this);
        mSwipeToLoadRecyclerView.setNetErrorRefreshListener(this);
        RecyclerView recyclerView = mSwipeToLoadRecyclerView.getRecyclerView();
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The item decoration gets its spacing from the common_len_20px dimension, converted to
        // pixels.
        int space = getResources().getDimensionPixelSize(R.dimen.common_len_20px);
        RcItemDecoration itemDecoration = new RcItemDecoration(space);
        recyclerView.addItemDecoration(itemDecoration);
        // The adapter is attached last, after the layout manager and spacing are set up.
        recyclerView.setAdapter(mAdapter);
    }

    private void initData() {
        mPresenter.getData(true, false, true);
    }
}
