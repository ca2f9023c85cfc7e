/*
 * Gathers a person's basic certification submit: the part code, a store logo URL, the store name
 * and description, and the responsible person's name, ID number and three ID image URLs. It can be
 * built empty and filled through setters, or filled in one go by the nine-argument constructor; no
 * field is checked or derived.
 */
package com.garvavan.merchant.module.certified.model.requestbean;

public class CertifiedPerBasicSubmitBean {
    //认证部分04
    private String part;
    //商户logo
    private String logoUrl;
    //商户名称
    private String storeName;
    //商户描述;
    private String storeDesc;
    //担当负责人名称
    private String contactsName;
    //担当负责人身份证号
    private String identityNumber;
    //担当对负责人证件直图
    private String idDirectUrl;
    //身份证正面
    private String idObverseUrl;
    //手持身份证
    private String idHandUrl;

    /**
     * All nine fields start null, so a caller using this constructor must set every value it needs
     * to send.
     */
    public CertifiedPerBasicSubmitBean(){

    }

    /**
     * Takes nine strings in field order; since every parameter is a String, any two can be swapped
     * without a compile error, so keep the order: logo, name, description, contact, ID number,
     * then the direct, front and hand-held image URLs.
     */
    public CertifiedPerBasicSubmitBean(String part, String logoUrl, String storeName, String storeDesc, String contactsName, String identityNumber, String idDirectUrl, String idObverseUrl, String idHandUrl) {
        this.part = part;
        this.logoUrl = logoUrl;
        this.storeName = storeName;
        this.storeDesc = storeDesc;
        this.contactsName = contactsName;
        this.identityNumber = identityNumber;
        this.idDirectUrl = idDirectUrl;
        this.idObverseUrl = idObverseUrl;
        this.idHandUrl = idHandUrl;
    }

    public String getPart() {
        return part;
    }

    public void setPart(String part) {
        this.part = part;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreDesc() {
        return storeDesc;
    }

    public void setStoreDesc(String storeDesc) {
        this.storeDesc = storeDesc;
    }

    /**
     * The last five fields match CertifiedMerInfoPerSubmitBean by name and type, so values copy
     * across one to one.
     */
    public String getContactsName() {
        return contactsName;
    }

    public void setContactsName(String contactsName) {
        this.contactsName = contactsName;
    }

    public String getIdentityNumber() {
        return identityNumber;
    }

    public void setIdentityNumber(String identityNumber) {
        this.identityNumber = identityNumber;
    }

    public String getIdDirectUrl() {
        return idDirectUrl;
    }

    public void setIdDirectUrl(String idDirectUrl) {
        this.idDirectUrl = idDirectUrl;
    }

    public String getIdObverseUrl() {
        return idObverseUrl;
    }

    public void setIdObverseUrl(String idObverseUrl) {
        this.idObverseUrl = idObverseUrl;
    }

    public String getIdHandUrl() {
        return idHandUrl;
    }

    public void setIdHandUrl(String idHandUrl) {
        this.idHandUrl = idHandUrl;
    }
}
