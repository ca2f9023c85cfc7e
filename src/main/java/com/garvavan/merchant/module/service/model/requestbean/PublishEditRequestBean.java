/*
 * Extends the publish request with a service id, so an edit sends every publish field plus the id
 * of the service being changed.
 */
package com.garvavan.merchant.module.service.model.requestbean;

/**
 * 编辑服务后发布的请求参数，与发布参数相同，另带服务id
 */
public class PublishEditRequestBean extends PublishServiceRequestBean {
    //服务id
    private long serviceId;

    public long getServiceId() {
        return serviceId;
    }

    public void setServiceId(long serviceId) {
        this.serviceId = serviceId;
    }
}
