/*
 * Shows a paged comment list with a grade header, with pull-to-refresh, load-more and retry after
 * a network error. onCreate sets up the adapter and listeners, then asks CommentListPresenter for
 * the first page. Each user action calls getCommentList with its own three flags. The presenter
 * answers through the ICommentListView methods below, which clear, fill or extend the adapter,
 * stop the refresh indicators, or switch the widget to its empty or error state. mAdapter holds
 * both the header grade and the comment items.
 */
package com.garvavan.merchant.module.merchant.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.garvavan.merchant.R;
import com.garvavan.merchant.base.ui.AppBaseActivity;
import com.garvavan.merchant.base.widget.smartrefresh.WoRefreshRecyclerView;
import com.garvavan.merchant.module.merchant.component.adapter.CommentListAdapter;
import com.garvavan.merchant.module.merchant.model.responsebean.CommentListBean;
import com.garvavan.merchant.module.merchant.presenter.CommentListPresenter;
import com.garvavan.merchant.module.merchant.view.ICommentListView;

import java.util.ArrayList;

public class CommentListActivity extends AppBaseActivity<CommentListPresenter, ICommentListView> implements ICommentListView, OnRefreshListener, OnLoadMoreListener, WoRefreshRecyclerView.OnNetErrorRefreshListener {
    @BindView(R.id.comment_list_recycler_view)
    WoRefreshRecyclerView mSwipeToLoadRecyclerView;

    /**
     * Created in initRecyclerView, so all the view callbacks below assume initView has already
     * run.
     */
    private CommentListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_list);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Load-more and refresh differ only in their first two flags. The third flag is true only
        // for the first load and for a network-error retry.
        mPresenter.getCommentList(false, true, false);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPresenter.getCommentList(true, false, false);
    }

    @Override
    public void onNetErrorRefresh() {
        // Uses the same flags as initData, so a retry repeats the first load.
        mPresenter.getCommentList(true, false, true);
    }

    @Override
    public void loadHeadData(CommentListBean.CommentHeadBean head) {
        // The header grade is stored in the adapter instead of a separate view, so it is drawn as
        // part of the list.
        mAdapter.setGrade(head);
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
    public void refreshList(ArrayList<CommentListBean.CommentBean> list) {
        // Leaves any empty or error state before the items are added.
        mSwipeToLoadRecyclerView.setContentShow();
        mAdapter.addItems(list);
    }

    @Override
    public void loadMoreList(ArrayList<CommentListBean.CommentBean> list) {
        // A null or empty page ends load-more instead of appending nothing.
        if(list != null && list.size() > 0){
            mAdapter.appendItems(list);
        }else {
            mSwipeToLoadRecyclerView.setLoadMoreEnd();
        }
    }

    @Override
    public void finishRefresh() {
        // Both indicators are stopped, because either one may be active when a response arrives.
        mSwipeToLoadRecyclerView.finishRefresh();
        mSwipeToLoadRecyclerView.finishLoadMore();
    }

    @Override
    public void showEmptyView() {
        mSwipeToLoadRecyclerView.setEmptyView(getString(R.string.comment_list_empty_tip));
    }

    @Override
    public void showNoNetView() {
        // The error view replaces the list only when nothing is shown yet; if items are already
        // loaded, they stay visible.
        if(mAdapter.getContentList() == null || mAdapter.getItemCount() == 0){
            mSwipeToLoadRecyclerView.setErrorView();
        }
    }

    @Override
    protected Class<CommentListPresenter> getPresenterClass() {
        return CommentListPresenter.class;
    }

    @Override
    protected Class<ICommentListView> getViewClass() {
        return ICommentListView.class;
    }

    //初始化视图
    private void initView() {
        //title
        showTitle(R.string.comment_list);

        //设置状态栏补位颜色
        setStatusBarColor(ContextCompat.getColor(this, R.color.color_status_bar));
        //设置适配器
        initRecyclerView();
    }

    //初始化适配器
    private void initRecyclerView(){
        mAdapter = new CommentListAdapter(this);
        // Refresh, load-more and error-retry events all come back to this activity's listener
        // methods.
        mSwipeToLoadRecyclerView.setEnableRefresh(true);
        mSwipeToLoadRecyclerView.setEnableLoadMore(true);
        mSwipeToLoadRecyclerView.setOnRefreshListener(this);
        mSwipeToLoadRecyclerView.setOnLoadMoreListener(this);
        mSwipeToLoadRecyclerView.setNetErrorRefreshListener(this);
        RecyclerView refreshRecyclerView = mSwipeToLoadRecyclerView.getRecyclerView();
        // Overscroll is turned off so the list's own edge effect does not compete with the pull
        // gestures.
        refreshRecyclerView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        refreshRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshRecyclerView.setAdapter(mAdapter);
    }

    //初始化数据
    private void initData(){
        // The first request uses the same flags as a network-error retry.
        mPresenter.getCommentList(true, false, true);
    }
}
