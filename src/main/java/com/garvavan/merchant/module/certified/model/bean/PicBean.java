package com.garvavan.merchant.module.certified.model.bean;

import java.io.Serializable;

/**
 * 认证图片：pictureType 21 头像，11/12 身份证两面，13 手持身份证，2 营业执照，3 特殊资质，
 * 4 门头照，5 店内照，6 营业执照悬挂照，20 个体执照或技能证书
 */
public class PicBean implements Serializable {
    //图片类型
    private int pictureType;
    //图片相对地址
    private String pictureUrl;

    public int getPictureType() {
        return pictureType;
    }

    public void setPictureType(int pictureType) {
        this.pictureType = pictureType;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }
}
