/*
 * Carries the cooperation terms read back for a merchant: commission rate, agreement validity span
 * and receipt account details. businessAccountType holds one of the two TYPE_RECEIPT codes, and
 * the Alipay and bank fields sit side by side in the same bean.
 */
package com.garvavan.merchant.module.certified.model.responsebean;

public class CertifiedCooperationBean {

	/**
	 * Codes for businessAccountType. An int field defaults to 0, so a bean whose type was never
	 * set reads as TYPE_RECEIPT_ALIPAY rather than as unknown.
	 */
	public static final int TYPE_RECEIPT_ALIPAY = 0;
	public static final int TYPE_RECEIPT_BANK_CARD = 1;

	/**
	 * Kept as the string received rather than parsed into a number, so any formatting or
	 * arithmetic happens wherever the value is used.
	 */
	private String commissionValue; // 服务费率
	/**
	 * validTimeBegin and validTimeEnd are plain longs that read 0 when never set. Nothing here
	 * checks that the end comes after the begin.
	 */
	private long   validTimeBegin;  // 协议开始时间
	private long   validTimeEnd;    // 协议到期时间
	private int    businessAccountType; // 收款方式
	/**
	 * Both receipt account groups are plain nullable strings. This bean does not enforce that the
	 * group matching businessAccountType is the one that is filled.
	 */
	private String alipayPayNo;     // 支付宝支付账号
	private String alipayPayName;   // 支付宝支付用户名
	private String accountName;     // 开户名
	private String accountBankName; // 银行名称
	private String accountBankNo;   // 银行账号

	public String getCommissionValue() {
		return commissionValue;
	}

	public void setCommissionValue(String commissionValue) {
		this.commissionValue = commissionValue;
	}

	public long getValidTimeBegin() {
		return validTimeBegin;
	}

	public void setValidTimeBegin(long validTimeBegin) {
		this.validTimeBegin = validTimeBegin;
	}

	public long getValidTimeEnd() {
		return validTimeEnd;
	}

	public void setValidTimeEnd(long validTimeEnd) {
		this.validTimeEnd = validTimeEnd;
	}

	public int getBusinessAccountType() {
		return businessAccountType;
	}

	public void setBusinessAccountType(int businessAccountType) {
		this.businessAccountType = businessAccountType;
	}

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
