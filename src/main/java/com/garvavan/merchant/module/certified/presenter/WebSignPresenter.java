/*
 * Drives the web-signing screen through three requests on ContractModel, each with the same
 * HttpSubscriber pattern of loading view, then result or error, then finishing the loading view.
 * getContractDetail shows the contract, sendCode's response opens the verify dialog, and webSign
 * submits a code as idCode for the same contract. Error handling is shared except in webSign,
 * which also routes one code to an inline message. clear cancels all three model requests and the
 * LoginModel token call, so it must run when the view goes away.
 */
package com.garvavan.merchant.module.certified.presenter;

import com.garvavan.commonlib.presenter.IPresenter;
import com.garvavan.merchant.module.certified.model.ContractModel;
import com.garvavan.merchant.module.certified.model.responsebean.ContractDetailResponseBean;
import com.garvavan.merchant.module.certified.model.responsebean.SendCodeResponseBean;
import com.garvavan.merchant.module.certified.view.IWebSignView;
import com.garvavan.merchant.module.login.model.LoginModel;
import com.garvavan.retrofitlib.operation.HttpSubscriber;
import com.garvavan.retrofitlib.response.EmptyResponseBean;

public class WebSignPresenter implements IPresenter {
    private final ContractModel mModel;
    private final IWebSignView mView;
    private final LoginModel mLoginModel;

    public WebSignPresenter(IWebSignView view){
        mView = view;
        mModel = new ContractModel();
        mLoginModel = new LoginModel();
    }

    /**
     * No id check is made here; any value is sent, and the result is passed to showContract as is,
     * null included.
     */
    public void getContractDetail(long contractId) {
        mModel.getContractDetail(contractId, new HttpSubscriber<ContractDetailResponseBean>() {
            @Override
            public void onPreExecute() {
                mView.showLoadView();
            }

            @Override
            public void onNetworkUnavailable() {
                mView.showNetworkUnAvailable();
            }

            @Override
            public void onResponseSuccess(ContractDetailResponseBean result) {
                mView.showContract(result);
            }

            @Override
            public void onResponseError(String message, String errorCode) {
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

    /**
     * The SendCodeResponseBean is handed whole to showVerifyDialog; webSign later takes the
     * entered code as its idCode argument.
     */
    public void sendCode(long contractId) {
        mModel.sendCode(contractId, new HttpSubscriber<SendCodeResponseBean>() {
            @Override
            public void onPreExecute() {
                mView.showLoadView();
            }

            @Override
            public void onNetworkUnavailable() {
                mView.showNetworkUnAvailable();
            }

            @Override
            public void onResponseSuccess(SendCodeResponseBean result) {
                mView.showVerifyDialog(result);
            }

            @Override
            public void onResponseError(String message, String errorCode) {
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

    /**
     * Success carries an empty body, so only handleWebSignSuccess is called and nothing is read
     * from the result.
     */
    public void webSign(String idCode, long contractId) {
        mModel.webSign(idCode, contractId, new HttpSubscriber<EmptyResponseBean>() {
            @Override
            public void onPreExecute() {
                mView.showLoadView();
            }

            @Override
            public void onNetworkUnavailable() {
                mView.showNetworkUnAvailable();
            }

            @Override
            public void onResponseSuccess(EmptyResponseBean result) {
                mView.handleWebSignSuccess();
            }

            @Override
            public void onResponseError(String message, String errorCode) {
                // Three-way split: "000003" goes to login, "888888" puts the server message into
                // the view through setErrorMsg rather than a toast, and any other code shows a
                // toast.
                if ("000003".equals(errorCode)){
                    mView.startToLogin();
                }else if ("888888".equals(errorCode)){
                    mView.setErrorMsg(message);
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
        // Cancels every request this presenter can start, one by one, plus the token call on
        // LoginModel.
        mModel.cancelContractDetailRequest();
        mModel.cancelSendCodeRequest();
        mModel.cancelWebSignRequest();
        mLoginModel.cancelLoginToken();
    }
}
