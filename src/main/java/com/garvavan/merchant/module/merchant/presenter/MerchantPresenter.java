/*
 * Drives the shop page. Each merchant info request also refreshes the unread message tip, then
 * stores the result in mMerchantInfoBean and shows it. A status change event patches
 * completeStatus and checkStatus into that stored bean and redraws without a network call. When
 * nothing is stored yet, it falls back to a full request. Visibility changes are forwarded once
 * the first request has started.
 */
package com.garvavan.merchant.module.merchant.presenter;

import com.garvavan.commonlib.presenter.IPresenter;
import com.garvavan.merchant.module.merchant.component.event.MerchantStatusEvent;
import com.garvavan.merchant.module.merchant.model.MerchantModel;
import com.garvavan.merchant.module.merchant.model.MsgModel;
import com.garvavan.merchant.module.merchant.model.responsebean.MerchantInfoBean;
import com.garvavan.merchant.module.merchant.model.responsebean.MsgCountBean;
import com.garvavan.merchant.module.merchant.view.IMerchantView;
import com.garvavan.retrofitlib.operation.HttpSubscriber;

/**
 * 店铺("我的")页: 店铺信息、认证状态和未读消息
 */
public class MerchantPresenter implements IPresenter {
    private IMerchantView mView;
    private MerchantModel mMerchantModel;
    private MsgModel mMsgModel;
    //最近一次获取的店铺信息
    private MerchantInfoBean mMerchantInfoBean;
    //首次加载是否已开始, 之后页面再次可见时只刷新消息数
    private boolean isInitComplete;

    public MerchantPresenter(IMerchantView view) {
        this.mView = view;
        mMerchantModel = new MerchantModel();
        mMsgModel = new MsgModel();
    }

    /**
     * 获取店铺信息
     *
     * @param isRefresh true表示下拉刷新
     */
    public void requestMerchantInfo(final boolean isRefresh) {
        // Set on every call, not only the first. It only needs to become true once any load has
        // begun.
        isInitComplete = true;
        //同时更新未读消息提示
        requestMsgCount();
        mMerchantModel.getMerchantInfo(new HttpSubscriber<MerchantInfoBean>() {
            @Override
            public void onPreExecute() {

            }

            @Override
            public void onNetworkUnavailable() {
                mView.showNetworkUnAvailable();
            }

            @Override
            public void onResponseSuccess(MerchantInfoBean data) {
                if (data != null) {
                    mMerchantInfoBean = data;
                    // The second argument is true here and false in handleMerchantStatusUpdate,
                    // which is the other caller shown.
                    mView.showMerchantInfo(data, true);
                }
            }

            @Override
            public void onResponseError(String errorMsg, String errorCode) {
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
                // finishRefresh runs only for pull-to-refresh loads.
                if (isRefresh) {
                    mView.finishRefresh();
                }
            }
        });
    }

    /**
     * 认证状态变化: 已有店铺信息时直接更新状态, 否则重新获取
     */
    public void handleMerchantStatusUpdate(MerchantStatusEvent event) {
        // A null event, or an event that arrives before the first response, triggers a full reload
        // instead of being ignored.
        if (null == mMerchantInfoBean || null == event) {
            requestMerchantInfo(false);
            return;
        }
        // Only these two fields change. The rest of the stored info stays as last fetched.
        mMerchantInfoBean.setCompleteStatus(event.getCompleteStatus());
        mMerchantInfoBean.setCheckStatus(event.getCheckStatus());
        mView.showMerchantInfo(mMerchantInfoBean, false);
    }

    /**
     * 页面可见性变化, 再次可见时刷新未读消息
     */
    public void handleUserVisible(boolean isVisible) {
        if (isVisible && isInitComplete) {
            mView.handlePageShow();
        }
    }

    /**
     * 请求未读消息数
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
                // Null data or a count of 0 hides the tip. Any positive count shows it.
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
     * 消息入口点击, 打开消息列表
     */
    public void handleMsgClick() {
        mView.startConversationList();
    }

    @Override
    public void clear() {
        // Cancels the merchant info request and the message count request.
        mMerchantModel.cancelGetMerchant();
        mMsgModel.cancelGetMsgCount();
    }
}
