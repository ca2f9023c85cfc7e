package com.garvavan.merchant.module.service.model.requestbean;

import java.util.List;

/**
 * 编辑服务后发布的请求参数，与发布参数相同，另带服务id
 */
public class PublishEditRequestBean {
    //服务id
    private long serviceId;
    //服务图片
    private String[] imageUrls;
    //服务标题
    private String serviceTitle;
    //服务介绍
    private String serviceDesc;
    //结算方式 1 预付定金 2 一口价
    private int servicePriceType;
    //服务分类ID
    private long categoryId;
    //服务类型 多选
    private List<Integer> serviceType;
    //支付定金
    private long deposit;
    //服务价格
    private long servicePrice;
    //服务单位
    private int servicePriceUnit;
    //服务意向地 省
    private String doorIntentionProvince;
    //服务意向地 城市
    private String doorIntentionCity;
    //服务意向地 区县
    private List<String> doorIntentionDistrict;
    //联系电话
    private String contactsTel;
    //联系人
    private String contactsName;
    //服务时间 周一到周日
    private List<Integer> serviceDay;
    //服务时间 开始
    private long serviceBeginTime;
    //服务时间 结束
    private long serviceEndTime;
    //到店地址 省
    private String arrivalAddressProvince;
    //到店地址 市
    private String arrivalAddressCity;
    //到店地址 区县
    private String arrivalAddressDistrict;
    //到店地址 详细地址
    private String arrivalAddressDetail;

    public long getServiceId() {
        return serviceId;
    }

    public void setServiceId(long serviceId) {
        this.serviceId = serviceId;
    }

    public String[] getImageUrls() {
        return imageUrls;
    }

    public void setImageUrls(String[] imageUrls) {
        this.imageUrls = imageUrls;
    }

    public String getServiceTitle() {
        return serviceTitle;
    }

    public void setServiceTitle(String serviceTitle) {
        this.serviceTitle = serviceTitle;
    }

    public String getServiceDesc() {
        return serviceDesc;
    }

    public void setServiceDesc(String serviceDesc) {
        this.serviceDesc = serviceDesc;
    }

    public int getServicePriceType() {
        return servicePriceType;
    }

    public void setServicePriceType(int servicePriceType) {
        this.servicePriceType = servicePriceType;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public List<Integer> getServiceType() {
        return serviceType;
    }

    public void setServiceType(List<Integer> serviceType) {
        this.serviceType = serviceType;
    }

    public long getDeposit() {
        return deposit;
    }

    public void setDeposit(long deposit) {
        this.deposit = deposit;
    }

    public long getServicePrice() {
        return servicePrice;
    }

    public void setServicePrice(long servicePrice) {
        this.servicePrice = servicePrice;
    }

    public int getServicePriceUnit() {
        return servicePriceUnit;
    }

    public void setServicePriceUnit(int servicePriceUnit) {
        this.servicePriceUnit = servicePriceUnit;
    }

    public String getDoorIntentionProvince() {
        return doorIntentionProvince;
    }

    public void setDoorIntentionProvince(String doorIntentionProvince) {
        this.doorIntentionProvince = doorIntentionProvince;
    }

    public String getDoorIntentionCity() {
        return doorIntentionCity;
    }

    public void setDoorIntentionCity(String doorIntentionCity) {
        this.doorIntentionCity = doorIntentionCity;
    }

    public List<String> getDoorIntentionDistrict() {
        return doorIntentionDistrict;
    }

    public void setDoorIntentionDistrict(List<String> doorIntentionDistrict) {
        this.doorIntentionDistrict = doorIntentionDistrict;
    }

    public String getContactsTel() {
        return contactsTel;
    }

    public void setContactsTel(String contactsTel) {
        this.contactsTel = contactsTel;
    }

    public String getContactsName() {
        return contactsName;
    }

    public void setContactsName(String contactsName) {
        this.contactsName = contactsName;
    }

    public List<Integer> getServiceDay() {
        return serviceDay;
    }

    public void setServiceDay(List<Integer> serviceDay) {
        this.serviceDay = serviceDay;
    }

    public long getServiceBeginTime() {
        return serviceBeginTime;
    }

    public void setServiceBeginTime(long serviceBeginTime) {
        this.serviceBeginTime = serviceBeginTime;
    }

    public long getServiceEndTime() {
        return serviceEndTime;
    }

    public void setServiceEndTime(long serviceEndTime) {
        this.serviceEndTime = serviceEndTime;
    }

    public String getArrivalAddressProvince() {
        return arrivalAddressProvince;
    }

    public void setArrivalAddressProvince(String arrivalAddressProvince) {
        this.arrivalAddressProvince = arrivalAddressProvince;
    }

    public String getArrivalAddressCity() {
        return arrivalAddressCity;
    }

    public void setArrivalAddressCity(String arrivalAddressCity) {
        this.arrivalAddressCity = arrivalAddressCity;
    }

    public String getArrivalAddressDistrict() {
        return arrivalAddressDistrict;
    }

    public void setArrivalAddressDistrict(String arrivalAddressDistrict) {
        this.arrivalAddressDistrict = arrivalAddressDistrict;
    }

    public String getArrivalAddressDetail() {
        return arrivalAddressDetail;
    }

    public void setArrivalAddressDetail(String arrivalAddressDetail) {
        this.arrivalAddressDetail = arrivalAddressDetail;
    }
}
