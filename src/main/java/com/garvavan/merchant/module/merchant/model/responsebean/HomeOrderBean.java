/*
 * Serializable container of three HomeOrderDetailBean values labelled day, week and month. The
 * only constructor takes all three together, and the setters can replace each one afterwards.
 * Because there is no no-argument constructor, an instance can only be built by passing three
 * values. The constructor does no null check, so any of them may be stored as null.
 */
package com.garvavan.merchant.module.merchant.model.responsebean;

import java.io.Serializable;

public class HomeOrderBean implements Serializable {
    @SuppressWarnings("unused")
    private static final long serialVersionUID = -6815916040638448029L;

    private HomeOrderDetailBean day;
    private HomeOrderDetailBean week;
    private HomeOrderDetailBean month;

    public HomeOrderBean(HomeOrderDetailBean day, HomeOrderDetailBean week, HomeOrderDetailBean month){
        this.day = day;
        this.week = week;
        this.month = month;
    }

    public HomeOrderDetailBean getDay() {
        return day;
    }

    public void setDay(HomeOrderDetailBean day) {
        this.day = day;
    }

    public HomeOrderDetailBean getWeek() {
        return week;
    }

    public void setWeek(HomeOrderDetailBean week) {
        this.week = week;
    }

    public HomeOrderDetailBean getMonth() {
        return month;
    }

    public void setMonth(HomeOrderDetailBean month) {
        this.month = month;
    }
}
