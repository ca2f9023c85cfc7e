/*
 * Wraps one string of paging parameters for the contract list request; the value is passed through
 * as given and is never parsed here.
 */
package com.garvavan.merchant.module.certified.model.requestbean;

/**
 * 电子签名列表请求参数
 */
public class ContractListReqBean {
    // 分页参数
    private String nextPageParams;

    public ContractListReqBean(String nextPageParams) {
        this.nextPageParams = nextPageParams;
    }

    public String getNextPageParams() {
        return nextPageParams;
    }

    public void setNextPageParams(String nextPageParams) {
        this.nextPageParams = nextPageParams;
    }
}
