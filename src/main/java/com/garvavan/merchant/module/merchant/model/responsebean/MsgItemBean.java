/*
 * One message entry with an id, title, push time, protocol string, int read flag and message type.
 * hasRead turns the read flag into a boolean by comparing it with FLAG_READ_STATUS.
 */
package com.garvavan.merchant.module.merchant.model.responsebean;

public class MsgItemBean {
    /**
     * 已读状态
     */
    public static final int FLAG_READ_STATUS = 1;
    private long id;
    private String notificationTitle;
    private String pushTime;
    private String protocol;
    private int readFlag;
    private int msgType;

    /**
     * The push time is text, so ordering by it depends on a string format that this class does not
     * define.
     */
    public String getPushTime() {
        return pushTime;
    }

    public void setPushTime(String pushTime) {
        this.pushTime = pushTime;
    }

    /**
     * A long id, the same type that the read request bean collects in its list.
     */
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

    /**
     * The raw flag; hasRead below gives the boolean view.
     */
    public int getReadFlag() {
        return readFlag;
    }

    public void setReadFlag(int readFlag) {
        this.readFlag = readFlag;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    /**
     * Only a readFlag of exactly 1 counts as read, so the default 0 of an unset field, or any
     * other value, reads as unread.
     */
    public boolean hasRead(){
        return readFlag == FLAG_READ_STATUS;
    }
}
