/*
 * Request body for one page of income entries. It holds the entry type, the paging token from the
 * previous page and a page size.
 */
package com.garvavan.merchant.module.income.model.requestbean;

public class IncomeAccountRequestBean {
    // 已入账
    public static final String WITHDRAW_RECORD_REQUEST_TYPE_ACCOUNTED="1";
    // 未入账
    public static final String WITHDRAW_RECORD_REQUEST_TYPE_NOT_ACCOUNTED="2";
    // 请求的入账类型标识  1=已入账 2=未入账
    private String type;
    // 下一页请求参数
    private String nextPageParams;
    // 每页数量
    private int pageSize;

    /**
     * type is expected to be WITHDRAW_RECORD_REQUEST_TYPE_ACCOUNTED or
     * WITHDRAW_RECORD_REQUEST_TYPE_NOT_ACCOUNTED.
     */
    public IncomeAccountRequestBean(String type, String nextPageParams){
        this.type = type;
        this.nextPageParams = nextPageParams;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getNextPageParams() {
        return nextPageParams;
    }

    public void setNextPageParams(String nextPageParams) {
        this.nextPageParams = nextPageParams;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
