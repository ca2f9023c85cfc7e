/*
 * Screen listing messages in a pull-to-refresh recycler, with the loading done by
 * MsgCenterPresenter. The activity turns refresh, load-more, retry-after-network-error and
 * incoming NewMsgEvent bus events into getData calls with different flag combinations. The
 * presenter reports back through the IMsgCenterView methods here, which clear, fill or append the
 * adapter and switch between content, empty and error states. A tap marks a message read and acts
 * on its protocol. A long press asks for confirmation before deleting. Bus registration in
 * onCreate is paired with unregistration in onDestroy.
 */
package com.garvavan.merchant.module.merchant.ui;

import android.app.Dialog;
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
import com.garvavan.commonlib.component.widget.dialog.CommonDialog;
import com.garvavan.commonlib.utils.DialogUtils;
import com.garvavan.merchant.R;
import com.garvavan.merchant.base.adapter.CommonRecyclerAdapter;
import com.garvavan.merchant.base.ui.AppBaseActivity;
import com.garvavan.merchant.base.widget.Itemdecoration.VerticalDecoration;
import com.garvavan.merchant.base.widget.smartrefresh.WoRefreshRecyclerView;
import com.garvavan.merchant.module.main.component.event.NewMsgEvent;
import com.garvavan.merchant.module.merchant.component.adapter.MsgCenterAdapter;
import com.garvavan.merchant.module.merchant.model.responsebean.MsgItemBean;
import com.garvavan.merchant.module.merchant.presenter.MsgCenterPresenter;
import com.garvavan.merchant.module.merchant.view.IMsgCenterView;

import java.util.List;

