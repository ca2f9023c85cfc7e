/*
 * Screen where the user picks services grouped under category headers in a sticky-header list,
 * then returns the picks to the caller. The presenter holds the selection state. The activity
 * forwards item taps, header taps, select-all, confirm and retry to it. The presenter answers
 * through the ISelectServiceView methods here: show or refresh the list, update the confirm count,
 * switch the select-all icon, or show the empty or error state. A confirmed, non-empty selection
 * is returned as RESULT_OK, and the screen then finishes.
 */
package com.garvavan.merchant.module.marketing.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvavan.merchant.R;
import com.garvavan.merchant.base.ui.AppBaseActivity;
import com.garvavan.merchant.base.widget.WoEmptyErrorView;
import com.garvavan.merchant.module.marketing.component.adapter.SelectServiceAdapter;
import com.garvavan.merchant.module.marketing.model.responsebean.CategoryItemBean;
import com.garvavan.merchant.module.marketing.presenter.SelectServicePresenter;
import com.garvavan.merchant.module.marketing.view.ISelectServiceView;
import com.garvavan.merchant.module.service.model.responsebean.ServiceBean;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class SelectServiceActivity extends AppBaseActivity<SelectServicePresenter, ISelectServiceView> implements ISelectServiceView
        , SelectServiceAdapter.OnSelectServiceListener, StickyListHeadersListView.OnHeaderClickListener
        , WoEmptyErrorView.OnEmptyErrorRefreshListener{

    @BindView(R.id.empty_view)
    WoEmptyErrorView mEmptyView;

    @BindView(R.id.sticky_list_header_view)
    StickyListHeadersListView mStickyListHeaderView;

    @BindView(R.id.service_all_choice_img)
    ImageView mAllChoiceImg;

    @BindView(R.id.service_confirm_txt)
    TextView mConfirmTxt;

    @BindView(R.id.select_layout)
    LinearLayout mSelectLayout;

    /**
     * Null until the first showServiceList call; each later call replaces it with a new adapter.
     */
    private SelectServiceAdapter mServiceAdapter;

    @Override
    protected Class<SelectServicePresenter> getPresenterClass() {
        return SelectServicePresenter.class;
    }

    @Override
    protected Class<ISelectServiceView> getViewClass() {
        return ISelectServiceView.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_service);
        // Binding must come after setContentView, because the views are looked up in the content
        // just set.
        ButterKnife.bind(this);

        initIntent();
        initView();
        initData();
    }

    @OnClick(R.id.service_all_choice_img)
    public void onServiceAllClicked() {
        // The image's tag is the select-all flag. A null tag means not all are selected, so a tap
        // passes true to select everything; a non-null tag passes false to clear.
        mPresenter.handleAllChoose(mAllChoiceImg.getTag() == null);
    }

    @OnClick(R.id.service_confirm_txt)
    public void onServiceConfirmClicked() {
        mPresenter.handleConfirm();
    }

    @Override
    public void onHeaderClick(StickyListHeadersListView stickyListHeadersListView, View header, int position, long headerId, boolean currentlySticky) {
        // The list position goes to the adapter's getItem and the result is cast to
        // CategoryItemBean. The adapter must return a category for header positions, or the cast
        // throws.
        mPresenter.handleHeaderChoose((CategoryItemBean)mServiceAdapter.getItem(position));
    }

    @Override
    public void showServiceList(List<CategoryItemBean> categoryInfo) {
        mStickyListHeaderView.setVisibility(View.VISIBLE);
        mSelectLayout.setVisibility(View.VISIBLE);
        mEmptyView.setVisibility(View.GONE);
        mEmptyView.setEmptyState(getString(R.string.select_service_empty_notice));
        // Builds a new adapter over categoryInfo each time and registers this activity to receive
        // item selections.
        mServiceAdapter = new SelectServiceAdapter(this, categoryInfo);
        mServiceAdapter.setSelectListener(this);
        mStickyListHeaderView.setAdapter(mServiceAdapter);
    }

    @Override
    public void refreshList() {
        mServiceAdapter.notifyDataSetChanged();
    }

    /**
     * 当数量小于100时显示具体数值，否则显示超过100
     */
    @Override
    public void updateConfirmNum(int serviceNum) {
        // For example, 99 is shown through the formatted confirm string, while 100 or more shows
        // the fixed "more than one hundred" text.
        if(serviceNum < 100) {
            mConfirmTxt.setText(String.format(getString(R.string.select_service_confirm), serviceNum));
        } else {
            mConfirmTxt.setText(R.string.select_service_more_than_one_hundred);
        }
    }

    @Override
    public void handleConfirmService(ArrayList<ServiceBean> list) {
        // A null or empty selection keeps the screen open and shows a toast. Only a non-empty list
        // is sent back.
        if(list == null || list.isEmpty()) {
            showToast(R.string.select_service_at_least_one_service);
        } else {
            Intent intent = new Intent();
            // The ArrayList is stored as a Serializable extra, and the caller reads the selection
            // under this key.
            intent.putExtra("put_service_info", list);
            setResult(Activity.RESULT_OK, intent);
            finishCurrentActivity();
        }
    }

    @Override
    public void handleAllChoose(boolean allChoose) {
        if(allChoose) {
            mAllChoiceImg.setImageResource(R.drawable.choice_s);
            // Any non-null object marks the all-selected state that onServiceAllClicked reads; its
            // contents are never used.
            mAllChoiceImg.setTag(new Object());
        } else {
            mAllChoiceImg.setImageResource(R.drawable.choice);
            mAllChoiceImg.setTag(null);
        }
    }

    @Override
    public void setEmptyView() {
        mStickyListHeaderView.setVisibility(View.GONE);
        mSelectLayout.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
        mEmptyView.setEmptyState(getString(R.string.select_service_empty_notice));
        // Unlike the error state, the empty state also gets its own image and notice text.
        mEmptyView.setStatusImg(R.drawable.empty_service);
    }

    @Override
    public void setErrorView() {
        mStickyListHeaderView.setVisibility(View.GONE);
        mSelectLayout.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
        mEmptyView.setNetUnAvailableState();
    }

    @Override
    public void onSelectService(CategoryItemBean categoryInfo, ServiceBean serviceInfo) {
        mPresenter.handleItemChoose(categoryInfo, serviceInfo);
    }

    @Override
    public void onEmptyErrorRefresh() {
        // A retry from the empty or error view asks the presenter to request the service info
        // again, rather than repeating initServiceInfo.
        mPresenter.requestServiceInfo();
    }

    private void initIntent() {
        // The preselection is read under a different key from the one used for the result. The
        // unchecked cast expects a List of ServiceBean or null.
        if(getIntent() != null) {
            mPresenter.setSelectedServiceList((List<ServiceBean>) getIntent().getSerializableExtra
                    ("get_servie_info"));
        }
    }

    private void initView() {
        showTitle(R.string.select_service_title);
        // The confirm text shows zero until the presenter reports a count.
        updateConfirmNum(0);
        setStatusBarColor(ContextCompat.getColor(this, R.color.color_status_bar));
        mStickyListHeaderView.setOnHeaderClickListener(this);
        mStickyListHeaderView.setAreHeadersSticky(true);
        //降低惯性滑动速度
        mStickyListHeaderView.getWrappedList().setFriction(ViewConfiguration.getScrollFriction()*5);
        mEmptyView.setOnEmptyErrorRefreshListener(this);
    }

    private void initData() {
        mPresenter.initServiceInfo();
    }
}
