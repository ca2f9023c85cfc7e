/*
 * Withdrawal details returned by the service: the balance available to withdraw, the fee, the
 * phone number for the verification code, and the payout account. businessAccountType tells which
 * account is used. The alipay fields go with FLAG_ALIPAY_TYPE and the bank fields with
 * FLAG_BANK_TYPE.
 */
package com.garvavan.merchant.module.income.model.responsebean;

public class UserWithdrawBean {
    /**
     * Known values of businessAccountType; any other value matches neither constant.
     */
    public static final int FLAG_ALIPAY_TYPE = 0;
    public static final int FLAG_BANK_TYPE = 1;
    // 当前可提金额
    private long balance;
    // 商户提现账户类型 [0=支付宝账号，1=商户账号]
    private int businessAccountType;
    // 手续费
    private long chargeAmount;
    // 手机号码
    private String smsTel;
    // 收款账号（支付宝）
    private String alipayPayNo;
    // 收款人姓名（支付宝）
    private String alipayPayName;
    // 开户行卡号
    private String accountBankNo;
    // 开户行名称
    private String accountBankName;
    // 开户名称
    private String accountName;

    public String getAlipayPayNo() {
        return alipayPayNo;
    }

    public void setAlipayPayNo(String alipayPayNo) {
        this.alipayPayNo = alipayPayNo;
    }

    public String getAlipayPayName() {
        return alipayPayName;
    }

    public void setAlipayPayName(String alipayPayName) {
        this.alipayPayName = alipayPayName;
    }

    /**
     * balance and chargeAmount are longs, so these amounts arrive as whole numbers in whatever
     * unit the service uses.
     */
    public long getBalance() {
        return balance;
    }

    public void setBalance(long balance) {
        this.balance = balance;
    }

    public long getChargeAmount() {
        return chargeAmount;
    }

    public void setChargeAmount(long chargeAmount) {
        this.chargeAmount = chargeAmount;
    }

    public String getSmsTel() {
        return smsTel;
    }

    public void setSmsTel(String smsTel) {
        this.smsTel = smsTel;
    }

    /**
     * Compare this with FLAG_ALIPAY_TYPE and FLAG_BANK_TYPE. If the reply never sets it, it keeps
     * the int default 0, which equals FLAG_ALIPAY_TYPE.
     */
    public int getBusinessAccountType() {
        return businessAccountType;
    }

    public void setBusinessAccountType(int businessAccountType) {
        this.businessAccountType = businessAccountType;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getAccountBankName() {
        return accountBankName;
    }

    public void setAccountBankName(String accountBankName) {
        this.accountBankName = accountBankName;
    }

    public String getAccountBankNo() {
        return accountBankNo;
    }

    public void setAccountBankNo(String accountBankNo) {
        this.accountBankNo = accountBankNo;
    }
}
