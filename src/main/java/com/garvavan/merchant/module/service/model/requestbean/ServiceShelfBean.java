/*
 * Pairs a service id with its target shelf state, 1 to put the service on sale and 0 to take it
 * off. Both values are fixed by the constructor because the class has no setters.
 */
package com.garvavan.merchant.module.service.model.requestbean;

/**
 * 服务上、下架请求参数
 */
public class ServiceShelfBean {
    //服务id
    private long serviceId;
    //服务状态 1 上架 0 下架
    private int serviceStatus;

    public ServiceShelfBean(long serviceId, int serviceStatus) {
        this.serviceId = serviceId;
        this.serviceStatus = serviceStatus;
    }

    public long getServiceId() {
        return serviceId;
    }

    public int getServiceStatus() {
        return serviceStatus;
    }
}
