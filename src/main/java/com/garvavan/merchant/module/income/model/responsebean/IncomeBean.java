package com.garvavan.merchant.module.income.model.responsebean;

/**
 * Balance and total income of the merchant, both in fen.
 */
public class IncomeBean {
    // 可提现余额
    private long balance;
    // 累计收益
    private long totalIncome;

    public long getBalance() {
        return balance;
    }

    public void setBalance(long balance) {
        this.balance = balance;
    }

    public long getTotalIncome() {
        return totalIncome;
    }

    public void setTotalIncome(long totalIncome) {
        this.totalIncome = totalIncome;
    }
}
