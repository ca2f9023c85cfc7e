package com.garvavan.merchant.module.income.model.responsebean;

/**
 * One income record: its name, time and amount in fen.
 */
public class IncomeAccountBean {
    // 收益名称
    private String name;
    // 入账时间
    private String time;
    // 金额，单位分
    private long amount;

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
}
