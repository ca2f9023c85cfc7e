/*
 * Pairs a certification step part, using the codes listed in the field comment, with a skill URL.
 */
package com.garvavan.merchant.module.certified.model.requestbean;

public class CertificationPerRequestBean {
    // 认证的步骤部分 [0-个人用户认证基本信息, 1-商户认证信息, 2-协议认证信息, 3-提交保证金-认证时使用, 4-质检认证相关]
    private String part;
    // 达人技能
    private String skillUrl;

    /**
     * This is the only constructor, so every instance needs both values up front.
     */
    public CertificationPerRequestBean(String part, String skillUrl) {
        this.part = part;
        this.skillUrl = skillUrl;
    }

    public String getPart() {
        return part;
    }

    public void setPart(String part) {
        this.part = part;
    }

    public String getSkillUrl() {
        return skillUrl;
    }

    public void setSkillUrl(String skillUrl) {
        this.skillUrl = skillUrl;
    }
}
