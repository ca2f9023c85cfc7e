/*
 * Serializable model carrying one first-level category id that the merchant operates in;
 * ServiceInfoBean holds a list of these as its categories.
 */
package com.garvavan.merchant.module.service.model.responsebean;

import java.io.Serializable;

/**
 * 商家经营的一级品类
 */
public class MerchantCategoryBean implements Serializable {
    private static final long serialVersionUID = -1205914733806620473L;
    //一级品类id
    private long categoryId;

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }
}
