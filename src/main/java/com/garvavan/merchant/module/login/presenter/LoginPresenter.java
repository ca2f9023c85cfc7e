/*
 * Drives the merchant login screen. It checks phone, SMS-code and password input to toggle the
 * view's buttons, asks for login SMS codes, and submits the login through LoginModel. A successful
 * login adds the returned token as Retrofit headers, uploads any location given earlier through
 * setLocationBean, and stores the user data. It then routes the view by the first-login and flag
 * fields and calls JpushLoginManager login. The view reports its countdown state through
 * setTimeCounting, which keeps the send-code button disabled while the countdown runs.
 */
package com.garvavan.merchant.module.login.presenter;

import android.text.TextUtils;

import com.garvavan.commonlib.presenter.IPresenter;
import com.garvavan.commonlib.utils.EncryptUtil;
import com.garvavan.commonlib.utils.RegularUtil;
import com.garvavan.commonlib.utils.StringUtil;
import com.garvavan.merchant.module.im.helper.JpushLoginManager;
import com.garvavan.merchant.module.login.model.LoginModel;
import com.garvavan.merchant.module.login.model.requestbean.LocationBean;
import com.garvavan.merchant.module.login.model.requestbean.VerifySmsRequestBean;
import com.garvavan.merchant.module.login.model.responsebean.UserInfoBean;
import com.garvavan.merchant.module.login.view.ILoginView;
import com.garvavan.merchant.module.main.component.event.VersionUpdateEvent;
import com.garvavan.merchant.module.main.model.LocationModel;
import com.garvavan.merchant.utils.ResourceUtils;
import com.garvavan.retrofitlib.RetrofitManager;
import com.garvavan.retrofitlib.operation.HttpSubscriber;
import com.garvavan.retrofitlib.response.EmptyResponseBean;

public class LoginPresenter implements IPresenter {
   private ILoginView mLoginView;
   private LoginModel mLoginModel;
   private LocationModel mLocationModel;
   /**
    * Mirrors the view's countdown after a code is sent; while it is true, the send-code button
    * stays disabled even for a full-length phone.
    */
   private boolean isTimeCounting;
   private static final int PHONE_LENGTH = 11;
   private static final int SMS_CODE_LENGTH = 4;
   private static final int PASSWORD_MIN_LENGTH = 6;
   /**
    * Set from outside before login; if it is still null when login succeeds, no location upload
    * happens.
    */
   private LocationBean mLocationBean;

   public LoginPresenter(ILoginView loginView) {
      mLoginView = loginView;
      mLoginModel = new LoginModel();
      mLocationModel = new LocationModel();
   }

   public void handleVersionUpdate(VersionUpdateEvent event) {
      if (null == event || null == event.getVersionBean()) {
         return;
      }
      mLoginView.handleUpdate(event.getVersionBean());
   }

   /**
    * 验证手机号码是否有效
    */
   public void checkPhoneValid(String phone) {
      // Only a non-empty phone that passes RegularUtil.isMobileSimple triggers a code request;
      // anything else shows the invalid-phone tip without any network call.
      if (!StringUtil.isNull(phone) && RegularUtil.isMobileSimple(phone)) {
         requestSmsCode(phone);
      } else {
         mLoginView.showPhoneInvalidTip();
      }
   }

   /**
    * 是否为第一次登录
    */
   public boolean checkFristLogined() {
      return mLoginModel.UserClicked();
   }

   /**
    * True when the model holds a non-empty stored phone; handleLogin saves the login name through
    * saveUserPhone on success.
    */
   public boolean checkClickRecord() {
      return !StringUtil.isNull(mLoginModel.getUserPhone());
   }

   /**
    * 处理输入框变化逻辑
    */
   public void handleSmsEditorChange(String phone, String smsCode) {
      // The send-code button depends on length alone, exactly 11 characters, not on the pattern
      // check in checkPhoneValid; a 10-character phone disables it whatever the countdown state.
      if (!StringUtil.isNull(phone) && phone.length() == PHONE_LENGTH) {
         mLoginView.setSmsCodeEnable(!isTimeCounting);
      } else {
         mLoginView.setSmsCodeEnable(false);
      }
      // Login is enabled only for an 11-character phone with a 4-character code; a 10-character
      // phone with a 4-character code stays disabled.
      if (!StringUtil.isNull(phone) && phone.length() == PHONE_LENGTH && !StringUtil.isNull(smsCode) && smsCode.length() == SMS_CODE_LENGTH) {
         mLoginView.setLoginEnable(true);
      } else {
         mLoginView.setLoginEnable(false);
      }
   }

   public void handlePwdEditorChange(String phone, String pwd) {
      // Password mode needs at least 6 characters here; the stricter rule is left to
      // RegularUtil.isPwd in checkLogin.
      if (!StringUtil.isNull(phone) && phone.length() == PHONE_LENGTH && !StringUtil.isNull(pwd) && pwd.length() >= PASSWORD_MIN_LENGTH) {
         mLoginView.setLoginEnable(true);
      } else {
         mLoginView.setLoginEnable(false);
      }
   }

   public void setTimeCounting(boolean timeCounting) {
      isTimeCounting = timeCounting;
   }

