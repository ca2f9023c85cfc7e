/*
 * Merchant certification record. It holds the store name, address names and matching province,
 * city and district ids, contact details, legal-person identity data, payout account details,
 * qualification pictures and review status. Every field is private, with a plain getter and setter
 * and no other logic. The class therefore checks no formats and does not keep related fields
 * consistent; addressProvince and provinceName, for example, are set independently. Region and
 * category ids are stored as strings, while id and the status and type codes are ints.
 * FLAG_ALIPAY_TYPE and FLAG_BANK_TYPE give the codes 0 and 1 for the two payout kinds.
 */
package com.garvavan.merchant.module.merchant.model.responsebean;

import com.garvavan.merchant.module.certified.model.bean.PicBean;

import java.util.List;

/**
 * 商家认证信息
 */
public class MerchantDetailBean {
    /**
     * 支付宝
     */
    public static final int FLAG_ALIPAY_TYPE = 0;
    /**
     * 企业银行账户
     */
    public static final int FLAG_BANK_TYPE = 1;


    /**
     * id
     */
    private int id;
    /**
     * 商家名称
     */
    private String storeName;
    /**
     * 省份名称
     */
    private String provinceName;
    /**
     * 城市名称
     */
    private String cityName;
    /**
     * 地区名称
     */
    private String districtName;
    /**
     * 提成比例
     */
    private String commissionValue;
    /**
     * 认证完成状态
     */
    private String completeStatus;
    /**
     * -1:未提交审核
     * 0:待审核
     * 1:通过
     * 2:拒绝
     */
    private int applyStatus;
    /**
     * 资质图片
     */
    private List<PicBean> pictures;
    /**
     * 法人名字
     */
    private String contactsName;
    /**
     * 省份id
     */
    private String addressProvince;
    /**
     * 街道详细地址
     */
    private String addressStreetDetail;
    /**
     * 企业名字
     */
    private String businessName;
    /**
     * 统一社会信用代码
     */
    private String creditCode;
    /**
     * 邮箱
     */
    private String contactsEmail;
    /**
     * 城市id
     */
    private String addressCity;
    /**
     * 商家类别ID
     */
    private String categoryIds;
    /**
     * 商家类别文字
     */
    private String categoryNames;
    /**
     * 联系人电话
     */
    private String contactsTel;
    /**
     * 地区id
     */
    private String addressDistrict;
    /**
     * 手机号码
     */
    private String businessPhone;
    /**
     * 固话
     */
    private String businessTel;
    /**
     * 商家类型
     */
    private int businessAccountType;
    /**
     * 法人身份证号
     */
    private String identityNumber;
    /**
     * 法人身份证到期时间-开始
     */
    private long validTimeBegin;
    /**
     * 法人身份证到期时间-结束
     */
    private long validTimeEnd;
    /**
     * 银行账户名称
     */
    private String accountName;
    /**
     * 开户银行名称
     */
    private String accountBankName;
    /**
     * 银行账号
     */
    private String accountBankNo;
    /**
     * 美食 等
     */
    private String domain;
    /**
     * 支付宝真实姓名
     */
    private String alipayPayName;
    /**
     * 支付宝收款账号
     */
    private String alipayPayNo;

    /**
     * 店铺/品牌信息
     */
    private String storeDesc;

    /**
     * Free-text store or brand description, null until set.
     */
    public String getStoreDesc() {
        return storeDesc;
    }

    public void setStoreDesc(String storeDesc) {
        this.storeDesc = storeDesc;
    }

    /**
     * Set independently of alipayPayNo; nothing here requires the two to be present together.
     */
    public String getAlipayPayName() {
        return alipayPayName;
    }

    public void setAlipayPayName(String alipayPayName) {
        this.alipayPayName = alipayPayName;
    }

    /**
     * The display name of the district, kept apart from its id in addressDistrict.
     */
    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getContactsName() {
        return contactsName;
    }

    public void setContactsName(String contactsName) {
        this.contactsName = contactsName;
    }

    /**
     * Held as text, so this class enforces no numeric range or format on the rate.
     */
    public String getCommissionValue() {
        return commissionValue;
    }

