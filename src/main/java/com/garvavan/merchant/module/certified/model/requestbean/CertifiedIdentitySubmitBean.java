/*
 * Name and ID number pair, set by the constructor and changeable by setters, with no checks on
 * either value.
 */
package com.garvavan.merchant.module.certified.model.requestbean;

/**
 * 身份信息校验（姓名与身份证号）
 */
public class CertifiedIdentitySubmitBean {
    //姓名
    private String name;
    //身份证号码
    private String identityNumber;

    /**
     * Name comes first, then number; both are strings, so swapped arguments still compile.
     */
    public CertifiedIdentitySubmitBean(String name, String identityNumber) {
        this.name = name;
        this.identityNumber = identityNumber;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdentityNumber() {
        return identityNumber;
    }

    public void setIdentityNumber(String identityNumber) {
        this.identityNumber = identityNumber;
    }
}
