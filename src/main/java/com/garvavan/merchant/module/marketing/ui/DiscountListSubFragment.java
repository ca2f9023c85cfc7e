/*
 * Shows one tab of the discount list, with pull-to-refresh, paging and a retry view when the
 * network fails. The view is built in onCreateView, but the first load waits until the tab is
 * visible. The adapter's row callbacks open the detail or edit screens, or start a cancel or
 * delete through the presenter. The presenter then calls back through the IDiscountListSubView
 * methods to fill, append, clear or update rows. Cancel and delete results are posted on RxBus so
 * fragments for other tabs reload. A publish event reloads every tab.
 */
package com.garvavan.merchant.module.marketing.ui;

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
import com.garvavan.merchant.base.ui.AppBaseFragment;
import com.garvavan.merchant.base.widget.Itemdecoration.VerticalDecoration;
import com.garvavan.merchant.base.widget.smartrefresh.WoRefreshRecyclerView;
import com.garvavan.merchant.module.marketing.component.adapter.DiscountAdapter;
import com.garvavan.merchant.module.marketing.component.event.DiscountCancelEvent;
import com.garvavan.merchant.module.marketing.component.event.DiscountDeleteEvent;
import com.garvavan.merchant.module.marketing.component.event.DiscountPublishEvent;
import com.garvavan.merchant.module.marketing.model.responsebean.DiscountItemBean;
import com.garvavan.merchant.module.marketing.presenter.DiscountListSubPresenter;
import com.garvavan.merchant.module.marketing.view.IDiscountListSubView;

import java.util.ArrayList;

/**
 * 优惠列表子fragment
 *
 */
