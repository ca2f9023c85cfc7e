/*
 * Models one service listing as the merchant app receives it: identity, category, display data,
 * counters, review and shelf state, and pricing with VIP promotion fields, plus a local isSelect
 * flag. The bean and its two nested key/value types are Serializable, so an instance can be passed
 * whole between components. Equality and hashing depend only on serviceId. An id of 0 counts as
 * having no identity for comparison.
 */
package com.garvavan.merchant.module.service.model.responsebean;

import java.io.Serializable;
import java.util.ArrayList;

public class ServiceBean implements Serializable {
    /**
     * Values for applyStatus: 0 passed, 1 reviewing, 3 rejected; none of these constants uses 2.
     */
    public static final int FLAG_REVIEWING = 1;//审核中
    public static final int FLAG_REVIEW_PASS = 0;//审核通过
    public static final int FLAG_REVIEW_REJECT = 3;//审核拒绝

    /**
     * Values for serviceStatus.
     */
    public static final int FLAG_SERVICE_STATUS_DROP_OFF = 0;//下架
    public static final int FLAG_SERVICE_STATUS_SHELF = 1;//上架


    /**
     * These match PublishServiceRequestBean's FLAG_PRE_PRICE and FLAG_ONE_PRICE values.
     */
    public static final int SERVICE_TYPE_PAY_DEPOSIT = 1;//预付定金
    public static final int SERVICE_TYPE_PAY_PRICE = 2;//一口价

    /**
     * promotionType is a String, so compare it with these constants using equals, not ==.
     */
    public static final String SERVICE_PROMOTION_TYPE_VIP = "1";
    public static final String SERVICE_PROMOTION_TYPE_NONE = "0";

    /**
     * A fixed id lets compatible field changes keep reading previously serialized instances.
     */
    private static final long serialVersionUID = -8791255855064096956L;

    /**
     * Not set by the long constructor, so it starts false; equals and hashCode ignore it.
     */
    private boolean isSelect;
    /**
     * This is the only input to equals and hashCode; 0 disables equality.
     */
    private long serviceId;
    /**
     * categoryId and categoryName are not parameters of the long constructor and must be set
     * through their setters.
     */
    private long categoryId;
    private String categoryName;
    private String serviceTitle;//服务标题
    private String servicePictureUrl;//服务图片
    private long servicePrice;//服务价格
    private ServicePriceUnitObject servicePriceUnitObject;//服务价格单位  key value 形式
    private long goodPraise;//好评数
    private long browse;//浏览量
    private ArrayList<ServiceDetailTypeListBean> serviceTypeList;//服务类型
    /**
     * Only the three FLAG_REVIEW* codes are named; other ints are stored as given.
     */
    private int applyStatus;//申请状态 0 审核通过 1 审核中 3 审核拒绝
    private int serviceStatus;// 服务状态 0已下架 1已上架
    private String rejectReason;//拒绝原因
    private int servicePriceType;//结算方式  1 预付定金 2  一口价
    private long deposit;//定金价格
    private long vipDeposit;//vip定金价格
    private String promotionType;//促销类型 0 无  1 Vip价
    /**
     * Discount is a double while every price is a long; nothing here applies the discount to a
     * price.
     */
    private double discount;//折扣
    private long vipPrice;//vip价格

    /**
     * Leaves every field at its default: null references, zero numbers and false isSelect.
     */
    public ServiceBean() {

    }

    /**
     * Sets seventeen fields. Several long parameters sit next to each other (price, praise,
     * browse; deposit, vipDeposit), so swapped arguments still compile. categoryId, categoryName
     * and isSelect stay at their defaults.
     */
    public ServiceBean(long serviceId, String serviceTitle, String servicePictureUrl, long servicePrice, ServicePriceUnitObject servicePriceUnitObject, long goodPraise, long browse, ArrayList<ServiceDetailTypeListBean> serviceTypeList, int applyStatus, int serviceStatus, String rejectReason, int servicePriceType, long deposit, long vipDeposit, String promotionType, double discount, long vipPrice) {
        this.serviceId = serviceId;
        this.serviceTitle = serviceTitle;
        this.servicePictureUrl = servicePictureUrl;
        this.servicePrice = servicePrice;
        this.servicePriceUnitObject = servicePriceUnitObject;
        this.goodPraise = goodPraise;
        this.browse = browse;
        this.serviceTypeList = serviceTypeList;
        this.applyStatus = applyStatus;
        this.serviceStatus = serviceStatus;
        this.rejectReason = rejectReason;
        this.servicePriceType = servicePriceType;
        this.deposit = deposit;
        this.vipDeposit = vipDeposit;
        this.promotionType = promotionType;
        this.discount = discount;
        this.vipPrice = vipPrice;
    }

