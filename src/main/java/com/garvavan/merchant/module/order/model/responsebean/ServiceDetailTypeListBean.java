/*
 * Holds one service-method option from an order response: a key and its display text, read and
 * written only through plain getters and setters.
 */
package com.garvavan.merchant.module.order.model.responsebean;

/**
 * 服务方式：key "1" 上门服务，"2" 到店服务，"3" 远程服务（不显示地址）；value 为显示文字。
 */
public class ServiceDetailTypeListBean {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
