/*
 * Shows one member discount activity. onCreate binds the views, reads a numeric id from the
 * "service_id" extra into the presenter, sets up the header and the service list, then asks the
 * presenter for the details. The presenter answers through the IDiscountDetailView callbacks.
 * showActivityInfo fills the page and picks the action buttons from the activity status, while the
 * delete and cancel success callbacks post a DiscountDeleteEvent on RxBus and close the page.
 * Modify goes straight to the presenter. Delete and cancel are first confirmed in a dialog whose
 * type code, 11 or 12, selects the presenter call. The activity stays registered on RxBus from
 * onCreate to onDestroy, so a DiscountPublishEvent reloads the details.
 */
package com.garvavan.merchant.module.marketing.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.garvavan.commonlib.component.widget.dialog.CommonDialog;
import com.garvavan.commonlib.utils.DialogUtils;
import com.garvavan.commonlib.utils.ScreenUtil;
import com.garvavan.commonlib.utils.StringUtil;
import com.garvavan.commonlib.utils.TimeUtil;
import com.garvavan.loglib.Logger;
import com.garvavan.merchant.R;
import com.garvavan.merchant.base.ui.AppBaseActivity;
import com.garvavan.merchant.base.widget.Itemdecoration.VerticalDecoration;
import com.garvavan.merchant.module.marketing.component.adapter.DiscountDetailAdapter;
import com.garvavan.merchant.module.marketing.component.event.DiscountDeleteEvent;
import com.garvavan.merchant.module.marketing.component.event.DiscountPublishEvent;
import com.garvavan.merchant.module.marketing.model.responsebean.DiscountDetailBean;
import com.garvavan.merchant.module.marketing.presenter.DiscountDetailPresenter;
import com.garvavan.merchant.module.marketing.view.IDiscountDetailView;

/**
 * 会员优惠详情页面
 */

public class DiscountDetailActivity extends AppBaseActivity<DiscountDetailPresenter, IDiscountDetailView> implements IDiscountDetailView {
    @BindView(R.id.activity_layout)
    LinearLayout mActivityLayout;

    @BindView(R.id.back_img)
    ImageView mBackImg;

    @BindView(R.id.cancel_txt)
    TextView mCancelTxt;

    @BindView(R.id.date_layout)
    LinearLayout mDateLayout;

    @BindView(R.id.member_discount_txt)
    TextView mMemberDiscountTxt;

    @BindView(R.id.modify_and_delete_layout)
    LinearLayout mModifyAndDeleteLayout;

