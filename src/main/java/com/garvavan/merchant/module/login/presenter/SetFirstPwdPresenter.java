/*
 * Handles setting a password on first login. handleSetPwd checks that each field is filled, that
 * the two match, and that they fit the letter-and-digit 6–14 rule, then sends both through
 * LoginModel.setPwd. The user bean is read from WoMerchantAppInfo once, at construction. On
 * success, its flag routes the view to the guide, the information editor or the main page, the
 * same mapping LoginPresenter uses. Error 000003 calls startToLoginWithoutMain instead of showing
 * a toast.
 */
package com.garvavan.merchant.module.login.presenter;

import com.garvavan.commonlib.presenter.IPresenter;
import com.garvavan.commonlib.utils.StringUtil;
import com.garvavan.merchant.WoMerchantAppInfo;
import com.garvavan.merchant.module.login.model.LoginModel;
import com.garvavan.merchant.module.login.model.responsebean.UserInfoBean;
import com.garvavan.merchant.module.login.view.ISetFirstPwdView;
import com.garvavan.retrofitlib.operation.HttpSubscriber;
import com.garvavan.retrofitlib.response.EmptyResponseBean;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SetFirstPwdPresenter implements IPresenter {
   private static final String FLAG_PWD_MATCHER = "^[a-zA-Z0-9]{6,14}$";
   private ISetFirstPwdView mView;
   private LoginModel mLoginModel;
   /**
    * Captured when the presenter is built; handleLoginComplete calls getFlag on it, so it must be
    * non-null by then or that call throws.
    */
   private UserInfoBean mUserInfoBean;

   public SetFirstPwdPresenter(ISetFirstPwdView view) {
      mView = view;
      mLoginModel = new LoginModel();
      mUserInfoBean = WoMerchantAppInfo.getInstance().getUserInfoBean();
   }

   public void handleSetPwd(String firPwd, String secPwd) {
      // Each field is checked on its own, the first before the second, so the view can point at
      // the first empty one.
      if (StringUtil.isNull(firPwd)) {
         mView.showFirstPwdEmpty();
         return;
      }
      if (StringUtil.isNull(secPwd)) {
         mView.showSecondPwdEmpty();
         return;
      }
      /**检验密码是否一致*/
      if (!firPwd.equals(secPwd)) {
         mView.showPwdNotSameTip();
         return;
      }
      /**校验密码是否合法，密码只能由字母或数字组成且在6-14位*/
      Pattern pwdPt = Pattern.compile(FLAG_PWD_MATCHER);
      Matcher firmPwdMi = pwdPt.matcher(firPwd);
      Matcher secPwdMi = pwdPt.matcher(secPwd);
      if (!firmPwdMi.matches() || !secPwdMi.matches()) {
         mView.showPwdMatchErrorTip();
         return;
      }
      /**提交密码*/
      resetPwd(firPwd, secPwd);
   }

   private void resetPwd(String firPwd, String secPwd) {
      // Unlike the reset flow, no phone is passed; the model call takes only the two passwords.
      mLoginModel.setPwd(firPwd, secPwd, new HttpSubscriber<EmptyResponseBean>() {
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
            // The success tip is shown before the view is routed away.
            mView.showSetPwdSuccess();
            handleLoginComplete();
         }

         @Override
         public void onResponseError(String msg, String errorCode) {
            // 000003 leads to startToLoginWithoutMain with no toast; any other code shows an error
            // toast built from the code and message.
            if ("000003".equals(errorCode)) {
               mView.startToLoginWithoutMain();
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

   /**
    * Flags other than 1, 2 and 3 leave the view in place.
    */
   public void handleLoginComplete() {
      int loginFrom = mUserInfoBean.getFlag();
      if (1 == loginFrom) {
         mView.handleToNewUserGuide();
      } else if (2 == loginFrom) {
         mView.handleToInformationEdit();
      } else if (3 == loginFrom) {
         mView.handleToMainPage();
      }
   }


   @Override
   public void clear() {
      mLoginModel.cancelSetPwd();
   }
}
