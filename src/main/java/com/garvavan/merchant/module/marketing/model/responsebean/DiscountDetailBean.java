/*
 * Read-only response model for one member discount activity, with no setters or constructor, so it
 * is only filled by deserialization. It carries the activity's time window, status and type, plus
 * the services the discount covers as ServiceBean entries.
 */
package com.garvavan.merchant.module.marketing.model.responsebean;

import com.garvavan.merchant.module.service.model.responsebean.ServiceBean;

import java.io.Serializable;
import java.util.List;

/**
 * activity/detail: 会员折扣详情, 时间为毫秒, activityStatus 1未开始 2进行中 3已结束 4已取消
 */
public class DiscountDetailBean implements Serializable {
    private long activityId;
    private String name;
    private double discount;
    private long starTime;
    private long endTime;
    private int activityStatus;
    private int type;
    /**
     * This field has no initializer, so it stays null until a value is assigned. Check it before
     * iterating.
     */
    private List<ServiceBean> serviceList;

    public long getActivityId() {
        return activityId;
    }

    public String getName() {
        return name;
    }

    public double getDiscount() {
        return discount;
    }

    public long getStarTime() {
        return starTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getActivityStatus() {
        return activityStatus;
    }

    public int getType() {
        return type;
    }

    public List<ServiceBean> getServiceList() {
        return serviceList;
    }
}
