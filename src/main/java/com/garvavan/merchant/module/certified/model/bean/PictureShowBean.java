/*
 * Describes one picture to show: a local file path, a default image resource id, a remote path and
 * a flag for whether it is a photo.
 */
package com.garvavan.merchant.module.certified.model.bean;

public class PictureShowBean {
    private String imgFilePath;
    private int defaultImgRes;
    private String httpPath;
    /**
     * The field is named isPhoto, so its accessors are isPhoto() and setPhoto(boolean), not
     * getIsPhoto.
     */
    private boolean isPhoto;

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
