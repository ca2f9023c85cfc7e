/*
 * Runs a form for publishing a new member discount or editing an existing one: a title, a discount
 * number, a start and end time, and a list of services. The activity only passes raw field text
 * and clicks to PublishMemberDiscountPresenter, which answers through the
 * IPublishMemberDiscountView methods implemented here: it opens pickers, shows times, error toasts
 * and the service list, or reports success. Each time is picked in two steps, a date picker and
 * then an hour picker, and each picker hands its formatted piece to the presenter separately.
 * Services are chosen in SelectServiceActivity, and its result comes back here. An
 * "extra_discount_id" in the launching intent switches the screen to edit mode, where the
 * presenter loads the record and fills the form through showDiscountDetail.
 */
package com.garvavan.merchant.module.marketing.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.hwangjr.rxbus.RxBus;
import com.garvavan.commonlib.component.widget.dialog.CommonDialog;
import com.garvavan.commonlib.utils.DialogUtils;
import com.garvavan.commonlib.utils.StringUtil;
import com.garvavan.commonlib.utils.TimeUtil;
import com.garvavan.merchant.R;
import com.garvavan.merchant.WoMerchantBaseInfo;
import com.garvavan.merchant.base.ui.AppBaseActivity;
import com.garvavan.merchant.base.widget.InputWithClearEditText;
import com.garvavan.merchant.base.widget.Itemdecoration.VerticalDecoration;
import com.garvavan.merchant.base.widget.MoneyNormalChangeListener;
import com.garvavan.merchant.module.marketing.component.adapter.DiscountServiceAdapter;
import com.garvavan.merchant.module.marketing.component.event.DiscountPublishEvent;
import com.garvavan.merchant.module.marketing.component.widget.DiscountConflictDialog;
import com.garvavan.merchant.module.marketing.model.responsebean.DiscountDetailBean;
import com.garvavan.merchant.module.marketing.presenter.PublishMemberDiscountPresenter;
import com.garvavan.merchant.module.marketing.view.IPublishMemberDiscountView;
import com.garvavan.merchant.module.service.model.responsebean.ServiceBean;
import com.garvavan.merchant.utils.HideUtil;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PublishMemberDiscountActivity extends AppBaseActivity<PublishMemberDiscountPresenter,
        IPublishMemberDiscountView> implements IPublishMemberDiscountView, DiscountServiceAdapter.OnServiceDeleteListener {

    /**
     * Hosts the whole form; in edit mode it stays at its layout visibility until the discount
     * detail arrives.
     */
    @BindView(R.id.discount_parent_view)
    ScrollView mDiscountParentView;

    @BindView(R.id.discount_start_time_txt)
    TextView mDiscountStartTimeTxt;

    @BindView(R.id.discount_end_time_txt)
    TextView mDiscountEndTimeTxt;

    @BindView(R.id.discount_service_recycler_view)
    RecyclerView mDiscountServiceRecyclerView;

    @BindView(R.id.discount_title_edit)
    InputWithClearEditText mDiscountTitleEdit;

    @BindView(R.id.discount_number_edit)
    InputWithClearEditText mDiscountNumberEdit;

    /**
     * The top and bottom "add service" texts swap visibility depending on whether any service is
     * selected; both run the same click handler.
     */
    @BindView(R.id.discount_service_add_top_txt)
    TextView mDiscountServiceAddTopTxt;

    @BindView(R.id.discount_service_add_bottom_txt)
    TextView mDiscountServiceAddBottomTxt;

    /**
     * Shown only when the presenter passes showMore to showSelectedServiceList.
     */
    @BindView(R.id.discount_service_more_txt)
    TextView mDiscountServiceMoreTxt;

    @BindView(R.id.discount_confirm_txt)
    TextView mServiceConfirmTxt;

    @BindView(R.id.discount_service_layout)
    LinearLayout mDiscountServiceLayout;

    /**
     * The four pickers are built on first use and kept in these fields, so later calls only show
     * the existing instance.
     */
    private TimePickerView mStartDatePickerView;

    private TimePickerView mStartHourPickerView;

    private TimePickerView mEndDatePickerView;

    private TimePickerView mEndHourPickerView;

    private DiscountServiceAdapter mAdapter;

    /**
     * Created on the first conflict and reused, with its content replaced each time.
     */
    private DiscountConflictDialog mConflictDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_discount);
        // Binding must happen before initView and initData, because both use the bound views.
        ButterKnife.bind(this);
        HideUtil.init(this);
        initView();
        initData();
    }

    @Override
    protected Class<PublishMemberDiscountPresenter> getPresenterClass() {
        return PublishMemberDiscountPresenter.class;
    }

    @Override
    protected Class<IPublishMemberDiscountView> getViewClass() {
        return IPublishMemberDiscountView.class;
    }

    @Override
    public void onBackPressed() {
        // Does not call super: the presenter gets the current field contents and decides through
        // handleBackEvent whether to ask for confirmation before leaving.
        mPresenter.handleBackPress(mDiscountTitleEdit.getText(), mDiscountNumberEdit.getText(),
                mDiscountStartTimeTxt.getText().toString().trim(), mDiscountEndTimeTxt.getText().toString().trim());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on a successful result from the service picker that carries data; a cancelled
        // pick leaves the current selection unchanged.
        if (null != data && resultCode == Activity.RESULT_OK && REQUEST_CODE_SERVICE == requestCode) {
            @SuppressWarnings("unchecked") List<ServiceBean> serviceBeans
                     = (ArrayList<ServiceBean>) data.getSerializableExtra("put_service_info");
            // The presenter owns the selected services; the list is refreshed through
            // showEmptyServiceList or showSelectedServiceList.
            mPresenter.handleServiceSelected(serviceBeans);
        }
    }

    @Override
    public void showStartTimePicker(Calendar startTime, Calendar endTime) {
        if (null == mStartDatePickerView) {
            // The date wheel is formatted as "yyyy-MM-dd" and sent to the presenter as the day
            // part of the start time; the hour part comes later from the hour picker.
            mStartDatePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    mPresenter.setStartDayTime(TimeUtil.date2String(date, new SimpleDateFormat("yyyy-MM-dd",
                            Locale.getDefault())));
                }
            }).setLayoutRes(R.layout.layout_custom_picker_view, new CustomListener() {
                @Override
                public void customLayout(View v) {
                    TextView mOkTxt = (TextView) v.findViewById(R.id.picker_ok_txt);
                    TextView mCancelTxt = (TextView) v.findViewById(R.id.picker_cancel_txt);
                    // The confirm button is relabelled with common_str_next, because picking a
                    // date is the first of two steps.
                    mOkTxt.setText(R.string.common_str_next);
                    mOkTxt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // returnData fires onTimeSelect above, so the presenter receives the
                            // date before the picker closes; dismissImmediately drops the picker
                            // without its exit animation.
                            mStartDatePickerView.returnData();
                            mStartDatePickerView.dismissImmediately();
                        }
                    });
                    mCancelTxt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Cancelling the date step just closes the picker, so the presenter
                            // gets nothing for the start time.
                            mStartDatePickerView.dismiss();
                        }
                    });
                }
            }).setDividerColor(ContextCompat.getColor(this, R.color.color_666666)).setContentTextSize(13)
                    .setTextColorCenter(ContextCompat.getColor(this, R.color.color_333333))
                    .setLineSpacingMultiplier(3.0f).setBgColor(ContextCompat.getColor(this, R.color.color_F5F5F5))
                    .setType(new boolean[]{true, true, true, false, false, false}).build();
        }
        mStartDatePickerView.show();
    }

    @Override
    public void showStartHourPicker(Calendar startTime, Calendar endTime) {
        if (null == mStartHourPickerView) {
            // The hour wheel is formatted as "HH:mm" and sent as the time-of-day part of the start
            // time.
            mStartHourPickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    mPresenter.setStartHourTime(TimeUtil.date2String(date,
                            new SimpleDateFormat("HH:mm", Locale.getDefault())));
                }
            }).setLayoutRes(R.layout.layout_custom_picker_view, new CustomListener() {
                @Override
                public void customLayout(View v) {
                    TextView mOkTxt = (TextView) v.findViewById(R.id.picker_ok_txt);
                    TextView mCancelTxt = (TextView) v.findViewById(R.id.picker_cancel_txt);
                    // On the hour step the cancel button is relabelled with common_str_last and
                    // acts as a back button to the date step.
                    mCancelTxt.setText(R.string.common_str_last);
                    mOkTxt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mStartHourPickerView.returnData();
                            mStartHourPickerView.dismiss();
                        }
                    });
                    mCancelTxt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Showing the date picker again before the hour picker goes away means
                            // the user returns to the still-built date picker with its wheels
                            // intact.
                            mStartDatePickerView.show();
                            mStartHourPickerView.dismissImmediately();
                        }
                    });
                }
            }).setDividerColor(ContextCompat.getColor(this, R.color.color_666666)).setContentTextSize(13)
                    .setTextColorCenter(ContextCompat.getColor(this, R.color.color_333333))
                    .setLineSpacingMultiplier(3.0f).setBgColor(ContextCompat.getColor(this, R.color.color_F5F5F5))
                    .setType(new boolean[]{false, false, false, true, true, false}).build();
        }
        mStartHourPickerView.show();
    }

    /**
     * Gets the start time text from the presenter; this text is what publishing and the back check
     * later read back from the view.
     */
    @Override
    public void showStartTime(String startTime) {
        mDiscountStartTimeTxt.setText(startTime);
    }

    @Override
    public void showEndTimePicker(Calendar startTime, Calendar endTime) {
        if (null == mEndDatePickerView) {
            // Mirrors the start date picker, but reports through setEndDayTime.
            mEndDatePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    mPresenter.setEndDayTime(TimeUtil.date2String(date,
                            new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())));
                }
            }).setLayoutRes(R.layout.layout_custom_picker_view, new CustomListener() {
                @Override
                public void customLayout(View v) {
                    TextView mOkTxt = (TextView) v.findViewById(R.id.picker_ok_txt);
                    TextView mCancelTxt = (TextView) v.findViewById(R.id.picker_cancel_txt);
                    mOkTxt.setText(R.string.common_str_next);
                    mOkTxt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mEndDatePickerView.returnData();
                            mEndDatePickerView.dismissImmediately();
                        }
                    });
                    mCancelTxt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Cancelling the end date step leaves the end time unchanged.
                            mEndDatePickerView.dismiss();
                        }
                    });
                }
            }).setDividerColor(ContextCompat.getColor(this, R.color.color_666666)).setContentTextSize(13)
                    .setTextColorCenter(ContextCompat.getColor(this, R.color.color_333333))
                    .setLineSpacingMultiplier(3.0f).setBgColor(ContextCompat.getColor(this, R.color.color_F5F5F5))
                    .setType(new boolean[]{true, true, true, false, false, false}).build();
        }
        mEndDatePickerView.show();
    }

    @Override
    public void showEndHourPicker(Calendar startTime, Calendar endTime) {
        if (null == mEndHourPickerView) {
            // Mirrors the start hour picker, but reports through setEndHourTime, and its back
            // button returns to the end date picker.
            mEndHourPickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    mPresenter.setEndHourTime(TimeUtil.date2String(date,
                            new SimpleDateFormat("HH:mm", Locale.getDefault())));
                }
            }).setLayoutRes(R.layout.layout_custom_picker_view, new CustomListener() {
                @Override
                public void customLayout(View v) {
                    TextView mOkTxt = (TextView) v.findViewById(R.id.picker_ok_txt);
                    TextView mCancelTxt = (TextView) v.findViewById(R.id.picker_cancel_txt);
                    mCancelTxt.setText(R.string.common_str_last);
                    mOkTxt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mEndHourPickerView.returnData();
                            mEndHourPickerView.dismiss();
                        }
                    });
                    mCancelTxt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mEndDatePickerView.show();
                            mEndHourPickerView.dismissImmediately();
                        }
                    });
                }
            }).setDividerColor(ContextCompat.getColor(this, R.color.color_666666)).setContentTextSize(13)
                    .setTextColorCenter(ContextCompat.getColor(this, R.color.color_333333))
                    .setLineSpacingMultiplier(3.0f).setBgColor(ContextCompat.getColor(this, R.color.color_F5F5F5))
                    .setType(new boolean[]{false, false, false, true, true, false}).build();
        }
        mEndHourPickerView.show();
    }

    @Override
    public void showEndTime(String endTime) {
        mDiscountEndTimeTxt.setText(endTime);
    }

    @Override
    public void showStartTimeMinErrorTip() {
        showToast(R.string.publish_discount_start_min_time);
    }

    @Override
    public void showStartTimeErrorTip() {
        showToast(R.string.publish_discount_start_error_time);
    }

    @Override
    public void showEndTimeMinErrorTip() {
        showToast(R.string.publish_discount_end_min_time);
    }

    @Override
    public void showEndTimeMaxErrorTip() {
        showToast(R.string.publish_discount_end_max_time);
    }

    @Override
    public void showEmptyServiceList() {
        // With no services, only the bottom add prompt stays; the list area is hidden and the
        // adapter cleared, so no deleted rows are left.
        mDiscountServiceAddTopTxt.setVisibility(View.GONE);
        mDiscountServiceAddBottomTxt.setVisibility(View.VISIBLE);
        mDiscountServiceLayout.setVisibility(View.GONE);
        mAdapter.clear();
    }

    @Override
    public void showSelectedServiceList(List<ServiceBean> serviceBeans, boolean showMore) {
        // With services, the top add prompt replaces the bottom one and the list area is shown.
        mDiscountServiceAddTopTxt.setVisibility(View.VISIBLE);
        mDiscountServiceAddBottomTxt.setVisibility(View.GONE);
        mDiscountServiceLayout.setVisibility(View.VISIBLE);
        mDiscountServiceMoreTxt.setVisibility(showMore ? View.VISIBLE : View.GONE);
        mAdapter.addItems(serviceBeans);
    }

    @Override
    public void startServiceSelect(List<ServiceBean> selectedService) {
        Intent mIntent = new Intent(this, SelectServiceActivity.class);
        // The current selection is sent as a Serializable extra so the picker screen can start
        // with it; the cast requires the presenter to pass a Serializable List such as ArrayList.
        mIntent.putExtra("get_servie_info", (Serializable) selectedService);
        startActivityForResult(mIntent, REQUEST_CODE_SERVICE);
    }

    @OnClick(R.id.discount_start_time_txt)
    public void onStartTimeClick() {
        // Each time field is a plain TextView; tapping it asks the presenter which picker to open
        // rather than opening one here.
        mPresenter.handleStartTime();
    }

    @OnClick(R.id.discount_end_time_txt)
    public void onEndTimeClick() {
        mPresenter.handleEndTime();
    }

    @OnClick({R.id.discount_service_add_top_txt, R.id.discount_service_add_bottom_txt})
    public void onSelectServiceClick() {
        mPresenter.handleServiceSelect();
    }

    @Override
    public void showTitleErrorTip() {
        showToast(R.string.publish_discount_title_error);
    }

    @Override
    public void showServiceErrorTip() {
        showToast(R.string.publish_discount_service_error);
    }

    @Override
    public void showDiscountErrorTip() {
        showToast(R.string.publish_discount_discount_error);
    }

    @Override
    public void showDiscountErrorStrTip() {
        showToast(R.string.publish_discount_discount_str_error);
    }

    /**
     * isShow comes from the presenter's check in handleBackPress; when true, the user must confirm
     * before the screen leaves.
     */
    @Override
    public void handleBackEvent(boolean isShow) {
        if (isShow) {
            DialogUtils.commonDialog(this).content(R.string.publish_discount_back_info)
                    .positiveText(R.string.common_str_ok).negativeText(R.string.common_str_cancel)
                    .callback(new CommonDialog.ButtonCallback() {
                        @Override
                        public void onPositive(Dialog dialog) {
                            super.onPositive(dialog);
                            // Only the positive button leaves the screen; the negative one just
                            // closes the dialog through super.
                            handleGoBack();
                        }

                        @Override
                        public void onNegative(Dialog dialog) {
                            super.onNegative(dialog);
                        }
                    }).build().show();
        } else {
            // Nothing needs confirming, so the screen leaves at once.
            handleGoBack();
        }
    }

    @Override
    public void showTimeErrorTip() {
        showToast(R.string.publish_discount_time_error);
    }

    @Override
    public void handlePublishDiscountSuccess(boolean isEdit) {
        // The event carries isEdit, so subscribers can tell a new discount from an update; it is
        // posted before finishing so the message goes out while the screen is still active.
        RxBus.get().post(new DiscountPublishEvent(isEdit));
        finishCurrentActivity();
    }

    @OnClick(R.id.discount_service_more_txt)
    public void onServiceMoreTxtClick() {
        mPresenter.handleServiceMore();
    }

    @OnClick(R.id.discount_confirm_txt)
    public void onServiceDiscountPublish() {
        // Title and discount text are passed as they are, while the time texts are trimmed
        // strings; all checking and the resulting error tips are left to the presenter.
        mPresenter.handlePublish(mDiscountTitleEdit.getText(), mDiscountNumberEdit.getText(),
                mDiscountStartTimeTxt.getText().toString().trim(), mDiscountEndTimeTxt.getText().toString().trim());
    }

    /**
     * Sets up the service list and the discount input; called once from onCreate after binding.
     */
    private void initView() {
        setStatusBarColor(ContextCompat.getColor(this, R.color.color_status_bar));
        // This activity is the adapter's delete listener, so delete requests from a row come back
        // through onServiceDelete.
        mAdapter = new DiscountServiceAdapter(this);
        mAdapter.setDeleteListener(this);
        mDiscountServiceRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Vertical scrolling is turned off so the list lays out all its rows inside the outer
        // ScrollView, and the page scrolls as a whole.
        mDiscountServiceRecyclerView.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mDiscountServiceRecyclerView.addItemDecoration(new VerticalDecoration(0,
                getResources().getDimensionPixelSize(R.dimen.common_len_20px)));
        mDiscountServiceRecyclerView.setAdapter(mAdapter);
        // The watcher limits what can be typed into the discount field using MAX_LENGTH,
        // MAX_INTEGER and MAX_DECIMAL.
        mDiscountNumberEdit.getEditText().addTextChangedListener(new MoneyNormalChangeListener(mDiscountNumberEdit.
                getEditText(), MAX_LENGTH, MAX_INTEGER, MAX_DECIMAL));
    }

    private void initData() {
        Intent mIntent = getIntent();
        if (null != mIntent) {
            // Clears any service info left in the shared WoMerchantBaseInfo singleton, so this
            // form starts without an earlier screen's selection.
            WoMerchantBaseInfo.getInstance().setServiceInfo(null);
            String discountId = mIntent.getStringExtra("extra_discount_id");
            // A null discount id means a new discount: the form is shown empty at once. Otherwise
            // the screen stays in edit mode until the presenter returns the detail.
            if (StringUtil.isNull(discountId)) {
                mDiscountParentView.setVisibility(View.VISIBLE);
                showTitle(R.string.publish_discount_new_title);
            } else {
                showTitle(R.string.publish_discount_edit_title);
                mPresenter.initUpdateDiscount(discountId);
            }
        }
    }

    private void handleGoBack() {
        // Calls the superclass directly, because this class's own onBackPressed would just send
        // the request back to the presenter again.
        super.onBackPressed();
    }

    @Override
    public void showDiscountDetail(DiscountDetailBean detailBean) {
        // Edit mode only shows the form here, once there is data to fill it.
        mDiscountParentView.setVisibility(View.VISIBLE);
        mDiscountTitleEdit.setText(detailBean.getName());
        // The discount value is turned into text with String.valueOf, so it shows in that value's
        // default form.
        mDiscountNumberEdit.setText(String.valueOf(detailBean.getDiscount()));
        // The stored times are in milliseconds and are shown in "yyyy-MM-dd HH:mm", the date
        // picker's and hour picker's formats joined by a space, matching what the pickers produce.
        mDiscountStartTimeTxt.setText(TimeUtil.milliseconds2String(detailBean.getStarTime(), "yyyy-MM-dd HH:mm"));
        mDiscountEndTimeTxt.setText(TimeUtil.milliseconds2String(detailBean.getEndTime(), "yyyy-MM-dd HH:mm"));
        // Moves focus to the service layout, away from the title and discount fields that were
        // just filled.
        mDiscountServiceLayout.requestFocus();
    }

    @Override
    public void showConflictServiceDialog(List<ServiceBean> serviceBeans) {
        if (null == mConflictDialog) {
            mConflictDialog = new DiscountConflictDialog(this);
        }
        // The dialog lists the services the presenter reports as conflicting; the existing
        // instance gets the new list each time.
        mConflictDialog.setContent(serviceBeans);
        mConflictDialog.showDialog(this);
    }

    @Override
    public void onServiceDelete(final int position) {
        DialogUtils.commonDialog(this).positiveText(R.string.common_str_ok)
                .negativeText(R.string.common_str_cancel)
                .content(R.string.publish_discount_delete_title).callback(new CommonDialog.ButtonCallback() {
            @Override
            public void onPositive(Dialog dialog) {
                super.onPositive(dialog);
                // The delete runs only after confirmation, and the presenter removes the service
                // by its position.
                mPresenter.deleteService(position);
            }

            @Override
            public void onNegative(Dialog dialog) {
                super.onNegative(dialog);
            }
        }).build().show();
    }
}
