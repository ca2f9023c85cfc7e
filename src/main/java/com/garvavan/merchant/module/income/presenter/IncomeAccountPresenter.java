/*
 * Drives a paged list of income-account entries for an IIncomeAccountView. getData maps its flags
 * to one of three fetch modes, and getDataFromRemote asks IncomeModel for a page of the current
 * account type, sending the stored next-page cursor except on refresh. A successful response
 * updates the view's list and then stores the page's cursor, but only when the page has entries.
 * Error code "000003" sends the view to login, and other failures show a message plus the
 * no-network view. clear cancels the model's pending request.
 */
package com.garvavan.merchant.module.income.presenter;

import com.garvavan.commonlib.presenter.IPresenter;
import com.garvavan.merchant.module.income.model.IncomeModel;
import com.garvavan.merchant.module.income.model.responsebean.IncomeAccountListBean;
import com.garvavan.merchant.module.income.view.IIncomeAccountView;
import com.garvavan.retrofitlib.operation.HttpSubscriber;

/**
 * 收入帐户
 */

public class IncomeAccountPresenter implements IPresenter {
    private IIncomeAccountView mView;
    private IncomeModel mModel;
    /**
     * Null until a non-empty page arrives and reset to null by a successful refresh; null is what
     * requests the first page.
     */
    private String mNextPageParams = null;
    /**
     * Defaults to "1" until setAccountType is called, and the value is sent as-is with every later
     * request.
     */
    private String mAccountType = "1";
    public IncomeAccountPresenter(IIncomeAccountView view) {
        mView = view;
        mModel = new IncomeModel();
    }

    /**
     * 设置当前请求的帐户类型
     * @param accountType 帐户类型
     */
    public void setAccountType(String accountType){
        // The cursor is not reset here, so a load-more right after a type change still sends the
        // previous type's cursor unless a refresh comes first.
        mAccountType = accountType;
    }

    /**
     * 获取数据
     * @param isRefresh 是否刷新
     * @param isLoadMore 是否加载更多
     * @param isShowLoading 是否显示加载中视图
     */
    public void getData(boolean isRefresh,boolean isLoadMore,boolean isShowLoading){
        if(isRefresh){
            // A refresh fetches the first page; the cursor is kept until it succeeds.
            getDataFromRemote(true,false,isShowLoading);
        } else if(isLoadMore){
            getDataFromRemote(false,true,isShowLoading);
        } else {
            // With neither flag set, the stored cursor is sent, but onResponseSuccess changes no
            // list and only advances the cursor, and onPostExecute ends the load-more indicator.
            getDataFromRemote(false,false,isShowLoading);
        }
    }

    private void getDataFromRemote(final boolean  isRefresh, final boolean  isLoadMore, final boolean isShowLoading){
        // On refresh, null replaces the cursor so the server returns the first page.
        mModel.getIncomeAmount(mAccountType, isRefresh ? null : mNextPageParams, new HttpSubscriber<IncomeAccountListBean>() {
            @Override
            public void onPreExecute() {
                if (isShowLoading) {
                    mView.showLoadView();
                }
            }

            @Override
            public void onNetworkUnavailable() {
                mView.showNetworkUnAvailable();
                mView.showNoNetView();
            }

            @Override
            public void onResponseSuccess(IncomeAccountListBean incomeAccountListBean) {
                if(isRefresh) {
                    // The cursor and list are cleared only here, after a successful refresh, so a
                    // failed refresh leaves the old list and cursor in place.
                    resetData();
                    mView.clearList();
                    if(null != incomeAccountListBean.getList() && incomeAccountListBean.getList().size() > 0){
                        mView.refreshList(incomeAccountListBean.getList());
                    } else {
                        mView.showEmptyView();
                    }
                } else if(isLoadMore){
                    // The page is appended as returned, with no null or empty check.
                    mView.loadMoreList(incomeAccountListBean.getList());
                }

                // A null or empty page keeps the previous cursor, so a load-more at the end of the
                // data resends the same cursor; after a refresh that returns nothing the cursor
                // stays null.
                if(null != incomeAccountListBean.getList() && incomeAccountListBean.getList().size() > 0){
                    mNextPageParams = incomeAccountListBean.getNextPageParams();
                }
            }

            @Override
            public void onResponseError(String s, String s1) {
                // The second argument is read as the error code and the first as the message;
                // "000003" goes straight to login, with no toast and no no-network view.
                if("000003".equals(s1)){
                    mView.startToLogin();
                } else {
                    mView.showErrorToast(s1, s);
                    mView.showNoNetView();
                }
            }

            @Override
            public void onNetworkError() {
                mView.showNetworkError();
                mView.showNoNetView();
            }

            @Override
            public void onPostExecute() {
                mView.finishLoadView();
                // finishLoadView always runs first; a refresh then ends the refresh indicator, and
                // any other mode, plain fetch included, ends the load-more indicator.
                if(isRefresh) {
                    mView.finishRefresh();
                } else {
                    mView.finishLoadMore();
                }
            }
        });
    }

    @Override
    public void clear() {
        mModel.cancelRequest();
    }

    private void resetData(){
        mNextPageParams = null;
    }
}
