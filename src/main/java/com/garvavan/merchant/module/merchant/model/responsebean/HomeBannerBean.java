/*
 * Serializable model of one home banner: an id and title, the picture to show, and the link opened
 * on click.
 */
package com.garvavan.merchant.module.merchant.model.responsebean;

import java.io.Serializable;

/**
 * 首页banner活动
 */
public class HomeBannerBean implements Serializable {
    /**
     * Fixed version id. Serialized copies written with a different value fail to deserialize.
     */
    private static final long serialVersionUID = 2L;

    private long id;
    private String title;
    private String pictureUrl;
    private String jumpUrl;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }
}
