/*
 * Callbacks for a paged withdrawal-record list, with the same refresh, load-more, finish, clear,
 * empty and no-network methods as the income account list view.
 */
package com.garvavan.merchant.module.income.view;

import com.garvavan.merchant.base.ui.IAppBaseView;
import com.garvavan.merchant.module.income.model.responsebean.WithdrawRecordBean;

import java.util.ArrayList;

public interface IWithdrawRecordView extends IAppBaseView {
    void refreshList(ArrayList<WithdrawRecordBean> data);

    void loadMoreList(ArrayList<WithdrawRecordBean> data);

    void finishRefresh();

    void finishLoadMore();

    void clearList();

    void showNoNetView();

    void showEmptyView();
}
