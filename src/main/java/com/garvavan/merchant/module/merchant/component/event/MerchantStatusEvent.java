/*
 * Carries a merchant's completion status as a string and check status as an int in one mutable
 * holder: the constructor sets both values, and the getters and setters read or replace each one
 * separately.
 */
package com.garvavan.merchant.module.merchant.component.event;

/**
 * 商户状态变更事件
 */
public class MerchantStatusEvent {
    private String completeStatus;
    private int checkStatus;

    public MerchantStatusEvent(String completeStatus, int checkStatus) {
        this.completeStatus = completeStatus;
        this.checkStatus = checkStatus;
    }

    public String getCompleteStatus() {
        return completeStatus;
    }

    public void setCompleteStatus(String completeStatus) {
        this.completeStatus = completeStatus;
    }

    public int getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(int checkStatus) {
        this.checkStatus = checkStatus;
    }
}
