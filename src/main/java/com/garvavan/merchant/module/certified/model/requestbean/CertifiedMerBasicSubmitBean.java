/*
 * Request body whose 25 fields are set only by the single constructor; the class has no getters or
 * setters, so the values are reachable only through reflection, such as a JSON serializer. Nearly
 * every field is a String, including coordinates and category ids.
 */
package com.garvavan.merchant.module.certified.model.requestbean;

/**
 * 企业商户基础信息保存（merchant/saveMerchant part 1）
 */
public class CertifiedMerBasicSubmitBean {
    //认证部分，基础信息为1
    private String part;
    //店铺头像
    private String logoUrl;
    //商户名称
    private String businessName;
    //店铺名称
    private String storeName;
    //店铺描述
    private String storeDesc;
    //经营品类id，格式"1,2,3"
    private String categoryIds;
    //省code
    private String addressProvince;
    //市code
    private String addressCity;
    //区code
    private String addressDistrict;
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
    //身份证图片（类型11）
    private String idCardFrontUrl;
    //身份证图片（类型12）
    private String idCardBackUrl;
    //手持身份证（类型13）
    private String idHandUrl;
    //修改主要信息时的短信验证码
    private String smsValue;
    //纬度
    private String latitude;
    //经度
    private String longitude;
    //地图缩放级别
    private float zoomLevel;

    /**
     * Twenty-four of the twenty-five parameters are Strings, so two swapped arguments compile
     * without error; check the order against the field list.
     */
    public CertifiedMerBasicSubmitBean(String part, String logoUrl, String businessName, String storeName,
            String storeDesc, String categoryIds, String addressProvince, String addressCity,
            String addressDistrict, String addressStreetDetail, String businessTel, String businessPhonePre,
            String businessPhone, String businessPhoneExt, String contactsName, String identityNumber,
            String contactsTel, String contactsEmail, String idCardFrontUrl, String idCardBackUrl,
            String idHandUrl, String smsValue, String latitude, String longitude, float zoomLevel) {
        this.part = part;
        this.logoUrl = logoUrl;
        this.businessName = businessName;
        this.storeName = storeName;
        this.storeDesc = storeDesc;
        this.categoryIds = categoryIds;
        this.addressProvince = addressProvince;
        this.addressCity = addressCity;
        this.addressDistrict = addressDistrict;
        this.addressStreetDetail = addressStreetDetail;
        this.businessTel = businessTel;
        this.businessPhonePre = businessPhonePre;
        this.businessPhone = businessPhone;
        this.businessPhoneExt = businessPhoneExt;
        this.contactsName = contactsName;
        this.identityNumber = identityNumber;
        this.contactsTel = contactsTel;
        this.contactsEmail = contactsEmail;
        this.idCardFrontUrl = idCardFrontUrl;
        this.idCardBackUrl = idCardBackUrl;
        this.idHandUrl = idHandUrl;
        this.smsValue = smsValue;
        // Coordinates are carried as unparsed strings.
        this.latitude = latitude;
        this.longitude = longitude;
        // zoomLevel is a primitive float, so a null Float from the response bean's getter would
        // throw a NullPointerException when unboxed for this parameter.
        this.zoomLevel = zoomLevel;
    }
}
