/*
 * Holds a merchant's certification progress with no logic of its own: four int flags, one per
 * part, plus a review status, a failure reason and an overall completion value, each reached
 * through a plain getter and setter.
 */
package com.garvavan.merchant.module.certified.model.bean;

public class CertifiedBean {
    // 已完成标识
    public static final int FLAG_COMPLETED = 1;
    // 未完成标识
    public static final int FLAG_UN_COMPLETED = 0;
    //第一部分是否完成
    private int partOne;
    //第二部分是否完成
    private int partTwo;
    //第三部分是否完成
    private int partThree;
    //第四部分是否完成
    private int partFour;
    //审核状态
    private int checkStatus;
    //如果审核失败的原因
    private String reason;
    //是否全部完成
    private String completeStatus;

    /**
     * Compare the part values with FLAG_COMPLETED or FLAG_UN_COMPLETED; an int field never set
     * reads as 0, the same as FLAG_UN_COMPLETED.
     */
    public int getPartOne() {
        return partOne;
    }

    public void setPartOne(int partOne) {
        this.partOne = partOne;
    }

    public int getPartTwo() {
        return partTwo;
    }

    public void setPartTwo(int partTwo) {
        this.partTwo = partTwo;
    }

    public int getPartThree() {
        return partThree;
    }

    public void setPartThree(int partThree) {
        this.partThree = partThree;
    }

    public int getPartFour() {
        return partFour;
    }

    public void setPartFour(int partFour) {
        this.partFour = partFour;
    }

    public int getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(int checkStatus) {
        this.checkStatus = checkStatus;
    }

    /**
     * Null until setReason is called.
     */
    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    /**
     * completeStatus is a String, unlike the int part flags, so it cannot be compared with the
     * FLAG constants directly.
     */
    public String getCompleteStatus() {
        return completeStatus;
    }

    public void setCompleteStatus(String completeStatus) {
        this.completeStatus = completeStatus;
    }
}
