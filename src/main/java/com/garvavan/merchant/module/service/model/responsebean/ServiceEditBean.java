/*
 * Holds the data for editing an existing service: a ServiceInfoBean with the stored values, a list
 * of service types, an order commission and a picture string. Unlike PublishServiceRequestBean,
 * the address parts, price unit and types arrive as KeyValueBean pairs, and pictures and category
 * arrive as nested objects, so republishing means taking keys or values out of them. All nested
 * classes are non-static inner classes. A KeyValueBean therefore needs an enclosing
 * ServiceInfoBean, which in turn needs an enclosing ServiceEditBean. Nothing here is Serializable.
 */
package com.garvavan.merchant.module.service.model.responsebean;

import java.util.List;

public class ServiceEditBean {
    /**
     * Null until set; every edit field lives inside this object.
     */
    private ServiceInfoBean serviceInfo;
    /**
     * Elements are the inner ServiceInfoBean.KeyValueBean type; this list is separate from
     * serviceInfo's own serviceTypeList, and nothing here relates the two.
     */
    private List<ServiceInfoBean.KeyValueBean> serviceTypeList;
    /**
     * The accessor names keep this spelling, so renaming the field also renames the bean property.
     */
    private int orderCommssion;
    private String httpPicture;

    public ServiceInfoBean getServiceInfo() {
        return serviceInfo;
    }

    public void setServiceInfo(ServiceInfoBean serviceInfo) {
        this.serviceInfo = serviceInfo;
    }

    public List<ServiceInfoBean.KeyValueBean> getServiceTypeList() {
        return serviceTypeList;
    }

    public void setServiceTypeList(List<ServiceInfoBean.KeyValueBean> serviceTypeList) {
        this.serviceTypeList = serviceTypeList;
    }

    public int getOrderCommssion() {
        return orderCommssion;
    }

    public void setOrderCommssion(int orderCommssion) {
        this.orderCommssion = orderCommssion;
    }

    public String getHttpPicture() {
        return httpPicture;
    }

    public void setHttpPicture(String httpPicture) {
        this.httpPicture = httpPicture;
    }

    /**
     * Being non-static, it is created from outside as editBean.new ServiceInfoBean(), not with a
     * plain new.
     */
    public class ServiceInfoBean {
        private long serviceId;
        private String serviceTitle;
        /**
         * An int code, like the publish request's servicePriceType; it is not checked here.
         */
        private int servicePriceType;
        /**
         * The price unit comes as a key/value pair, while PublishServiceRequestBean takes a bare
         * int unit.
         */
        private KeyValueBean servicePriceUnitObject;
        private List<PictureBean> servicePictureList;
        /**
         * Held as one String, where PublishServiceRequestBean uses a List<Integer>, so
         * republishing needs a conversion whose format is not defined here.
         */
        private String serviceDay;
        /**
         * The String begin/end times sit beside the long serviceBeginTime/serviceEndTime; the bean
         * keeps both pairs separately and never derives one from the other.
         */
        private String serviceTimeBegin;
        private String serviceTimeEnd;
        private long serviceBeginTime;
        private long serviceEndTime;
        private String serviceDesc;
        /**
         * Price and deposit are longs, the same types the publish request uses.
         */
        private long servicePrice;
        private long deposit;
        private String contactsName;
        private String contactsTel;
        /**
         * A three-level category object, whereas the publish request carries one categoryId.
         */
        private CategoryInfo categoryInfo;
        private List<KeyValueBean> serviceTypeList;
        /**
         * Each address part is a key/value pair where the publish request takes a plain string.
         */
        private KeyValueBean doorIntentionProvince;
        private KeyValueBean doorIntentionCity;
        /**
         * Door-intention districts form a list, matching the multi-district publish field.
         */
        private List<KeyValueBean> doorIntentionDistrict;
        private KeyValueBean arrivalAddressProvince;
        private KeyValueBean arrivalAddressCity;
        /**
         * Pickup district is a single pair, matching the single-string publish field.
         */
        private KeyValueBean arrivalAddressDistrict;
        private String arrivalAddressDetail;

        public int getServicePriceType() {
            return servicePriceType;
        }

