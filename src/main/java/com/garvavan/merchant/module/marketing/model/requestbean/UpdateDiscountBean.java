package com.garvavan.merchant.module.marketing.model.requestbean;

/**
 * Body of activity/update: the same fields as a new discount plus the activity id.
 */
public class UpdateDiscountBean extends PublishDiscountBean {
    private long id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
