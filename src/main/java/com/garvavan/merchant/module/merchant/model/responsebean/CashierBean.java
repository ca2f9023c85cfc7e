/*
 * Generic holder for one payData value of a caller-chosen type T, with a plain getter and setter.
 */
package com.garvavan.merchant.module.merchant.model.responsebean;

public class CashierBean<T> {
    private T payData;

    public T getPayData() {
        return payData;
    }

    public void setPayData(T payData) {
        this.payData = payData;
    }
}
