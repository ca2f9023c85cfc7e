package com.garvavan.merchant.module.certified.model.requestbean;

/**
 * 按部分请求商户信息：0 认证总览，1 基础信息，2 合作信息，3 资质信息，5 商户详情
 */
public class PartBean {
    //请求的部分
    private String part;

    public PartBean(String part) {
        this.part = part;
    }

    public String getPart() {
        return part;
    }

    public void setPart(String part) {
        this.part = part;
    }
}
