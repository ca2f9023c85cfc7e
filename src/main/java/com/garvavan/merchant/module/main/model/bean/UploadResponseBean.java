/*
 * Holds one uploaded picture's server-relative uri, which needs a base address joined to it before
 * it can be loaded.
 */
package com.garvavan.merchant.module.main.model.bean;

/**
 * 上传图片结果中的单张图片
 */
public class UploadResponseBean {
    //图片在服务器上的相对地址
    private String uri;

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
