/*
 * Presenter for the paged contract-history list. mNextPageParams carries the server's paging
 * cursor between calls: a refresh clears it so the first page is requested, and each response with
 * at least one contract replaces it with the next cursor. On a refresh the view list is cleared
 * and then filled, or the empty view is shown; on a load-more the contracts are appended. Errors
 * and network failures show the no-network view, and clear cancels the list request.
 */
package com.garvavan.merchant.module.certified.presenter;

import com.garvavan.commonlib.presenter.IPresenter;
import com.garvavan.merchant.module.certified.model.ContractModel;
import com.garvavan.merchant.module.certified.model.responsebean.ContractListBean;
import com.garvavan.merchant.module.certified.view.IContractManageView;
import com.garvavan.retrofitlib.operation.HttpSubscriber;

/**
 * 历史合同列表
 */

public class ContractManagePresenter implements IPresenter {
    private final ContractModel mModel;
    private final IContractManageView mView;
    /**
     * Null means the first page. An empty page leaves the cursor unchanged, so a later load-more
     * asks for that same cursor again.
     */
    private String mNextPageParams;

    public ContractManagePresenter(IContractManageView view) {
        this.mView = view;
        this.mModel = new ContractModel();
    }

    /**
     * isRefres takes precedence over isLoadMore. With both false, the response only updates the
     * cursor and nothing reaches the list.
     */
    public void getContractList(final boolean isRefres, final boolean isLoadMore, final boolean isShowLoadView) {
        if (isRefres) {
            mNextPageParams = null;
        }
        mModel.getContractList(mNextPageParams, new HttpSubscriber<ContractListBean>() {
            @Override
            public void onResponseSuccess(ContractListBean pageInfoBean) {
                if (isRefres) {
                    mView.clearList();
                    if (null != pageInfoBean.getContractList() && pageInfoBean.getContractList().size() > 0) {
                        mView.refreshList(pageInfoBean.getContractList());
                    } else {
                        mView.showEmptyView();
                    }
                } else if (isLoadMore) {
                    mView.loadMoreList(pageInfoBean.getContractList());
                }

                // Example: a page of 10 contracts stores the returned cursor for the next call,
                // while a page of 0 keeps the previous cursor.
                if (null != pageInfoBean.getContractList() && pageInfoBean.getContractList().size() > 0) {
                    mNextPageParams = pageInfoBean.getNextPageParams();
                }
            }

            @Override
            public void onResponseError(String error, String errorCode) {
                if ("000003".equals(errorCode)) {
                    mView.startToLogin();
                } else {
                    // Codes other than 000003 show a toast and also the no-network view, the same
                    // view the two network callbacks switch to.
                    mView.showErrorToast(errorCode, error);
                    mView.showNoNetView();
                }
            }

            @Override
            public void onPreExecute() {
                if(isShowLoadView) {
                    mView.showLoadView();
                }
            }

            @Override
            public void onPostExecute() {
                mView.finishLoadView();
                mView.finishRefresh();
            }

            @Override
            public void onNetworkError() {
                mView.showNetworkError();
                mView.showNoNetView();
            }

            @Override
            public void onNetworkUnavailable() {
                mView.showNetworkUnAvailable();
                mView.showNoNetView();
            }
        });
    }

    @Override
    public void clear() {
        mModel.cancelContractListRequest();
    }
}
