/*
 * Event object that holds a single int tab type, given to the constructor and read or replaced
 * afterwards through the getter and setter.
 */
package com.garvavan.merchant.module.marketing.component.event;

/**
 * 删除优惠刷新事件
 */

public class DiscountDeleteEvent
{
    private int tabType;
    public DiscountDeleteEvent(int tabType)
    {
        this.tabType = tabType;
    }

    public int getTabType()
    {
        return tabType;
    }

    public void setTabType(int tabType)
    {
        this.tabType = tabType;
    }
}
