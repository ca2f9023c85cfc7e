/*
 * Mutable response holder for a merchant's basic details: names, categories, address as both codes
 * and display names, phone parts, contacts, coordinates, map zoom and pictures. Every field is a
 * reference type, so any getter can return null when the response left that field out, including
 * the boxed zoom level. The getters hand back the stored objects directly.
 */
package com.garvavan.merchant.module.certified.model.responsebean;

import com.garvavan.merchant.module.certified.model.bean.PicBean;
import java.util.ArrayList;

/**
 * 企业商户基础信息（merchant/getMerchant part 1）
 */
public class CertifiedMerBasicBean {
    //商户名称
    private String businessName;
    //店铺名称
    private String storeName;
    //店铺描述
    private String storeDesc;
    //经营品类id，格式"1,2,3"
    private String categoryIds;
    //经营品类名称
    private String categoryNames;
    //不可修改的品类id
    private String lockedCategoryIds;
    //省code
    private String addressProvince;
    //市code
    private String addressCity;
    //区code
    private String addressDistrict;
    //省
    private String provinceName;
    //市
    private String cityName;
    //区
    private String districtName;
    //详细地址
    private String addressStreetDetail;
    //商家电话
    private String businessTel;
    //区号
    private String businessPhonePre;
    //固定电话
    private String businessPhone;
    //分机号
    private String businessPhoneExt;
    //联系人姓名
    private String contactsName;
    //身份证号码
    private String identityNumber;
    //联系人手机号码
    private String contactsTel;
    //联系人邮箱
    private String contactsEmail;
    //纬度
    private String latitude;
    //经度
    private String longitude;
    //地图缩放级别
    private Float zoomLevel;
    //图片域名
    private String domain;
    //图片列表
    private ArrayList<PicBean> pictures;

    /**
     * Business name and store name are separate strings, each set and read on its own.
     */
    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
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
     * The ids arrive as one joined string and are not split here; categoryNames is a separate
     * string, and nothing keeps the two in step.
     */
    public String getCategoryIds() {
        return categoryIds;
    }

    public void setCategoryIds(String categoryIds) {
        this.categoryIds = categoryIds;
    }

    public String getCategoryNames() {
        return categoryNames;
    }

    public void setCategoryNames(String categoryNames) {
        this.categoryNames = categoryNames;
    }

    /**
     * Another independent id string; nothing here ties it to categoryIds.
     */
    public String getLockedCategoryIds() {
        return lockedCategoryIds;
    }

    public void setLockedCategoryIds(String lockedCategoryIds) {
        this.lockedCategoryIds = lockedCategoryIds;
    }

    /**
     * Province, city and district each have a code field and a separate name field; setting one
     * does not update the other.
     */
    public String getAddressProvince() {
        return addressProvince;
    }

    public void setAddressProvince(String addressProvince) {
        this.addressProvince = addressProvince;
    }

    public String getAddressCity() {
        return addressCity;
    }

    public void setAddressCity(String addressCity) {
        this.addressCity = addressCity;
    }

    public String getAddressDistrict() {
        return addressDistrict;
    }

    public void setAddressDistrict(String addressDistrict) {
        this.addressDistrict = addressDistrict;
    }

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
     * businessTel is one string, while the landline is split across prefix, number and extension
     * fields, each stored and returned as is.
     */
    public String getBusinessTel() {
        return businessTel;
    }

    public void setBusinessTel(String businessTel) {
        this.businessTel = businessTel;
    }

    public String getBusinessPhonePre() {
        return businessPhonePre;
    }

    public void setBusinessPhonePre(String businessPhonePre) {
        this.businessPhonePre = businessPhonePre;
    }

    public String getBusinessPhone() {
        return businessPhone;
    }

    public void setBusinessPhone(String businessPhone) {
        this.businessPhone = businessPhone;
    }

    public String getBusinessPhoneExt() {
        return businessPhoneExt;
    }

    public void setBusinessPhoneExt(String businessPhoneExt) {
        this.businessPhoneExt = businessPhoneExt;
    }

    /**
     * Contact name, ID number, phone and email match the submit bean's String fields of the same
     * names.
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

    public String getContactsTel() {
        return contactsTel;
    }

    public void setContactsTel(String contactsTel) {
        this.contactsTel = contactsTel;
    }

    public String getContactsEmail() {
        return contactsEmail;
    }

    public void setContactsEmail(String contactsEmail) {
        this.contactsEmail = contactsEmail;
    }

    /**
     * Coordinates stay strings here and match the String type of the submit bean's latitude and
     * longitude.
     */
    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    /**
     * Boxed, so it is null when absent; passing it to the submit bean's float parameter unboxes it
     * and would then throw a NullPointerException.
     */
    public Float getZoomLevel() {
        return zoomLevel;
    }

    public void setZoomLevel(Float zoomLevel) {
        this.zoomLevel = zoomLevel;
    }

    /**
     * Domain and pictures are separate fields, and no method here joins a picture address to the
     * domain.
     */
    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    /**
     * Returns the stored list itself, so adding or removing pictures through it changes this bean.
     */
    public ArrayList<PicBean> getPictures() {
        return pictures;
    }

    /**
     * Keeps the caller's list by reference instead of copying it.
     */
    public void setPictures(ArrayList<PicBean> pictures) {
        this.pictures = pictures;
    }
}
