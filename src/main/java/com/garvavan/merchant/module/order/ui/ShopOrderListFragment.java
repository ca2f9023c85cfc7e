/*
 * Shows a paged list of shop orders and turns row button taps into presenter calls. Each tap first
 * stores the row index in mOperatingPosition. The presenter's results come back through the
 * IShopOrderListView methods, which patch that row in the adapter and post an RxBus event. This
 * fragment subscribes to those same events and forwards their status to the presenter, so every
 * registered list, this one included, reacts to an action. Setup order matters: the bus is
 * registered, the views are bound, then the adapter is built before initData can start a load.
 */
package com.garvavan.merchant.module.order.ui;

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
import com.garvavan.loglib.Logger;
import com.garvavan.merchant.R;
import com.garvavan.merchant.base.adapter.CommonRecyclerAdapter;
import com.garvavan.merchant.base.ui.AppBaseFragment;
import com.garvavan.merchant.base.widget.Itemdecoration.VerticalDecoration;
import com.garvavan.merchant.base.widget.smartrefresh.WoRefreshRecyclerView;
import com.garvavan.merchant.module.im.ui.ChatActivity;
import com.garvavan.merchant.module.main.component.event.NewMsgEvent;
import com.garvavan.merchant.module.merchant.component.event.FinishOrderEvent;
import com.garvavan.merchant.module.merchant.component.event.GiveUpOrderEvent;
import com.garvavan.merchant.module.merchant.component.event.GrabOrderEvent;
import com.garvavan.merchant.module.merchant.component.event.PickOrderEvent;
import com.garvavan.merchant.module.order.component.adapter.OrderAdapter;
import com.garvavan.merchant.module.order.component.event.ConfirmBalanceBackEvent;
import com.garvavan.merchant.module.order.component.event.ConfirmBalanceSuccessEvent;
import com.garvavan.merchant.module.order.component.widget.OrderNumberInputDialog;
import com.garvavan.merchant.module.order.component.widget.PhoneSelectDialog;
import com.garvavan.merchant.module.order.model.responsebean.OrderBean;
import com.garvavan.merchant.module.order.presenter.ShopOrderListPresenter;
import com.garvavan.merchant.module.order.view.IShopOrderListView;

import java.util.ArrayList;

/**
 * 店铺流程单列表
 */
