/*
 * Request body for a new discount. Every field is a plain accessor with no checks, so the ranges
 * given in the class comment, such as a discount below 10 and times in epoch milliseconds, are not
 * enforced here. The serviceIds list is null until set.
 */
package com.garvavan.merchant.module.marketing.model.requestbean;

import java.util.List;

/**
 * Body of activity/add: a new member discount. Times are epoch milliseconds, discount runs 0-10
 * (exclusive), type 1 is the member discount.
 */
public class PublishDiscountBean {
    private String name;
    private double discount;
    private List<Long> serviceIds;
    /**
     * starTime is spelled without the second "t" in the field and both accessors alike. Keep that
     * spelling, since a serialized body carries this exact name.
     */
    private long starTime;
    private long endTime;
    private int type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public List<Long> getServiceIds() {
        return serviceIds;
    }

    public void setServiceIds(List<Long> serviceIds) {
        this.serviceIds = serviceIds;
    }

    public long getStarTime() {
        return starTime;
    }

    public void setStarTime(long starTime) {
        this.starTime = starTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
