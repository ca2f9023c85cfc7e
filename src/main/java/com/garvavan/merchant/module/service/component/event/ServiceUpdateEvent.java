/*
 * Carries one flag, fixed at construction, that tells receivers whether the published service was
 * an edit of an existing one or a new one.
 */
package com.garvavan.merchant.module.service.component.event;

/**
 * 服务发布或编辑成功通知
 */
public class ServiceUpdateEvent {
    /**
     * true 编辑已有服务，false 新发布服务
     */
    private boolean isEdit;

    public ServiceUpdateEvent(boolean isEdit) {
        this.isEdit = isEdit;
    }

    public boolean isEdit() {
        return isEdit;
    }
}
