/*
 * Models one contract row as returned in a contract list. It holds identifiers, a title, a status
 * code and several int flags that decide which actions are offered. The int flags are paired with
 * boolean isX helpers that treat only the value 1 as true. The static constants give names to the
 * status, button and source codes.
 */
package com.garvavan.merchant.module.certified.model.responsebean;

public class ContractBean {

    /**
     * Contract validity codes. Their values 1 and 0 overlap with the button and sign-status codes
     * below, so a bare int alone does not reveal which set it belongs to.
     */
    public static final int STATUS_CONTRACT_VALID = 1;
    public static final int STATUS_CONTRACT_INVALID = 0;

    /**
     * Show and hide codes. They match the 1-means-shown convention that isRejectFlag and
     * isGoSignFlag test for.
     */
    public static final int STATUS_BTN_SHOW = 1;
    public static final int STATUS_BTN_HIDE = 0;

    /**
     * Only the value 1 has a name among the source codes, so any other contractSrc value has no
     * constant to compare against here.
     */
    public static final int SOURCE_CONTRACT = 1;

    /**
     * Sign-state codes 0 through 4. A never-set int reads 0, which equals STATUS_WAITING_SIGN, so
     * an unset status is indistinguishable from waiting to sign.
     */
    public static final int STATUS_WAITING_SIGN = 0;
    public static final int STATUS_SIGNED = 1;
    public static final int STATUS_RESIGNING = 2;
    public static final int STATUS_REJECT = 3;
    public static final int STATUS_EXPIRED = 4;

    /**
     * Long identifier used as the contract key, distinct from the contractNo display string.
     */
    private long contractInfoId;        // 合同ID
    private String title;               // 合同标题
    private String contractNo;          // 合同编号
    private int contractStatus;         // 合同状态
    private String rejectInfo;            // 审核不通过原因
    /**
     * Kept as the string the server sent, with no parsing into a time value.
     */
    private String submitTime;          // 提交时间
    /**
     * reSignFlag and exSignFlag have no boolean helper, so callers compare the raw int themselves.
     */
    private int reSignFlag;             // 是否展示重新签约
    private int exSignFlag;             // 是否展示解约
    private int rejectFlag;             // 是否展示不通过 1: 展示
    private int goSignFlag;             // 是否展示签约 1: 展示
    private int contractSrc;            // 合同来源
    private int activityStatus;         // 审核状态
    private int existContractExt;      // 是否存在网签转换 1: 存在

    public int getExistContractExt() {
        return existContractExt;
    }

    public void setExistContractExt(int existContractExt) {
        this.existContractExt = existContractExt;
    }

    /**
     * True only when the field equals exactly 1. Zero, an unset field, and any other number such
     * as 2 all give false.
     */
    public boolean isExistContractExt() {
        return this.existContractExt == 1;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContractNo() {
        return contractNo;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public int getContractStatus() {
        return contractStatus;
    }

    public void setContractStatus(int contractStatus) {
        this.contractStatus = contractStatus;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    public void setSubmitTime(String submitTime) {
        this.submitTime = submitTime;
    }

    public int getReSignFlag() {
        return reSignFlag;
    }

    public void setReSignFlag(int reSignFlag) {
        this.reSignFlag = reSignFlag;
    }

    public int getExSignFlag() {
        return exSignFlag;
    }

    public void setExSignFlag(int exSignFlag) {
        this.exSignFlag = exSignFlag;
    }

    public int getRejectFlag() {
        return rejectFlag;
    }

    public void setRejectFlag(int rejectFlag) {
        this.rejectFlag = rejectFlag;
    }

    /**
     * True only for 1. A missing reject flag defaults to 0 and therefore hides the reject state.
     */
    public boolean isRejectFlag() {
        return rejectFlag == 1;
    }

    public int getGoSignFlag() {
        return goSignFlag;
    }

    public void setGoSignFlag(int goSignFlag) {
        this.goSignFlag = goSignFlag;
    }

    /**
     * True only for 1. Every other value, including a negative one, reads as not offering signing.
     */
    public boolean isGoSignFlag() {
        return goSignFlag == 1;
    }

    public int getContractSrc() {
        return contractSrc;
    }

    public void setContractSrc(int contractSrc) {
        this.contractSrc = contractSrc;
    }

    public int getActivityStatus() {
        return activityStatus;
    }

    public void setActivityStatus(int activityStatus) {
        this.activityStatus = activityStatus;
    }

    /**
     * True only when activityStatus is 1. Every other code, including the default 0, counts as
     * false.
     */
    public boolean isActivityStatus() {
        return activityStatus == 1;
    }

    public String getRejectInfo() {
        return rejectInfo;
    }

    public void setRejectInfo(String rejectInfo) {
        this.rejectInfo = rejectInfo;
    }

    public long getContractInfoId() {
        return contractInfoId;
    }

    public void setContractInfoId(long contractInfoId) {
        this.contractInfoId = contractInfoId;
    }
}
