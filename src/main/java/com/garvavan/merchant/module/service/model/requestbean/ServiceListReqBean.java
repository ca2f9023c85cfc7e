/*
 * Holds the parameters for one service-list page request: the selected tab and the token that
 * continues to the next page.
 */
package com.garvavan.merchant.module.service.model.requestbean;

public class ServiceListReqBean {

    // 头部：商品分类
    private long tabType;

    // 底部 ： 下一页需要携带的参数
    private String nextPageParams;

    /**
     * Leaves nextPageParams null, for a request that has no continuation token.
     */
    public ServiceListReqBean(long tabType) {
        this.tabType = tabType;
    }

    public ServiceListReqBean(long tabType, String nextPageParams) {
        this.tabType = tabType;
        this.nextPageParams = nextPageParams;
    }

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
