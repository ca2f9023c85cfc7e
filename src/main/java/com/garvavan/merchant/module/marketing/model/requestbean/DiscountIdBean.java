package com.garvavan.merchant.module.marketing.model.requestbean;

/**
 * Body of activity/detail, activity/cancel and activity/delete: the activity id.
 */
public class DiscountIdBean {
    private long activityId;

    public DiscountIdBean(long activityId) {
        this.activityId = activityId;
    }

    public long getActivityId() {
        return activityId;
    }

    public void setActivityId(long activityId) {
        this.activityId = activityId;
    }
}
