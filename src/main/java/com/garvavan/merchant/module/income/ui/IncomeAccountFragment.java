/*
 * Shows one paged list of income account entries for the account type passed in its arguments,
 * inside a recycler that supports load-more. The presenter drives it through the
 * IIncomeAccountView callbacks: refreshList and clearList replace the content, loadMoreList
 * appends a page or marks the end, and showEmptyView and showNoNetView swap in placeholder views.
 * Loading is started from outside through loadData. If that call arrives before onCreateView has
 * created the adapter, it is remembered in isLoadCancel and replayed once the view exists.
 */
package com.garvavan.merchant.module.income.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.garvavan.merchant.R;
import com.garvavan.merchant.base.ui.AppBaseFragment;
import com.garvavan.merchant.base.widget.smartrefresh.WoRefreshRecyclerView;
import com.garvavan.merchant.module.income.component.adapter.IncomeAccountAdapter;
import com.garvavan.merchant.module.income.model.responsebean.IncomeAccountBean;
import com.garvavan.merchant.module.income.presenter.IncomeAccountPresenter;
import com.garvavan.merchant.module.income.view.IIncomeAccountView;

import java.util.ArrayList;

public class IncomeAccountFragment extends AppBaseFragment<IncomeAccountPresenter, IIncomeAccountView> implements IIncomeAccountView,OnLoadMoreListener,WoRefreshRecyclerView.OnNetErrorRefreshListener{

    @BindView(R.id.swipe_refresh_layout)
    WoRefreshRecyclerView mSwipeToLoadRecyclerView;

    /**
     * Created in initView, so it stays null until onCreateView runs; loadData treats that null as
     * "view not ready yet".
     */
    private IncomeAccountAdapter mAdapter;
    /**
     * Set when loadData() runs before this page's view exists (the parent loads both pages as soon
     * as it shows); onCreateView then loads once.
     */
    private boolean isLoadCancel;

    @Override
    protected Class<IncomeAccountPresenter> getPresenterClass() {
        return IncomeAccountPresenter.class;
    }

    @Override
    protected Class<IIncomeAccountView> getViewClass() {
        return IIncomeAccountView.class;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_income_account, container, false);
        ButterKnife.bind(this, view);
        // Runs before the deferred loadData below, so the presenter already holds the account type
        // when the replayed request goes out.
        initArguments();
        initView();
        // Replays a loadData call that came too early; the flag is cleared first so the replay
        // happens only once.
        if (isLoadCancel) {
            isLoadCancel = false;
            loadData();
        }

        return view;
    }

    /*   实现的接口  */
    @Override
    public void clearList() {
        mAdapter.clear();
    }

    @Override
    public void finishLoadMore() {
        mSwipeToLoadRecyclerView.finishLoadMore();
    }

    @Override
    public void refreshList(ArrayList<IncomeAccountBean> dataList) {
        // Switches off any empty or error placeholder before the new rows are added.
        mSwipeToLoadRecyclerView.setContentShow();
        mAdapter.addItems(dataList);
    }

    @Override
    public void loadMoreList(ArrayList<IncomeAccountBean> dataList) {
        // A null or empty page is taken as the last page, and the recycler is told that load-more
        // has reached its end.
        if(dataList != null && dataList.size() > 0){
            mAdapter.appendItems(dataList);
            return;
        }
        mSwipeToLoadRecyclerView.setLoadMoreEnd();
    }

    @Override
    public void finishRefresh() {
        // Both indicators are stopped, so whichever kind of request just ended no longer shows a
        // spinner.
        mSwipeToLoadRecyclerView.finishRefresh();
        mSwipeToLoadRecyclerView.finishLoadMore();
    }

    @Override
    public void showEmptyView() {
        mSwipeToLoadRecyclerView.setEmptyView(getString(R.string.my_income_withdraw_empty_str), false);
    }

    @Override
    public void showNoNetView() {
        // The error view replaces the list only when nothing is shown, so pages already on screen
        // stay visible after a failed request.
        if(mAdapter.getContentList() == null || mAdapter.getItemCount() == 0)
            mSwipeToLoadRecyclerView.setErrorView();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Load-more and the error-view retry below call getData with different flag combinations
        // than the first load in loadData.
        mPresenter.getData(false,true,false);
    }

    @Override
    public void onNetErrorRefresh() {
        mPresenter.getData(true,false,true);
    }

///////////////////////////////////////////////////////////////////////////
// inner methods
///////////////////////////////////////////////////////////////////////////
    private void initArguments(){
        // Only the value under key "10" is read; the parent page stores "1" or "2" there.
        if(getArguments() != null){
            //类型   1    已入账户       2   代入账户
            mPresenter.setAccountType(getArguments().getString("10"));
        }
    }

    private void initView(){
        // Pull-to-refresh is off here because the parent's own refresh layout handles it and calls
        // loadData on this page.
        mSwipeToLoadRecyclerView.setEnableRefresh(false);
        mSwipeToLoadRecyclerView.setEnableLoadMore(true);
        mSwipeToLoadRecyclerView.setOnLoadMoreListener(this);
        mSwipeToLoadRecyclerView.setNetErrorRefreshListener(this);
        mSwipeToLoadRecyclerView.setEmptyErrorViewTopMargin(R.dimen.common_len_60px);

        RecyclerView recyclerView = mSwipeToLoadRecyclerView.getRecyclerView();
        mAdapter = new IncomeAccountAdapter(getActivity());
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter);
    }

///////////////////////////////////////////////////////////////////////////
// public  methods
///////////////////////////////////////////////////////////////////////////
    public void loadData(){
        // A null presenter or adapter means the page cannot show results yet; the request is
        // deferred to onCreateView instead of being dropped.
        if (null == mPresenter || null == mAdapter) {
            isLoadCancel = true;
            return;
        }
        mPresenter.getData(true,false,false);
    }
}
