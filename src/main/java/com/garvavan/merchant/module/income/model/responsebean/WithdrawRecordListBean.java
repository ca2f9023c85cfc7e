/*
 * One page of withdrawal records returned by the service, with the token that
 * IncomeModel.getWithdrawRecord takes to fetch the page after it.
 */
package com.garvavan.merchant.module.income.model.responsebean;

import java.util.ArrayList;

public class WithdrawRecordListBean {
    private String nextPageParams;
    private ArrayList<WithdrawRecordBean> list;

    public String getNextPageParams() {
        return nextPageParams;
    }

    public void setNextPageParams(String nextPageParams) {
        this.nextPageParams = nextPageParams;
    }

    public ArrayList<WithdrawRecordBean> getList() {
        return list;
    }

    public void setList(ArrayList<WithdrawRecordBean> list) {
        this.list = list;
    }
}