        public void setServicePriceType(int servicePriceType) {
            this.servicePriceType = servicePriceType;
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

        public List<KeyValueBean> getServiceTypeList() {
            return serviceTypeList;
        }

        public void setServiceTypeList(List<KeyValueBean> serviceTypeList) {
            this.serviceTypeList = serviceTypeList;
        }

        public KeyValueBean getServicePriceUnitObject() {
            return servicePriceUnitObject;
        }

        public void setServicePriceUnitObject(KeyValueBean servicePriceUnitObject) {
            this.servicePriceUnitObject = servicePriceUnitObject;
        }

        public String getServiceDay() {
            return serviceDay;
        }

        public void setServiceDay(String serviceDay) {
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

        public String getServiceDesc() {
            return serviceDesc;
        }

        public void setServiceDesc(String serviceDesc) {
            this.serviceDesc = serviceDesc;
        }

        public long getServicePrice() {
            return servicePrice;
        }

        public void setServicePrice(long servicePrice) {
            this.servicePrice = servicePrice;
        }

        public long getDeposit() {
            return deposit;
        }

        public void setDeposit(long deposit) {
            this.deposit = deposit;
        }

        public String getContactsName() {
            return contactsName;
        }

        public void setContactsName(String contactsName) {
            this.contactsName = contactsName;
        }

        public List<PictureBean> getServicePictureList() {
            return servicePictureList;
        }

        /**
         * Keeps the caller's list by reference; it may be null or empty.
         */
        public void setServicePictureList(List<PictureBean> servicePictureList) {
            this.servicePictureList = servicePictureList;
        }

        public KeyValueBean getDoorIntentionProvince() {
            return doorIntentionProvince;
        }

        public void setDoorIntentionProvince(KeyValueBean doorIntentionProvince) {
            this.doorIntentionProvince = doorIntentionProvince;
        }

        public KeyValueBean getDoorIntentionCity() {
            return doorIntentionCity;
        }

        public void setDoorIntentionCity(KeyValueBean doorIntentionCity) {
            this.doorIntentionCity = doorIntentionCity;
        }

        public List<KeyValueBean> getDoorIntentionDistrict() {
            return doorIntentionDistrict;
        }

        public void setDoorIntentionDistrict(List<KeyValueBean> doorIntentionDistrict) {
            this.doorIntentionDistrict = doorIntentionDistrict;
        }

        public String getContactsTel() {
            return contactsTel;
        }

        public void setContactsTel(String contactsTel) {
            this.contactsTel = contactsTel;
        }

        public KeyValueBean getArrivalAddressProvince() {
            return arrivalAddressProvince;
        }

        public void setArrivalAddressProvince(KeyValueBean arrivalAddressProvince) {
            this.arrivalAddressProvince = arrivalAddressProvince;
        }

        public KeyValueBean getArrivalAddressCity() {
            return arrivalAddressCity;
        }

        public void setArrivalAddressCity(KeyValueBean arrivalAddressCity) {
            this.arrivalAddressCity = arrivalAddressCity;
        }

        public KeyValueBean getArrivalAddressDistrict() {
            return arrivalAddressDistrict;
        }

        public void setArrivalAddressDistrict(KeyValueBean arrivalAddressDistrict) {
            this.arrivalAddressDistrict = arrivalAddressDistrict;
        }

        public String getArrivalAddressDetail() {
            return arrivalAddressDetail;
        }

        public void setArrivalAddressDetail(String arrivalAddressDetail) {
            this.arrivalAddressDetail = arrivalAddressDetail;
        }

        public CategoryInfo getCategoryInfo() {
            return categoryInfo;
        }

        public void setCategoryInfo(CategoryInfo categoryInfo) {
            this.categoryInfo = categoryInfo;
        }

        /**
         * An inner class of an inner class: creating one needs a ServiceInfoBean instance, which
         * itself needs a ServiceEditBean.
         */
        public class PictureBean {
            private String pictureUrl;

            public String getPictureUrl() {
                return pictureUrl;
            }

            public void setPictureUrl(String pictureUrl) {
                this.pictureUrl = pictureUrl;
            }
        }

        /**
         * This type differs from ServiceBean's nested key/value types: it is not Serializable and
         * not interchangeable with them.
         */
        public class KeyValueBean {
            private String key;
            private String value;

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
         * Each level keeps its code and name separately; nothing checks that a deeper level is
         * filled only when the level above it is.
         */
        public class CategoryInfo {
            private long firstLevelCode;
            private String firstLevelName;
            private long secondLevelCode;
            private String secondLevelName;
            private long thirdLevelCode;
            private String thirdLevelName;

            public long getFirstLevelCode() {
                return firstLevelCode;
            }

            public void setFirstLevelCode(long firstLevelCode) {
                this.firstLevelCode = firstLevelCode;
            }

            public String getFirstLevelName() {
                return firstLevelName;
            }

            public void setFirstLevelName(String firstLevelName) {
                this.firstLevelName = firstLevelName;
            }

            public long getSecondLevelCode() {
                return secondLevelCode;
            }

            public void setSecondLevelCode(long secondLevelCode) {
                this.secondLevelCode = secondLevelCode;
            }

            public String getSecondLevelName() {
                return secondLevelName;
            }

            public void setSecondLevelName(String secondLevelName) {
                this.secondLevelName = secondLevelName;
            }

            public long getThirdLevelCode() {
                return thirdLevelCode;
            }

            public void setThirdLevelCode(long thirdLevelCode) {
                this.thirdLevelCode = thirdLevelCode;
            }

            public String getThirdLevelName() {
                return thirdLevelName;
            }

            public void setThirdLevelName(String thirdLevelName) {
                this.thirdLevelName = thirdLevelName;
            }
        }
    }

}