public class MsgCenterActivity extends AppBaseActivity<MsgCenterPresenter,IMsgCenterView> implements IMsgCenterView, CommonRecyclerAdapter.OnItemClickListener,
        OnLoadMoreListener, OnRefreshListener,WoRefreshRecyclerView.OnNetErrorRefreshListener,CommonRecyclerAdapter.OnItemLongClickListener {

    /**
     * Set by ButterKnife.bind in onCreate. It must not be touched before that call.
     */
    @BindView(R.id.msg_center_view)
    WoRefreshRecyclerView mSwipeToLoadRecyclerView;

    /**
     * Created in initView. Its content list is the source of truth for the positions used by
     * click, long-click and removeMsg.
     */
    private MsgCenterAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_center);
        // Binding has to come before initView, which uses mSwipeToLoadRecyclerView. initIntent has
        // to come before initData, so the message type is handed to the presenter before the first
        // getData call.
        ButterKnife.bind(this);
        RxBus.get().register(this);
        initIntent();
        initView();
        initData();
    }

    /**
     * Reloads with the same flags as the first load and the network-error retry whenever a
     * NewMsgEvent is posted on the bus. That can only happen while registered, between onCreate
     * and onDestroy.
     */
    @Subscribe
    public void updateMsg(NewMsgEvent event){
        mPresenter.getData(true,false,true);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    @Override
    protected Class<MsgCenterPresenter> getPresenterClass() {
        return MsgCenterPresenter.class;
    }

    @Override
    protected Class<IMsgCenterView> getViewClass() {
        return IMsgCenterView.class;
    }

    @Override
    public void onItemClick(View view, int position) {
        //已读处理
        mAdapter.getContentList().get(position).setReadFlag(1);
        // The row is redrawn as read right away, before or regardless of the presenter's msgRead
        // call. The user sees the change without waiting for a response.
        mAdapter.notifyItemChanged(position);
        mPresenter.msgRead(mAdapter.getContentList().get(position).getId());
        handleProtocolEvent(mAdapter.getContentList().get(position).getProtocol());
    }

    @Override
    public void onItemLongClick(View view, final int position) {
        //长按事件删除
        DialogUtils.commonDialog(this)
                .positiveText(R.string.common_str_ok)
                .negativeText(R.string.common_str_cancel)
                .content(R.string.msg_center_delete_tip)
                .callback(new CommonDialog.ButtonCallback() {
                    @Override
                    public void onPositive(Dialog dialog) {
                        super.onPositive(dialog);
                        // Both the id and the position are passed, which lets the presenter
                        // identify the server record and later tell removeMsg which row to drop.
                        mPresenter.deleteMsg(mAdapter.getContentList().get(position).getId(),position);
                    }
                })
                .build()
                .show();

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // Pull-to-refresh uses (true,false,false). That differs from the initial load and retry
        // only in the third flag.
        mPresenter.getData(true,false,false);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // Load-more is the only caller that sets the second flag.
        mPresenter.getData(false,true,false);
    }

    @Override
    public void onNetErrorRefresh() {
        mPresenter.getData(true,false,true);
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
    public void removeMsg(int position) {
        //移除某个消息
        mAdapter.getContentList().remove(position);
        mAdapter.notifyItemRemoved(position);
        mAdapter.notifyItemRangeChanged(position,mAdapter.getItemCount()-position);
        //如消息数为0则显示空界面
        if(mAdapter.getContentList().size() == 0){
            showEmptyView();
        }

    }

    @Override
    public void refreshList(List<MsgItemBean> list) {
        mSwipeToLoadRecyclerView.setContentShow();
        // setContentShow runs first, so a previous empty or error view is replaced before items
        // are handed to the adapter.
        mAdapter.addItems(list);
    }

    @Override
    public void loadMoreList(List<MsgItemBean> list) {
        // A null or empty page is treated as the end of the data, which marks load-more as
        // finished instead of appending.
        if(list != null && list.size() > 0){
            mAdapter.appendItems(list);
        } else {
            mSwipeToLoadRecyclerView.setLoadMoreEnd();
        }
    }

    @Override
    public void finishRefresh() {
        // Both indicators are stopped, because the same callback ends whichever of refresh or
        // load-more was in progress.
        mSwipeToLoadRecyclerView.finishRefresh();
        mSwipeToLoadRecyclerView.finishLoadMore();
    }

    @Override
    public void showEmptyView() {
        mSwipeToLoadRecyclerView.setEmptyView(getString(R.string.msg_center_empty_tip));
    }

    @Override
    public void showNoNetView() {
        // The error view replaces the list only when nothing is shown. If items are already
        // loaded, a network failure leaves them visible.
        if(mAdapter.getContentList() == null || mAdapter.getItemCount() == 0){
            mSwipeToLoadRecyclerView.setErrorView();
        }
    }


    private void initIntent() {
        Intent intent = getIntent();
        if(intent != null){
            // getStringExtra yields null when the extra is absent, and that null is passed on to
            // the presenter unchanged.
            String msgType = intent.getStringExtra("msgType");
            mPresenter.initMsgType(msgType);
        }
    }

    private void initView() {
        setStatusBarColor(ContextCompat.getColor(this,R.color.color_status_bar));
        showTitle(R.string.msg_center_title);
        mAdapter = new MsgCenterAdapter(this);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setItemLongClickListener(this);
        mSwipeToLoadRecyclerView.setEnableLoadMore(true);
        mSwipeToLoadRecyclerView.setEnableRefresh(true);
        mSwipeToLoadRecyclerView.setOnLoadMoreListener(this);
        mSwipeToLoadRecyclerView.setOnRefreshListener(this);
        mSwipeToLoadRecyclerView.setNetErrorRefreshListener(this);
        RecyclerView recyclerView = mSwipeToLoadRecyclerView.getRecyclerView();
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The decoration gets the same common_len_30px dimension for both of its arguments.
        recyclerView.addItemDecoration(new VerticalDecoration(getResources().getDimensionPixelSize(R.dimen.common_len_30px),
                getResources().getDimensionPixelSize(R.dimen.common_len_30px)));
        recyclerView.setAdapter(mAdapter);
    }

    private void initData() {
        mPresenter.getData(true,false,true);
    }
}
