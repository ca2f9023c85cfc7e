package com.garvavan.merchant.module.order.view;

import com.garvavan.merchant.base.ui.IAppBaseView;
import com.garvavan.merchant.module.order.model.responsebean.OrderBean;

import java.util.ArrayList;

/**
 * 门店订单列表view
 */
public interface IShopOrderListView extends IAppBaseView {
    /**
     * 订单id参数信息
     */
    String EXTRA_ORDER_ID = "order_id";

    /**
     * 显示空列表view
     */
    void showEmptyView();

    /**
     * 显示网络加载失败的空白页
     */
    void showNoNetView();

    /**
     * 刷新当前的列表
     *
     * @param orderList 订单列表
     */
    void refreshList(ArrayList<OrderBean> orderList);

    /**
     * 更多列表
     *
     * @param orderList 订单列表
     */
    void loadMoreList(ArrayList<OrderBean> orderList);

    /**
     * 所有待抓取状态订单
     */
    int FRAGMENT_PAGE_TO_GRAB = 1;
    /**
     * 集合待取状态订单
     */
    int FRAGMENT_PAGE_TO_PICK = 2;
    /**
     * 集合到完成状态订单
     */
    int FRAGMENT_PAGE_TO_COMPLETE = 3;
    /**
     * 完成状态订单
     */
    int FRAGMENT_PAGE_FINISH = 4;

    /**
     * 所有状态订单
     */
    int FRAGMENT_PAGE_ALL = 0;

    /**
     * 关闭刷新状态
     */
    void finishRefresh();

    /**
     * 清除绑定列表数据
     */
    void clearList();

    /**
     * 联系用户
     *
     * @param userPhone 待拨打的用户电话
     * @param userName  待拨打的用户名
     */
    void handleContactUser(String userPhone, String userName);

    /**
     * 拨打电话
     *
     * @param number 待处理的联系电话
     */
    void handleCall(String number);

    /**
     * Both methods find the order by its index in the bound list. A refreshList or clearList in
     * between can shift or remove that index.
     */
    void handleConfirmSuccess(int position, OrderBean orderBean);

    /**
     * Takes only the index, unlike handleToGiveUpStatus, which also receives the updated order to
     * put back into the list.
     */
    void handleGiveUpOrder(int position);

    /**
     * 展示需要输入的相关分帐金额
     *
     * @param orderBean 当前的订单信息
     * @param position  当前待处理订单的index
     */
    void startConfirmBalance(OrderBean orderBean, int position);

    /**
     * 订单转为进行中状态
     *
     * @param position    列表中的position
     * @param newOrderBean 待处理更新的shopOrder
     */
    void handleToInProgressStatus(int position, OrderBean newOrderBean);

    /**
     * 订单转为待确认状态
     *
     * @param position    列表中的position
     * @param newOrderBean 待处理更新的shopOrder
     */
    void handleToConfirmStatus(int position, OrderBean newOrderBean);

    /**
     * 订单转为放弃状态
     *
     * @param position    列表中的position
     * @param newOrderBean 待处理更新的shopOrder
     */
    void handleToGiveUpStatus(int position, OrderBean newOrderBean);

    /**
     * 检测返回的门店订单号
     *
     * @param orderNum 门店订单号
     */
    void handleCheckNumSuccess(int orderNum);

    /**
     * 展示订单号异常的相关提醒
     *
     * @param msg 需要提示的相关信息
     */
    void showOrderNumErrorMsg(String msg);
}
