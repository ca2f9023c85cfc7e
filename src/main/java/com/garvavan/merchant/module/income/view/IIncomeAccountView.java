/*
 * Callbacks for a paged income-record list: pages arrive through refresh or load-more, each with
 * its own finish call to stop its loading indicator, plus clear, empty and no-network states.
 */
package com.garvavan.merchant.module.income.view;

import com.garvavan.merchant.base.ui.IAppBaseView;
import com.garvavan.merchant.module.income.model.responsebean.IncomeAccountBean;

import java.util.ArrayList;

/**
 * Extends IAppBaseView, so implementers also meet the shared base-view contract.
 */
public interface IIncomeAccountView extends IAppBaseView {

    /**
     * 下拉刷新数据
     *
     * @param data 收益列表数据
     */
    void refreshList(ArrayList<IncomeAccountBean> data);

    /**
     * 加载更多数据
     *
     * @param data 收益列表数据
     */
    void loadMoreList(ArrayList<IncomeAccountBean> data);

    /**
     * 完成下拉刷新
     */
    void finishRefresh();

    /**
     * 完成加载更多
     */
    void finishLoadMore();

    /**
     * 重置数据
     */
    void clearList();

    /**
     * 显示无网络视图
     */
    void showNoNetView();

    /**
     * 显示空视图
     */
    void showEmptyView();
}
