/*
 * Request payload holding a paging cursor and a message type, both set only through the
 * constructor.
 */
package com.garvavan.merchant.module.merchant.model.requestbean;

public class MsgCenterRequestBean {
    private String nextPageParams;
    private int msgType;

    public MsgCenterRequestBean(String nextPageParams, int msgType) {
        this.nextPageParams = nextPageParams;
        this.msgType = msgType;
    }
}
