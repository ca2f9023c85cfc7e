/*
 * Holds one callee phone number, set by the constructor, with no getter or setter.
 */
package com.garvavan.merchant.module.order.model.requestbean;

public class CallPhoneReqBean {
    //    被呼叫者手机号码
    private String callee;

    public CallPhoneReqBean(String callee){
        this.callee=callee;
    }
}
