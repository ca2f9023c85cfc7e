/*
 * Event object that holds one boolean publish flag, set at construction, read with isPublish and
 * changed with setPublish.
 */
package com.garvavan.merchant.module.marketing.component.event;

/**
 * 发布优惠活动事件
 */

public class DiscountPublishEvent
{
    private boolean isPublish;
    public DiscountPublishEvent(boolean isPublish)
    {
        this.isPublish = isPublish;
    }

    public boolean isPublish()
    {
        return isPublish;
    }

    public void setPublish(boolean publish)
    {
        isPublish = publish;
    }
}
