/*
 * Holds a certification response made of a credit code, a picture list and a domain string, filled
 * either through the three-argument constructor or through the setters.
 */
package com.garvavan.merchant.module.certified.model.responsebean;

import com.garvavan.merchant.module.certified.model.bean.PicBean;

import java.util.ArrayList;

public class CertificationResponseBean {
    private String creditCode;
    private ArrayList<PicBean> pictures;
    private String domain;

    public CertificationResponseBean() {
    }

    /**
     * Stores the three arguments exactly as given, with no null checks, and keeps a reference to
     * the passed list rather than a copy. The no-argument constructor above leaves all three
     * fields null.
     */
    public CertificationResponseBean(String creditCode, ArrayList<PicBean> pictures, String domain) {
        this.creditCode = creditCode;
        this.pictures = pictures;
        this.domain = domain;
    }

    public String getCreditCode() {
        return creditCode;
    }

    public void setCreditCode(String creditCode) {
        this.creditCode = creditCode;
    }

    public ArrayList<PicBean> getPictures() {
        return pictures;
    }

    public void setPictures(ArrayList<PicBean> pictures) {
        this.pictures = pictures;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }
}
