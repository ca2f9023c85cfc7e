/*
 * Drives the home page. On first load it shows the cached menu and banners, then starts fresh
 * home-info and order-info requests, saving each result to the model cache before passing it to
 * the view. A shared counter of running requests lets the pull-to-refresh animation stop only
 * after both requests end. The unread message count is fetched separately. Banner clicks are
 * resolved against the banner list kept from the last display, reported to StatisticModel, and
 * then opened.
 */
package com.garvavan.merchant.module.merchant.presenter;

import com.garvavan.commonlib.presenter.IPresenter;
import com.garvavan.merchant.module.main.model.StatisticModel;
import com.garvavan.merchant.module.merchant.model.HomeModel;
import com.garvavan.merchant.module.merchant.model.MsgModel;
import com.garvavan.merchant.module.merchant.model.responsebean.HomeBannerBean;
import com.garvavan.merchant.module.merchant.model.responsebean.HomeInfoBean;
import com.garvavan.merchant.module.merchant.model.responsebean.HomeOrderBean;
import com.garvavan.merchant.module.merchant.model.responsebean.MsgCountBean;
import com.garvavan.merchant.module.merchant.view.IHomeView;
import com.garvavan.retrofitlib.operation.HttpSubscriber;

import java.util.ArrayList;

/**
 * 首页: 功能菜单、banner、订单数据和未读消息
 */
public class HomePresenter implements IPresenter {
    private IHomeView mView;
    private HomeModel mHomeModel;
    private MsgModel mMsgModel;
    private StatisticModel mStatisticModel;
    //当前展示的banner, 点击时按位置取出
    private ArrayList<HomeBannerBean> mBannerList = new ArrayList<>();
    //首次加载是否已开始, 之后页面再次可见时只刷新消息数
    private boolean isInitComplete;
    //首页信息和订单信息两个请求中未结束的个数, 都结束后停止刷新动画
    private int mRunningRequests;

    public HomePresenter(IHomeView view) {
        this.mView = view;
        mHomeModel = new HomeModel();
        mMsgModel = new MsgModel();
        mStatisticModel = new StatisticModel();
    }

    /**
     * 首次加载: 先展示缓存的菜单和banner, 再请求最新数据
     */
    public void initHomeInfo() {
        // Set before any request starts, so handleUserVisible forwards visibility even if this
        // first load fails.
        isInitComplete = true;
        // The no-argument call returns the stored copy, or null when nothing was saved. In that
        // case the page waits for the network result.
        HomeInfoBean cacheInfo = mHomeModel.getHomeInfo();
        if (cacheInfo != null) {
            showHomeInfo(cacheInfo);
        }
        // false means handleRequestEnd never calls finishRefresh for this load.
        requestHomeInfo(false);
    }

    /**
     * 页面可见性变化, 再次可见时刷新未读消息
     */
    public void handleUserVisible(boolean isVisible) {
        // Until initHomeInfo has run, becoming visible does nothing.
        if (isVisible && isInitComplete) {
            mView.handlePageShow();
        }
    }

    /**
     * 请求首页信息和订单信息
     *
     * @param isRefresh true表示下拉刷新
     */
    public void requestHomeInfo(final boolean isRefresh) {
        // Set to 2 because two requests start below, and each one's onPostExecute decrements it
        // through handleRequestEnd. Example: after the first ends it is 1, after the second it is
        // 0, and only then does a refresh call finishRefresh.
        mRunningRequests = 2;
        mHomeModel.getHomeInfo(new HttpSubscriber<HomeInfoBean>() {
            @Override
            public void onPreExecute() {

            }

            @Override
            public void onNetworkUnavailable() {
                mView.showNetworkUnAvailable();
            }

            @Override
            public void onResponseSuccess(HomeInfoBean data) {
                // Saved before display, so the next initHomeInfo can show this data from the cache
                // at once.
                if (data != null) {
                    mHomeModel.saveHomeInfo(data);
                    showHomeInfo(data);
                }
            }

            @Override
            public void onResponseError(String errorMsg, String errorCode) {
                // Error code "000003" sends the user to login instead of showing a toast. The
                // other presenters make the same check.
                if ("000003".equals(errorCode)) {
                    mView.startToLogin();
                } else {
                    mView.showErrorToast(errorCode, errorMsg);
                }
            }

            @Override
            public void onNetworkError() {
                mView.showNetworkError();
            }

            @Override
            public void onPostExecute() {
                // Counts this request as ended in the shared counter.
                handleRequestEnd(isRefresh);
            }
        });
        // Every error callback of this request is empty, so only the home-info request reports
        // failures to the user. On failure the view keeps its current order data.
        mHomeModel.getHomeOrderInfo(new HttpSubscriber<HomeOrderBean>() {
            @Override
            public void onPreExecute() {

            }

            @Override
            public void onNetworkUnavailable() {

            }

            @Override
            public void onResponseSuccess(HomeOrderBean data) {
                if (data != null) {
                    // Cached before display, matching the home-info handling above.
                    mHomeModel.saveHomeOrderInfo(data);
                    mView.setCurrentOrderData(data);
                }
            }

            @Override
            public void onResponseError(String errorMsg, String errorCode) {

            }

            @Override
            public void onNetworkError() {

            }

            @Override
            public void onPostExecute() {
                handleRequestEnd(isRefresh);
            }
        });
    }

