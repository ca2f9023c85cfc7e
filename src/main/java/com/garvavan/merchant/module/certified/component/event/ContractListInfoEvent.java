/*
 * Event object carrying a single int sign status, given at construction and changeable later
 * through its setter.
 */
package com.garvavan.merchant.module.certified.component.event;

/**
 * 合同签约状态
 */

public class ContractListInfoEvent {
    private int signStatus;

    public ContractListInfoEvent(int status) {
        this.signStatus = status;
    }

    public int getSignStatus() {
        return signStatus;
    }

    public void setSignStatus(int signStatus) {
        this.signStatus = signStatus;
    }
}
