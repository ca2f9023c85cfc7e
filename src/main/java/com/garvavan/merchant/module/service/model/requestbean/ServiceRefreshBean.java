/*
 * Names one service to refresh and a flag that says whether the refresh is the first, ordinary one
 * or the confirmed one.
 */
package com.garvavan.merchant.module.service.model.requestbean;

public class ServiceRefreshBean {
    // 普通刷新
    public static final int FLAG_FIRST_REFRESH = 0;
    // 确定刷新
    public static final int FLAG_CONFIRM_REFRESH = 1;

    // 服务ID
    private long serviceId;
    // 刷新标识 0 普通刷新 1 确定刷新
    private int confirmFlag;

    /**
     * confirmFlag is not checked, so values other than 0 and 1 are passed through unchanged.
     */
    public ServiceRefreshBean(long serviceId, int confirmFlag) {
        this.serviceId = serviceId;
        this.confirmFlag = confirmFlag;
    }

    public long getServiceId() {
        return serviceId;
    }

    public void setServiceId(long serviceId) {
        this.serviceId = serviceId;
    }

    public int getConfirmFlag() {
        return confirmFlag;
    }

    public void setConfirmFlag(int confirmFlag) {
        this.confirmFlag = confirmFlag;
    }
}
