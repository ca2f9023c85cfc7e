/*
 * One category row in the service picker. It pairs a category id and name with that category's
 * ServiceBean list and two flags. loaded marks that the services were already added to the
 * second-level list, so later passes only refresh their selection. select records whether every
 * service under the category is selected. The service list is stored and returned exactly as
 * given.
 */
package com.garvavan.merchant.module.marketing.model.responsebean;

import com.garvavan.merchant.module.service.model.responsebean.ServiceBean;

import java.util.List;

/**
 * 选择服务页的一个分类: 分类下的服务, 分类是否全选, 服务是否已加载到列表
 */
public class CategoryItemBean {
    private long categoryId;
    private String categoryName;
    private List<ServiceBean> serviceBeanList;
    /**
     * 是否已把服务加到二级列表, 之后只刷新选中状态
     */
    private boolean loaded;
    /**
     * 分类下服务是否全部选中
     */
    private boolean select;

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public List<ServiceBean> getServiceBeanList() {
        return serviceBeanList;
    }

    public void setServiceBeanList(List<ServiceBean> serviceBeanList) {
        this.serviceBeanList = serviceBeanList;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    /**
     * Both flags start false for a new row.
     */
    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
