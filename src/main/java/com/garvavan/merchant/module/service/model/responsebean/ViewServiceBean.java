/*
 * Models the preview payload returned, wrapped in HttpResponse, by the
 * service/getServiceInfoForView call in ServiceService. The outer bean pairs one ServiceInfoBean
 * with an integer orderCommssion. ServiceInfoBean in turn nests a CategoryInfoBean for a
 * three-level category, a list of ServicePictureListBean entries and CommonKeyValue pairs. Every
 * class here is a mutable holder with plain getters and setters and no checks, so object fields
 * stay null and numbers stay 0 until set, and list getters return the stored list itself rather
 * than a copy.
 */
package com.garvavan.merchant.module.service.model.responsebean;

import java.util.List;

/**
 * 服务信息
 */

public class ViewServiceBean {
    /**
     * serviceInfo
     */
    private ServiceInfoBean serviceInfo;
    /**
     * orderCommission
     */
    private int orderCommssion;

    /**
     * Returns null until setServiceInfo is called, since nothing here creates a default
     * ServiceInfoBean; check it before reading nested fields.
     */
    public ServiceInfoBean getServiceInfo() {
        return serviceInfo;
    }

    public void setServiceInfo(ServiceInfoBean serviceInfo) {
        this.serviceInfo = serviceInfo;
    }

    /**
     * Field, getter and setter all use the spelling orderCommssion, unlike the orderCommission in
     * the field's comment; renaming only one of them would split the property.
     */
    public int getOrderCommssion() {
        return orderCommssion;
    }

    public void setOrderCommssion(int orderCommssion) {
        this.orderCommssion = orderCommssion;
    }

    /**
     * Holds the service's details. Price-related values use mixed types: servicePrice and deposit
     * are int, while vipPrice, vipDeposit and discount are String, so code comparing them must
     * convert first.
     */
    public static class ServiceInfoBean {
        private int serviceId;
        private String serviceTitle;
        private CategoryInfoBean categoryInfo;
        private String contactsName;
        private String contactsTel;
        private int servicePrice;
        private int servicePriceType;
        private String serviceDay;
        private String vipDeposit;
        private String vipPrice;
        private String discount;
        private String promotionType;
        /**
         * Begin and end times are plain Strings; nothing here parses them or checks that the begin
         * comes before the end.
         */
        private String serviceTimeBegin;
        private String serviceTimeEnd;
        private int deposit;
        /**
         * The arrival address is kept as four separate String parts, province, city, district and
         * detail, and nothing here joins them.
         */
        private String arrivalAddressProvince;
        private String arrivalAddressCity;
        private String arrivalAddressDistrict;
        private String arrivalAddressDetail;
        /**
         * The door-intention area has one province and one city String but a List of district
         * Strings, so one service can name several districts within that city.
         */
        private String doorIntentionProvince;
        private String doorIntentionCity;
        private String serviceDesc;
        private CommonKeyValue servicePriceUnitObject;
        /**
         * 服务图片
         */
        private List<ServicePictureListBean> servicePictureList;
        /**
         * Holds several CommonKeyValue pairs, whereas servicePriceUnitObject above holds only one.
         */
        private List<CommonKeyValue> serviceTypeList;
        private List<String> doorIntentionDistrict;

        public int getServicePriceType() {
            return servicePriceType;
        }

        public void setServicePriceType(int servicePriceType) {
            this.servicePriceType = servicePriceType;
        }

        public String getVipDeposit() {
            return vipDeposit;
        }

        public void setVipDeposit(String vipDeposit) {
            this.vipDeposit = vipDeposit;
        }

        public String getVipPrice() {
            return vipPrice;
        }

