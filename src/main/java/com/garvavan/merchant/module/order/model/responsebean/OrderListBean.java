package com.garvavan.merchant.module.order.model.responsebean;

import java.util.ArrayList;

/**
 * One page of orders plus the value used to ask for the next page. list is null until set.
 */
public class OrderListBean {
    private String nextPageParams;
    private ArrayList<OrderBean> list;

    public String getNextPageParams() {
        return nextPageParams;
    }

    public void setNextPageParams(String nextPageParams) {
        this.nextPageParams = nextPageParams;
    }

    public ArrayList<OrderBean> getList() {
        return list;
    }

    public void setList(ArrayList<OrderBean> list) {
        this.list = list;
    }
}
