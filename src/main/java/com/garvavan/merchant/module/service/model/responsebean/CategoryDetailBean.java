/*
 * Response model for a third-level category: its order commission as a whole-number percentage and
 * the service methods it allows, each held as a key/value pair in the nested ServiceType. Both
 * classes implement Serializable with fixed version ids, so serialized copies still load after
 * fields are added or removed, and missing fields are left at their defaults.
 */
package com.garvavan.merchant.module.service.model.responsebean;

import java.io.Serializable;
import java.util.List;

/**
 * 三级品类详情：订单佣金比例与该品类可用的服务方式
 */
public class CategoryDetailBean implements Serializable {
    private static final long serialVersionUID = 2817348216704503511L;
    //订单佣金比例(百分比)
    private int orderCommssion;
    //可用服务方式 key 1 上门 2 到店 3 远程
    private List<ServiceType> serviceTypeList;

    public int getOrderCommssion() {
        return orderCommssion;
    }

    public void setOrderCommssion(int orderCommssion) {
        this.orderCommssion = orderCommssion;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes made through it reach this
     * bean; it is null when never set.
     */
    public List<ServiceType> getServiceTypeList() {
        return serviceTypeList;
    }

    public void setServiceTypeList(List<ServiceType> serviceTypeList) {
        this.serviceTypeList = serviceTypeList;
    }

    /**
     * 服务方式 key value
     */
    public static class ServiceType implements Serializable {
        /**
         * The nested class has its own version id, because each Serializable class is versioned on
         * its own.
         */
        private static final long serialVersionUID = -3215063326447718305L;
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
}