        public void setVipPrice(String vipPrice) {
            this.vipPrice = vipPrice;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public String getPromotionType() {
            return promotionType;
        }

        public void setPromotionType(String promotionType) {
            this.promotionType = promotionType;
        }

        /**
         * Returns 0 when the id was never set, which looks the same as an id of 0.
         */
        public int getServiceId() {
            return serviceId;
        }

        public void setServiceId(int serviceId) {
            this.serviceId = serviceId;
        }

        public String getServiceTitle() {
            return serviceTitle;
        }

        public void setServiceTitle(String serviceTitle) {
            this.serviceTitle = serviceTitle;
        }

        /**
         * Returns null until set; callers reading level codes or names must check for that first.
         */
        public CategoryInfoBean getCategoryInfo() {
            return categoryInfo;
        }

        public void setCategoryInfo(CategoryInfoBean categoryInfo) {
            this.categoryInfo = categoryInfo;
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

        public int getServicePrice() {
            return servicePrice;
        }

        public void setServicePrice(int servicePrice) {
            this.servicePrice = servicePrice;
        }

        public String getServiceDay() {
            return serviceDay;
        }

        public void setServiceDay(String serviceDay) {
            this.serviceDay = serviceDay;
        }

        public String getServiceTimeBegin() {
            return serviceTimeBegin;
        }

        public void setServiceTimeBegin(String serviceTimeBegin) {
            this.serviceTimeBegin = serviceTimeBegin;
        }

        public String getServiceTimeEnd() {
            return serviceTimeEnd;
        }

        public void setServiceTimeEnd(String serviceTimeEnd) {
            this.serviceTimeEnd = serviceTimeEnd;
        }

        public int getDeposit() {
            return deposit;
        }

        public void setDeposit(int deposit) {
            this.deposit = deposit;
        }

        public String getServiceDesc() {
            return serviceDesc;
        }

        public void setServiceDesc(String serviceDesc) {
            this.serviceDesc = serviceDesc;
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

        public CommonKeyValue getServicePriceUnitObject() {
            return servicePriceUnitObject;
        }

        public void setServicePriceUnitObject(CommonKeyValue servicePriceUnitObject) {
            this.servicePriceUnitObject = servicePriceUnitObject;
        }

        public List<CommonKeyValue> getServiceTypeList() {
            return serviceTypeList;
        }

        public void setServiceTypeList(List<CommonKeyValue> serviceTypeList) {
            this.serviceTypeList = serviceTypeList;
        }

        /**
         * Returns the stored list itself, so adding or removing entries through it changes this
         * bean; null until set.
         */
        public List<ServicePictureListBean> getServicePictureList() {
            return servicePictureList;
        }

        public void setServicePictureList(List<ServicePictureListBean> servicePictureList) {
            this.servicePictureList = servicePictureList;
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

        /**
         * Same as the picture list: the stored list is returned by reference and may be null.
         */
        public List<String> getDoorIntentionDistrict() {
            return doorIntentionDistrict;
        }

        public void setDoorIntentionDistrict(List<String> doorIntentionDistrict) {
            this.doorIntentionDistrict = doorIntentionDistrict;
        }

        /**
         * Describes three category levels, each as a numeric code plus a display name. In the
         * sample comment each level's code refines its parent's (109000, 109100, 109110), but
         * nothing here enforces that link.
         */
        public static class CategoryInfoBean {
            /**
             * firstLevelCode : 109000
             * firstLevelName : 婚礼摄影
             * secondLevelCode : 109100
             * secondLevelName : 婚礼跟拍
             * thirdLevelCode : 109110
             * thirdLevelName : 旅拍
             */

            private int firstLevelCode;
            private String firstLevelName;
            private int secondLevelCode;
            private String secondLevelName;
            private int thirdLevelCode;
            private String thirdLevelName;

            /**
             * Returns 0 when unset; the same holds for the second- and third-level codes.
             */
            public int getFirstLevelCode() {
                return firstLevelCode;
            }

            public void setFirstLevelCode(int firstLevelCode) {
                this.firstLevelCode = firstLevelCode;
            }

            public String getFirstLevelName() {
                return firstLevelName;
            }

            public void setFirstLevelName(String firstLevelName) {
                this.firstLevelName = firstLevelName;
            }

            public int getSecondLevelCode() {
                return secondLevelCode;
            }

            public void setSecondLevelCode(int secondLevelCode) {
                this.secondLevelCode = secondLevelCode;
            }

            public String getSecondLevelName() {
                return secondLevelName;
            }

            public void setSecondLevelName(String secondLevelName) {
                this.secondLevelName = secondLevelName;
            }

            public int getThirdLevelCode() {
                return thirdLevelCode;
            }

            public void setThirdLevelCode(int thirdLevelCode) {
                this.thirdLevelCode = thirdLevelCode;
            }

            public String getThirdLevelName() {
                return thirdLevelName;
            }

            public void setThirdLevelName(String thirdLevelName) {
                this.thirdLevelName = thirdLevelName;
            }
        }

        /**
         * One picture entry. The sample comment shows pictureUrl holding a JSON array of file
         * objects, yet the field is a single String, so any file entries inside it must be parsed
         * by the caller.
         */
        public static class ServicePictureListBean {
            /**
             * pictureUrl : [{"filePath":null,"fileUrl":"...","order":0}]
             */

            private String pictureUrl;

            /**
             * Returns the raw text exactly as stored, possibly null, with no splitting or
             * decoding.
             */
            public String getPictureUrl() {
                return pictureUrl;
            }

            /**
             * Stores the given String as-is, replacing any earlier value; null is accepted.
             */
            public void setPictureUrl(String pictureUrl) {
                this.pictureUrl = pictureUrl;
            }
        }
    }
}
