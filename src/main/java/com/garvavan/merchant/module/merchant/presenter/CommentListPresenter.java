/*
 * Loads the merchant's comment list page by page through MerchantModel and feeds it to the view.
 * mPageNum is the next page to request. A refresh resets it to 1 and replaces the list and the
 * grade header, a load-more appends, and each successful non-null response advances it by one. A
 * call that is neither a refresh nor a load-more fetches the current page without touching the
 * list, yet still advances the page. clear cancels the request through the model.
 */
package com.garvavan.merchant.module.merchant.presenter;

import com.garvavan.commonlib.presenter.IPresenter;
import com.garvavan.merchant.module.merchant.model.MerchantModel;
import com.garvavan.merchant.module.merchant.model.responsebean.CommentListBean;
import com.garvavan.merchant.module.merchant.view.ICommentListView;
import com.garvavan.retrofitlib.operation.HttpSubscriber;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论
 */
public class CommentListPresenter implements IPresenter {

    private int mPageNum;

    private ICommentListView mView;
    private MerchantModel mModel;

    public CommentListPresenter(ICommentListView view) {
        this.mView = view;
        this.mModel = new MerchantModel();
        // Pages start at 1, and resetData restores this value.
        this.mPageNum = 1;
    }

    /**
     * 重置列表参数
     */
    private void resetData() {
        mPageNum = 1;
    }

    /**
     * 获取评论数据
     *
     * @param refresh     是否是刷新
     * @param loadMore    是否是加载更多
     * @param showLoading 是否显示加载框
     */
    public void getCommentList(boolean refresh, boolean loadMore, boolean showLoading) {
        // Refresh takes priority when both flags are set. The page is reset before the request is
        // built, so page 1 is the one fetched.
        if (refresh) {
            resetData();
            getCommentFromRemote(true, false, showLoading);
        } else if (loadMore) {
            getCommentFromRemote(false, true, showLoading);
        } else {
            getCommentFromRemote(false, false, showLoading);
        }
    }

    /**
     * 从网络获取评论列表
     */
    private void getCommentFromRemote(final boolean isRefresh, final boolean isLoadMore, final boolean isShowLoading) {
        mModel.getCommentList(mPageNum, new HttpSubscriber<CommentListBean>() {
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
            public void onResponseSuccess(CommentListBean bean) {
                if (bean != null) {
                    List<CommentListBean.CommentBean> commentList = bean.getList();
                    if (isRefresh) {
                        bean.getGrade();
                        mView.clearList();
                        // The grade header appears only when there is at least one comment. An
                        // empty first page shows the empty view instead.
                        if (commentList != null && commentList.size() > 0) {
                            mView.loadHeadData(bean.getGrade());
                            mView.refreshList((ArrayList) commentList);
                        } else {
                            mView.showEmptyView();
                        }
                    }

                    if (isLoadMore) {
                        // A null or empty list is passed to the view as it is.
                        mView.loadMoreList((ArrayList) commentList);
                    }
                    // The page advances even when it came back empty. For example, after page 3 is
                    // fetched, the next load-more asks for page 4.
                    mPageNum++;
                }
            }

            @Override
            public void onResponseError(String errorMsg, String errorCode) {
                if ("000003".equals(errorCode)) {
                    mView.startToLogin();
                } else {
                    mView.showErrorToast(errorCode, errorMsg);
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
                // A plain fetch with neither flag set ends with finishLoadMore, the same as a
                // load-more.
                if (isRefresh) {
                    mView.finishRefresh();
                } else {
                    mView.finishLoadMore();
                }
            }
        });
    }

    @Override
    public void clear() {
        mModel.cancelGetMerchant();
    }
}
