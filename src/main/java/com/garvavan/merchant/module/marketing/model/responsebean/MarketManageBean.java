/*
 * Response model for the marketing list: a list of ActivityInfo entries. Each entry describes one
 * activity with a picture, description, rule and link, plus an agreement flag. The agreement flag
 * is the only field with a setter, so it can be changed locally after loading.
 */
package com.garvavan.merchant.module.marketing.model.responsebean;

import java.util.List;

/**
 * marketing/list: 营销活动列表
 */
public class MarketManageBean {
    private List<ActivityInfo> activityList;

    public List<ActivityInfo> getActivityList() {
        return activityList;
    }

    /**
     * 营销活动, activityId 1为会员折扣(需先同意协议), isAgree 1已同意
     */
    public static class ActivityInfo {
        private int activityId;
        private String activityPicUrl;
        private String activityDesc;
        private String activityRule;
        private String activityUrl;
        private int isAgree;

        public int getActivityId() {
            return activityId;
        }

        public String getActivityPicUrl() {
            return activityPicUrl;
        }

        public String getActivityDesc() {
            return activityDesc;
        }

        public String getActivityRule() {
            return activityRule;
        }

        public String getActivityUrl() {
            return activityUrl;
        }

        /**
         * Only the exact value 1 counts as agreed. 0, or any other number, yields false.
         */
        public boolean isAgree() {
            return 1 == isAgree;
        }

        public void setIsAgree(int isAgree) {
            this.isAgree = isAgree;
        }
    }
}