    public long getServiceId() {
        return serviceId;
    }

    public void setServiceId(long serviceId) {
        this.serviceId = serviceId;
    }

    public String getServiceTitle() {
        return serviceTitle;
    }

    public void setServiceTitle(String serviceTitle) {
        this.serviceTitle = serviceTitle;
    }

    public String getServicePictureUrl() {
        return servicePictureUrl;
    }

    public void setServicePictureUrl(String servicePictureUrl) {
        this.servicePictureUrl = servicePictureUrl;
    }

    public long getServicePrice() {
        return servicePrice;
    }

    public void setServicePrice(long servicePrice) {
        this.servicePrice = servicePrice;
    }

    public ServicePriceUnitObject getServicePriceUnitObject() {
        return servicePriceUnitObject;
    }

    public void setServicePriceUnitObject(ServicePriceUnitObject servicePriceUnitObject) {
        this.servicePriceUnitObject = servicePriceUnitObject;
    }

    public long getGoodPraise() {
        return goodPraise;
    }

    public void setGoodPraise(long goodPraise) {
        this.goodPraise = goodPraise;
    }

    public long getBrowse() {
        return browse;
    }

    public void setBrowse(long browse) {
        this.browse = browse;
    }

    public ArrayList<ServiceDetailTypeListBean> getServiceTypeList() {
        return serviceTypeList;
    }

    /**
     * Keeps the caller's list by reference, so later changes to it show up in this bean.
     */
    public void setServiceTypeList(ArrayList<ServiceDetailTypeListBean> serviceTypeList) {
        this.serviceTypeList = serviceTypeList;
    }

    public int getApplyStatus() {
        return applyStatus;
    }

    public void setApplyStatus(int applyStatus) {
        this.applyStatus = applyStatus;
    }

    public int getServiceStatus() {
        return serviceStatus;
    }

    public void setServiceStatus(int serviceStatus) {
        this.serviceStatus = serviceStatus;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }

    public int getServicePriceType() {
        return servicePriceType;
    }

    public void setServicePriceType(int servicePriceType) {
        this.servicePriceType = servicePriceType;
    }

    public long getDeposit() {
        return deposit;
    }

    public void setDeposit(long deposit) {
        this.deposit = deposit;
    }

    public long getVipDeposit() {
        return vipDeposit;
    }

    public void setVipDeposit(long vipDeposit) {
        this.vipDeposit = vipDeposit;
    }

    public String getPromotionType() {
        return promotionType;
    }

    public void setPromotionType(String promotionType) {
        this.promotionType = promotionType;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public long getVipPrice() {
        return vipPrice;
    }

    public void setVipPrice(long vipPrice) {
        this.vipPrice = vipPrice;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public boolean isSelect() {
        return isSelect;
    }

    /**
     * The accessor pair isSelect/setSelect exposes the bean property as "select", not "isSelect".
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }

    @Override
    public boolean equals(Object obj) {
        // Any non-ServiceBean argument, null included, falls to the false branch.
        if (obj instanceof ServiceBean) {
            ServiceBean serviceBean = (ServiceBean) obj;

            //id为0时不通过id判断是否相同
            if (serviceBean.getServiceId() == 0 || serviceId == 0) {
                // Returns false when either id is 0; for example, ids 0 and 0 are not equal, while
                // ids 5 and 5 are.
                return false;
            }

            return serviceBean.getServiceId() == serviceId;
        } else {
            return false;
        }
    }


    /**
     * Uses only serviceId, so beans that equals reports equal get the same hash. For id 5: 31*1 +
     * 5 = 36; for id 0 the ternary gives 31.
     */
    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (serviceId == 0 ? 0 : Long.valueOf(serviceId).hashCode());
        return result;
    }


    /**
     * Key/value pair for one service type entry; its only constructor requires both parts.
     */
    public static class ServiceDetailTypeListBean implements Serializable {

        private static final long serialVersionUID = 6985456043176556646L;
        private String key;

        private String value;

        public ServiceDetailTypeListBean(String key, String value) {
            this.key = key;
            this.value = value;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Same shape as ServiceDetailTypeListBean but a separate type, so the two cannot be swapped
     * for each other.
     */
    public static class ServicePriceUnitObject implements Serializable {

        private static final long serialVersionUID = 8409738265755324334L;
        private String key;

        private String value;

        public ServicePriceUnitObject(String key, String value) {
            this.key = key;
            this.value = value;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

}
