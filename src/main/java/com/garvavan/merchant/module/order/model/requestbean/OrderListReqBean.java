/*
 * Carries an order list tab id and an optional next-page parameter string, both readable and
 * replaceable through getters and setters.
 */
package com.garvavan.merchant.module.order.model.requestbean;

public class OrderListReqBean {
    private long tabType;
    private String nextPageParams;

    /**
     * Leaves nextPageParams null; supply it with the two-argument constructor or later with
     * setNextPageParams.
     */
    public OrderListReqBean(long tabType) {
        this.tabType = tabType;
    }

    public OrderListReqBean(long tabType, String nextPageParams) {
        this.tabType = tabType;
        this.nextPageParams = nextPageParams;
    }

    //    标签Id
    public long getTabType() {
        return tabType;
    }

    public void setTabType(long tabType) {
        this.tabType = tabType;
    }


    public String getNextPageParams() {
        return nextPageParams;
    }

    public void setNextPageParams(String nextPageParams) {
        this.nextPageParams = nextPageParams;
    }
}
