/*
 * Mutable pair of a new-photo flag and a path-or-address string; the flag tells which kind the
 * string holds, and both can be changed after construction.
 */
package com.garvavan.merchant.module.certified.component.widget;

/**
 * 认证照片：本地新选的照片（待上传）或服务器上的照片（相对地址）
 */
public class CertifiedPhotoBean {
    //是否为本地新照片
    private boolean isNew;
    //本地路径或服务器相对地址
    private String url;

    public CertifiedPhotoBean(boolean isNew, String url) {
        this.isNew = isNew;
        this.url = url;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
