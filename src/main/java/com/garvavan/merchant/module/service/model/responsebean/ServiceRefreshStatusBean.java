/*
 * Carries the result of the service/refresh call in ServiceService as a single dealStatus code,
 * which callers compare against the FLAG_ constants.
 */
package com.garvavan.merchant.module.service.model.responsebean;

/**
 * 服务刷新后的状态
 */

public class ServiceRefreshStatusBean {
    /**
     * 处理成功
     */
    public static final int FLAG_DEAL_SUCCESS = 0;
    /**
     * 没有剩余
     */
    public static final int FLAG_NO_LEFT_REFRESH = 1;
    /**
     * 已经刷新过
     */
    public static final int FLAG_ALREADY_REFRESH = 2;
    /**
     * 可用刷新
     */
    public static final int FLAG_AVAILABLE_REFRESH = 3;
    /**
     * 十秒提示
     */
    public static final int FLAG_TEN_SECOND_INTERVAL_TIP = 4;
    /**
     * 确认提示消耗一次用刷新次数
     */
    public static final int FLAG_CONFIRM_REFRESH = 88;

    /**
     * 处理状态
     * 0:处理完成
     * 1:无可用刷新次数
     * 2:当日已刷新过
     * 3:手动操作--可用刷新
     */
    private int dealStatus = -1;

    /**
     * Returns -1 until setDealStatus runs; -1 matches none of the FLAG_ constants, so an unset
     * status can be told apart from FLAG_DEAL_SUCCESS (0).
     */
    public int getDealStatus() {
        return dealStatus;
    }

    public void setDealStatus(int dealStatus) {
        this.dealStatus = dealStatus;
    }
}
