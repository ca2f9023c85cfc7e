/*
 * Response model listing the services that may join an activity, alongside the top-level
 * categories. categoryList and serviceInfoList are kept as two separate lists, and this class does
 * not pair services with categories.
 */
package com.garvavan.merchant.module.marketing.model.responsebean;

import com.garvavan.merchant.module.service.model.responsebean.ServiceBean;

import java.io.Serializable;
import java.util.List;

/**
 * service/listForActivity: 可参加活动的服务及其一级分类
 */
public class SelectServiceBean implements Serializable {
    /**
     * Neither list has an initializer, so each stays null until assigned.
     */
    private List<CategoryItemsBean> categoryList;
    private List<ServiceBean> serviceInfoList;

    public List<CategoryItemsBean> getCategoryList() {
        return categoryList;
    }

    public List<ServiceBean> getServiceInfoList() {
        return serviceInfoList;
    }

    /**
     * 服务分类
     */
    public static class CategoryItemsBean implements Serializable {
        private long categoryId;
        private String categoryName;

        public long getCategoryId() {
            return categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }
    }
}
