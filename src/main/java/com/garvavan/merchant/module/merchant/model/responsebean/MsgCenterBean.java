/*
 * One page of message items plus a nextPageParams string. The request bean for the message list
 * has a field with the same name and type.
 */
package com.garvavan.merchant.module.merchant.model.responsebean;

import java.util.ArrayList;

public class MsgCenterBean {
    private String nextPageParams;
    private ArrayList<MsgItemBean> list;

    public String getNextPageParams() {
        return nextPageParams;
    }

    public void setNextPageParams(String nextPageParams) {
        this.nextPageParams = nextPageParams;
    }

    /**
     * Returns the stored list itself, which stays null until set.
     */
    public ArrayList<MsgItemBean> getList() {
        return list;
    }

    public void setList(ArrayList<MsgItemBean> list) {
        this.list = list;
    }
}
