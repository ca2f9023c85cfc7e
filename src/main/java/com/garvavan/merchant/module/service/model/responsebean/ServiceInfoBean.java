/*
 * Response model with the merchant data that a service publish draws on: the store address as
 * province, city and district codes with matching display names plus a street line, the contact
 * name and phone, and the merchant's first-level categories. Codes and names are separate fields,
 * so a caller changing one half of a pair must set the other to keep them matched. Every field is
 * a plain string or a list and stays null until set. The nested KeyValueBean has only getters, so
 * nothing in this code can set its key or value.
 */
package com.garvavan.merchant.module.service.model.responsebean;

import java.io.Serializable;
import java.util.List;

/**
 * 发布服务所需的商家信息：门店地址、联系方式、经营品类
 */
public class ServiceInfoBean implements Serializable {
    /**
     * With a fixed version id, serialized copies made before a field is added or removed still
     * load, and missing fields come back as null.
     */
    private static final long serialVersionUID = 4630125826245188407L;
    //门店地址 省编码
    private String addressProvince;
    //门店地址 市编码
    private String addressCity;
    //门店地址 区县编码
    private String addressDistrict;
    //门店地址 省名称
    private String addressProvinceName;
    //门店地址 市名称
    private String addressCityName;
    //门店地址 区县名称
    private String addressDistrictName;
    //门店详细地址
    private String addressStreetDetail;
    //联系人
    private String contactsName;
    //联系电话
    private String contactsTel;
    //商家经营品类
    private List<MerchantCategoryBean> categoryList;

    /**
     * Returns the province code; the readable name is kept separately and is not derived from this
     * code.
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

    /**
     * Display name for the province, stored apart from its code; nothing in this class keeps the
     * two in step.
     */
    public String getAddressProvinceName() {
        return addressProvinceName;
    }

    public void setAddressProvinceName(String addressProvinceName) {
        this.addressProvinceName = addressProvinceName;
    }

    public String getAddressCityName() {
        return addressCityName;
    }

    public void setAddressCityName(String addressCityName) {
        this.addressCityName = addressCityName;
    }

    public String getAddressDistrictName() {
        return addressDistrictName;
    }

    public void setAddressDistrictName(String addressDistrictName) {
        this.addressDistrictName = addressDistrictName;
    }

    /**
     * Street-level detail only; the province, city and district are held in their own code and
     * name fields.
     */
    public String getAddressStreetDetail() {
        return addressStreetDetail;
    }

    public void setAddressStreetDetail(String addressStreetDetail) {
        this.addressStreetDetail = addressStreetDetail;
    }

    public String getContactsName() {
        return contactsName;
    }

    public void setContactsName(String contactsName) {
        this.contactsName = contactsName;
    }

    public String getContactsTel() {
        return contactsTel;
    }

    public void setContactsTel(String contactsTel) {
        this.contactsTel = contactsTel;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it affect this bean; it
     * is null when never set.
     */
    public List<MerchantCategoryBean> getCategoryList() {
        return categoryList;
    }

    /**
     * Stores the given list reference as is, so later changes to that list also show up here.
     */
    public void setCategoryList(List<MerchantCategoryBean> categoryList) {
        this.categoryList = categoryList;
    }

    /**
     * key value 数据
     */
    public static class KeyValueBean implements Serializable {
        /**
         * The nested class has its own version id, independent of the outer class.
         */
        private static final long serialVersionUID = -6931740322317010447L;
        private String key;
        private String value;

        /**
         * Without setters, key and value stay null unless something writes the fields directly,
         * such as Java deserialization.
         */
        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }
}