    public void setCommissionValue(String commissionValue) {
        this.commissionValue = commissionValue;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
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
     * A string code, unlike the int applyStatus, and this class defines no accepted values for it.
     */
    public String getCompleteStatus() {
        return completeStatus;
    }

    public void setCompleteStatus(String completeStatus) {
        this.completeStatus = completeStatus;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getAlipayPayNo() {
        return alipayPayNo;
    }

    public void setAlipayPayNo(String alipayPayNo) {
        this.alipayPayNo = alipayPayNo;
    }

    /**
     * An int here, while the ids in the other models of this package are long.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    /**
     * An int field defaults to 0, which in the listed codes means pending review rather than -1
     * for not submitted, so a bean built without this value reads as pending.
     */
    public int getApplyStatus() {
        return applyStatus;
    }

    public void setApplyStatus(int applyStatus) {
        this.applyStatus = applyStatus;
    }

    /**
     * Returns the stored list itself, so adding to it changes this bean; it is null until set.
     */
    public List<PicBean> getPictures() {
        return pictures;
    }

    public void setPictures(List<PicBean> pictures) {
        this.pictures = pictures;
    }

    /**
     * The province id as a string, set separately from provinceName, and nothing here keeps the
     * two in step.
     */
    public String getAddressProvince() {
        return addressProvince;
    }

    public void setAddressProvince(String addressProvince) {
        this.addressProvince = addressProvince;
    }

    public String getAddressStreetDetail() {
        return addressStreetDetail;
    }

    public void setAddressStreetDetail(String addressStreetDetail) {
        this.addressStreetDetail = addressStreetDetail;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getCreditCode() {
        return creditCode;
    }

    public void setCreditCode(String creditCode) {
        this.creditCode = creditCode;
    }

    public String getContactsEmail() {
        return contactsEmail;
    }

    public void setContactsEmail(String contactsEmail) {
        this.contactsEmail = contactsEmail;
    }

    /**
     * The city id as a string, paired by convention with cityName but not linked to it in code.
     */
    public String getAddressCity() {
        return addressCity;
    }

    public void setAddressCity(String addressCity) {
        this.addressCity = addressCity;
    }

    /**
     * A single string paired with categoryNames, and how several categories would be joined is not
     * defined in this class.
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

    public String getContactsTel() {
        return contactsTel;
    }

    public void setContactsTel(String contactsTel) {
        this.contactsTel = contactsTel;
    }

    /**
     * The district id as a string, the counterpart of districtName.
     */
    public String getAddressDistrict() {
        return addressDistrict;
    }

    public void setAddressDistrict(String addressDistrict) {
        this.addressDistrict = addressDistrict;
    }

    /**
     * Mobile number, separate from the landline in businessTel, and neither is validated here.
     */
    public String getBusinessPhone() {
        return businessPhone;
    }

    public void setBusinessPhone(String businessPhone) {
        this.businessPhone = businessPhone;
    }

    public String getBusinessTel() {
        return businessTel;
    }

    public void setBusinessTel(String businessTel) {
        this.businessTel = businessTel;
    }

    /**
     * Defaults to 0 when unset, and the class does not tie this code to the FLAG constants.
     */
    public int getBusinessAccountType() {
        return businessAccountType;
    }

    public void setBusinessAccountType(int businessAccountType) {
        this.businessAccountType = businessAccountType;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getAccountBankName() {
        return accountBankName;
    }

    public void setAccountBankName(String accountBankName) {
        this.accountBankName = accountBankName;
    }

    /**
     * Kept as a string, so leading zeros and long digit runs survive unchanged, which a numeric
     * type would not guarantee.
     */
    public String getAccountBankNo() {
        return accountBankNo;
    }

    public void setAccountBankNo(String accountBankNo) {
        this.accountBankNo = accountBankNo;
    }

    /**
     * A long with no unit fixed in this class, and its default of 0 cannot be told apart from a
     * missing value.
     */
    public long getValidTimeBegin() {
        return validTimeBegin;
    }

    public void setValidTimeBegin(long validTimeBegin) {
        this.validTimeBegin = validTimeBegin;
    }

    /**
     * Set independently of validTimeBegin, and the class does not check that the end comes after
     * the begin.
     */
    public long getValidTimeEnd() {
        return validTimeEnd;
    }

    public void setValidTimeEnd(long validTimeEnd) {
        this.validTimeEnd = validTimeEnd;
    }
}
