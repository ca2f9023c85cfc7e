/*
 * One page of income entries returned by the service, with the token that
 * IncomeModel.getIncomeAmount takes to fetch the next page.
 */
package com.garvavan.merchant.module.income.model.responsebean;

import java.util.ArrayList;

public class IncomeAccountListBean {
    private String nextPageParams;
    private ArrayList<IncomeAccountBean> list;
    public String getNextPageParams() {
        return nextPageParams;
    }

    public void setNextPageParams(String nextPageParams) {
        this.nextPageParams = nextPageParams;
    }

    public ArrayList<IncomeAccountBean> getList() {
        return list;
    }

    public void setList(ArrayList<IncomeAccountBean> list) {
        this.list = list;
    }
}
