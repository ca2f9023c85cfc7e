/*
 * Sends the member discount agreement to the server and tells the view when it succeeds. A loading
 * view surrounds the request, network failures and error messages are mapped to view calls, and
 * clear cancels the request.
 */
package com.garvavan.merchant.module.marketing.presenter;

import com.garvavan.commonlib.presenter.IPresenter;
import com.garvavan.merchant.module.marketing.model.MemberDiscountModel;
import com.garvavan.merchant.module.marketing.view.IDiscountProtocolView;
import com.garvavan.retrofitlib.operation.HttpSubscriber;
import com.garvavan.retrofitlib.response.EmptyResponseBean;

public class DiscountProtocolPresenter implements IPresenter {
    private final IDiscountProtocolView mView;
    private final MemberDiscountModel  mModel;
    public DiscountProtocolPresenter(IDiscountProtocolView view){
        mView = view;
        mModel = new MemberDiscountModel();
    }

    /**
     * Needs no id or body; each call starts a new agree request.
     */
    public void handleAgree(){
       mModel.agreeDiscountProtocol(new HttpSubscriber<EmptyResponseBean>() {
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
               mView.agreeSuccess();
           }

           @Override
           public void onResponseError(String errorMsg, String errorCode) {
               // Unlike the other presenters here, code 000003 does not open login: every error
               // becomes a toast.
               mView.showErrorToast(errorCode,errorMsg);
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
        mModel.cancelAgreeDiscountProtocol();
    }
}
