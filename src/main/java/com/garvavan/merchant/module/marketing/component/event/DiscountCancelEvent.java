/*
 * Event object that holds only an int tab type, set in the constructor and read or replaced
 * through its getter and setter.
 */
package com.garvavan.merchant.module.marketing.component.event;

/**
 * 取消优惠刷新事件
 */

public class DiscountCancelEvent
{
    private int tabType;
    public DiscountCancelEvent(int tabType)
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
