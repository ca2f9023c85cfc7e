/*
 * Request body holding only the goods id to order, set once in the constructor.
 */
package com.garvavan.merchant.module.merchant.model.requestbean;

/**
 * 会员中心下单请求, 会员套餐或刷新套餐的商品id
 */
public class MemberCenterAddOrderBean {
    private long goodsId;

    public MemberCenterAddOrderBean(long goodsId) {
        this.goodsId = goodsId;
    }
}
