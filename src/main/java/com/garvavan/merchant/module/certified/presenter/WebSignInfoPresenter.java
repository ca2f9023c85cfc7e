/*
 * Loads the web-sign information for one contract through ContractModel and turns each
 * HttpSubscriber callback into one call on IWebSignInfoView: loading view, result or error, then
 * finishing the loading view. clear cancels that request, so the owner calls it when the view is
 * torn down.
 */
package com.garvavan.merchant.module.certified.presenter;

import com.garvavan.commonlib.presenter.IPresenter;
import com.garvavan.merchant.module.certified.model.ContractModel;
import com.garvavan.merchant.module.certified.model.responsebean.WebSignInfoBean;
import com.garvavan.merchant.module.certified.view.IWebSignInfoView;
import com.garvavan.retrofitlib.operation.HttpSubscriber;

public class WebSignInfoPresenter implements IPresenter {
    private final IWebSignInfoView mView;
    private final ContractModel mModel;

    public WebSignInfoPresenter(IWebSignInfoView view){
        mView = view;
        mModel = new ContractModel();
    }

    public void getWebSignInfo(long contractId) {
        // Negative ids are dropped silently, with no loading or error callback to the view; zero
        // is still sent.
        if (contractId < 0){
            return;
        }
        mModel.getWebSignInfo(contractId, new HttpSubscriber<WebSignInfoBean>() {
            @Override
            public void onPreExecute() {
                mView.showLoadView();
            }

            @Override
            public void onNetworkUnavailable() {
                mView.showNetworkUnAvailable();
            }

            @Override
            public void onResponseSuccess(WebSignInfoBean result) {
                // A null body shows nothing, so the view gets neither a result nor an error
                // message.
                if (result == null){
                    return;
                }
                mView.showWebSignInfo(result);
            }

            @Override
            public void onResponseError(String message, String errorCode) {
                // Error code "000003" sends the user to login instead of a toast; any other code
                // goes to showErrorToast, which takes the code first and the message second.
                if ("000003".equals(errorCode)){
                    mView.startToLogin();
                }else {
                    mView.showErrorToast(errorCode, message);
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
        mModel.cancelWebSignInfoRequest();
    }
}
