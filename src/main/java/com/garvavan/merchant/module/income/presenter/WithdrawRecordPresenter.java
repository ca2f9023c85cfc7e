/*
 * Drives the paged list of withdrawal records for an IWithdrawRecordView. getData chooses between
 * refresh, load-more and a plain fetch. getDataFromRemote then asks IncomeModel for a page,
 * sending the stored cursor, or null on refresh. A successful refresh clears the cursor and the
 * list and shows the page or the empty view, and load-more appends. Any non-empty page then
 * supplies the next cursor. Code "000003" triggers login; other errors and network failures show a
 * message plus the no-network view.
 */
package com.garvavan.merchant.module.income.presenter;

import com.garvavan.commonlib.presenter.IPresenter;
import com.garvavan.merchant.module.income.model.IncomeModel;
import com.garvavan.merchant.module.income.model.responsebean.WithdrawRecordListBean;
import com.garvavan.merchant.module.income.view.IWithdrawRecordView;
import com.garvavan.retrofitlib.operation.HttpSubscriber;

/**
 * 提现申请记录
 */

public class WithdrawRecordPresenter implements IPresenter {
    private IWithdrawRecordView mView;
    private IncomeModel mModel;
    /**
     * Null until a non-empty page arrives, and cleared again by each successful refresh.
     */
    private String mNextPageParams;

    public WithdrawRecordPresenter(IWithdrawRecordView view) {
        mView = view;
        mModel = new IncomeModel();
    }

    private void resetData(){
        mNextPageParams = null;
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
            // A plain fetch sends the cursor but changes no list; only the cursor advances, and
            // the load-more indicator is ended afterwards.
            getDataFromRemote(false,false,isShowLoading);
        }
    }
    private void getDataFromRemote(final boolean isRefresh, final boolean isLoadMore, final boolean isShowLoading){
        mModel.getWithdrawRecord(isRefresh ? null : mNextPageParams, new HttpSubscriber<WithdrawRecordListBean>() {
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
            public void onResponseSuccess(WithdrawRecordListBean withdrawRecordListBean) {
                if(isRefresh) {
                    // The reset comes before the cursor is stored below, so a refresh that returns
                    // no records leaves the cursor null.
                    resetData();
                    mView.clearList();
                    if(null != withdrawRecordListBean.getList() && withdrawRecordListBean.getList().size() > 0){
                        mView.refreshList(withdrawRecordListBean.getList());
                    } else {
                        mView.showEmptyView();
                    }
                } else if(isLoadMore){
                    // Appended as returned, even when null or empty.
                    mView.loadMoreList(withdrawRecordListBean.getList());
                }

                // A page of records replaces the cursor, while an empty page keeps the older one,
                // so repeated load-more calls at the end resend the same cursor.
                if(null != withdrawRecordListBean.getList() && withdrawRecordListBean.getList().size() > 0){
                    mNextPageParams = withdrawRecordListBean.getNextPageParams();
                }
            }

            @Override
            public void onResponseError(String s, String s1) {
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
                if(isRefresh) {
                    // After finishLoadView, a refresh ends the refresh indicator and every other
                    // mode ends the load-more indicator.
                    mView.finishRefresh();
                } else {
                    mView.finishLoadMore();
                }
            }
        });
    }

    @Override
    public void clear() {
        // Cancels the model's pending request, so no callback reaches the view after it is
        // cleared.
        mModel.cancelRequest();
    }
}
