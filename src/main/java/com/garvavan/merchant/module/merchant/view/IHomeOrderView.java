package com.garvavan.merchant.module.merchant.view;

import com.garvavan.merchant.base.ui.IAppBaseView;

/**
 * @description 首页订单界面接口
 */
public interface IHomeOrderView extends IAppBaseView {

    /**
     * 设置界面订单数据信息
     *
     * @param isEmpty    true表示为空的数据
     * @param orderCount 订单数量
     * @param orderDate  订单日期
     * @param orderType  当前订单类型
     */
    void setOrderInfo(boolean isEmpty, long orderCount, int orderDate, int orderType);
}
