/*
 * Holds a single ServiceBean, which is set in the constructor and can be replaced through the
 * setter. Nothing checks it for null.
 */
package com.garvavan.merchant.module.service.component.event;

import com.garvavan.merchant.module.service.model.responsebean.ServiceBean;

/**
 * 服务列表上架通知
 */
public class ServiceShelfEvent {
    private ServiceBean bean;

    public ServiceShelfEvent(ServiceBean bean){
        this.bean = bean;
    }

    public ServiceBean getBean() {
        return bean;
    }

    public void setBean(ServiceBean bean) {
        this.bean = bean;
    }
}
