/*
 * Submits the final balance for one order and reports the outcome to a confirm-balance view.
 * handleConfirm rejects the sentinel id -1 before any request is made. Otherwise it passes both
 * prices to ShopOrderModel and maps each HttpSubscriber callback onto a view call. clear cancels
 * whatever request the model has pending.
 */
package com.garvavan.merchant.module.order.presenter;

import com.garvavan.commonlib.presenter.IPresenter;
import com.garvavan.merchant.module.order.model.ShopOrderModel;
import com.garvavan.merchant.module.order.model.responsebean.OrderBean;
import com.garvavan.merchant.module.order.view.IConfirmBalanceView;
import com.garvavan.retrofitlib.operation.HttpSubscriber;

public class ConfirmBalancePresenter implements IPresenter {

    private ShopOrderModel mModel;
    private IConfirmBalanceView mView;

    public ConfirmBalancePresenter(IConfirmBalanceView mView) {
        this.mView = mView;
        mModel = new ShopOrderModel();
    }

    public void handleConfirm(long orderId,long orderPrice, long manuallyPrice) {
        // An id of -1 marks a missing order, so the view is told and no request is sent.
        if (orderId == -1){
            mView.showErrorOrderId();
            return;
        }
        mModel.confirmBalance(orderId,orderPrice,manuallyPrice, new HttpSubscriber<OrderBean>() {
            @Override
            public void onPreExecute() {
                mView.showLoadView();
            }

            @Override
            public void onNetworkUnavailable() {
                mView.showNetworkUnAvailable();
            }

            @Override
            public void onResponseSuccess(OrderBean bean) {
                handleConfirmSuccess();
            }

            @Override
            public void onResponseError(String error_msg, String error_code) {
                // The toast is shown for every error code, including 000003, which also opens
                // login.
                mView.showErrorToast(error_code,error_msg);
                if (error_code.equals("000003")){
                    mView.startToLogin();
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

    private void handleConfirmSuccess() {
        mView.handleConfirmSuccess();
    }


    @Override
    public void clear() {
        mModel.cancelRequest();
    }

}
