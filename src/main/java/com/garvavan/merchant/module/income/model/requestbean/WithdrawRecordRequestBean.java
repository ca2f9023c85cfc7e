/*
 * Request body for one page of withdrawal records, holding only the paging token from the previous
 * page's reply.
 */
package com.garvavan.merchant.module.income.model.requestbean;

public class WithdrawRecordRequestBean {
    // 下一页请求参数
    private String nextPageParams;

    public WithdrawRecordRequestBean(String nextPageParams){
        this.nextPageParams = nextPageParams;
    }

    public String getNextPageParams() {
        return nextPageParams;
    }

    public void setNextPageParams(String nextPageParams) {
        this.nextPageParams = nextPageParams;
    }
}
