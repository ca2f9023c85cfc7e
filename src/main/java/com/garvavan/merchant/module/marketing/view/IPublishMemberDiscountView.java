package com.garvavan.merchant.module.marketing.view;

import com.garvavan.merchant.base.ui.IAppBaseView;
import com.garvavan.merchant.module.marketing.model.responsebean.DiscountDetailBean;
import com.garvavan.merchant.module.service.model.responsebean.ServiceBean;

import java.util.Calendar;
import java.util.List;

/**
 * 会员活动发布接口
 */
public interface IPublishMemberDiscountView extends IAppBaseView {
    /**
     * Key for the discount id; the publish screen must read it back under this same string.
     */
    String EXTRA_DISCOUNT_ID = "extra_discount_id";
    /**
     * Request code for the service picker. Results are matched against this value, so it must stay
     * distinct from other request codes used by the same screen.
     */
    int REQUEST_CODE_SERVICE = 273;
    /**
     * Length and digit limits for the discount input fields; changing them changes which values
     * those fields accept.
     */
    int MAX_LENGTH = 3;
    int MAX_DECIMAL = 1;
    int MAX_INTEGER = 1;

    /**
     * 显示活动开始时间
     * @param startTime 活动开始时间
     */
    void showStartTime(String startTime);

    /**
     * 显示活动的结束时间
     * @param endTime 活动结束时间
     */
    void showEndTime(String endTime);

    /**
     * 显示选择的服务列表
     * @param services 服务列表
     * @param isAllServiceSelected 是否选择全部服务
     */
    void showSelectedServiceList(List<ServiceBean> services, boolean isAllServiceSelected);

    /**
     * 启动服务选择界面
     * @param services 当前选择服务列表
     */
    void startServiceSelect(List<ServiceBean> services);

    /**
     * 处理返回事件
     * @param needConfirm 是否需要确认
     */
    void handleBackEvent(boolean needConfirm);

    /**
     * 显示活动时间选择器
     * @param min 最小时间
     * @param max 最大时间
     */
    void showStartTimePicker(Calendar min,Calendar max);

    /**
     * 显示活动结束时间选择器
     * @param min 最小时间
     * @param max 最大时间
     */
    void showEndTimePicker(Calendar min,Calendar max);

    /**
     * 显示活动开始时间
     * @param min 最小时间
     * @param max 最大时间
     */
    void showStartHourPicker(Calendar min,Calendar max);

    /**
     * 显示活动的结束时间
     * @param min 最小时间
     * @param max 最大时间
     */
    void showEndHourPicker(Calendar min,Calendar max);

    /**
     * 显示服务时间范围冲突对话框
     * @param confirmServices 冲突的服务列表
     */
    void showConflictServiceDialog(List<ServiceBean> confirmServices);

    /**
     * 处理清空服务列表
     */
    void showEmptyServiceList();

    /**
     * 会员活动保存或编辑成功
     * @param isEdit 是否是编辑
     */
    void handlePublishDiscountSuccess(boolean isEdit);

    /**
     * 显示会员活动详情
     * @param discountDetailBean 会员活动详情
     */
    void showDiscountDetail(DiscountDetailBean discountDetailBean);

    /**
     * 显示未设置标题的错误提示信息
     */
    void showTitleErrorTip();

    /**
     * 显示未选择服务的错误提示信息
     */
    void showServiceErrorTip();

    /**
     * 显示未选择时间的错误提示信息
     */
    void showTimeErrorTip();

    /**
     * 显示未选择开始时间的错误提示信息
     */
    void showStartTimeErrorTip();

    /**
     * 显示结束时间过小的错误提示信息
     */
    void showEndTimeMinErrorTip();

    /**
     * 显示结束时间过大的错误提示信息
     */
    void showEndTimeMaxErrorTip();

    /**
     * 显示开始时间不得小于当前时间的错误提示信息
     */
    void showStartTimeMinErrorTip();

    /**
     * 显示内容的错误提示信息
     */
    void showDiscountErrorTip();

    /**
     * 显示满减金额的错误提示信息
     */
    void showDiscountErrorStrTip();
}
