package com.garvavan.merchant.module.income.model.responsebean;

/**
 * One withdrawal record. status: 1 under review, 2 rejected, 3 paying out, 4 done, 5 failed;
 * extraDes is the reason shown for 2 and 5.
 */
public class WithdrawRecordBean {
    // 提现名称
    private String name;
    // 申请时间
    private String time;
    // 金额，单位分
    private long amount;
    // 提现状态
    private int status;
    // 附加说明（驳回/失败原因）
    private String extraDes;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getExtraDes() {
        return extraDes;
    }

    public void setExtraDes(String extraDes) {
        this.extraDes = extraDes;
    }
}