public class ShopOrderListFragment extends AppBaseFragment<ShopOrderListPresenter, IShopOrderListView> implements
        IShopOrderListView, OnRefreshListener, OnLoadMoreListener, WoRefreshRecyclerView.OnNetErrorRefreshListener,
        OrderNumberInputDialog.OrderNumConfirmListener, PhoneSelectDialog.OnPhoneSelectListener {

    /**
     * Filled by ButterKnife in onCreateView and null before that, so no method that touches it may
     * run earlier.
     */
    @BindView(R.id.common_list_recycler_view)
    WoRefreshRecyclerView mSwipeToLoadRecyclerView;
    private OrderAdapter mAdapter; // 列表适配器
    private OrderNumberInputDialog mOrderNumberInputDialog;
    private PhoneSelectDialog mPhoneSelectDialog;
    /**
     * Set by each action callback before it calls the presenter, and read later by the result
     * callbacks to find the row to update. A second tap before the first result arrives moves the
     * update to the new row. Contact and call actions do not set it.
     */
    private int mOperatingPosition; // 正在操作的下标
    /**
     * Set when loadData runs before the presenter exists, and cleared after initData replays the
     * load once.
     */
    private boolean isLoadCancel; // 外部由于view未初始化数据未加载成功

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
                             Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so the @Subscribe methods only
        // receive events while the view exists.
        RxBus.get().register(this);
        View view = inflater.inflate(R.layout.fragment_order_list, container, false);
        // Must come before initView, because initRecyclerView uses the bound
        // mSwipeToLoadRecyclerView.
        ButterKnife.bind(this, view);
        initView();
        // Runs after initView because a load can call back into refreshList, which needs mAdapter.
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The dialogs belong to the activity, so they are closed here or they would stay visible
        // after this view is gone.
        RxBus.get().unregister(this);
        //phone select
        if (null != mPhoneSelectDialog && mPhoneSelectDialog.isShowing()) {
            mPhoneSelectDialog.dismiss();
        }
        //order number input
        if (null != mOrderNumberInputDialog && mOrderNumberInputDialog.isShowing()) {
            mOrderNumberInputDialog.dismiss();
        }
    }

    private void initView() {
        initRecyclerView();
    }

    /**
     * 初始化列表布局
     */
    private void initRecyclerView() {
        mSwipeToLoadRecyclerView.setEnableLoadMore(true);
        mSwipeToLoadRecyclerView.setEnableRefresh(true);
        mSwipeToLoadRecyclerView.setOnLoadMoreListener(this);
        mSwipeToLoadRecyclerView.setOnRefreshListener(this);
        mSwipeToLoadRecyclerView.setNetErrorRefreshListener(this);
        mAdapter = new OrderAdapter(getContext());
        mAdapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });
        mAdapter.setOrderClickListener(new OrderAdapter.OnOrderClickListener() {
            /**
             * 放弃抢单
             *
             * @param position            列表下标
             */
            @Override
            public void onGiveUpGrabOrder(int position) {
                // The index is saved before the presenter call so that handleToGiveUpStatus or
                // handleGiveUpOrder can find the row later.
                mOperatingPosition = position;
                mPresenter.handleGiveUpGrab(mAdapter.getContentList().get(position).getOrderId());
            }


            /**
             * 抢单
             *
             * @param position            列表下标
             */
            @Override
            public void onGrabOrder(int position) {
                mOperatingPosition = position;
                mPresenter.handleGrab(mAdapter.getContentList().get(position).getOrderId());
            }

            /**
             * 取物
             */
            @Override
            public void onPickOrder(int position) {
                mOperatingPosition = position;
                mPresenter.handlePick(mAdapter.getContentList().get(position).getOrderId());
            }

            /**
             * 完成流程
             */
            @Override
            public void onFinishOrder(int position) {
                mOperatingPosition = position;
                // Only running type "2" does anything. Card status "1" opens the order number
                // dialog. Status "3" with servicePriceType 1 opens balance confirmation. Any other
                // price type finishes at once. For example, type "2", status "3", price type 0
                // calls handleConfirmFinish. Other card statuses and running types are ignored.
                OrderBean orderBean = mAdapter.getContentList().get(position);
                if ("2".equals(orderBean.getRunnigType())) {
                    switch (orderBean.getCardStatus()) {
                        case "1":
                            // 流程单号交付
                            showOrderNumInputDialog(orderBean);
                            break;
                        case "3":
                            if (1 == orderBean.getServicePriceType()) {
                                // 流程单金额交付
                                ShopOrderListFragment.this.mPresenter.startConfirmBalance(orderBean);
                            } else {
                                // 其他方式直接交付
                                mPresenter.handleConfirmFinish(orderBean.getOrderId());
                            }
                            break;
                    }
                }
            }

            /**
             * 调整金额
             */
            @Override
            public void onSetMoney(int position) {
                mOperatingPosition = position;
                // Adjusting the amount uses the same presenter path as balance confirmation, which
                // ends in startConfirmBalance.
                ShopOrderListFragment.this.mPresenter.startConfirmBalance(mAdapter.getContentList().get(position));
            }

            @Override
            public void onContactUser(int position) {
                // These two actions do not touch mOperatingPosition. Their results,
                // handleContactUser and handleCall, need only the values the presenter passes
                // back.
                OrderBean orderBean = mAdapter.getContentList().get(position);
                mPresenter.handleContactUser(orderBean);
            }

            @Override
            public void onCallPhone(int position) {
                OrderBean orderBean = mAdapter.getContentList().get(position);
                mPresenter.handleCallPhone(orderBean);
            }
        });

        RecyclerView recyclerView = mSwipeToLoadRecyclerView.getRecyclerView();
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // With no context the decoration gets 0 for both of its paddings.
        int padding = 0;
        if (null != getContext()) {
            padding = getContext().getResources().getDimensionPixelSize(R.dimen.common_len_30px);
        }
        recyclerView.addItemDecoration(new VerticalDecoration(padding, padding));
        recyclerView.setAdapter(mAdapter);
    }

    private void initData() {
        // The fragment tag is handed to the presenter before any deferred load, so the presenter
        // has it before it loads.
        mPresenter.handleOrderStatus(getTag());
        // A loadData request made before the presenter existed is run here once.
        if (isLoadCancel) {
            mPresenter.loadData();
            isLoadCancel = false;
        }
    }

    /**
     * 加载数据
     */
    public void loadData() {
        // Callers can reach this before onCreateView. The request is then kept in isLoadCancel and
        // run by initData.
        if (null != mPresenter) {
            mPresenter.loadData();
        } else {
            isLoadCancel = true;
        }
    }

    @Override
    public void startConfirmBalance(OrderBean orderBean, int orderStatus) {
        // The number dialog may be what led here, so its keyboard is hidden and it is closed
        // before the activity opens.
        if (null != mOrderNumberInputDialog) {
            mOrderNumberInputDialog.hideSystemKeyboard();
            mOrderNumberInputDialog.dismiss();
        }
        Intent intent = new Intent(getActivity(), ConfirmBalanceActivity.class);
        intent.putExtra("order_id", orderBean.getOrderId());
        intent.putExtra("extra_pre_pay", orderBean.getOrderPrePayment());
        intent.putExtra("extra_order_status", orderStatus);
        // The discount string is parsed to a Double. A null or non-numeric value throws, so the
        // extra is left out and only logged, and the activity still starts.
        try {
            intent.putExtra("extra_discount", Double.valueOf(orderBean.getDiscount()));
        } catch (Exception e) {
            Logger.e("ShopOrderListFragment onFinishOrder Double.valueOf error: " + e.getMessage());
        }
        startActivity(intent);
    }

    @Override
    public void showOrderNumErrorMsg(String errorMsg) {
        if (null != mOrderNumberInputDialog) {
            mOrderNumberInputDialog.setErrorMsg(errorMsg);
        }
    }

    @Override
    public void handleCheckNumSuccess(int orderStatus) {
        // The dialog is closed after a 500 ms delay, not at once. The delayed close is only
        // scheduled while the fragment has an activity.
        if (null != mOrderNumberInputDialog && getActivity() != null) {
            handleEventDelay(new Runnable() {
                @Override
                public void run() {
                    mOrderNumberInputDialog.dismiss();
                }
            }, 500);
        }
        // The row is marked status "6" in place instead of being reloaded. The FinishOrderEvent
        // also reaches this fragment's own finishOrder subscriber.
        mAdapter.getContentList().get(mOperatingPosition).setOrderStatus("6");
        mAdapter.notifyItemChanged(mOperatingPosition);
        RxBus.get().post(new FinishOrderEvent(orderStatus));
    }

    @Override
    public void handleContactUser(String userAppKey, String userObjId) {
        // The result can arrive after the fragment is detached, and startActivity needs an
        // attached fragment.
        if (isAdded()) {
            Intent intent = new Intent(getActivity(), ChatActivity.class);
            intent.putExtra("targetId", userObjId);
            intent.putExtra("targetAppKey", userAppKey);
            startActivity(intent);
        }
    }

    @Override
    public void handleCall(String phone) {
        if (isAdded()) {
            // The dialog is created once and reused. The number is replaced on each call.
            if (null == mPhoneSelectDialog) {
                mPhoneSelectDialog = new PhoneSelectDialog(getActivity());
                mPhoneSelectDialog.setSelectListener(this);
            }
            mPhoneSelectDialog.setPhone(phone, null);
            mPhoneSelectDialog.show();
        }
    }

    @Override
    public void onPhoneSelected(final String phone) {
        // A second confirmation runs before the presenter places the call. Cancel only closes the
        // dialog.
        DialogUtils.commonDialog(getActivity())
                .title(R.string.publish_service_contact_dialog_title)
                .content(R.string.publish_service_contact_dialog_content)
                .positiveText(R.string.common_str_ok)
                .negativeText(R.string.common_str_cancel)
                .callback(new CommonDialog.ButtonCallback() {
                    @Override
                    public void onPositive(Dialog dialog) {
                        super.onPositive(dialog);
                        dialog.dismiss();
                        mPresenter.requestCall(phone);
                    }

                    @Override
                    public void onNegative(Dialog dialog) {
                        super.onNegative(dialog);
                        dialog.dismiss();
                    }
                })
                .build()
                .show();
    }

    /**
     * 显示交付流程单号dialog
     */
    private void showOrderNumInputDialog(OrderBean orderBean) {
        // Without an activity no dialog can be built, so the tap does nothing.
        if (null == getActivity()) {
            return;
        }
        if (null == mOrderNumberInputDialog) {
            mOrderNumberInputDialog = new OrderNumberInputDialog(getActivity());
            mOrderNumberInputDialog.setListener(this);
        }
        // The bean is set on each show so that a reused dialog confirms the current row. Its
        // confirm comes back through onOrderNumConfirm.
        mOrderNumberInputDialog.setOrderBean(orderBean);
        mOrderNumberInputDialog.show();
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The three flags differ for each trigger. Load more passes (false, true, false), pull
        // refresh passes (true, false, false), and error retry passes (true, false, true).
        // receiptNewMsg uses the pull refresh set.
        mPresenter.getShopOrderList(false, true, false);
    }

    /**
     * 刷新列表
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPresenter.getShopOrderList(true, false, false);
    }

    @Override
    public void onNetErrorRefresh() {
        mPresenter.getShopOrderList(true, false, true);
    }

    @Override
    public void showNoNetView() {
        // The error view replaces the list only when it is empty. Rows already shown stay in
        // place.
        if (null == mAdapter.getContentList() || mAdapter.getItemCount() == 0) {
            mSwipeToLoadRecyclerView.setErrorView();
        }
    }

    /**
     * @param orderStatus 流程单状态
     */
    @Override
    public void handleToConfirmStatus(int orderStatus, OrderBean orderBean) {
        // Statuses 0 and 1 replace the row with the returned bean. For any other status the row
        // data stays as it was, but the notify and the event below still run.
        switch (orderStatus) {
            case 0:
                mAdapter.getContentList().set(mOperatingPosition, orderBean);
                break;
            case 1:
                mAdapter.getContentList().set(mOperatingPosition, orderBean);
                break;
        }
        mAdapter.notifyItemChanged(mOperatingPosition);
        // Posting this makes grabSuccess run in every registered list, this one included.
        RxBus.get().post(new GrabOrderEvent(orderStatus));
    }

    /**
     * @param orderStatus 流程单状态
     */
    @Override
    public void handleToGiveUpStatus(int orderStatus, OrderBean orderBean) {
        switch (orderStatus) {
            case 0:
                mAdapter.getContentList().set(mOperatingPosition, orderBean);
                break;
            case 1:
                mAdapter.getContentList().set(mOperatingPosition, orderBean);
                break;
        }
        mAdapter.notifyItemChanged(mOperatingPosition);
        RxBus.get().post(new GiveUpOrderEvent(orderStatus));
    }

    /**
     * 处理待取状态单
     *
     * @param orderBean 整理单
     */
    @Override
    public void handleToInProgressStatus(int orderStatus, OrderBean orderBean) {
        // Status 0 replaces the row and status 2 removes it. The range notice below runs for every
        // status.
        switch (orderStatus) {
            case 0:
                mAdapter.getContentList().set(mOperatingPosition, orderBean);
                mAdapter.notifyItemChanged(mOperatingPosition);
                break;
            case 2:
                mAdapter.getContentList().remove(mOperatingPosition);
                mAdapter.notifyItemRemoved(mOperatingPosition);
                break;
        }
        // When the operated index equals the new item count, there are no rows after it to rebind.
        if (mOperatingPosition != mAdapter.getItemCount()) {
            mAdapter.notifyItemRangeChanged(mOperatingPosition, mAdapter.getItemCount() - mOperatingPosition);
        }
        if (mAdapter.getItemCount() == 0) {
            showEmptyView();
        }
        RxBus.get().post(new PickOrderEvent(orderStatus));
        // This dialog is shown for every status, not only for removal.
        showKnowCommonDialog(R.string.shop_order_confirm_tip, R.string.shop_order_confirm_title);
    }

    /**
     * 放弃抢单
     *
     * @param orderStatus  流程单状态
     */
    @Override
    public void handleGiveUpOrder(int orderStatus) {
        // Statuses 0, 1 and 2 all remove the operated row.
        switch (orderStatus) {
            case 0:
                mAdapter.getContentList().remove(mOperatingPosition);
                break;
            case 1:
            case 2:
                mAdapter.getContentList().remove(mOperatingPosition);
                break;
        }
        mAdapter.notifyItemRemoved(mOperatingPosition);
        // Example: with 5 rows, removing index 1 leaves 4, so rows 1 to 3 (count 3) are rebound to
        // refresh their positions. Removing index 4 leaves 4, which equals the index, so this is
        // skipped.
        if (mOperatingPosition != mAdapter.getItemCount()) {
            mAdapter.notifyItemRangeChanged(mOperatingPosition, mAdapter.getItemCount() - mOperatingPosition);
        }
        if (mAdapter.getItemCount() == 0) {
            showEmptyView();
        }
        RxBus.get().post(new GiveUpOrderEvent(orderStatus));
    }

    /**
     * 确认金额成功
     *
     * @param orderStatus 流程单状态
     */
    @Override
    public void handleConfirmSuccess(int orderStatus, OrderBean orderBean) {
        // The confirmation may have come from the order number path, so that dialog is closed
        // first.
        if (null != mOrderNumberInputDialog) {
            mOrderNumberInputDialog.hideSystemKeyboard();
            mOrderNumberInputDialog.dismiss();
        }
        switch (orderStatus) {
            case 0:
                mAdapter.getContentList().set(mOperatingPosition, orderBean);
                break;
            case 3:
                mAdapter.getContentList().set(mOperatingPosition, orderBean);
                break;
        }
        // Statuses 0 and 3 store the returned bean. Other statuses only notify and post.
        mAdapter.notifyItemChanged(mOperatingPosition);
        RxBus.get().post(new ConfirmBalanceSuccessEvent(orderStatus));
    }

    /**
     * 刷新结束，仅停止刷新
     */
    @Override
    public void finishRefresh() {
        // One callback ends both refresh and load more, so both indicators are stopped.
        mSwipeToLoadRecyclerView.finishRefresh();
        mSwipeToLoadRecyclerView.finishLoadMore();
    }

    @Override
    public void showEmptyView() {
        mSwipeToLoadRecyclerView.setEmptyView(getString(R.string.empty_error_tip_order));
    }

    @Override
    public void clearList() {
        mAdapter.clear();
    }

    @Override
    public void refreshList(ArrayList<OrderBean> orderBeanList) {
        // The error or empty view is switched back to content before the rows are added.
        mSwipeToLoadRecyclerView.setContentShow();
        mAdapter.addItems(orderBeanList);
    }

    @Override
    public void loadMoreList(ArrayList<OrderBean> orderBeanList) {
        // A null or empty page marks the end of paging instead of appending nothing.
        if (null != orderBeanList && orderBeanList.size() > 0) {
            mAdapter.appendItems(orderBeanList);
        } else {
            mSwipeToLoadRecyclerView.setLoadMoreEnd();
        }
    }

    @Override
    public void onOrderNumConfirm(String orderNum, OrderBean orderBean) {
        // The presenter checks the number and answers through showOrderNumErrorMsg or
        // handleCheckNumSuccess.
        mPresenter.checkOrderNum(orderNum, orderBean);
    }

    @Override
    protected Class<ShopOrderListPresenter> getPresenterClass() {
        return ShopOrderListPresenter.class;
    }

    @Override
    protected Class<IShopOrderListView> getViewClass() {
        return IShopOrderListView.class;
    }

    /**
     * Each subscriber forwards the event's status to the presenter. Both balance success and
     * finish events go to handleFinish.
     */
    @Subscribe
    public void confirmBalanceSuccess(ConfirmBalanceSuccessEvent event) {
        mPresenter.handleFinish(event.getOrderStatus());
    }

    @Subscribe
    public void confirmBalanceBack(ConfirmBalanceBackEvent event) {
        mPresenter.handleOrderBack(event.getOrderStatus());
    }

    @Subscribe
    public void grabSuccess(GrabOrderEvent event) {
        mPresenter.handleGrabOrder(event.getOrderStatus());
    }

    @Subscribe
    public void giveUpSuccess(GiveUpOrderEvent event) {
        mPresenter.handleGiveUpOrder(event.getOrderStatus());
    }

    @Subscribe
    public void pickSuccess(PickOrderEvent event) {
        mPresenter.handlePickOrder(event.getOrderStatus());
    }

    @Subscribe
    public void finishOrder(FinishOrderEvent event) {
        mPresenter.handleFinish(event.getOrderStatus());
    }

    /**
     * Any new message reloads the list the same way as a pull refresh.
     */
    @Subscribe
    public void receiptNewMsg(NewMsgEvent msgEvent) {
        mPresenter.getShopOrderList(true, false, false);
    }
}
