/*
 * Holds a personal certification response: a list of pictures and a domain string. Both fields
 * start null and are set only through the setters, and getPictures returns the stored list itself.
 */
package com.garvavan.merchant.module.certified.model.responsebean;

import com.garvavan.merchant.module.certified.model.bean.PicBean;

import java.util.ArrayList;

public class CertificationPerResponseBean {
    private ArrayList<PicBean> pictures;
    private String domain;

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
