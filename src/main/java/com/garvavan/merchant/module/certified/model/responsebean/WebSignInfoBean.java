/*
 * Holds the signing party's details for a contract: province, city, district and street address,
 * comma-joined service category names, a contact phone and payee account data. The account type
 * decides which payee fields apply: 0 goes with the Alipay number and name, 1 with the company
 * name, bank and bank account number. Each accessor reads or writes its field directly with no
 * checks, so any string may be null.
 */
package com.garvavan.merchant.module.certified.model.responsebean;

/**
 * 合同签约方信息：服务类别、地址、联系电话与收款账户
 */
public class WebSignInfoBean {
    //省
    private String provinceName;
    //市
    private String cityName;
    //区
    private String districtName;
    //详细地址
    private String addressStreetDetail;
    //服务类别名称, 逗号隔开
    private String categoryNames;
    //联系电话
    private String contactsTel;
    //收款账户类型 0: 对私(支付宝), 1: 对公(银行)
    private int businessAccountType;
    //支付宝账号
    private String alipayPayNo;
    //支付宝姓名
    private String alipayPayName;
    //企业名称
    private String companyName;
    //开户银行
    private String bankName;
    //银行账号
    private String bankNo;

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getAddressStreetDetail() {
        return addressStreetDetail;
    }

    public void setAddressStreetDetail(String addressStreetDetail) {
        this.addressStreetDetail = addressStreetDetail;
    }

    /**
     * Returns one comma-separated string, for example two categories come back as "A,B"; splitting
     * it is left to the caller.
     */
    public String getCategoryNames() {
        return categoryNames;
    }

    public void setCategoryNames(String categoryNames) {
        this.categoryNames = categoryNames;
    }

    public String getContactsTel() {
        return contactsTel;
    }

    public void setContactsTel(String contactsTel) {
        this.contactsTel = contactsTel;
    }

    public int getBusinessAccountType() {
        return businessAccountType;
    }

    /**
     * Accepts any int; only 0 and 1 have a meaning in the field note, and 0, the default, selects
     * the Alipay fields.
     */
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

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    /**
     * Kept as a String, so an account number with leading zeros keeps them exactly as set.
     */
    public String getBankNo() {
        return bankNo;
    }

    public void setBankNo(String bankNo) {
        this.bankNo = bankNo;
    }
}