    @BindView(R.id.notice_txt)
    TextView mNoticeTxt;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.service_end_txt)
    TextView mServiceEndTxt;

    @BindView(R.id.service_start_txt)
    TextView mServiceStartTxt;

    @BindView(R.id.service_status_txt)
    TextView mServiceStatusTxt;

    @BindView(R.id.service_sub_title)
    TextView mServiceSubTitle;

    @BindView(R.id.service_title)
    TextView mServiceTitle;

    @BindView(R.id.title_txt)
    TextView mTitleTxt;

    /**
     * Service list adapter, created in initView, which runs before initData so the adapter exists
     * before any details can arrive.
     */
    private DiscountDetailAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtil.setTranslucentStatus(this);
        setContentView(R.layout.activity_member_discount_detail);
        // Binding must follow setContentView so the annotated views exist, and must precede
        // initView, which touches them.
        ButterKnife.bind(this);
        // initIntent runs before initData so the presenter holds the id before the first request;
        // if the extra is missing or not a number, no id is set here.
        initIntent();
        initView();
        initData();
        // While registered, publishSuccess reloads the details on each DiscountPublishEvent.
        RxBus.get().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops publishSuccess from being called on a destroyed activity.
        RxBus.get().unregister(this);
    }

    @OnClick(R.id.service_modify_txt)
    public void onServiceModifyClicked(View view){
        // startModify is the view callback for opening the edit page with a service id.
        mPresenter.handleDiscountModify();
    }

    @OnClick(R.id.service_delete_txt)
    public void onServiceDeleteClicked(View view) {
        // Type 11 makes the dialog's positive button call deleteDiscount.
        showNoticeDialog(R.string.discount_delete_confirm, 11);
    }

    @OnClick(R.id.cancel_txt)
    public void onServiceCancelClicked(View view) {
        // Type 12 makes the dialog's positive button call cancelDiscount.
        showNoticeDialog(R.string.discount_cancel_confirm, 12);
    }

    @OnClick(R.id.back_img)
    public void onBackClicked(){
        super.onBackPressed();
    }

    @Override
    @SuppressLint("StringFormatInvalid")
    public void showActivityInfo(DiscountDetailBean detail) {
        // A null result leaves the page as initView set it, with these sections not shown here and
        // a discount of 0.0.
        if(null == detail){
            return;
        }
        // These sections are made visible only once details arrive.
        mTitleTxt.setVisibility(View.VISIBLE);
        mDateLayout.setVisibility(View.VISIBLE);
        mActivityLayout.setVisibility(View.VISIBLE);
        mNoticeTxt.setVisibility(View.VISIBLE);
        mMemberDiscountTxt.setVisibility(View.VISIBLE);
        mMemberDiscountTxt.setText(String.format(getString(R.string.member_discount_num), detail.getDiscount()));
        // Start and end are millisecond timestamps rendered with year, month, day, hour and
        // minute.
        mServiceStartTxt.setText(TimeUtil.milliseconds2String(detail.getStarTime(), "yyyy.MM.dd HH:mm"));
        mServiceEndTxt.setText(TimeUtil.milliseconds2String(detail.getEndTime(), "yyyy.MM.dd HH:mm"));
        mServiceTitle.setText(detail.getName());
        // A null service list counts as 0 in the subtitle; a list of 3 services formats the number
        // 3.
        mServiceSubTitle.setText(String.format(getString(R.string.member_discount_service_title), (detail.getServiceList() == null ? 0 : detail.getServiceList().size())));

        // Only a non-null, non-empty list is handed to the adapter.
        if(null != detail.getServiceList() && !detail.getServiceList().isEmpty()) {
            mAdapter.addItems(detail.getServiceList());
        }
        // The status decides the label and which action buttons show; see setServiceStatus.
        setServiceStatus(detail.getActivityStatus());
    }

    @Override
    public void handleDeleteSuccess() {
        // Delete and cancel both post the same event with -1 before finishing, so either outcome
        // sends an identical event.
        RxBus.get().post(new DiscountDeleteEvent(-1));
        finishCurrentActivity();
    }

    @Override
    public void handleCancelSuccess() {
        RxBus.get().post(new DiscountDeleteEvent(-1));
        finishCurrentActivity();
    }

    @Override
    public void startModify(long serviceId) {
        // The id goes to PublishMemberDiscountActivity as a string under "extra_discount_id".
        Intent intent = new Intent(this, PublishMemberDiscountActivity.class);
        intent.putExtra("extra_discount_id", String.valueOf(serviceId));
        startActivity(intent);
    }

    @Subscribe
    public void publishSuccess(DiscountPublishEvent event) {
        // Re-requests the details using the id the presenter already holds.
        mPresenter.requestActivityInfo();
    }

    @Override
    protected Class<DiscountDetailPresenter> getPresenterClass() {
        return DiscountDetailPresenter.class;
    }

    @Override
    protected Class<IDiscountDetailView> getViewClass() {
        return IDiscountDetailView.class;
    }

    private void initView() {
        // The cast assumes the back button sits in a RelativeLayout. Its top margin grows by the
        // status bar height because onCreate made the status bar translucent.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mBackImg.getLayoutParams();
        layoutParams.topMargin = ScreenUtil.getStatusBarHeight(this);
        mBackImg.setLayoutParams(layoutParams);

        mAdapter = new DiscountDetailAdapter(this);
        mRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Vertical scrolling is turned off for this list's layout manager, and the overscroll
        // effect is disabled on the line above.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // The same 20px dimension is passed for both spacing arguments.
        mRecyclerView.addItemDecoration(new VerticalDecoration(getResources().getDimensionPixelSize(R.dimen.common_len_20px), getResources().getDimensionPixelSize(R.dimen.common_len_20px)));
        mRecyclerView.setAdapter(mAdapter);
        // Placeholder discount of 0.0, shown until showActivityInfo replaces it.
        mMemberDiscountTxt.setText(String.format(getString(R.string.member_discount_num), 0.0));
    }

    private void initIntent(){
        if(getIntent() != null) {
            String serviceId = getIntent().getStringExtra("service_id");
            // An id that StringUtil.isNull rejects is skipped, and the presenter gets no id from
            // this intent.
            if(!StringUtil.isNull(serviceId)) {
                try {
                    // A non-numeric value such as "abc" throws NumberFormatException, which is
                    // only logged as a warning.
                    long id = Long.parseLong(serviceId);
                    mPresenter.setServiceId(id);
                } catch (Exception e) {
                    Logger.w(e.getMessage());
                }
            }
        }
    }

    private void initData() {
        // The results come back through showActivityInfo.
        mPresenter.requestActivityInfo();
    }

    /**
     * Status 1 shows the modify and delete actions, and status 2 shows only cancel. Statuses 3 and
     * 4 show a grey label with no actions. Any other value hides the label and all actions.
     */
    private void setServiceStatus(int status) {
        switch (status) {
            case 1:
                //待发布
                mServiceStatusTxt.setVisibility(View.VISIBLE);
                mServiceStatusTxt.setText(R.string.discount_status_ready);
                mServiceStatusTxt.setBackgroundColor(ContextCompat.getColor(this, R.color.color_FF5B05));
                mModifyAndDeleteLayout.setVisibility(View.VISIBLE);
                mCancelTxt.setVisibility(View.GONE);
                break;
            case 2:
                mServiceStatusTxt.setVisibility(View.VISIBLE);
                mServiceStatusTxt.setText(R.string.discount_status_processing);
                mServiceStatusTxt.setBackgroundColor(ContextCompat.getColor(this, R.color.color_5EA90C));
                mModifyAndDeleteLayout.setVisibility(View.GONE);
                mCancelTxt.setVisibility(View.VISIBLE);
                break;
            case 3:
                mServiceStatusTxt.setVisibility(View.VISIBLE);
                mServiceStatusTxt.setText(R.string.discount_status_expired);
                mServiceStatusTxt.setBackgroundColor(ContextCompat.getColor(this, R.color.color_888888));
                mModifyAndDeleteLayout.setVisibility(View.GONE);
                mCancelTxt.setVisibility(View.GONE);
                break;
            case 4:
                mServiceStatusTxt.setVisibility(View.VISIBLE);
                mServiceStatusTxt.setText(R.string.discount_status_out_time);
                mServiceStatusTxt.setBackgroundColor(ContextCompat.getColor(this, R.color.color_888888));
                mModifyAndDeleteLayout.setVisibility(View.GONE);
                mCancelTxt.setVisibility(View.GONE);
                break;
            default:
                // Unlike cases 1 to 4, an unknown status hides the label as well.
                mServiceStatusTxt.setVisibility(View.GONE);
                mModifyAndDeleteLayout.setVisibility(View.GONE);
                mCancelTxt.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * 操作确认对话框
     * @param contentResId 提示内容
     * @param noticeType 类型
     */
    private void showNoticeDialog(int contentResId, final int noticeType) {
        // A two-button dialog. Only the positive button acts, choosing the presenter call from
        // noticeType.
        DialogUtils.commonDialog(this)
                .positiveText(R.string.common_str_ok)
                .negativeText(R.string.common_str_cancel)
                .content(contentResId
                ).callback(new CommonDialog.ButtonCallback() {
            @Override
            public void onPositive(Dialog dialog) {
                super.onPositive(dialog);
                // On confirm, any type other than 11 or 12 does nothing.
                if (12 == noticeType) {
                    //取消活动
                    mPresenter.cancelDiscount();
                } else if (11 == noticeType) {
                    //删除活动
                    mPresenter.deleteDiscount();
                }
            }

            @Override
            public void onNegative(Dialog dialog) {
                // Cancelling the dialog does only the default handling and calls no presenter
                // method.
                super.onNegative(dialog);
            }
        }).build().show();
    }
}
