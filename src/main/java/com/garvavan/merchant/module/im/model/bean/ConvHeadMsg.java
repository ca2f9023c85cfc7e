/*
 * Holds the two header summaries shown above the conversation list, one for service messages and
 * one for order messages, each a HeaderMsg. The list presenter keeps this object from a successful
 * request and passes it to the view together with the conversations. Either summary stays null
 * until it is set.
 */
package com.garvavan.merchant.module.im.model.bean;

/**
 * desc    :会话头部消息信息
 */
public class ConvHeadMsg {
    private HeaderMsg serviceMsg;
    private HeaderMsg orderMsg;

    public HeaderMsg getServiceMsg() {
        return serviceMsg;
    }

    public void setServiceMsg(HeaderMsg serviceMsg) {
        this.serviceMsg = serviceMsg;
    }

    public HeaderMsg getOrderMsg() {
        return orderMsg;
    }

    public void setOrderMsg(HeaderMsg orderMsg) {
        this.orderMsg = orderMsg;
    }

    /**
     * One summary entry: an id, a notification title, the push time kept as a string, an unread
     * count and a protocol string.
     */
    public static class HeaderMsg {
        private long id;
        private String notificationTitle;
        /**
         * Kept as text; no parsing or formatting happens here.
         */
        private String pushTime;
        /**
         * Defaults to 0 when it is never set.
         */
        private int noReadCount;
        private String protocol;

        public int getNoReadCount() {
            return noReadCount;
        }

        public void setNoReadCount(int noReadCount) {
            this.noReadCount = noReadCount;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getNotificationTitle() {
            return notificationTitle;
        }

        public void setNotificationTitle(String notificationTitle) {
            this.notificationTitle = notificationTitle;
        }


        public String getProtocol() {
            return protocol;
        }

        public void setProtocol(String protocol) {
            this.protocol = protocol;
        }

        public String getPushTime() {
            return pushTime;
        }

        public void setPushTime(String pushTime) {
            this.pushTime = pushTime;
        }
    }
}
