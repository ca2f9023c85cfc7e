/*
 * Response holding the unread message count. The presenters show the tip only when the count
 * exceeds zero.
 */
package com.garvavan.merchant.module.merchant.model.responsebean;

/**
 * 未读消息数
 */
public class MsgCountBean {
    private int count;

    public int getCount() {
        return count;
    }
}
