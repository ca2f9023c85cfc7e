/*
 * Wraps one service id for the detail query. The no-argument constructor leaves the id at 0 until
 * setServiceId is called, while the other constructor sets it directly.
 */
package com.garvavan.merchant.module.service.model.requestbean;

/**
 * 根据服务id查询服务详情(预览或编辑)请求参数
 */
public class ServiceEditRequestBean {
    //服务id
    private long serviceId;

    public ServiceEditRequestBean() {
    }

    public ServiceEditRequestBean(long serviceId) {
        this.serviceId = serviceId;
    }

    public long getServiceId() {
        return serviceId;
    }

    public void setServiceId(long serviceId) {
        this.serviceId = serviceId;
    }
}
