/*
 * Declares the callbacks a service list screen receives: refresh, paged loading, empty and offline
 * states, shelf changes and contract sign states.
 */
package com.garvavan.merchant.module.service.view;

import com.garvavan.merchant.base.ui.IAppBaseView;
import com.garvavan.merchant.module.service.model.responsebean.ServiceBean;

import java.util.ArrayList;

public interface IServiceListView extends IAppBaseView {
    String EXTRA_SERVICE_ID = "service_id";

    String EXTRA_TAB_TYPE = "extra_tab_type";
    /**
     * Tab type values: 0 for the tab of services taken off the shelf, 1 for services on the shelf.
     */
    int TYPE_DROP_OFF = 0;  //下架
    int TYPE_SHELF = 1;//上架

    void finishRefresh();//刷新完毕

    void refreshList(ArrayList<ServiceBean> list);

    void showTipToast(int stringRes);//提示toast

    void showEmptyView();//展示空view

    void showNoNetView();//展示无网view

    void clearList();

    void loadMoreList(ArrayList<ServiceBean> list);

    void handleShelfSuccess();

    void showRefreshDialog(int position);

    void handleSignStatus(int signStatus);

    void showContractMaturity();

    void showContractResigning();

    void showContractWaitingSign();
}
