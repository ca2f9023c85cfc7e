/*
 * Request payload carrying a list of record ids, which the constructor always starts as a new
 * one-element list.
 */
package com.garvavan.merchant.module.merchant.model.requestbean;

import java.util.ArrayList;

public class MsgReadRequestBean {
    private ArrayList<Long> recordIds;
    public MsgReadRequestBean(long recordId){
        this.recordIds = new ArrayList<>();
        this.recordIds.add(recordId);
    }
}
