/*
 * Loads the withdrawable amount and checks whether withdrawal is currently allowed, both through
 * IncomeModel, and forwards each outcome to an IIncomeView. getAmount's flag chooses between the
 * full loading view and the pull-to-refresh indicator, and it uses that same choice when the
 * request starts and when it ends. getWithdrawAvailable always shows the loading view and treats a
 * successful, empty response as the go-ahead. In both calls error code "000003" leads to login,
 * and any other error is shown as a toast. clear cancels the model's pending requests.
 */
package com.garvavan.merchant.module.income.presenter;

import com.garvavan.commonlib.presenter.IPresenter;
import com.garvavan.merchant.module.income.model.IncomeModel;
import com.garvavan.merchant.module.income.model.responsebean.IncomeBean;
import com.garvavan.merchant.module.income.view.IIncomeView;
import com.garvavan.retrofitlib.operation.HttpSubscriber;
import com.garvavan.retrofitlib.response.EmptyResponseBean;

/**
 * 收入
 */

public class IncomePresenter implements IPresenter {
    private IncomeModel mModel;
    private IIncomeView mView;

    public IncomePresenter(IIncomeView view) {
        mView = view;
        mModel = new IncomeModel();
    }

    /**
     * 获取数据
     * @param isAutoRefresh 是否自动刷新，若是自动刷新则显示数据加载中，否则显示下拉刷新加载中
     */
    public void getAmount(final boolean isAutoRefresh){
        mModel.getAmount(new HttpSubscriber<IncomeBean>() {

            @Override
            public void onPreExecute() {
                // Only an automatic refresh shows the loading view; a pull-to-refresh already
                // shows its own indicator, and onPostExecute ends whichever one was used.
                if (isAutoRefresh) {
                    mView.showLoadView();
                }
            }

            @Override
            public void onNetworkUnavailable() {
                mView.showNetworkUnAvailable();
            }

            @Override
            public void onResponseSuccess(IncomeBean incomeBean) {
                // The bean is passed on as received, with no null check.
                mView.showView(incomeBean);
            }

            @Override
            public void onResponseError(String s, String s1) {
                if ("000003".equals(s1)) {
                    mView.startToLogin();
                } else {
                    mView.showErrorToast(s1, s);
                }
            }

            @Override
            public void onNetworkError() {
                mView.showNetworkError();
            }

            @Override
            public void onPostExecute() {
                if (isAutoRefresh) {
                    mView.finishLoadView();
                } else {
                    mView.finishRefresh();
                }
            }
        });
    }

    /**
     * 获取提现开关
     */
    public void getWithdrawAvailable() {
        mModel.getWithdrawAvailable(new HttpSubscriber<EmptyResponseBean>() {

            @Override
            public void onPreExecute() {
                mView.showLoadView();
            }

            @Override
            public void onNetworkUnavailable() {
                mView.showNetworkUnAvailable();
            }

            @Override
            public void onResponseSuccess(EmptyResponseBean emptyResponseBean) {
                // The response body is empty, so reaching onResponseSuccess is itself the signal
                // the view acts on.
                mView.handleWithdrawAvailable();
            }

            @Override
            public void onResponseError(String s, String s1) {
                if ("000003".equals(s1)) {
                    mView.startToLogin();
                } else {
                    mView.showErrorToast(s1, s);
                }
            }

            @Override
            public void onNetworkError() {
                mView.showNetworkError();
            }

            @Override
            public void onPostExecute() {
                // Runs whatever the outcome, matching the unconditional showLoadView in
                // onPreExecute.
                mView.finishLoadView();
            }
        });
    }

    @Override
    public void clear() {
        mModel.cancelRequest();
    }
}
