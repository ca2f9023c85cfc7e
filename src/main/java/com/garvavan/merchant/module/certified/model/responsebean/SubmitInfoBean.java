/*
 * Holds the result of a submit-status query: a contract-change flag and a contract id.
 */
package com.garvavan.merchant.module.certified.model.responsebean;

public class SubmitInfoBean {
    /**
     * contractChange is compared against 1. An unset field reads 0, which means no change.
     */
    public static final int FLAG_CONTRACT_CHANGE = 1;
    private int contractChange;
    private long contractId;

    public int getContractChange() {
        return contractChange;
    }

    public void setContractChange(int contractChange) {
        this.contractChange = contractChange;
    }

    public long getContractId() {
        return contractId;
    }

    public void setContractId(long contractId) {
        this.contractId = contractId;
    }
}