   /**
    * isSmsType picks businessType "1" for SMS login and "2" for password login; with needSecret
    * false, pwd goes out as typed, skipping both the password rule and hashing.
    */
   public void checkLogin(boolean isSmsType, boolean needSecret, String phone, String pwd, int loginMode) {
      /**检验手机号码*/
      if (!RegularUtil.isMobileSimple(phone)) {
         mLoginView.showPhoneInvalidTip();
         return;
      }
      if (!needSecret) {
         handleLogin(String.valueOf(isSmsType ? 1 : 2), phone, pwd, loginMode);
         return;
      }
      if (!RegularUtil.isPwd(pwd)) {
         mLoginView.showPwdInvalidTip();
         return;
      }
      /**将密码进行加密处理*/
      pwd = EncryptUtil.String2Md5for32(pwd);
      handleLogin(String.valueOf(isSmsType ? 1 : 2), phone, pwd, loginMode);
   }

   /**
    * businessType is also what saveUserRole stores on success, and loginName is what saveUserPhone
    * stores; the view's loading state runs from onPreExecute to onPostExecute.
    */
   public void handleLogin(final String businessType, final String loginName, String password, int loginMode) {
      /**提交服务端登录请求*/
      mLoginModel.login(businessType, loginName, password, loginMode, new HttpSubscriber<UserInfoBean>() {
         @Override
         public void onPreExecute() {
            mLoginView.showLoadView();
         }

         @Override
         public void onNetworkUnavailable() {
            mLoginView.showNetworkUnAvailable();
         }

         @Override
         public void onResponseSuccess(UserInfoBean userBean) {
            if (null == userBean) {
               return;
            }
            /**保存用户token*/
            if (!StringUtil.isNull(userBean.getUserToken())) {
               // The token is added under two header names, user_token and userToken; an empty
               // token adds neither.
               RetrofitManager.getInstance().addHeader("user_token", userBean.getUserToken());
               RetrofitManager.getInstance().addHeader("userToken", userBean.getUserToken());
            }
            /**上传用户GPS定位信息*/
            uploadGps(mLocationBean);
            /**保存用户信息至本地*/
            mLoginModel.saveUserPhone(loginName);
            mLoginModel.saveUserRole(businessType);
            mLoginModel.saveCacheData(userBean);
            mLoginModel.saveDateBaseData(userBean);
            /**用户首次登录需要设置密码*/
            if (userBean.isFirstLogin()) {
               mLoginView.startSettingPwdActivity();
            } else {
               // Flag 1 opens the new-user guide, 2 the information editor and 3 the main page;
               // any other value leaves the view where it is.
               final int loginFrom = userBean.getFlag();
               /**根据用户标识跳转对应页面*/
               if (1 == loginFrom) {
                  mLoginView.handleToNewUserGuide();
               } else if (2 == loginFrom) {
                  mLoginView.handleToInformationEdit();
               } else if (3 == loginFrom) {
                  mLoginView.handleToMainPage();
               }
            }
            /**登录极光服务器*/
            JpushLoginManager.getInstance().login(null);
         }

         @Override
         public void onResponseError(String message, String errorCode) {
            // Error code 888888 puts the server message in the inline tip area; every other code
            // becomes a toast whose text ResourceUtils builds from the code and message.
            if ("888888".equals(errorCode)) {
               mLoginView.setTipOrErrorShow(true, message);
               return;
            }
            mLoginView.showToast(ResourceUtils.getErrorTipByName(errorCode, message));
         }

         @Override
         public void onNetworkError() {
            mLoginView.showNetworkError();
         }

         @Override
         public void onPostExecute() {
            mLoginView.finishLoadView();
         }
      });
   }

   /**
    * 请求短信验证码
    */
   private void requestSmsCode(String phone) {
      // Asks for a login-type code (2); only a successful response starts the view's countdown, so
      // a failed request starts no countdown.
      mLoginModel.sendSmsCode(phone, VerifySmsRequestBean.FLAG_SMS_TYPE_LOGIN, new HttpSubscriber<EmptyResponseBean>() {
         @Override
         public void onPreExecute() {
            mLoginView.showLoadView();
         }

         @Override
         public void onNetworkUnavailable() {
            mLoginView.showNetworkUnAvailable();
         }

         @Override
         public void onResponseSuccess(EmptyResponseBean emptyResponseBean) {
            mLoginView.startCountDownTimer();
         }

         @Override
         public void onResponseError(String msg, String errorCode) {
            if (TextUtils.equals("888888", errorCode)) {
               mLoginView.setTipOrErrorShow(true, msg);
               return;
            }
            mLoginView.showToast(ResourceUtils.getErrorTipByName(errorCode, msg));
         }

         @Override
         public void onNetworkError() {
            mLoginView.showNetworkError();
         }

         @Override
         public void onPostExecute() {
            mLoginView.finishLoadView();
         }
      });
   }

   /**
    * 上传GPS定位数据
    */
   private void uploadGps(LocationBean bean) {
      if (null == bean) {
         return;
      }
      // Every callback is empty: the upload shows no loading state and drops its result.
      mLocationModel.uploadGps(bean, new HttpSubscriber<EmptyResponseBean>() {
         @Override
         public void onPreExecute() {

         }

         @Override
         public void onNetworkUnavailable() {

         }

         @Override
         public void onResponseSuccess(EmptyResponseBean emptyResponseBean) {

         }

         @Override
         public void onResponseError(String msg, String errorCode) {

         }

         @Override
         public void onNetworkError() {

         }

         @Override
         public void onPostExecute() {

         }
      });
   }

   public void setLocationBean(LocationBean locationBean) {
      this.mLocationBean = locationBean;
   }

   @Override
   public void clear() {
      // Cancels the login request and both SMS requests held by the model; this method makes no
      // cancel call for the GPS upload.
      mLoginModel.cancelLogin();
      mLoginModel.cancelSendSms();
      mLoginModel.cancelVerifySms();
   }
}
