/*
 * Checks the SMS code on the forgotten-password path. The view passes each change of the code
 * field to handleCodeChanged, which sends a verify request only when exactly 4 characters are
 * present; on success it hands the stored phone back to the view. resendCode asks for a new
 * forget-type code for the same phone. Both calls send mPhone as it stands, so setPhone must come
 * first. clear cancels the pending verify and send requests.
 */
package com.garvavan.merchant.module.login.presenter;

import com.garvavan.commonlib.presenter.IPresenter;
import com.garvavan.commonlib.utils.StringUtil;
import com.garvavan.merchant.module.login.model.LoginModel;
import com.garvavan.merchant.module.login.model.requestbean.VerifySmsRequestBean;
import com.garvavan.merchant.module.login.view.IVerifyCodeView;
import com.garvavan.retrofitlib.operation.HttpSubscriber;
import com.garvavan.retrofitlib.response.EmptyResponseBean;

public class VerifyCodePresenter implements IPresenter {
   private static final int FLAG_CODE_SIZE = 4;
   private String mPhone;
   private IVerifyCodeView mView;
   private LoginModel mLoginModel;

   public VerifyCodePresenter(IVerifyCodeView view) {
      this.mView = view;
      this.mLoginModel = new LoginModel();
   }

   public void setPhone(String phone) {
      mPhone = phone;
   }

   public void handleCodeChanged(String code) {
      // Empty or wrong-length input is ignored silently: "123" sends nothing, and the fourth
      // character triggers the request; each later edit that again reaches 4 characters sends
      // another one.
      if (StringUtil.isNull(code) || FLAG_CODE_SIZE != code.length()) {
         return;
      }
      /**重置密码验证验证码*/
      mLoginModel.verifySmsCode(mPhone, code, VerifySmsRequestBean.FLAG_SMS_TYPE_FORGET, new HttpSubscriber<EmptyResponseBean>() {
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
            // Passes mPhone to the view, since the response body itself is empty.
            mView.handleCodeVerifySuccess(mPhone);
         }

         @Override
         public void onResponseError(String msg, String errorCode) {
            // 888888 shows the server message inline; other codes go to the error toast with both
            // the code and the message.
            if ("888888".equals(errorCode)) {
               mView.showLocalError(msg);
            } else {
               mView.showErrorToast(errorCode, msg);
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

   public void resendCode() {
      // The literal 3 equals FLAG_SMS_TYPE_FORGET, so a resent code has the type the verify call
      // checks.
      mLoginModel.sendSmsCode(mPhone, 3, new HttpSubscriber<EmptyResponseBean>() {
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
            mView.handleResendSmsSuccess();
         }

         @Override
         public void onResponseError(String msg, String errorCode) {
            if ("888888".equals(errorCode)) {
               mView.showLocalError(msg);
            } else {
               mView.showErrorToast(errorCode, msg);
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
      // Both SMS calls are cancelled, covering every model request this presenter makes.
      mLoginModel.cancelVerifySms();
      mLoginModel.cancelSendSms();
   }
}
