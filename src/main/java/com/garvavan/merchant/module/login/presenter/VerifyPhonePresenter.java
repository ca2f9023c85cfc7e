/*
 * Checks the phone number typed on the verify-phone step and asks LoginModel to send an SMS code
 * to it, reporting each stage of that request to IVerifyPhoneView. While the user types,
 * handlePhoneChange enables or disables Next by length. On Next, handlePhoneNext checks the format
 * before any request is made. clear cancels the SMS send when the page is torn down.
 */
package com.garvavan.merchant.module.login.presenter;

import com.garvavan.commonlib.presenter.IPresenter;
import com.garvavan.commonlib.utils.RegularUtil;
import com.garvavan.commonlib.utils.StringUtil;
import com.garvavan.merchant.module.login.model.LoginModel;
import com.garvavan.merchant.module.login.view.IVerifyPhoneView;
import com.garvavan.retrofitlib.operation.HttpSubscriber;
import com.garvavan.retrofitlib.response.EmptyResponseBean;

/**
 * 校验手机号页展示逻辑
 */
public class VerifyPhonePresenter implements IPresenter{

    /**
     * Exact length an input must have before Next is enabled.
     */
    private static final int FLAG_PHONE_LENGTH = 11;
    private LoginModel mLoginModel;
    private IVerifyPhoneView mView;

    public VerifyPhonePresenter(IVerifyPhoneView verifyPhoneView) {
        mView = verifyPhoneView;
        mLoginModel = new LoginModel();
    }

    /**
     * 输入手机号界面点击下一步
     * @param phone 用户输入的手机号码
     */
    public void handlePhoneNext(String phone) {
        // A number that fails this format check never reaches the network; the view gets the error
        // tip at once with an empty message.
        if(RegularUtil.isMobileSimple(phone)) {
            mLoginModel.sendSmsCode(phone, 3, new HttpSubscriber<EmptyResponseBean>() {
                @Override
                public void onPreExecute() {
                    mView.showLoadView();
                }

                @Override
                public void onNetworkUnavailable() {
                    mView.showNetworkUnAvailable();
                }

                @Override
                public void onResponseSuccess(EmptyResponseBean emptyResponseBean) {
                    mView.handleSendSmsSuccess();
                }

                @Override
                public void onResponseError(String errorMsg, String errorCode) {
                    //检验手机号请求时错误码
                    if("888888".equals(errorCode)) {
                        mView.showPhoneErrorTip(false, errorMsg);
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
        } else {
            mView.showPhoneErrorTip(true, "");
        }
    }

    /**
     * 手机号输入界面输入到第十一位字符 可以点击下一步
     * @param phone 用户输入的手机号
     */
    public void handlePhoneChange(String phone) {
        // Enables Next only at exactly 11 characters, so 10 or 12 characters leave it disabled, as
        // does a null or empty input.
        if((!StringUtil.isNull(phone)) && phone.length() == FLAG_PHONE_LENGTH) {
            mView.setNextEnable(true);
        } else {
            mView.setNextEnable(false);
        }
    }

    @Override
    public void clear() {
        // Stops the SMS request started by handlePhoneNext, if one is still pending.
        mLoginModel.cancelSendSms();
    }
}
