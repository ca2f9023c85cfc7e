/*
 * Callbacks for one tab of a discount activity list. They cover clearing, ending a refresh, the
 * no-network and empty states, and replacing or appending items. They also report a delete or
 * cancel success for an item identified by its tab type and position.
 */
package com.garvavan.merchant.module.marketing.view;

import com.garvavan.merchant.base.ui.IAppBaseView;
import com.garvavan.merchant.module.marketing.model.responsebean.DiscountItemBean;

import java.util.ArrayList;

/**
 * 会员活动列表视图接口
 */

public interface IDiscountListSubView extends IAppBaseView {
    String EXTRA_TAB_TYPE = "extra_tab_type";

    /**
     * 清除视图列表
     */
    void clearList();

    /**
     * 完成刷新状态
     */
    void finishRefresh();

    /**
     * 显示无网络界面
     */
    void showNoNetView();

    /**
     * 显示空列表界面
     */
    void showEmptyView();

    /**
     * 刷新列表
     * @param listItems 列表项
     */
    void refreshList(ArrayList<DiscountItemBean> listItems);

    /**
     * 加载更多内容
     * @param listItems 列表项
     */
    void loadMoreList(ArrayList<DiscountItemBean> listItems);

    void handleDeleteSuccess(int tabType, int position);
    /**
     * Cancel success also receives the item itself, not only its tab and position.
     */
    void handleCancelSuccess(int tabType, int position, DiscountItemBean item);
}