    /**
     * 请求未读消息数, 有未读消息时显示提示
     */
    public void requestMsgCount() {
        mMsgModel.getMsgCount(new HttpSubscriber<MsgCountBean>() {
            @Override
            public void onPreExecute() {

            }

            @Override
            public void onNetworkUnavailable() {

            }

            @Override
            public void onResponseSuccess(MsgCountBean data) {
                // Null data or a count of 0 hides the tip. Any positive count, for example 3,
                // shows it.
                mView.showNoReadMsgTipVisible(data != null && data.getCount() > 0);
            }

            @Override
            public void onResponseError(String errorMsg, String errorCode) {

            }

            @Override
            public void onNetworkError() {

            }

            @Override
            public void onPostExecute() {

            }
        });
    }

    /**
     * banner点击: 统计点击后打开banner的链接
     */
    public void handleBannerClick(int position) {
        // Rejects positions outside the current banner list. Example: position 0 after a response
        // without banners emptied the list.
        if (position < 0 || position >= mBannerList.size()) {
            return;
        }
        HomeBannerBean banner = mBannerList.get(position);
        // Reports the click with the banner id turned into a string, the title and the link, then
        // opens that same link.
        mStatisticModel.requestActivityStatistic(StatisticModel.FLAG_STATIS_BANNER, String.valueOf(banner.getId()),
                banner.getTitle(), banner.getJumpUrl());
        mView.startActivity(banner.getJumpUrl());
    }

    /**
     * 消息图标点击, 打开消息列表
     */
    public void handleMsgClick() {
        mView.startConversationList();
    }

    private void showHomeInfo(HomeInfoBean infoBean) {
        // The menu is replaced only when the response has items, so a missing or empty list keeps
        // the menu already shown.
        if (infoBean.getFunctionList() != null && !infoBean.getFunctionList().isEmpty()) {
            mView.setHomeFunctionInfo(infoBean.getFunctionList());
        }
        // Cleared first, so the positions used by handleBannerClick always match the latest
        // display. With no banners the list stays empty and the banner area is hidden.
        mBannerList.clear();
        if (infoBean.getHomeBannerList() != null && !infoBean.getHomeBannerList().isEmpty()) {
            mBannerList.addAll(infoBean.getHomeBannerList());
            // The view gets a separate copy, so changes it makes to that list do not shift the
            // positions handleBannerClick looks up.
            mView.setHomeBannerInfo(new ArrayList<>(mBannerList));
        } else {
            mView.setHomeBannerInfoGone();
        }
    }

    private void handleRequestEnd(boolean isRefresh) {
        mRunningRequests--;
        // For a non-refresh load the counter still drops, but nothing is called.
        if (mRunningRequests <= 0 && isRefresh) {
            mView.finishRefresh();
        }
    }

    @Override
    public void clear() {
        // Cancels outstanding requests on each of the four models this presenter created.
        mHomeModel.cancelGetHomeInfo();
        mHomeModel.cancelGetHomeOrderInfo();
        mMsgModel.cancelGetMsgCount();
        mStatisticModel.cancelRequest();
    }
}
