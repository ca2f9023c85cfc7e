/*
 * Carries a person's merchant details: business scope, the responsible person's name and ID
 * number, and a list of PicBean pictures.
 */
package com.garvavan.merchant.module.certified.model.bean;

import java.util.ArrayList;

public class CertifiedMerInfoPerBean {
    //企业经营范围
    private String domain;
    //负责人名称
    private String contactsName;
    //负责人身份证号
    private String identityNumber;
    //担当负责人证件直图
    private ArrayList<PicBean> pictures;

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

    /**
     * Returns the stored list itself, so a caller that changes it changes this bean's list; it is
     * null until setPictures is called.
     */
    public ArrayList<PicBean> getPictures() {
        return pictures;
    }

    public void setPictures(ArrayList<PicBean> pictures) {
        this.pictures = pictures;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }
}
