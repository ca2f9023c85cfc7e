/*
 * Wraps a single contract id as the request for going to sign a contract; the id is set through
 * the constructor or its setter.
 */
package com.garvavan.merchant.module.certified.model.requestbean;

/**
 * 电子签名网页签名去签名请求参数
 */
public class ContractInfoIdReqBean {
    // 合同ID
    private long contractInfoId;

    public ContractInfoIdReqBean(long contractInfoId) {
        this.contractInfoId = contractInfoId;
    }

    public long getContractInfoId() {
        return contractInfoId;
    }

    public void setContractInfoId(long contractInfoId) {
        this.contractInfoId = contractInfoId;
    }
}
