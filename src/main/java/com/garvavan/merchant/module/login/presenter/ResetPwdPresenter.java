/*
 * Handles the new-password step of the forgotten-password flow. The phone is stored through
 * setPhone beforehand. checkPwd toggles the confirm button once both fields reach 6 characters.
 * handleConfirmPwd checks that the pair matches and fits the letter-and-digit 6–14 rule, then
 * resetPwd sends the phone and both passwords through LoginModel.
 */
package com.garvavan.merchant.module.login.presenter;

import com.garvavan.commonlib.presenter.IPresenter;
import com.garvavan.commonlib.utils.StringUtil;
import com.garvavan.merchant.module.login.model.LoginModel;
import com.garvavan.merchant.module.login.view.IResetPwdView;
import com.garvavan.retrofitlib.operation.HttpSubscriber;
import com.garvavan.retrofitlib.response.EmptyResponseBean;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ResetPwdPresenter implements IPresenter {
   /**
    * Whole-string match of ASCII letters and digits only, 6 to 14 long; "abc12345" passes, while
    * "abc-1234" or any 15-character string fails.
    */
   private static final String FLAG_PWD_MATCHER = "^[a-zA-Z0-9]{6,14}$";
   private static final int FLAG_PWD_MIN_LENGTH = 6;
   private String mPhone;
   private IResetPwdView mView;
   private LoginModel mLoginModel;

   public ResetPwdPresenter(IResetPwdView view) {
      this.mView = view;
      this.mLoginModel = new LoginModel();
   }

   public void setPhone(String phone) {
      mPhone = phone;
   }

   public void checkPwd(String firPwd, String secPwd) {
      // Checks length only: "abc!!!" enables the button even though handleConfirmPwd will reject
      // it by pattern.
      if (!StringUtil.isNull(firPwd) && firPwd.length() >= FLAG_PWD_MIN_LENGTH && !StringUtil.isNull(secPwd) && secPwd.length() >= FLAG_PWD_MIN_LENGTH) {
         mView.setConfirmTxtStatus(true);
      } else {
         mView.setConfirmTxtStatus(false);
      }
   }

   public void handleConfirmPwd(String firPwd, String secPwd) {
      /**检验密码是否一致*/
      if (!firPwd.equals(secPwd)) {
         mView.showPwdNotSameTip();
         return;
      }
      /**校验密码是否合法，密码只能由字母或数字组成且在6-14位*/
      Pattern pwdPt = Pattern.compile(FLAG_PWD_MATCHER);
      Matcher firmPwdMi = pwdPt.matcher(firPwd);
      Matcher secPwdMi = pwdPt.matcher(secPwd);
      // The strings are already equal at this point, so both matchers give the same result.
      if (!firmPwdMi.matches() || !secPwdMi.matches()) {
         mView.showPwdMatchErrorTip();
         return;
      }
      /**提交密码*/
      resetPwd(firPwd, secPwd);
   }

   private void resetPwd(String firPwd, String secPwd) {
      // mPhone comes from setPhone; if that was never called, the request goes out with a null
      // phone.
      mLoginModel.resetPwd(mPhone, firPwd, secPwd, new HttpSubscriber<EmptyResponseBean>() {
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
            mView.handleResetSuccess();
         }

         @Override
         public void onResponseError(String msg, String errorCode) {
            // 888888 shows the message inline; other codes go to an error toast given both the
            // code and the message.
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
      mLoginModel.cancelResetPwd();
   }
}
