/*
 * Mutable holder for a store's name, description, image domain, picture list and logo address;
 * every field stays null until it is set.
 */
package com.garvavan.merchant.module.certified.model.bean;

import java.util.List;

/**
 * 店铺信息（另一版本的店铺信息页，merchant/getMerchantInfo）
 */
public class CertifiedShopInfoBean {
    //店铺名称
    private String storeName;
    //店铺描述
    private String storeDesc;
    //图片域名
    private String domain;
    //图片列表
    private List<PicBean> pictures;
    //店铺头像相对地址(保存时提交)
    private String logoUrl;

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

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it change this bean.
     */
    public List<PicBean> getPictures() {
        return pictures;
    }

    /**
     * Keeps the caller's list by reference.
     */
    public void setPictures(List<PicBean> pictures) {
        this.pictures = pictures;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }
}
