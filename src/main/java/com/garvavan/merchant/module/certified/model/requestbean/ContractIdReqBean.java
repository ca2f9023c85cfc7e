/*
 * Single-field request body wrapping a long contract id, set by the constructor and changeable by
 * its setter.
 */
package com.garvavan.merchant.module.certified.model.requestbean;

/**
 * 合同id请求
 */
public class ContractIdReqBean {
    //合同id
    private long contractId;

    public ContractIdReqBean(long contractId) {
        this.contractId = contractId;
    }

    public long getContractId() {
        return contractId;
    }

    public void setContractId(long contractId) {
        this.contractId = contractId;
    }
}
