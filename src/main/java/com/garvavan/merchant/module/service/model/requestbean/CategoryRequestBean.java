/*
 * Request body holding a single third-level category id, which is set through its setter before
 * the category detail is queried.
 */
package com.garvavan.merchant.module.service.model.requestbean;

/**
 * 查询三级品类详情(佣金、服务方式)请求参数
 */
public class CategoryRequestBean {
    //三级品类id
    private long categoryId;

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }
}
