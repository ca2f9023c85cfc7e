/*
 * Holds a personal merchant's basic profile as plain mutable fields: store name and description,
 * contact name, identity number, an image domain string and a list of PicBean. Each getter and
 * setter reads or writes its field directly with no checks, so any field stays null until it is
 * set.
 */
package com.garvavan.merchant.module.certified.model.responsebean;

import com.garvavan.merchant.module.certified.model.bean.PicBean;
import java.util.ArrayList;

/**
 * 个人商户基础信息（merchant/getMerchant part 1）
 */
public class CertifiedPerBasicBean {
    //店铺名称
    private String storeName;
    //店铺描述
    private String storeDesc;
    //负责人姓名
    private String contactsName;
    //身份证号码
    private String identityNumber;
    //图片域名
    private String domain;
    //图片列表
    private ArrayList<PicBean> pictures;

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

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    /**
     * Returns the stored list itself, not a copy, so changes the caller makes to it show up in
     * this bean.
     */
    public ArrayList<PicBean> getPictures() {
        return pictures;
    }

    /**
     * Keeps the given list reference; null is accepted and is later returned as is by getPictures.
     */
    public void setPictures(ArrayList<PicBean> pictures) {
        this.pictures = pictures;
    }
}
