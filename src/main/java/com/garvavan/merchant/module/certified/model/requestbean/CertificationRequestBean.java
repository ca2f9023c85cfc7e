/*
 * Carries the data saved for one certification step: the part code, a credit code, and five image
 * URLs for the license, permit, suspension proof, legal-person photo and storefront photo. All
 * seven values enter through the single constructor, and the setters allow later edits.
 */
package com.garvavan.merchant.module.certified.model.requestbean;

/**
 * 保存/存储行为请求对象
 */
public class CertificationRequestBean {
    // 认证的步骤部分 [0-个人用户认证基本信息, 1-商户认证信息, 2-协议认证信息, 3-提交保证金-认证时使用, 4-质检认证相关]
    private String part;
    // 信用编码
    private String creditCode;
    // 营业执照
    private String licenseUrl;
    // 许可证
    private String specialUrl;
    // 暂停营业
    private String suspendUrl;
    // 法人照片
    private String headUrl;
    // 门头照片
    private String insideUrl;

    /**
     * Takes seven strings positionally, in field order; because they share one type, swapping any
     * two still compiles and silently stores a value under the wrong field.
     */
    public CertificationRequestBean(String part, String creditCode, String licenseUrl, String specialUrl,
                                    String suspendUrl, String headUrl, String insideUrl) {
        this.part = part;
        this.creditCode = creditCode;
        this.licenseUrl = licenseUrl;
        this.specialUrl = specialUrl;
        this.suspendUrl = suspendUrl;
        this.headUrl = headUrl;
        this.insideUrl = insideUrl;
    }

    /**
     * part is text, so the step code goes in as a string, for example "1" for merchant
     * certification info.
     */
    public String getPart() {
        return part;
    }

    public void setPart(String part) {
        this.part = part;
    }

    public String getCreditCode() {
        return creditCode;
    }

    public void setCreditCode(String creditCode) {
        this.creditCode = creditCode;
    }

    public String getLicenseUrl() {
        return licenseUrl;
    }

    public void setLicenseUrl(String licenseUrl) {
        this.licenseUrl = licenseUrl;
    }

    public String getSpecialUrl() {
        return specialUrl;
    }

    public void setSpecialUrl(String specialUrl) {
        this.specialUrl = specialUrl;
    }

    public String getSuspendUrl() {
        return suspendUrl;
    }

    public void setSuspendUrl(String suspendUrl) {
        this.suspendUrl = suspendUrl;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getInsideUrl() {
        return insideUrl;
    }

    public void setInsideUrl(String insideUrl) {
        this.insideUrl = insideUrl;
    }
}
