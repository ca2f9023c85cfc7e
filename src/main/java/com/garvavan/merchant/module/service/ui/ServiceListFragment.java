/*
 * Shows one tab of a merchant's services as a paged list with pull-to-refresh and load-more. Each
 * row can be put on or off the shelf, edited, have its rejection reason read, or be refreshed. The
 * presenter fetches pages and runs these operations, then calls back into the view methods here.
 * Row actions store the row index in mOperatingPosition, which handleShelfSuccess, the drop-off
 * dialog and serviceUpdateSuccess read later. The tab type chooses behaviour: an instance on tab 0
 * posts moved services over RxBus for an instance on tab 1 to insert at its top, and the reverse.
 */
package com.garvavan.merchant.module.service.ui;

import android.app.Dialog;
import android.content.Intent;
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

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.garvavan.commonlib.component.widget.dialog.CommonDialog;
import com.garvavan.commonlib.utils.DialogUtils;
import com.garvavan.merchant.R;
import com.garvavan.merchant.base.adapter.CommonRecyclerAdapter;
import com.garvavan.merchant.base.ui.AppBaseFragment;
import com.garvavan.merchant.base.widget.Itemdecoration.VerticalDecoration;
import com.garvavan.merchant.base.widget.smartrefresh.WoRefreshRecyclerView;
import com.garvavan.merchant.module.certified.component.event.ContractListInfoEvent;
import com.garvavan.merchant.module.certified.ui.ContractManageActivity;
import com.garvavan.merchant.module.main.component.event.NewMsgEvent;
import com.garvavan.merchant.module.merchant.ui.MemberCenterActivity;
import com.garvavan.merchant.module.service.component.adapter.ServiceAdapter;
import com.garvavan.merchant.module.service.component.event.ServiceDropOffEvent;
import com.garvavan.merchant.module.service.component.event.ServiceShelfEvent;
import com.garvavan.merchant.module.service.component.event.ServiceUpdateEvent;
import com.garvavan.merchant.module.service.model.responsebean.ServiceBean;
import com.garvavan.merchant.module.service.presenter.ServiceListPresenter;
import com.garvavan.merchant.module.service.view.IServiceListView;

import java.util.ArrayList;

/**
 * 服务列表页面片段
 */
