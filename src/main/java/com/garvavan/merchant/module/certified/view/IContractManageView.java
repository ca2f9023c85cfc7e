/*
 * Contract list view with refresh and load-more: a first page and each further page come through
 * separate list methods, while clearList, the empty and no-network views, and finishRefresh cover
 * the other outcomes.
 */
package com.garvavan.merchant.module.certified.view;

import com.garvavan.merchant.base.ui.IAppBaseView;
import com.garvavan.merchant.module.certified.model.responsebean.ContractBean;

import java.util.ArrayList;

public interface IContractManageView extends IAppBaseView {

    /**
     * Key for the id of a contract chosen from the list.
     */
    String EXTRA_CONTRACT_ID = "extra_contract_id";

    /**
     * 刷新完成
     */
    void finishRefresh();

    /**
     * 清空列表
     */
    void clearList();

    /**
     * 刷新列表
     * @param contractList  协议列表
     */
    void refreshList(ArrayList<ContractBean> contractList);

    /**
     * 加载更多列表
     * @param contractList  协议列表
     */
    void loadMoreList(ArrayList<ContractBean> contractList);

    /**
     * 显示空视图
     */
    void showEmptyView();

    /**
     * 显示无网络视图
     */
    void showNoNetView();
}
