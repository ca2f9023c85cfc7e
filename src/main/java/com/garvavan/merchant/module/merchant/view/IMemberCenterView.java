package com.garvavan.merchant.module.merchant.view;

import com.garvavan.merchant.base.ui.IAppBaseView;
import com.garvavan.merchant.module.merchant.model.responsebean.MemberCenterBean;
import com.garvavan.merchant.module.merchant.model.responsebean.OrderBean;

/**
 * @description 会员中心View接口
 */
public interface IMemberCenterView extends IAppBaseView {
    /**
     * Intent extra key. The starting screen and the member center must use this same string.
     */
    String EXTRA_SCROLL_TO_BUY = "extra_scroll_to_buy";

    /**
     * 展示会员中心的最新数据
     *
     * @param memberBean 最新的会员中心数据
     */
    void showMemberCenterInfo(MemberCenterBean memberBean);

    /**
     * 处理新的购买信息
     *
     * @param newOrder 要购买的新信息
     */
    void handleAddOrderSuccess(OrderBean newOrder);

    /**
     * 处理广告权益列表
     * @param rightType 权益id
     * @param rightName 权益name
     */
    void refreshAdRightsList(int rightType, String rightName);

    /**
     * 展示网络加载错误界面
     */
    void showNoNetView();

    /**
     * 刷新商品开始刷新
     */
    void refreshRefreshGoods();
}
