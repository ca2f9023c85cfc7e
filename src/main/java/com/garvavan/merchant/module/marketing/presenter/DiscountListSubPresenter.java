/*
 * Loads and edits one tab of the member discount list. getDiscountList pages through results using
 * a server cursor kept in mNextPageParams. A refresh asks without a cursor and replaces the rows,
 * while a load-more sends the stored cursor and appends. Cancel and delete act on one item and
 * report back the tab type and the row position, so the view can update that row. All three
 * requests share the same loading, network and login handling, and clear cancels all three in the
 * model.
 */
package com.garvavan.merchant.module.marketing.presenter;

import com.garvavan.commonlib.presenter.IPresenter;
import com.garvavan.merchant.module.marketing.model.MemberDiscountModel;
import com.garvavan.merchant.module.marketing.model.responsebean.DiscountItemBean;
import com.garvavan.merchant.module.marketing.model.responsebean.DiscountListBean;
import com.garvavan.merchant.module.marketing.view.IDiscountListSubView;
import com.garvavan.retrofitlib.operation.HttpSubscriber;
import com.garvavan.retrofitlib.response.EmptyResponseBean;

/**
 *会员折扣管理列表的Presenter
 */

public class DiscountListSubPresenter implements IPresenter {
    private final IDiscountListSubView mView;
    private final MemberDiscountModel mModel;
    /**
     * Null before the first page and after each refresh; it takes the response cursor only when a
     * page has entries, so an empty page leaves it unchanged.
     */
    private String mNextPageParams;
    /**
     * Passed as the first argument of the model's list call, and echoed in the cancel and delete
     * callbacks so the view knows which tab changed.
     */
    private int    mTabType;

    public DiscountListSubPresenter(IDiscountListSubView view) {
        this.mView = view;
        this.mModel = new MemberDiscountModel();
    }

    public void setTabType(int tabType) {
        mTabType = tabType;
    }

    /**
     * 获取会员折扣列表
     */
    public void getDiscountList(final boolean isRefresh, final boolean isLoadMore, final boolean isShowLoadView) {
        // A refresh starts from the first page; the cursor is dropped when it succeeds.
        mModel.getDiscountList(mTabType, isRefresh ? null : mNextPageParams, new HttpSubscriber<DiscountListBean>() {
            @Override
            public void onPreExecute() {
                // When isShowLoadView is false nothing is shown here, yet onPostExecute still
                // calls finishLoadView and finishRefresh.
                if (isShowLoadView){
                    mView.showLoadView();
                }
            }

            @Override
            public void onNetworkUnavailable() {
                mView.showNetworkUnAvailable();
                // The no-network placeholder appears alongside the message, both here and on
                // network errors.
                mView.showNoNetView();
            }

            @Override
            public void onResponseSuccess(DiscountListBean bean) {
                // A null bean is ignored entirely: rows and cursor stay as they were.
                if (null == bean){
                    return;
                }
                // Refresh wins if both flags are true. If neither is set, the page is not shown
                // but its cursor is still stored below.
                if (isRefresh){
                    mNextPageParams = null;
                    mView.clearList();
                    // A null or empty list after a refresh shows the empty view instead of rows.
                    if (null != bean.getList() && bean.getList().size() > 0){
                        mView.refreshList(bean.getList());
                    }else {
                        mView.showEmptyView();
                    }
                }else if (isLoadMore){
                    // The list is handed over without checks, so the view may receive null or an
                    // empty list here.
                    mView.loadMoreList(bean.getList());
                }

                // Example: page one returns 10 items with cursor c1, so c1 is stored. A later
                // load-more that returns 0 items keeps c1, so the next load-more sends c1 again.
                if (null != bean.getList() && bean.getList().size() > 0){
                    mNextPageParams = bean.getNextPageParams();
                }
            }

            @Override
            public void onResponseError(String errorMsg, String errorCode) {
                if (errorCode.equals("000003")){
                    mView.startToLogin();
                }else {
                    mView.showErrorToast(errorCode, errorMsg);
                    // Errors other than login also show the no-network placeholder, matching the
                    // two network callbacks.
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
                // Both indicators are ended after every outcome, whatever flags were passed.
                mView.finishRefresh();
            }
        });
    }

    /**
     * 取消会员折扣活动
     */
    public void cancelDiscount(long serviceId, final int position){
        mModel.cancelDiscount(serviceId, new HttpSubscriber<DiscountItemBean>() {
            @Override
            public void onPreExecute() {
                mView.showLoadView();
            }

            @Override
            public void onNetworkUnavailable() {
                mView.showNetworkUnAvailable();
            }

            @Override
            public void onResponseSuccess(DiscountItemBean bean) {
                if (null != bean){
                    // Hands the view the tab type, the position given when the cancel began, and
                    // the returned item.
                    mView.handleCancelSuccess(mTabType, position, bean);
                }
            }

            @Override
            public void onResponseError(String errorMsg, String errorCode) {
                if (errorCode.equals("000003")){
                    mView.startToLogin();
                }else {
                    mView.showErrorToast(errorCode, errorMsg);
                }
            }

            @Override
            public void onNetworkError() {
                mView.showNetworkError();
            }

            @Override
            public void onPostExecute() {
                mView.finishLoadView();
            }
        });
    }

    /**
     * 删除活动
     */
    public void deleteDiscount(long serviceId, final int position){
        mModel.deleteDiscount(serviceId, new HttpSubscriber<EmptyResponseBean>() {
            @Override
            public void onPreExecute() {
                mView.showLoadView();
            }

            @Override
            public void onNetworkUnavailable() {
                mView.showNetworkUnAvailable();
            }

            @Override
            public void onResponseSuccess(EmptyResponseBean bean) {
                // Unlike cancel, success is reported without checking the bean.
                mView.handleDeleteSuccess(mTabType, position);
            }

            @Override
            public void onResponseError(String errorMsg, String errorCode) {
                if (errorCode.equals("000003")){
                    mView.startToLogin();
                }else {
                    mView.showErrorToast(errorCode, errorMsg);
                }
            }

            @Override
            public void onNetworkError() {
                mView.showNetworkError();
            }

            @Override
            public void onPostExecute() {
                mView.finishLoadView();
            }
        });
    }
    @Override
    public void clear() {
        // Each of the three request kinds this presenter starts is cancelled here.
        mModel.cancelGetDiscountList();
        mModel.cancelCancelDiscount();
        mModel.cancelDeleteDiscount();
    }
}
