/*
 * Drives the discount detail screen for a single activity id, which must be set through
 * setServiceId before any request. Loading the detail, cancelling and deleting each go through
 * MemberDiscountModel with an HttpSubscriber that turns callbacks into view calls. The loading
 * view is shown in onPreExecute and hidden in onPostExecute. Network problems are reported to the
 * view, error code 000003 opens login, and other errors become a toast. Editing makes no request
 * and only hands the id to the view.
 */
package com.garvavan.merchant.module.marketing.presenter;

import com.garvavan.commonlib.presenter.IPresenter;
import com.garvavan.merchant.module.marketing.model.MemberDiscountModel;
import com.garvavan.merchant.module.marketing.model.responsebean.DiscountDetailBean;
import com.garvavan.merchant.module.marketing.model.responsebean.DiscountItemBean;
import com.garvavan.merchant.module.marketing.view.IDiscountDetailView;
import com.garvavan.retrofitlib.operation.HttpSubscriber;
import com.garvavan.retrofitlib.response.EmptyResponseBean;

/**
 *会员折扣详情的Presenter
 */

public class DiscountDetailPresenter implements IPresenter {
    private IDiscountDetailView mView;
    private MemberDiscountModel mModel;

    /**
     * Zero until setServiceId is called; each request and the edit jump read the value that is
     * current when they run.
     */
    private long mServiceId;

    public DiscountDetailPresenter(IDiscountDetailView view) {
        this.mView = view;
        this.mModel = new MemberDiscountModel();
    }

    public void setServiceId(long serviceId) {
        mServiceId = serviceId;
    }

    /**
     * 请求会员折扣信息
     */
    public void requestActivityInfo(){
        // The bean goes to showActivityInfo as received; unlike cancel and delete, no null check
        // comes first.
        mModel.getDiscountDetail(mServiceId, new HttpSubscriber<DiscountDetailBean>() {
            @Override
            public void onPreExecute() {
                mView.showLoadView();
            }

            @Override
            public void onNetworkUnavailable() {
                mView.showNetworkUnAvailable();
            }

            @Override
            public void onResponseSuccess(DiscountDetailBean bean) {
                mView.showActivityInfo(bean);
            }

            @Override
            public void onResponseError(String errorMsg, String errorCode) {
                // The constant is on the left, so a null errorCode simply falls through to the
                // toast branch.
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
                mView.finishLoadView();
            }
        });
    }

    /**
     * 取消会员折扣活动
     */
    public void cancelDiscount(){
        mModel.cancelDiscount(mServiceId, new HttpSubscriber<DiscountItemBean>() {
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
                // Success reaches the view only when an item body came back; with a null bean
                // nothing changes on screen, though onPostExecute still hides the loading view.
                if (null != bean){
                    mView.handleCancelSuccess();
                }
            }

            @Override
            public void onResponseError(String errorMsg, String errorCode) {
                // errorCode.equals needs a non-null code here, unlike the constant-first check in
                // requestActivityInfo.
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
    public void deleteDiscount(){
        mModel.deleteDiscount(mServiceId, new HttpSubscriber<EmptyResponseBean>() {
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
                // Even an EmptyResponseBean must be non-null for handleDeleteSuccess to fire.
                if (null != bean){
                    mView.handleDeleteSuccess();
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
     * 处理编辑
     */
    public void handleDiscountModify(){
        // No network call is made: the view receives the current id and decides what to open with
        // it.
        mView.startModify(mServiceId);
    }
    @Override
    public void clear() {
        // cancelDiscountDetail is the only model cancel called from this presenter's clear.
        mModel.cancelDiscountDetail();
    }
}
