/*
 * Collects the contract details sent when a web signature is submitted: merchant name, business
 * address, contact and phone, contract number, alipay number and name, contract id and sign type.
 * It has an empty constructor for filling through setters and a nine-argument constructor that
 * copies each value into the matching field; nothing is validated or derived.
 */
package com.garvavan.merchant.module.certified.model.requestbean;

/**
 * 电子签名网页签名提交请求参数
 */
public class WebSignSubmitReqBean {
    // 商户名称
    private String merchantName;
    // 经营地址
    private String placeDetail;
    // 联系人
    private String contact;
    // 合同编号
    private String contractNum;
    // 联系方式
    private String contactTel;
    // 支付宝号
    private String alipayPayNo;
    // 支付宝名称
    private String alipayPayName;
    // 合同ID
    private long contractInfoId;
    // 合同的类型（1-普通合同， 2-协议合同）
    private String signType;

    /**
     * Every string starts null and contractInfoId starts at 0.
     */
    public WebSignSubmitReqBean() {

    }

    /**
     * Takes eight strings and one long in field order. The long comes eighth, so contractInfoId
     * cannot be swapped with a string, but any two strings can be, for example contact and
     * contactTel.
     */
    public WebSignSubmitReqBean(String merchantName, String placeDetail, String contact, String contractNum,
                                String contactTel, String alipayPayNo, String alipayPayName, long contractInfoId, String signType) {
        this.merchantName = merchantName;
        this.placeDetail = placeDetail;
        this.contact = contact;
        this.contractNum = contractNum;
        this.contactTel = contactTel;
        this.alipayPayNo = alipayPayNo;
        this.alipayPayName = alipayPayName;
        this.contractInfoId = contractInfoId;
        this.signType = signType;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getPlaceDetail() {
        return placeDetail;
    }

    public void setPlaceDetail(String placeDetail) {
        this.placeDetail = placeDetail;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getContractNum() {
        return contractNum;
    }

    public void setContractNum(String contractNum) {
        this.contractNum = contractNum;
    }

    public String getContactTel() {
        return contactTel;
    }

    public void setContactTel(String contactTel) {
        this.contactTel = contactTel;
    }

    /**
     * The alipay fields have the same names and types as those in CertifiedCooperationSubmitBean
     * and CertifiedPerCooperationSubmitBean, so values copy across directly.
     */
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

    public long getContractInfoId() {
        return contractInfoId;
    }

    public void setContractInfoId(long contractInfoId) {
        this.contractInfoId = contractInfoId;
    }

    /**
     * signType is text, so the contract-type codes from the field comment go in as the strings "1"
     * or "2".
     */
    public String getSignType() {
        return signType;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }
}