public class ServiceListFragment extends AppBaseFragment<ServiceListPresenter, IServiceListView> implements
    IServiceListView, OnRefreshListener, OnLoadMoreListener, CommonRecyclerAdapter.OnItemClickListener, WoRefreshRecyclerView.OnNetErrorRefreshListener {
    /**
     * Bound by ButterKnife in onCreateView; this wrapper supplies refresh and load-more as well as
     * the content, empty and error states used below.
     */
    @BindView(R.id.common_list_recycler_view)
    WoRefreshRecyclerView mSwipeToLoadRecyclerView;

    /**
     * Read from the "extra_tab_type" argument, 0 when absent. On tab 0 a successful shelf
     * operation sets the bean's status to 1 and sends it on with ServiceShelfEvent; on tab 1 it
     * sets 0 and sends ServiceDropOffEvent.
     */
    private int mTabType;
    /**
     * list视图是否准备完毕
     */
    private boolean isViewCreated;
    /**
     * 列表是否完成加载
     */
    private boolean isLoadComplete;
    /**
     * 父页面是否当前可见
     */
    private boolean isParentVisibleHint;
    /**
     * 操作的位置
     */
    private int mOperatingPosition = -1;

    /**
     * Created in initRecyclerView. Every position passed to the click callbacks indexes its
     * content list, so that list and the rows on screen must stay in step.
     */
    private ServiceAdapter mAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registering here lets the @Subscribe methods receive events only while a view exists.
        // Because onDestroyView unregisters, a service moved by the other tab while this view is
        // gone is not inserted here.
        RxBus.get().register(this);
        View rootView = inflater.inflate(R.layout.fragment_order_list, container, false);
        ButterKnife.bind(this, rootView);

        // Set before initData so that its first call can pass the view check. initArgument must
        // also run first, so the presenter knows the tab before any fetch.
        isViewCreated = true;
        initArgument();
        initView();
        initData();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RxBus.get().unregister(this);
        // Resetting both flags means a recreated view loads its list again once it is visible.
        isViewCreated = false;
        isLoadComplete = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This hint can arrive before onCreateView; the isViewCreated check in initData makes such
        // an early call do nothing.
        initData();
    }

    @Override
    public void onItemClick(View view, int position) {
        // Opens the detail screen, passing the row's id under "service_id".
        long serviceId = mAdapter.getContentList().get(position).getServiceId();
        Intent intent = new Intent(getActivity(), ViewServiceActivity.class);
        intent.putExtra("service_id", serviceId);
        startActivity(intent);
    }

    /**
     * 初始化入参
     */
    private void initArgument() {
        if (null != getArguments()) {
            mTabType = getArguments().getInt("extra_tab_type", 0);
        }

        // The presenter is given a tab even when there are no arguments, in which case it gets 0.
        mPresenter.setTabType(mTabType);
    }

    /**
     * 初始化View
     */
    private void initView() {
        initRecyclerView();
    }

    private void initRecyclerView() {
        mSwipeToLoadRecyclerView.setEnableLoadMore(true);
        mSwipeToLoadRecyclerView.setEnableRefresh(true);
        mSwipeToLoadRecyclerView.setOnLoadMoreListener(this);
        mSwipeToLoadRecyclerView.setOnRefreshListener(this);
        mSwipeToLoadRecyclerView.setNetErrorRefreshListener(this);
        mAdapter = new ServiceAdapter(getContext());
        mAdapter.setServiceClickListener(new ServiceAdapter.OnServiceClickListener() {
            @Override
            public void onShelf(int position) {
                // Every row action except viewing the reject reason and refreshing asks the
                // presenter first; when it reports a block, the action stops here.
                if (mPresenter.checkSignStatusBlock()) {
                    return;
                }
                mOperatingPosition = position;
                // The position is saved before the request so handleShelfSuccess knows which row
                // to remove. This path passes 1; the confirmed drop-off passes 0.
                mPresenter.handleShelf(mAdapter.getContentList().get(position).getServiceId(), 1);
            }

            @Override
            public void onDropOff(int position) {
                if (mPresenter.checkSignStatusBlock()) {
                    return;
                }
                mOperatingPosition = position;
                // A drop-off reaches the presenter only after the dialog is confirmed; the
                // position stored now is read when OK is tapped.
                showDropOffDialog();
            }

            @Override
            public void onApplyChange(int position) {
                if (mPresenter.checkSignStatusBlock()) {
                    return;
                }
                mOperatingPosition = position;
                // Tab 0 opens the editor directly; any other tab shows a confirmation first. The
                // position is stored in both cases, so serviceUpdateSuccess on tab 1 can remove
                // the edited row.
                if (mTabType == 0) {
                    Intent intent = new Intent(getActivity(), PublishServiceActivity.class);
                    intent.putExtra("extra_service_id", mAdapter.getContentList().get(position).getServiceId());
                    startActivity(intent);
                } else {
                    showChangeDialog(mAdapter.getContentList().get(position).getServiceId());
                }
            }

            @Override
            public void onViewRejectReason(int position) {
                showCommonDialog(mAdapter.getContentList().get(position).getRejectReason());
            }

            @Override
            public void onRefresh(int position) {
                mPresenter.handleRefreshService(mAdapter.getContentList().get(position));
            }
        });

        RecyclerView recyclerView = mSwipeToLoadRecyclerView.getRecyclerView();
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Stays 0 when the fragment has no context. The same value is used for both decoration
        // arguments.
        int decoration_height = 0;
        if (null != getContext()) {
            decoration_height = getContext().getResources().getDimensionPixelSize(R.dimen.common_len_30px);
        }
        VerticalDecoration verticalDecoration = new VerticalDecoration(decoration_height, decoration_height);
        recyclerView.addItemDecoration(verticalDecoration);
        recyclerView.setAdapter(mAdapter);
        // A tap on the whole row opens the details, while button taps go to the service listener
        // set above.
        mAdapter.setOnItemClickListener(this);
    }

    private void showChangeDialog(final long serviceId) {
        if (null == getContext()) {
            return;
        }

        DialogUtils.commonDialog(getContext())
                .content(R.string.service_manage_change_info_tip)
                .positiveText(R.string.common_str_ok)
                .negativeText(R.string.common_str_cancel)
                .callback(new CommonDialog.ButtonCallback() {
                    @Override
                    public void onPositive(Dialog dialog) {
                        super.onPositive(dialog);
                        Intent intent = new Intent(getActivity(), PublishServiceActivity.class);
                        intent.putExtra("extra_service_id", serviceId);
                        startActivity(intent);
                    }

                    @Override
                    public void onNegative(Dialog dialog) {
                        super.onNegative(dialog);
                    }
                })
                .build()
                .show();
    }

    private void showDropOffDialog() {
        if (null == getContext()) {
            return;
        }
        DialogUtils.commonDialog(getContext())
                .content(R.string.service_manage_drop_off_info_tip)
                .positiveText(R.string.common_str_ok)
                .negativeText(R.string.common_str_cancel)
                .callback(new CommonDialog.ButtonCallback() {
                    @Override
                    public void onPositive(Dialog dialog) {
                        super.onPositive(dialog);
                        // The position is read when OK is tapped, not when the dialog is built, so
                        // it must still point at the row chosen in onDropOff.
                        mPresenter.handleShelf(mAdapter.getContentList().get(mOperatingPosition).getServiceId(), 0);
                    }

                    @Override
                    public void onNegative(Dialog dialog) {
                        super.onNegative(dialog);
                    }
                })
                .build()
                .show();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // The list loads once per view, only when all four conditions hold. It is called from
        // onCreateView, setUserVisibleHint and setParentVisibleHint, so whichever arrives last
        // starts it.
        // isLoadComplete is set as soon as the request is sent, so a failed first load is not
        // retried here. Only pull-to-refresh and the net-error retry fetch again.
        if (getUserVisibleHint() && isViewCreated && !isLoadComplete && isParentVisibleHint) {
            mPresenter.getServiceList(true, false, true);
            isLoadComplete = true;
        }
    }

    /**
     * Stores the parent's visibility and retries the first load. isParentVisibleHint starts false,
     * so nothing loads until this is called with true.
     */
    public void setParentVisibleHint(boolean isParentVisibleHint) {
        this.isParentVisibleHint = isParentVisibleHint;
        initData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // The presenter is called with three argument patterns: (true, false, true) for the first
        // load and the net-error retry, (true, false, false) for pull-to-refresh and event-driven
        // reloads, and (false, true, false) for the next page here.
        mPresenter.getServiceList(false, true, false);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        mPresenter.getServiceList(true, false, false);
    }

    @Override
    public void onNetErrorRefresh() {
        mPresenter.getServiceList(true, false, true);
    }

    @Override
    public void clearList() {
        // Clearing is a separate call from refreshList, which only switches to the content state
        // and passes the page to addItems.
        mAdapter.clear();
    }

    @Override
    public void refreshList(ArrayList<ServiceBean> list) {
        mSwipeToLoadRecyclerView.setContentShow();
        mAdapter.addItems(list);
    }

    @Override
    public void loadMoreList(ArrayList<ServiceBean> list) {
        // A null or empty page ends load-more instead of appending anything.
        if ((null != list) && (list.size() > 0)) {
            mAdapter.appendItems(list);
        } else {
            //没有更多加载了
            mSwipeToLoadRecyclerView.setLoadMoreEnd();
        }
    }

    @Override
    public void finishRefresh() {
        // Both indicators are closed, because the same callback ends a refresh as well as a
        // load-more.
        mSwipeToLoadRecyclerView.finishRefresh();
        mSwipeToLoadRecyclerView.finishLoadMore();
    }

    @Override
    public void showEmptyView() {
        mSwipeToLoadRecyclerView.setEmptyView(getString(R.string.empty_error_tip_service));
    }

    @Override
    public void showNoNetView() {
        // The error view replaces the list only when nothing is shown, so rows already loaded stay
        // visible after a failed request.
        if (null == mAdapter.getContentList() || mAdapter.getItemCount() == 0) {
            mSwipeToLoadRecyclerView.setErrorView();
        }
    }

    @Override
    public void handleShelfSuccess() {
        // Both cases remove the operated row and rebind the rows below it. For example, with 5
        // rows and position 2, the row is removed, notifyItemRemoved(2) is sent, then
        // notifyItemRangeChanged(2, 4 - 2 = 2) rebinds the rows now at 2 and 3, so the positions
        // their buttons report are current. If no rows remain, the empty view is shown instead.
        switch (mTabType) {
            case 0: {
                ServiceBean bean = mAdapter.getContentList().get(mOperatingPosition);
                bean.setServiceStatus(1);
                mAdapter.remove(mOperatingPosition);
                if ((null == mAdapter.getContentList()) || (mAdapter.getItemCount() <= 0)) {
                    mAdapter.notifyItemRemoved(mOperatingPosition);
                    showEmptyView();
                } else {
                    mSwipeToLoadRecyclerView.setContentShow();
                    mAdapter.notifyItemRemoved(mOperatingPosition);
                    mAdapter.notifyItemRangeChanged(mOperatingPosition,mAdapter.getItemCount() - mOperatingPosition);
                }
                mOperatingPosition = -1;
                // The bean is posted after its status has changed; an instance on tab 1 inserts it
                // at its top through shelfSuccess.
                RxBus.get().post(new ServiceShelfEvent(bean));
            }
            break;

            case 1: {
                ServiceBean bean = mAdapter.getContentList().get(mOperatingPosition);
                bean.setServiceStatus(0);
                mAdapter.remove(mOperatingPosition);
                if ((null == mAdapter.getContentList()) || (mAdapter.getItemCount() <= 0)) {
                    mAdapter.notifyItemRemoved(mOperatingPosition);
                    showEmptyView();
                } else {
                    mSwipeToLoadRecyclerView.setContentShow();
                    mAdapter.notifyItemRemoved(mOperatingPosition);
                    mAdapter.notifyItemRangeChanged(mOperatingPosition,mAdapter.getItemCount() - mOperatingPosition);
                }

                mOperatingPosition = -1;
                // An instance on tab 0 receives this in dropOffSuccess and inserts the bean at its
                // top.
                RxBus.get().post(new ServiceDropOffEvent(bean));
            }
            break;
        }
    }

    @Override
    public void showContractMaturity() {
        if (null == getActivity()) {
            return;
        }

        // The positive button leads to contract management.
        DialogUtils.commonDialog(getActivity())
                .positiveText(R.string.service_manage_dialog_positive)
                .negativeText(R.string.common_str_cancel)
                .content(R.string.service_manage_contract_maturity)
                .callback(new CommonDialog.ButtonCallback() {
                    @Override
                    public void onPositive(Dialog dialog) {
                        super.onPositive(dialog);
                        startActivity(new Intent(getActivity(), ContractManageActivity.class));
                    }

                    @Override
                    public void onNegative(Dialog dialog) {
                        super.onNegative(dialog);
                    }
                })
                .build()
                .showDialog(getActivity());
    }

    @Override
    public void showContractResigning() {
        if (null == getActivity()) {
            return;
        }
        // This case only informs the user and offers no navigation.
        showCommonDialog(R.string.service_manage_contract_resigning);
    }

    @Override
    public void showContractWaitingSign() {
        if (null == getActivity()) {
            return;
        }

        DialogUtils.commonDialog(getActivity())
                .positiveText(R.string.service_manage_dialog_positive)
                .negativeText(R.string.common_str_cancel)
                .content(R.string.service_manage_contract_waiting_sign)
                .callback(new CommonDialog.ButtonCallback() {
                    @Override
                    public void onPositive(Dialog dialog) {
                        super.onPositive(dialog);
                        startActivity(new Intent(getActivity(), ContractManageActivity.class));
                    }

                    @Override
                    public void onNegative(Dialog dialog) {
                        super.onNegative(dialog);
                    }
                })
                .build()
                .showDialog(getActivity());
    }

    /**
     * Forwards the status from the presenter to other subscribers as a ContractListInfoEvent.
     */
    @Override
    public void handleSignStatus(int signStatus) {
        //发送签约状态事件
        RxBus.get().post(new ContractListInfoEvent(signStatus));
    }

    @Override
    public void showRefreshDialog(final int status) {
        if (isAdded()) {
            // The default tip stays for any status other than 1 and 2; case 88 sets the same text
            // explicitly.
            int contentResId = R.string.service_manage_refresh_tip;
            switch (status) {
                case 1: {
                    contentResId = R.string.service_manage_no_refresh_times;
                }
                break;

                case 2: {
                    contentResId = R.string.service_manage_refresh_status_already;
                }
                break;

                case 88: {
                    contentResId = R.string.service_manage_refresh_tip;
                }
                break;
            }

            DialogUtils.commonDialog(getContext())
                    .content(contentResId)
                    .positiveText(R.string.common_str_ok)
                    .negativeText(R.string.common_str_cancel)
                    .callback(new CommonDialog.ButtonCallback() {
                        @Override
                        public void onPositive(Dialog dialog) {
                            super.onPositive(dialog);
                            // Confirming passes the same status on. For example, status 2 shows a
                            // second dialog with 88, and confirming that one calls
                            // handleRefreshService(1).
                            handleRefreshStatus(status);
                        }

                        @Override
                        public void onNegative(Dialog dialog) {
                            super.onNegative(dialog);
                        }
                    })
                    .build()
                    .show();
        }
    }

    @Override
    public void showTipToast(int tipType) {
        // Only tip types 4 and 0 produce a toast; any other value shows nothing.
        if (4 == tipType) {
            showToast(R.string.service_manage_interval_tip);
        } else if (0 == tipType) {
            showToast(R.string.service_manage_deal_success);
        }
    }

    @Subscribe
    public void shelfSuccess(ServiceShelfEvent event) {
        // setContentShow comes first so that an empty view is replaced. The bean is inserted at
        // the top and every row is rebound.
        if (mTabType == 1) {//下架完成
            mSwipeToLoadRecyclerView.setContentShow();
            mAdapter.addItem(0, event.getBean());
            mAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void dropOffSuccess(ServiceDropOffEvent event) {
        if (mTabType == 0) {//上架完成
            mSwipeToLoadRecyclerView.setContentShow();
            mAdapter.addItem(0, event.getBean());
            mAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void serviceUpdateSuccess(ServiceUpdateEvent event) {
        // Tab 0 reloads the whole list. Tab 1 removes the edited row only when the stored position
        // is set, still within range, and the event reports an edit.
        if (mTabType == 0) {//更新上架服务
            mPresenter.getServiceList(true, false, false);
        } else if (mTabType == 1) {
            if(mOperatingPosition != -1 && mAdapter.getItemCount() > mOperatingPosition && event.isEdit()){//更新已下架服务
                mAdapter.remove(mOperatingPosition);
                mAdapter.notifyItemRemoved(mOperatingPosition);
                mAdapter.notifyItemRangeChanged(mOperatingPosition,mAdapter.getItemCount() - mOperatingPosition);
                mOperatingPosition = -1;
                // The empty view is shown only when the list exists and has no rows left.
                if((null != mAdapter.getContentList()) && (mAdapter.getItemCount() <= 0)){
                    showEmptyView();
                }
            }
        }
    }

    /**
     * Any new message reloads the first page, the same way pull-to-refresh does.
     */
    @Subscribe
    public void receiptNewMsg(NewMsgEvent event) {
        //接收到新的通知消息，刷新列表
        mPresenter.getServiceList(true, false, false);
    }

    /**
     * Acts on a confirmed status. 1 opens the member center with the scroll-to-buy flag, 2 asks
     * again with 88, and 3 and 88 call handleRefreshService(1). Any other value does nothing.
     */
    private void handleRefreshStatus(int status) {
        switch (status) {
            case 1: {//跳转 会员中心
                Intent memberIntent = new Intent(getActivity(), MemberCenterActivity.class);
                memberIntent.putExtra("extra_scroll_to_buy", true);
                startActivity(memberIntent);
            }
            break;

            case 2: {
                showRefreshDialog(88);
            }
            break;

            case 3: {
                mPresenter.handleRefreshService(1);
            }
            break;

            case 88: {
                //刷新 操作
                mPresenter.handleRefreshService(1);
            }
            break;
        }
    }

    @Override
    protected Class<ServiceListPresenter> getPresenterClass() {
        // Supplies the presenter and view classes that the base fragment is given.
        return ServiceListPresenter.class;
    }

    @Override
    protected Class<IServiceListView> getViewClass() {
        return IServiceListView.class;
    }
}
