/*
 * Drives the form for creating or editing a member discount. Start and end times are picked in two
 * steps, a day and then an hour, and are joined into "yyyy-MM-dd HH:mm" strings that validation
 * and the request both parse. The selected services are held in a list that is shown collapsed to
 * three entries until the user expands it. handlePublish checks the inputs in a fixed order, then
 * sends an update when an activity id was loaded through initUpdateDiscount and an add otherwise.
 * The loaded detail also serves as the baseline that handleBackPress compares against, and clear
 * cancels all three possible requests.
 */
package com.garvavan.merchant.module.marketing.presenter;

import com.garvavan.commonlib.presenter.IPresenter;
import com.garvavan.commonlib.utils.StringUtil;
import com.garvavan.commonlib.utils.TimeUtil;
import com.garvavan.loglib.Logger;
import com.garvavan.merchant.module.marketing.model.MemberDiscountModel;
import com.garvavan.merchant.module.marketing.model.requestbean.PublishDiscountBean;
import com.garvavan.merchant.module.marketing.model.requestbean.UpdateDiscountBean;
import com.garvavan.merchant.module.marketing.model.responsebean.DiscountDetailBean;
import com.garvavan.merchant.module.marketing.model.responsebean.DiscountResponseBean;
import com.garvavan.merchant.module.marketing.view.IPublishMemberDiscountView;
import com.garvavan.merchant.module.service.model.responsebean.ServiceBean;
import com.garvavan.retrofitlib.operation.HttpSubscriber;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 发布会员折扣
 */

public class PublishMemberDiscountPresenter implements IPresenter {

    /**
     * Minimum length of an activity in milliseconds: 5 * 60 * 1000 = 300000.
     */
    private static final int FLAG_FIVE_MIN = 5 * 60 * 1000;

    /**
     * Together with the month and day below, this gives the latest date the pickers offer, the
     * last day of 2099.
     */
    private static final int FLAG_MAX_YEAR = 2099;
    private static final int FLAG_MAX_MONTH = 12;
    private static final int FLAG_MAX_DAY = 31;

    //服务最小数限制
    private static final int FLAG_SERVICE_MIN = 3;

    private IPublishMemberDiscountView mView;

    /**
     * Replaced by the list passed to handleServiceSelected, not copied, so deleteService changes
     * the caller's list as well.
     */
    private List<ServiceBean> mServiceList = new ArrayList<>();
    /**
     * Once the user expands the list, later refreshes keep showing every service instead of the
     * first three.
     */
    private boolean hasLoadMore;

    private Calendar mEndDate;
    /**
     * Holds the day part until the matching hour is picked, then gets joined into mStartTime or
     * mEndTime.
     */
    private String mStartDayTempTime;
    private String mEndDayTempTime;
    private String mStartTime;
    private String mEndTime;

    private MemberDiscountModel mModel;

    //会员折扣活动id
    private long mActivityId;

    /**
     * Detail loaded when editing; handleBackPress compares the form against it to detect changes.
     */
    private DiscountDetailBean mDetailBean;

    public PublishMemberDiscountPresenter(IPublishMemberDiscountView view) {
        this.mView = view;
        mModel = new MemberDiscountModel();

        this.mEndDate = Calendar.getInstance();
        // Calendar months are zero-based, so FLAG_MAX_MONTH - 1 = 11 is December; the time of day
        // stays at the current time.
        this.mEndDate.set(FLAG_MAX_YEAR, FLAG_MAX_MONTH - 1, FLAG_MAX_DAY);
    }

    /**
     * 开始活动时间选择
     */
    public void handleStartTime() {
        Calendar calendar = Calendar.getInstance();
        // The picker range runs from now to mEndDate.
        mView.showStartTimePicker(calendar, this.mEndDate);
    }

    /**
     * 结束时间选择
     */
    public void handleEndTime() {
        Calendar calendar = Calendar.getInstance();
        // The end picker also starts at now, not at the chosen start; the order of start and end
        // is checked only on publish.
        mView.showEndTimePicker(calendar, this.mEndDate);
    }

    /**
     * 选择开始时间
     *
     * @param time 时间格式为 yyyy-mm-dd
     */
    public void setStartDayTime(String time) {
        Logger.d("Select start day time is [" + time + "]");
        // Only the day is stored here; the start time is complete only after setStartHourTime
        // runs.
        mStartDayTempTime = time;
        Calendar calendar = Calendar.getInstance();
        mView.showStartHourPicker(calendar, this.mEndDate);
    }

