/*
 * Holds one service picture as a mutable bean: a network path, a local file path, a default image
 * resource id and a photo flag. Each value is read and written only through its own getter and
 * setter.
 */
package com.garvavan.merchant.module.service.model.responsebean;

/**
 * 服务图片
 */

public class ServicePicBean {
    /**
     * 网络路径
     */
    private String httpPath;
    /**
     * 本地图片路径
     */
    private String imgFilePath;
    /**
     * 本地图片默认资源
     */
    private int defaultImgRes;
    /**
     * 是否为照片
     */
    private boolean isPhoto;

    /**
     * Field and getter are both named isPhoto, while the setter drops the prefix as setPhoto.
     */
    public boolean isPhoto() {
        return isPhoto;
    }

    public void setPhoto(boolean photo) {
        isPhoto = photo;
    }

    public String getImgFilePath() {
        return imgFilePath;
    }

    public void setImgFilePath(String imgFilePath) {
        this.imgFilePath = imgFilePath;
    }

    public int getDefaultImgRes() {
        return defaultImgRes;
    }

    public void setDefaultImgRes(int defaultImgRes) {
        this.defaultImgRes = defaultImgRes;
    }

    public String getHttpPath() {
        return httpPath;
    }

    public void setHttpPath(String httpPath) {
        this.httpPath = httpPath;
    }
}
