/*
 * Gathers what a merchant enters to publish a service (pictures, text, pricing, category, service
 * area, contacts, availability and pickup address) into one mutable bean. Nothing is checked or
 * derived: each setter stores its argument as given and each getter returns it unchanged, so
 * callers must fill in the bean before passing it on. Array and list fields keep the caller's own
 * object, not a copy. Numeric fields that are never set stay at zero.
 */
package com.garvavan.merchant.module.service.model.requestbean;

import java.util.List;

/**
 * Has only the implicit no-argument constructor, so a new instance holds null references and zero
 * numbers until the setters run.
 */
public class PublishServiceRequestBean {
    /**
     * Equals ServiceBean.SERVICE_TYPE_PAY_DEPOSIT (1), which ServiceBean's field comment ties to
     * servicePriceType.
     */
    public static final int FLAG_PRE_PRICE = 1;//预付
    /**
     * Equals ServiceBean.SERVICE_TYPE_PAY_PRICE (2).
     */
    public static final int FLAG_ONE_PRICE = 2;//一口价

    //服务图片
    private String[] imageUrls;
    //服务标题
    private String serviceTitle;
    //服务介绍
    private String serviceDesc;
    //结算方式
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
    //服务时间 开始日期
    private long serviceBeginTime;
    //服务时间 结束日期
    private long serviceEndTime;
    //提货地址省
    private String arrivalAddressProvince;
    //提货市
    private String arrivalAddressCity;
    //提货地址 区县
    private String arrivalAddressDistrict;
    //地址 详细地址
    private String arrivalAddressDetail;

    /**
     * Returns 0 until set, which is neither FLAG_PRE_PRICE nor FLAG_ONE_PRICE, so an unset type
     * can be told apart from both.
     */
    public int getServicePriceType() {
        return servicePriceType;
    }

    /**
     * Accepts any int; nothing here limits it to the two flag values.
     */
    public void setServicePriceType(int servicePriceType) {
        this.servicePriceType = servicePriceType;
    }

    public String getServiceTitle() {
        return serviceTitle;
    }

    public void setServiceTitle(String serviceTitle) {
        this.serviceTitle = serviceTitle;
    }

    /**
     * Returns the stored array itself, so writing into it changes this bean's pictures.
     */
    public String[] getImageUrls() {
        return imageUrls;
    }

    /**
     * Keeps a reference to the caller's array, so later edits to that array show up here; null is
     * accepted.
     */
    public void setImageUrls(String[] imageUrls) {
        this.imageUrls = imageUrls;
    }

    public String getServiceDesc() {
        return serviceDesc;
    }

    public void setServiceDesc(String serviceDesc) {
        this.serviceDesc = serviceDesc;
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

    /**
     * Multi-select types are stored by reference and may be null or empty with no check.
     */
    public void setServiceType(List<Integer> serviceType) {
        this.serviceType = serviceType;
    }

    public long getDeposit() {
        return deposit;
    }

    /**
     * Deposit and price are plain longs; no unit conversion or scaling happens in this bean.
     */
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

    /**
     * The unit is an int code; this bean never maps it to a label.
     */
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

    /**
     * Districts are a list while province and city are single strings, so one request can name
     * several districts of one city.
     */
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

    /**
     * Weekday numbers are not range-checked, so the caller decides the numbering.
     */
    public void setServiceDay(List<Integer> serviceDay) {
        this.serviceDay = serviceDay;
    }

    public long getServiceBeginTime() {
        return serviceBeginTime;
    }

    /**
     * Begin and end are stored separately; nothing checks that the begin value is not after the
     * end value.
     */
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

    /**
     * Unlike the door-intention districts, the pickup district is a single string.
     */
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
