/*
 * Home screen view contract. The presenter pushes order data, banner and menu lists,
 * unread-message visibility and refresh completion through it. Its constants hold layout scale
 * ratios, banner limits and timing, and order period codes.
 */
package com.garvavan.merchant.module.merchant.view;

import com.garvavan.merchant.base.ui.IAppBaseView;
import com.garvavan.merchant.module.merchant.model.responsebean.HomeBannerBean;
import com.garvavan.merchant.module.merchant.model.responsebean.HomeMenuBean;
import com.garvavan.merchant.module.merchant.model.responsebean.HomeOrderBean;

import java.util.ArrayList;

/**
 * @description 首页界面接口
 */
public interface IHomeView extends IAppBaseView {
    float FLAG_PAGER_SCALE = 0.65f;
    float FLAG_BANNER_SCALE = 0.42f;

    int FLAG_BANNER_MIN_SIZE = 1;
    int FLAG_BANNER_DURATION = 5000;

    /**
     * Order period codes are day 0, week 1 and month 2; they must stay distinct because they are
     * passed as plain ints.
     */
    int FLAG_ORDER_DAY = 0;

    int FLAG_ORDER_WEEK = 1;

    int FLAG_ORDER_MONTH = 2;

    /**
     * 设置当前的订单信息
     *
     * @param orderData 当前的订单数据
     */
    void setCurrentOrderData(HomeOrderBean orderData);

    /**
     * 设置 Banner的数据
     *
     * @param pagerList banner列表
     */
    void setHomeBannerInfo(ArrayList<HomeBannerBean> pagerList);

    /**
     * 隐藏banner
     */
    void setHomeBannerInfoGone();

    /**
     * 设置首页功能列表
     *
     * @param funList 功能菜单列表
     */
    void setHomeFunctionInfo(ArrayList<HomeMenuBean> funList);

    /**
     * 是否显示未读消息的提示
     *
     * @param isVisible true表示显示未读消息提示，否则隐藏未读消息的提示
     */
    void showNoReadMsgTipVisible(boolean isVisible);

    /**
     * 启动消息列表
     */
    void startConversationList();

    /**
     * 展示当前的页面
     */
    void handlePageShow();

    /**
     * 完成刷新操作
     */
    void finishRefresh();
}
