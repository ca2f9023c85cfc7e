package com.garvavan.merchant.module.marketing.model.responsebean;

import java.util.List;

/**
 * activity/add, activity/update: publishSuccess false means serviceIds are already in another discount
 */
public class DiscountResponseBean {
    private boolean publishSuccess;
    private List<Long> serviceIds;

    public boolean isPublishSuccess() {
        return publishSuccess;
    }

    public List<Long> getServiceIds() {
        return serviceIds;
    }
}