public class DiscountListSubFragment extends AppBaseFragment<DiscountListSubPresenter, IDiscountListSubView>
        implements IDiscountListSubView,
        OnRefreshListener,
        OnLoadMoreListener,
        WoRefreshRecyclerView.OnNetErrorRefreshListener {
    @BindView(R.id.common_list_recycler_view)
    WoRefreshRecyclerView mSwipeToLoadRecyclerView;

    /**
     * Tab this instance shows, read from the extra_tab_type argument. It is 0 when that argument
     * is absent. It is given to the presenter and compared with event tab types, so a fragment
     * does not reload for its own cancel or delete.
     */
    private int mTabType;

    /**
     * Row callbacks and dialogs look items up by their index in this adapter's content list.
     */
    private DiscountAdapter mAdapter;

    /**
     * Lazy-load gate. initData loads only when the view exists and the tab is visible, and only
     * once per created view because isLoadComplete is reset in onCreateView.
     */
    private boolean isViewCreated;
    private boolean isLoadComplete;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Subscribes the @Subscribe methods below to the bus. The matching unregister is in
        // onDestroy.
        RxBus.get().register(this);
        View view = inflater.inflate(R.layout.fragment_order_list, container, false);
        ButterKnife.bind(this, view);

        // initArgument must run before initData, because it gives the presenter the tab type that
        // initData then asks the list for.
        initArgument();
        initView();
        // The gate flags are set only after the views exist. Clearing isLoadComplete lets a
        // recreated view load once again.
        isViewCreated = true;
        isLoadComplete = false;
        initData();

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This hint can change before the view exists. In that case isViewCreated is still false,
        // initData does nothing, and the load is left to onCreateView.
        initData();
    }

    /**
     * 初始化参数
     */
    private void initArgument() {
        if (null != getArguments()) {
            mTabType = getArguments().getInt("extra_tab_type", 0);
        }

        // This runs even without arguments, so the presenter then gets tab type 0.
        mPresenter.setTabType(mTabType);
    }

    /**
     * 初始化视图
     */
    private void initView() {
        mSwipeToLoadRecyclerView.setEnableLoadMore(true);
        mSwipeToLoadRecyclerView.setEnableRefresh(true);
        mSwipeToLoadRecyclerView.setOnLoadMoreListener(this);
        mSwipeToLoadRecyclerView.setOnRefreshListener(this);
        mSwipeToLoadRecyclerView.setNetErrorRefreshListener(this);

        mAdapter = new DiscountAdapter(getContext());
        // Every callback gets an adapter position and reads the item at that index from the
        // adapter's current content list.
        mAdapter.setDiscountListener(new DiscountAdapter.OnDiscountListener() {
            @Override
            public void onClick(int position) {
                Intent intent = new Intent(getActivity(), DiscountDetailActivity.class);
                // The activity id is sent as a string. The detail screen gets it under service_id,
                // and the edit screen below gets it under extra_discount_id.
                intent.putExtra("service_id",
                        String.valueOf(mAdapter.getContentList().get(position).getActivityId()));
                startActivity(intent);
            }

            @Override
            public void onChange(int position) {
                Intent intent = new Intent(getActivity(), PublishMemberDiscountActivity.class);
                intent.putExtra("extra_discount_id",
                        String.valueOf(mAdapter.getContentList().get(position).getActivityId()));
                startActivity(intent);
            }

            @Override
            public void onCancel(int position) {
                showCancelDialog(position);
            }

            @Override
            public void onDelete(int position) {
                // Items whose activity status is 3 or 4 are deleted at once. Any other status asks
                // for confirmation first. Both paths pass the same id and position to
                // deleteDiscount.
                if(3 == mAdapter.getContentList().get(position).getActivityStatus() ||
                        4 == mAdapter.getContentList().get(position).getActivityStatus()) {
                    mPresenter.deleteDiscount(mAdapter.getContentList().get(position).getActivityId(), position);
                }else {
                    showDeleteDialog(position);
                }
            }
        });

        RecyclerView recyclerView = mSwipeToLoadRecyclerView.getRecyclerView();
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // Spacing stays 0 when the fragment has no context, so the decoration then adds no gap.
        int dimen =0;
        if(null !=getContext()){
            dimen = getContext().getResources()
                    .getDimensionPixelSize(R.dimen.common_len_30px);
        }
        recyclerView.addItemDecoration(new VerticalDecoration(dimen,dimen));
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * 取消优惠对话框
     */
    private void showCancelDialog(final int position) {
        DialogUtils.commonDialog(getContext())
                .positiveText(R.string.common_str_ok)
                .negativeText(R.string.common_str_cancel)
                .content(R.string.discount_cancel_confirm)
                .callback(new CommonDialog.ButtonCallback() {
                    @Override
                    public void onPositive(Dialog dialog) {
                        super.onPositive(dialog);
                        // The position was captured when the dialog opened, but the item at that
                        // index is only read when OK is pressed.
                        mPresenter.cancelDiscount(mAdapter.getContentList()
                                .get(position).getActivityId(), position);
                    }

                    @Override
                    public void onNegative(Dialog dialog) {
                        super.onNegative(dialog);
                    }
                }).build().show();
    }

    /**
     * 删除对话框
     */
    private void showDeleteDialog(final int position) {
        DialogUtils.commonDialog(getContext())
                .positiveText(R.string.common_str_ok)
                .negativeText(R.string.common_str_cancel)
                .content(R.string.discount_delete_confirm)
                .callback(new CommonDialog.ButtonCallback() {
                    @Override
                    public void onPositive(Dialog dialog) {
                        super.onPositive(dialog);
                        // Same deferred lookup as the cancel dialog: the item is read by the
                        // captured position only on OK.
                        mPresenter.deleteDiscount(mAdapter.getContentList()
                                .get(position).getActivityId(), position);
                    }

                    @Override
                    public void onNegative(Dialog dialog) {
                        super.onNegative(dialog);
                    }
                }).build().show();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Example: the tab becomes visible before the view exists (hint true, isViewCreated
        // false), so nothing loads. onCreateView then passes all three checks, loads, and sets
        // isLoadComplete, so later visibility changes do not reload.
        if (getUserVisibleHint() && isViewCreated && !isLoadComplete) {
            mPresenter.getDiscountList(true, false, true);
            isLoadComplete = true;
        }
    }

    @Override
    protected Class<DiscountListSubPresenter> getPresenterClass() {
        return DiscountListSubPresenter.class;
    }

    @Override
    protected Class<IDiscountListSubView> getViewClass() {
        return IDiscountListSubView.class;
    }

    /**-------------------------------------网络请求回调方法--------------------------------------*/
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Next page. Pull-to-refresh below passes (true, false, false), and the network-error
        // retry uses the same arguments as the first load.
        mPresenter.getDiscountList(false, true, false);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPresenter.getDiscountList(true, false, false);
    }

    @Override
    public void onNetErrorRefresh() {
        mPresenter.getDiscountList(true, false, true);
    }

    /**-------------------------------IDiscountListSubView接口回调方法----------------------------*/
    @Override
    public void clearList() {
        mAdapter.clear();
    }

    @Override
    public void refreshList(ArrayList<DiscountItemBean> list) {
        // Leaves any empty or error view before the rows are added.
        mSwipeToLoadRecyclerView.setContentShow();
        mAdapter.addItems(list);
    }

    @Override
    public void loadMoreList(ArrayList<DiscountItemBean> list) {
        // A null or empty page means there are no more pages, so the widget stops offering
        // load-more.
        if (null != list && list.size() > 0) {
            mAdapter.appendItems(list);
        } else {
            mSwipeToLoadRecyclerView.setLoadMoreEnd();
        }
    }

    @Override
    public void finishRefresh() {
        // Both indicators are stopped, because this one callback ends either a refresh or a
        // load-more request.
        mSwipeToLoadRecyclerView.finishRefresh();
        mSwipeToLoadRecyclerView.finishLoadMore();
    }

    @Override
    public void showEmptyView() {
        mSwipeToLoadRecyclerView.setEmptyView(getString(R.string.empty_error_tip_discount),
                R.drawable.empty_activity, R.dimen.common_len_20px);
    }

    @Override
    public void showNoNetView() {
        // The error view replaces the list only when no rows are shown. Rows that are already
        // visible stay.
        if (null == mAdapter.getContentList() || 0 == mAdapter.getItemCount()) {
            mSwipeToLoadRecyclerView.setErrorView();
        }
    }

    @Override
    public void handleCancelSuccess(int tabType, int position, DiscountItemBean itemBean) {
        showToast(R.string.discount_cancel_confirm_success);

        // The row is replaced in place with the returned item and only that position is redrawn,
        // so this tab does not reload.
        mAdapter.getContentList().set(position, itemBean);
        mAdapter.notifyItemChanged(position);

        // Fragments for other tabs reload on this event. This tab ignores it in cancelSuccess
        // because its tab type matches.
        RxBus.get().post(new DiscountCancelEvent(tabType));
    }

    @Override
    public void handleDeleteSuccess(int tabType, int position) {
        showToast(R.string.shop_order_delete_success);

        mAdapter.remove(position);
        mAdapter.notifyItemRemoved(position);
        // Every remaining row is rebound, not only the removed slot. For example, with 5 rows and
        // position 1 removed, rows 0 to 3 are redrawn.
        mAdapter.notifyItemRangeChanged(0, mAdapter.getItemCount());

        // Removing the last row shows the empty view directly, without a reload.
        if(0 == mAdapter.getItemCount()) {
            showEmptyView();
        }

        RxBus.get().post(new DiscountDeleteEvent(tabType));
    }

    /**
     * 取消成功
     */
    @Subscribe
    public void cancelSuccess(DiscountCancelEvent event) {
        // Only fragments for other tabs reload. The posting tab has already updated its own row.
        if (event.getTabType() != mTabType) {
            mPresenter.getDiscountList(true, false, false);
        }
    }

    /**
     * 删除成功
     */
    @Subscribe
    public void deleteSuccess(DiscountDeleteEvent event) {
        if (event.getTabType() != mTabType) {
            mPresenter.getDiscountList(true, false, false);
        }
    }

    /**
     * 发布成功
     */
    @Subscribe
    public void publishSuccess(DiscountPublishEvent event) {
        // A publish reloads every registered tab, including this one.
        mPresenter.getDiscountList(true, false, false);
    }
}
