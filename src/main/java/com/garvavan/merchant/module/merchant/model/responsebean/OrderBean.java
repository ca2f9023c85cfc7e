/*
 * Serializable order summary carrying an order id, the amount to pay in cents and a goods type
 * code. FLAG_MEMBER_OPEN (1) and FLAG_REFRESH_TIMES (2) name the two goods type values.
 */
package com.garvavan.merchant.module.merchant.model.responsebean;

import java.io.Serializable;

public class OrderBean implements Serializable {
    @SuppressWarnings("unused")
    private static final long serialVersionUID = 8L;
    /**
     * 会员开通
     */
    public static final int FLAG_MEMBER_OPEN = 1;
    /**
     * 刷新购买
     */
    public static final int FLAG_REFRESH_TIMES = 2;


    /**
     * 订单编号
     */
    private long id;

    /**
     * 支付金额-单位（分）
     */
    private long payMoney;

    /**
     * 1:会员开通；2:商品刷新
     */
    private int goodsType;


    /**
     * The default of 0 for an unset field matches neither flag.
     */
    public int getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * The amount is in cents, so 1990 stands for 19.90.
     */
    public long getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(long payMoney) {
        this.payMoney = payMoney;
    }


}
