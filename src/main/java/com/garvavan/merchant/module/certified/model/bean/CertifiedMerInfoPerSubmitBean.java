/*
 * Bundles the responsible-person fields for a submit: the part code, name, ID number and three
 * image URLs for the direct photo, the ID front and the hand-held ID. Every field is filled
 * through the single constructor, so a caller must supply all six values at once, and the setters
 * can replace them later.
 */
package com.garvavan.merchant.module.certified.model.bean;

public class CertifiedMerInfoPerSubmitBean {
    //认证部分04
    private String part;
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
     * Arguments are stored in order, and the three URL parameters share one type, so swapping
     * idDirectUrl, idObverseUrl and idHandUrl still compiles but puts the images in the wrong
     * fields.
     */
    public CertifiedMerInfoPerSubmitBean(String part, String contactsName, String identityNumber, String idDirectUrl, String idObverseUrl, String idHandUrl) {
        this.part = part;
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
