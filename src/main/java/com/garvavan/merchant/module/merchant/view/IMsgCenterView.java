/*
 * Message center view contract: the presenter clears, refreshes, appends to or removes from the
 * message list, and switches to the empty or no-network layout.
 */
package com.garvavan.merchant.module.merchant.view;

import com.garvavan.merchant.base.ui.IAppBaseView;
import com.garvavan.merchant.module.merchant.model.responsebean.MsgItemBean;

import java.util.List;

/**
 * @description 消息中心界面接口
 */
public interface IMsgCenterView extends IAppBaseView {
    /**
     * The "msgType" extra carries one of two message type codes, 1 for order and 2 for service.
     */
    String EXTRA_MSG_TYPE = "msgType";
    int MSG_TYPE_ORDER = 1;
    int MSG_TYPE_SERVICE = 2;

    /**
     * 清除所有可变布局的数据
     */
    void clearList();

    /**
     * 从消息的列表中移除消息
     */
    void removeMsg(int position);

    /**
     * 展示空布局
     */
    void showEmptyView();

    /**
     * 展示网络加载错误界面
     */
    void showNoNetView();

    /**
     * 刷新界面数据
     */
    void refreshList(List<MsgItemBean> noticeList);

    /**
     * 加载更多消息列表
     */
    void loadMoreList(List<MsgItemBean> noticeList);

    /**
     * 完成刷新
     */
    void finishRefresh();

    /**
     * 完成加载更多操作
     */
    void finishLoadMore();
}