    /**
     * 选择开始的小时分钟时间 time格式 24小时之内选择 ： 00:00
     */
    public void setStartHourTime(String time) {
        Logger.d("Select start hour time is [" + time + "]");
        // Day, a space, then hour, which matches the pattern that isStartTimeError and
        // handlePublish parse.
        mStartTime = mStartDayTempTime + " " + time;
        mView.showStartTime(mStartTime);
    }

    public void setEndDayTime(String time) {
        Logger.d("Select end day time is [" + time + "]");
        mEndDayTempTime = time;
        Calendar calendar = Calendar.getInstance();
        mView.showEndHourPicker(calendar, this.mEndDate);
    }

    public void setEndHourTime(String time) {
        Logger.d("Select end hour time is [" + time + "]");
        mEndTime = mEndDayTempTime + " " + time;
        mView.showEndTime(mEndTime);
    }

    /**
     * Returns true after showing the matching tip: the start must not be before now and must not
     * be more than one year from now.
     */
    private boolean isStartTimeError() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        Date startDate = TimeUtil.string2Date(mStartTime, format);
        //开始时间不小于当前时间
        if (startDate.getTime() < System.currentTimeMillis()) {
            this.mView.showStartTimeMinErrorTip();
            return true;
        }

        Calendar calendar = Calendar.getInstance();
        // Moves the calendar one year ahead and keeps the current month, day and time.
        calendar.set(calendar.get(Calendar.YEAR) + 1, calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE),
                calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND));
        // Formatted to the minute and parsed with the same pattern as mStartTime, so both sides
        // are compared at minute precision; the month gets +1 because Calendar months are
        // zero-based.
        String limitTime = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DATE) + " " +
                calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE);
        Date limitDate = TimeUtil.string2Date(limitTime, format);

        Logger.d("Select start time is [" + mStartTime + "]\nSelect limitTime time is [" + limitTime + "]");
        //开始时间不大于一年
        if (startDate.getTime() > limitDate.getTime()) {
            this.mView.showStartTimeErrorTip();
            return true;
        }

        return false;
    }

    private boolean isEndTimeError() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        Date startDate = TimeUtil.string2Date(mStartTime, format);

        Date endDate = TimeUtil.string2Date(mEndTime, format);

        Calendar calendar = Calendar.getInstance();
        // Here the one-year limit is counted from the chosen start, not from now.
        calendar.setTime(startDate);
        calendar.set(calendar.get(Calendar.YEAR) + 1, calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE),
                calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND));
        String limitTime = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DATE) + " " +
                calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE);
        Date limitDate = TimeUtil.string2Date(limitTime, format);
        //结束时间大于5分钟限制
        if ((endDate.getTime() - startDate.getTime()) < FLAG_FIVE_MIN) {
            this.mView.showEndTimeMinErrorTip();
            return true;
        }

        //结束时间不大于一年
        if (endDate.getTime() > limitDate.getTime()) {
            this.mView.showEndTimeMaxErrorTip();
            return true;
        }


        return false;
    }

    /**
     * 选择服务成功
     */
    public void handleServiceSelected(List<ServiceBean> list) {
        // A null or empty list shows the empty state and leaves mServiceList as it was.
        if (list == null || list.isEmpty()) {
            this.mView.showEmptyServiceList();
            return;
        }
        mServiceList = list;

        // With more than three services the list is collapsed to three and the "more" flag is true
        // unless the user already expanded it; exactly three are shown in full.
        if (mServiceList.size() > FLAG_SERVICE_MIN) {
            if (hasLoadMore) {
                this.mView.showSelectedServiceList(mServiceList, false);
            } else {
                // subList is a view backed by mServiceList, not a separate copy.
                List<ServiceBean> temp = mServiceList.subList(0, FLAG_SERVICE_MIN);
                this.mView.showSelectedServiceList(temp, true);
            }
        } else {
            this.mView.showSelectedServiceList(mServiceList, false);
        }
    }

    /**
     * 处理查看更多请求
     */
    public void handleServiceMore() {
        // Setting the flag keeps later refreshes, for example after a delete, in expanded form.
        if (mServiceList != null && !mServiceList.isEmpty()) {
            hasLoadMore = true;
            this.mView.showSelectedServiceList(mServiceList, false);
        }
    }

    /**
     * 删除选中的服务
     */
    public void deleteService(int position) {
        // After the removal the list is redrawn through handleServiceSelected; removing the last
        // one leads to the empty state.
        if (mServiceList != null && !mServiceList.isEmpty() && position < mServiceList.size()) {
            mServiceList.remove(position);
            this.handleServiceSelected(mServiceList);
        }
    }

    /**
     * 处理服务选择操作
     */
    public void handleServiceSelect() {
        // Passes the current selection so the selection screen can mark those services again.
        this.mView.startServiceSelect(mServiceList);
    }

    /**
     * 处理修改会员折扣
     */
    public void initUpdateDiscount(String activityId) {
        try {
            // If parsing fails, the exception is logged and mActivityId keeps its earlier value, 0
            // on a new presenter, so publishing then creates a new activity.
            this.mActivityId = Long.parseLong(activityId);
            if (mActivityId > 0) {
                this.requestDiscountDetail();
            }
        } catch (Exception e) {
            Logger.w(e.getMessage());
        }
    }

    /**
     * @param title        活动标题
     * @param discount     活动折扣
     * @param startTimeStr 开始选择时间
     * @param endTimeStr   结束选择时间
     */
    public void handlePublish(String title, String discount, String startTimeStr, String endTimeStr) {
        // Checks run in order: title, services, discount, presence of the time strings, start,
        // end; the first failure shows its tip and stops.
        if (StringUtil.isNull(title)) {
            this.mView.showTitleErrorTip();
            return;
        }

        if (mServiceList == null || mServiceList.isEmpty()) {
            this.mView.showServiceErrorTip();
            return;
        }

        if (StringUtil.isNull(discount)) {
            this.mView.showDiscountErrorTip();
            return;
        }

        double discountNum;
        try {
            // Text that cannot be parsed becomes 0, which then fails the range check below.
            discountNum = Double.parseDouble(discount);
        } catch (Exception e) {
            discountNum = 0;
            Logger.w(e.getMessage());
        }
        // The discount must lie strictly between 0 and 10: 8.5 passes, while 0 and 10 fail.
        if (discountNum <= 0 || discountNum >= 10) {
            this.mView.showDiscountErrorStrTip();
            return;
        }

        // The view's strings are only checked for being present; the time checks below use
        // mStartTime and mEndTime.
        if (StringUtil.isNull(startTimeStr) || StringUtil.isNull(endTimeStr)) {
            this.mView.showTimeErrorTip();
            return;
        }

        //开始时间
        if (this.isStartTimeError()) {
            return;
        }

        //结束时间
        if (this.isEndTimeError()) {
            return;
        }

        // Service ids in the order they were selected.
        List<Long> id = new ArrayList<>();
        for (ServiceBean serviceBean : mServiceList) {
            id.add(serviceBean.getServiceId());
        }

        // One callback serves both the add and the update request.
        HttpSubscriber subscriber = new HttpSubscriber<DiscountResponseBean>() {

            @Override
            public void onPreExecute() {
                mView.showLoadView();
            }

            @Override
            public void onNetworkUnavailable() {
                mView.showNetworkUnAvailable();
            }

            @Override
            public void onResponseSuccess(DiscountResponseBean responseBean) {
                if (responseBean != null) {
                    if (responseBean.isPublishSuccess()) {
                        // Passes true when a new activity was created, that is when there is no
                        // activity id.
                        mView.handlePublishDiscountSuccess(mActivityId <= 0);
                    } else {
                        //处理服务冲突
                        List<ServiceBean> result = new ArrayList<>();
                        if (responseBean.getServiceIds() == null) {
                            return;
                        }

                        for (Long sid : responseBean.getServiceIds()) {
                            for (ServiceBean item : mServiceList) {
                                if (sid == item.getServiceId()) {
                                    // Only the title is copied into the bean built for the dialog.
                                    ServiceBean temp = new ServiceBean();
                                    temp.setServiceTitle(item.getServiceTitle());
                                    result.add(temp);
                                }
                            }
                        }
                        if (!result.isEmpty()) {
                            mView.showConflictServiceDialog(result);
                        }
                    }
                }
            }

            @Override
            public void onResponseError(String message, String desCode) {
                // This code sends the user to login; any other error is shown as a toast with its
                // code.
                if (desCode.equals("000003")) {
                    mView.startToLogin();
                } else {
                    mView.showErrorToast(desCode, message);
                }
            }

            @Override
            public void onNetworkError() {
                mView.showNetworkError();
            }

            @Override
            public void onPostExecute() {
                mView.finishLoadView();
            }
        };

        // A positive id updates that activity and sends its id; otherwise a new one is added. Both
        // send type 1 and times in milliseconds parsed from the stored strings.
        if (mActivityId > 0) {
            //修改会员折扣
            UpdateDiscountBean model = new UpdateDiscountBean();
            model.setId(mActivityId);
            model.setName(title);
            model.setDiscount(discountNum);
            model.setServiceIds(id);
            model.setStarTime(TimeUtil.string2Milliseconds(mStartTime, new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())));
            model.setEndTime(TimeUtil.string2Milliseconds(mEndTime, new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())));
            model.setType(1);
            mModel.updateDiscount(model, subscriber);
        } else {
            //添加会员折扣
            PublishDiscountBean model = new PublishDiscountBean();
            model.setName(title);
            model.setDiscount(discountNum);
            model.setServiceIds(id);
            model.setStarTime(TimeUtil.string2Milliseconds(mStartTime, new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())));
            model.setEndTime(TimeUtil.string2Milliseconds(mEndTime, new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())));
            model.setType(1);
            mModel.addDiscount(model, subscriber);
        }
    }

    /**
     * Loads the activity named by mActivityId and fills in the form, the baseline detail, both
     * time strings and the service list.
     */
    private void requestDiscountDetail() {
        mModel.getDiscountDetail(mActivityId, new HttpSubscriber<DiscountDetailBean>() {

            @Override
            public void onPreExecute() {
                mView.showLoadView();
            }

            @Override
            public void onNetworkUnavailable() {
                mView.showNetworkUnAvailable();
            }

            @Override
            public void onResponseSuccess(DiscountDetailBean discountDetailBean) {
                if (discountDetailBean != null) {
                    mDetailBean = discountDetailBean;
                    mView.showDiscountDetail(discountDetailBean);

                    // The times are rebuilt in the same pattern, so publish validation and
                    // handleBackPress work on them unchanged.
                    mStartTime = TimeUtil.milliseconds2String(discountDetailBean.getStarTime(), "yyyy-MM-dd HH:mm");
                    mEndTime = TimeUtil.milliseconds2String(discountDetailBean.getEndTime(), "yyyy-MM-dd HH:mm");

                    // The service list is copied, so deletions in the form do not change the
                    // baseline list in mDetailBean.
                    handleServiceSelected(discountDetailBean.getServiceList() == null ? null
                            : new ArrayList<>(discountDetailBean.getServiceList()));
                }
            }

            @Override
            public void onResponseError(String message, String desCode) {
                if (desCode.equals("000003")) {
                    mView.startToLogin();
                } else {
                    mView.showErrorToast(desCode, message);
                }
            }

            @Override
            public void onNetworkError() {
                mView.showNetworkError();
            }

            @Override
            public void onPostExecute() {
                mView.finishLoadView();
            }
        });
    }

    /**
     * 处理退出事件，提示或者退出
     */
    public void handleBackPress(String title, String discount, String startTimeStr, String endTimeStr) {
        // When editing, the form is compared field by field with the loaded detail; for a new
        // activity, any filled field or selected service counts as a change.
        boolean isChanged = false;
        //检测是否修改了相关数据,新建数据如果有值，直接弹窗，修改数据判断是否有变化
        if (this.mActivityId > 0 && mDetailBean != null) {
            if (!StringUtil.isNull(mDetailBean.getName()) && !mDetailBean.getName().equals(title)) {
                isChanged = true;
            }

            // The discount is compared as text, so a value written differently from String.valueOf
            // of the stored one counts as a change.
            if (!StringUtil.isNull(String.valueOf(mDetailBean.getDiscount())) && !String.valueOf(mDetailBean.getDiscount()).equals(discount)) {
                isChanged = true;
            }

            String startTime = TimeUtil.milliseconds2String(mDetailBean.getStarTime(), "yyyy-MM-dd HH:mm");
            String endTime = TimeUtil.milliseconds2String(mDetailBean.getEndTime(), "yyyy-MM-dd HH:mm");
            // The stored times are formatted in the same pattern the view shows, so an unchanged
            // picker value compares equal.
            if (!startTime.equals(startTimeStr) || !endTime.equals(endTimeStr)) {
                isChanged = true;
            }

            if (mDetailBean.getServiceList() != null && !mDetailBean.getServiceList().isEmpty()) {
                // Counts how many original services are still selected; for example, with 3
                // originally and one deleted, count is 2, which is not 3, so the form counts as
                // changed.
                int count = 0;
                for (ServiceBean old : mDetailBean.getServiceList()) {
                    for (ServiceBean temp : mServiceList) {
                        if (old.getServiceId() == temp.getServiceId()) {
                            ++count;
                        }
                    }
                }
                if (count != mDetailBean.getServiceList().size()) {
                    isChanged = true;
                }
            }
        } else {
            if (!StringUtil.isNull(title) || !StringUtil.isNull(discount) || !StringUtil.isNull(startTimeStr)
                    || !StringUtil.isNull(endTimeStr)) {
                isChanged = true;
            } else if (mServiceList != null && !mServiceList.isEmpty()) {
                isChanged = true;
            }
        }

        this.mView.handleBackEvent(isChanged);
    }

    @Override
    public void clear() {
        // All three requests are cancelled, because any of them may still be running.
        mModel.cancelAddDiscount();
        mModel.cancelUpdateDiscount();
        mModel.cancelDiscountDetail();
    }
}
