/*
 * Request body for the discount list call. It carries a status value and a paging cursor string;
 * both are set in the constructor and can be changed through the setters.
 */
package com.garvavan.merchant.module.marketing.model.requestbean;

public class DiscountListReqBean {
    public DiscountListReqBean(long status, String nextPageParams) {
        this.status = status;
        this.nextPageParams = nextPageParams;
    }

    private long     status;
    private String   nextPageParams;

    public long getStatus() {
        return status;
    }

    public void setStatus(long status) {
        this.status = status;
    }

    public String getNextPageParams() {
        return nextPageParams;
    }

    public void setNextPageParams(String nextPageParams) {
        this.nextPageParams = nextPageParams;
    }
}
