/*
 * Drives a paged service list screen: it requests list pages from ServiceModel, hands them to
 * IServiceListView as a fresh list, an appended page or an empty view, and keeps the server's
 * next-page cursor between calls. Each list response also carries a sign status, which is stored
 * and later read by checkSignStatusBlock to decide whether to show a contract prompt. Shelving and
 * refreshing a single service each go through their own request. The refresh needs
 * handleRefreshService(ServiceBean) to store the service id before the int overload sends it.
 */
package com.garvavan.merchant.module.service.presenter;

import com.garvavan.commonlib.presenter.IPresenter;
import com.garvavan.merchant.module.service.model.ServiceModel;
import com.garvavan.merchant.module.service.model.responsebean.ServiceBean;
import com.garvavan.merchant.module.service.model.responsebean.ServiceListBean;
import com.garvavan.merchant.module.service.model.responsebean.ServiceRefreshStatusBean;
import com.garvavan.merchant.module.service.view.IServiceListView;
import com.garvavan.retrofitlib.operation.HttpSubscriber;
import com.garvavan.retrofitlib.response.EmptyResponseBean;

public class ServiceListPresenter implements IPresenter {
    private final IServiceListView mView;
    private final ServiceModel mModel;
    /**
     * Paging cursor returned by the server; null means start from the first page. It only advances
     * when a page arrives with at least one item, so an empty load-more keeps the old cursor.
     */
    private String mNextPageParams;
    private int mTabType;
    /**
     * Starts at 3, which checkSignStatusBlock treats as not blocking, so nothing is blocked until
     * the first list response replaces it.
     */
    private int mSignStatus = 3;
    /**
     * Set only by handleRefreshService(ServiceBean) and read by the int overload; it stays 0 until
     * then.
     */
    private long mServiceId;

    public ServiceListPresenter(IServiceListView view) {
        this.mView = view;
        mModel = new ServiceModel();
    }

    /**
     * The tab type is sent with every list request and is 0 until this is called, so set it before
     * getServiceList.
     */
    public void setTabType(int tabType) {
        this.mTabType = tabType;
    }

    /**
     * 获取服务列表
     *
     * @param isRefresh     是否下拉刷新
     * @param isLoadMore    是否上拉加载
     * @param isShowLoadView 是否展示请求加载框
     */
    public void getServiceList(final boolean isRefresh, final boolean isLoadMore, final boolean isShowLoadView) {
        // A refresh starts again from the first page; the cursor is dropped when it succeeds.
        mModel.getServiceList(mTabType, isRefresh ? null : mNextPageParams, new HttpSubscriber<ServiceListBean>() {
            @Override
            public void onPreExecute() {
                if (isShowLoadView) {
                    mView.showLoadView();
                }
            }

            @Override
            public void onNetworkUnavailable() {
                mView.showNetworkUnAvailable();
                mView.showNoNetView();
            }

            @Override
            public void onResponseSuccess(ServiceListBean bean) {
                // A null body leaves the list, the cursor and the sign status untouched.
                if (null == bean) {
                    return;
                }
                mSignStatus = bean.getSignStatus();
                mView.handleSignStatus(mSignStatus);
                // If isRefresh and isLoadMore are both true, the refresh branch wins and the page
                // replaces the list.
                if (isRefresh) {
                    mNextPageParams = null;
                    mView.clearList();
                    if (null != bean.getList() && bean.getList().size() > 0) {
                        mView.refreshList(bean.getList());
                    } else {
                        mView.showEmptyView();
                    }
                } else if (isLoadMore) {
                    // loadMoreList receives the page's list even when it is null or empty.
                    mView.loadMoreList(bean.getList());
                }

                // Example: a page of 10 items stores its cursor, while an empty page keeps the
                // previous one, so the next load-more asks with that same cursor again.
                if (null != bean.getList() && bean.getList().size() > 0) {
                    mNextPageParams = bean.getNextPageParams();
                }
            }

            @Override
            public void onResponseError(String errorMsg, String code) {
                // Code 000003 sends the user to log in instead of showing a toast; any other code
                // shows the toast and also swaps in the no-network view.
                if (code.equals("000003")) {
                    mView.startToLogin();
                } else {
                    mView.showErrorToast(code, errorMsg);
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
                // Both the loading dialog and the pull-to-refresh indicator are closed, whatever
                // flags the call was made with.
                mView.finishLoadView();
                mView.finishRefresh();
            }
        });
    }

    /**
     * 处理上下架
     *
     * @param serviceId 服务id
     * @param state     状态
     */
    public void handleShelf(long serviceId, int state) {
        // On success only handleShelfSuccess is called; the presenter itself does not reload the
        // list or change the cursor.
        mModel.handleShelf(serviceId, state, new HttpSubscriber<EmptyResponseBean>() {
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
                mView.handleShelfSuccess();
            }

            @Override
            public void onResponseError(String errorMsg, String code) {
                if (code.equals("000003")) {
                    mView.startToLogin();
                } else {
                    mView.showErrorToast(code, errorMsg);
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
     * 刷新服务
     */
    public void handleRefreshService(int refreshState) {
        // Sends the stored mServiceId, so it relies on handleRefreshService(ServiceBean) having
        // run first; refreshState is passed through unchanged.
        mModel.requestRefreshService(mServiceId, refreshState, new HttpSubscriber<ServiceRefreshStatusBean>() {
            @Override
            public void onPreExecute() {
                mView.showLoadView();
            }

            @Override
            public void onNetworkUnavailable() {
                mView.showNetworkUnAvailable();
            }

            @Override
            public void onResponseSuccess(ServiceRefreshStatusBean bean) {
                if (null != bean) {
                    // Deal statuses 0 and 4 only show a tip toast, statuses 1 to 3 open a refresh
                    // dialog with the status, and any other value does nothing.
                    switch (bean.getDealStatus()) {
                        case 0:
                        case 4:
                            mView.showTipToast(bean.getDealStatus());
                            break;
                        case 1:
                        case 2:
                        case 3:
                            mView.showRefreshDialog(bean.getDealStatus());
                            break;
                        default:
                            break;
                    }
                }
            }

            @Override
            public void onResponseError(String errorMsg, String code) {
                if (code.equals("000003")) {
                    mView.startToLogin();
                } else {
                    mView.showErrorToast(code, errorMsg);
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
     * 检查签约状态是否有阻拦项
     *
     * @return 有阻拦项展示true
     */
    public boolean checkSignStatusBlock() {
        // Statuses 0, 1 and 2 each show their own contract prompt and return true; any other
        // value, including the starting 3, returns false with no prompt.
        switch (mSignStatus) {
            case 0:
                mView.showContractMaturity();
                return true;
            case 1:
                mView.showContractResigning();
                return true;
            case 2:
                mView.showContractWaitingSign();
                return true;
            default:
                break;
        }
        return false;
    }

    /**
     * 刷新服务
     */
    public void handleRefreshService(ServiceBean serviceBean) {
        // A null bean is ignored; otherwise the id is stored and the first refresh request goes
        // out with state 0.
        if(null != serviceBean) {
            mServiceId = serviceBean.getServiceId();
            handleRefreshService(0);
        }
    }

    @Override
    public void clear() {
        mModel.cancelRequest();
        mModel.cancelRefreshService();
    }
}
