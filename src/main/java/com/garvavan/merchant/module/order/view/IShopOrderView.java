package com.garvavan.merchant.module.order.view;

import com.garvavan.merchant.base.ui.IAppBaseView;

/**
 * 门店订单view
 */
public interface IShopOrderView extends IAppBaseView {
    /*
        待抓取页面
     */
    void handleChangeToGrab();

    /*
        待取件页面
     */
    void handleChangeToPick();

    /*
        待完成页面
     */
    void handleChangeToComplete();

    /*
        已完成页面
     */
    void handleChangeFinish();

    /**
     * 来源页面跳转标志位
     */
    String EXTRA_SHOP_ORDER_POSITION = "shop_order_position";

    /*
        全部状态页面
     */
    void handleChangeAll();
}
