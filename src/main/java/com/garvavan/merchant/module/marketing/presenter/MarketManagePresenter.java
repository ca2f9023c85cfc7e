/*
 * Loads the marketing activity list and routes clicks on its entries. getDataFromRemote fetches
 * the whole list in one request and either replaces the rows or shows the empty view; error code
 * 000003 opens login. handleActivityClick sends type 1 entries to the agreement screen until the
 * user has agreed. handleDiscountAgree marks activity id 1 as agreed in the list the view passes
 * in and then redraws that list.
 */
package com.garvavan.merchant.module.marketing.presenter;

import com.garvavan.commonlib.presenter.IPresenter;
import com.garvavan.merchant.module.marketing.model.MarketMannageModel;
import com.garvavan.merchant.module.marketing.model.responsebean.MarketManageBean;
import com.garvavan.merchant.module.marketing.view.IMarketManageView;
import com.garvavan.retrofitlib.operation.HttpSubscriber;

import java.util.List;

public class MarketManagePresenter implements IPresenter {
    private final IMarketManageView mView;
    private final MarketMannageModel  mModel;
    public MarketManagePresenter(IMarketManageView view){
        mView = view;
        mModel = new MarketMannageModel();
    }

    /**
     * Both branches forward isRefresh unchanged. It only decides whether onPostExecute also ends
     * the refresh indicator.
     */
    public void getData(boolean isRefresh,boolean showLoading){
        if (isRefresh) {
            getDataFromRemote(true, showLoading);
        } else {
            getDataFromRemote(false, showLoading);
        }
    }

    private void getDataFromRemote(final boolean isRefresh,final boolean isShowLoading){
        // No cursor or body is sent, so each call reloads the full list.
        mModel.getMarketManageList(new HttpSubscriber<MarketManageBean>() {
            @Override
            public void onPreExecute() {
                if (isShowLoading){
                    mView.showLoadView();
                }

            }

            @Override
            public void onNetworkUnavailable() {
                mView.showNetworkUnAvailable();
                mView.showNoNetView();
            }

            @Override
            public void onResponseSuccess(MarketManageBean bean) {
                // The old rows are cleared before the payload is checked, so a response with no
                // activities leaves an empty list plus the empty view.
                mView.clearList();
                if(bean.getActivityList() != null && bean.getActivityList().size() >0){
                    mView.refreshList(bean.getActivityList());
                }else {
                    mView.showEmptyView();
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
                // The loading view always ends; a refresh also ends the refresh indicator.
                mView.finishLoadView();
                if (isRefresh) {
                    mView.finishRefresh();
                }
            }
        });
    }

    /**
     * Example: type 1 with isAgreed false opens the agreement screen; type 1 with isAgreed true,
     * or any other type, opens url.
     */
    public void handleActivityClick(int type,boolean isAgreed, String url){
        // 类型1需先同意协议
        if (type==1){
            if (isAgreed){//跳转营销活动
                mView.startActivity(url);
            }else {//跳转协议
                mView.startAgreeActivity();
            }
        }else {//跳转活动
            mView.startActivity(url);
        }
    }

    /**
     * Changes the given entries in place; a null or empty list does nothing, and entries with
     * other ids keep their flag.
     */
    public void handleDiscountAgree( List<MarketManageBean.ActivityInfo> activityInfos){
        if (activityInfos!=null && !activityInfos.isEmpty()){
            for(MarketManageBean.ActivityInfo info:activityInfos){
                // 活动id为1的标记为已同意
                if (1==info.getActivityId()){
                    info.setIsAgree(1);
                }
            }
            // The whole list is redrawn even when no entry had id 1.
            mView.refreshList(activityInfos);
        }

    }

    @Override
    public void clear() {
        // The list request is cancelled through the model's cancelSubscription.
        mModel.cancelSubscription();
    }
}
