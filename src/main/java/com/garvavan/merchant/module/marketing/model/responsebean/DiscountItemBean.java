/*
 * Read-only list-row model for one member discount activity, with no setters, so it is only filled
 * by deserialization. It holds the id, name, discount value, type, time window and status shown
 * for each entry of a discount list.
 */
package com.garvavan.merchant.module.marketing.model.responsebean;

import java.io.Serializable;

/**
 * 会员折扣列表项, activityStatus 1未开始 2进行中 3已结束 4已取消, type 1会员折扣
 */
public class DiscountItemBean implements Serializable {
    private long activityId;
    private String name;
    private double discount;
    private int type;
    private long startTime;
    private long endTime;
    private int activityStatus;

    public long getActivityId() {
        return activityId;
    }

    public String getName() {
        return name;
    }

    public double getDiscount() {
        return discount;
    }

    public int getType() {
        return type;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getActivityStatus() {
        return activityStatus;
    }
}
