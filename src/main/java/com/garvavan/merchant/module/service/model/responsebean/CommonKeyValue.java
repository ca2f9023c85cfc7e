/*
 * Generic serializable key/value pair whose two String fields are null until set; the fixed
 * version id keeps serialized copies loadable while those fields stay compatible.
 */
package com.garvavan.merchant.module.service.model.responsebean;

import java.io.Serializable;

/**
 * 通用 key value 数据
 */
public class CommonKeyValue implements Serializable {
    private static final long serialVersionUID = 6339413541186823604L;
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
