/*
 * Response of the discount list call: one page of DiscountItemBean entries plus the cursor for the
 * next page. DiscountListSubPresenter keeps that cursor only when the page has entries.
 */
package com.garvavan.merchant.module.marketing.model.responsebean;

import java.util.ArrayList;

public class DiscountListBean {
    private ArrayList<DiscountItemBean> list;
    private String nextPageParams;

    public ArrayList<DiscountItemBean> getList() {
        return list;
    }

    public void setList(ArrayList<DiscountItemBean> list) {
        this.list = list;
    }

    public String getNextPageParams() {
        return nextPageParams;
    }

    public void setNextPageParams(String nextPageParams) {
        this.nextPageParams = nextPageParams;
    }
}
