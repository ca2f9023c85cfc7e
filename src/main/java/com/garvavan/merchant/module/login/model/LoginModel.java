/*
 * Handles login, token login, SMS code, password and logout requests and some local user storage.
 * Each request method fills a request bean, takes headers from RetrofitManager, calls
 * LoginService, maps the reply with HttpRxFun, runs it on IO schedulers and delivers results to
 * the caller's HttpSubscriber on the Android main thread. The returned DisposableObserver is kept
 * in one field per request type for its cancel method; a repeated call replaces that field, so
 * only the newest request of a type can be cancelled. Other methods keep the phone and role in
 * shared preferences and pass user info to the app cache or database.
 */
package com.garvavan.merchant.module.login.model;

import com.garvavan.commonlib.utils.EncryptUtil;
import com.garvavan.commonlib.utils.SharePrefUtil;
import com.garvavan.commonlib.utils.StringUtil;
import com.garvavan.merchant.WoMerchantAppInfo;
import com.garvavan.merchant.base.db.DataBaseOpenHelper;
import com.garvavan.merchant.base.helper.SettingInfoHelper;
import com.garvavan.merchant.module.login.model.requestbean.LoginRequestBean;
import com.garvavan.merchant.module.login.model.requestbean.ResetPwdRequestBean;
import com.garvavan.merchant.module.login.model.requestbean.SendSmsRequestBean;
import com.garvavan.merchant.module.login.model.requestbean.VerifySmsRequestBean;
import com.garvavan.merchant.module.login.model.responsebean.UserInfoBean;
import com.garvavan.merchant.module.login.model.service.LoginService;
import com.garvavan.retrofitlib.RetrofitManager;
import com.garvavan.retrofitlib.operation.HttpSubscriber;
import com.garvavan.retrofitlib.response.EmptyResponseBean;
import com.garvavan.retrofitlib.transfer.HttpRxFun;
import com.garvavan.retrofitlib.transfer.RxComposer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;

import java.util.Map;

/**
 * @desc 登录model
 */

public class LoginModel {
    /**
     * Built once in the constructor and used by every request method.
     */
    private LoginService mLoginService;
    /**
     * This and the six observer fields below each hold the last subscription of one request type;
     * each stays null until that request is first made.
     */
    private DisposableObserver mLoginSubscription;
    private DisposableObserver mVerifySmsSubscription;
    private DisposableObserver mSendSmsSubscription;
    private DisposableObserver mResetPwdSubscription;
    private DisposableObserver mSetPwdSubscription;
    private DisposableObserver mLoginTokenSubscription;
    private DisposableObserver mLogoutSubscription;

    public LoginModel() {
        // The proxy comes from the default Retrofit instance, so every call uses that instance's
        // base URL and client settings.
        this.mLoginService = RetrofitManager.getInstance().getDefaultRetrofit().create(LoginService.class);
    }

    /**
     * 从数据库获取用户信息
     */
    public void initUserInfoFromDataBase() {
        // Falls back to the default passed to SharePrefUtil when no phone has been saved through
        // saveUserPhone.
        String phone = getUserPhone();
        // Without a stored phone there is no key for the lookup, so nothing is read.
        if (StringUtil.isEmpty(phone)) {
            return;
        }
        // The lookup is keyed by the phone that saveUserPhone wrote.
        DataBaseOpenHelper.getInstance().getUserInfo(phone);
    }

    /**
     * 本地是否已保存该标记值
     */
    public boolean UserClicked() {
        // True when a value is stored under key "0xff033", a separate key from the phone's
        // "0xff03". StringUtil.isNull decides what counts as absent.
        String data = SharePrefUtil.getInfoFromPref("0xff033", "");
        return !StringUtil.isNull(data);
    }

    /**
     * 保存用户手机号码
     *
     * @param userPhone 用户手机号码
     */
    public void saveUserPhone(String userPhone) {
        // Same key that getUserPhone and initUserInfoFromDataBase read; a new call overwrites the
        // previous phone.
        SharePrefUtil.saveInfoToPref("0xff03", userPhone);
    }

    /**
     * 保存用户角色
     *
     * @param role 用户角色
     */
    public void saveUserRole(String role) {
        // The role is only written here; this class has no reader for key "0xff06".
        SharePrefUtil.saveInfoToPref("0xff06", role);
    }


    /**
     * 增加用户缓存中用户信息数据
     *
     * @param userInfo 用户个人信息
     */
    public void saveCacheData(UserInfoBean userInfo) {
        // Stores the bean on the app-wide WoMerchantAppInfo singleton only. Writing to the
        // database is a separate call, saveDateBaseData.
        WoMerchantAppInfo.getInstance().setUserInfoBean(userInfo);
    }

    /**
     * 保存个人信息数据至数据库
     *
     * @param userInfo 个人信息
     */
    public void saveDateBaseData(UserInfoBean userInfo) {
        // Whether this inserts or updates is decided inside DataBaseOpenHelper. Callers that want
        // both memory and database must call this and saveCacheData.
        DataBaseOpenHelper.getInstance().saveOrUpdateUserInfo(userInfo);
    }

    /**
     * 获取用户手机号码
     *
     * @return 用户手机号码
     */
    public String getUserPhone() {
        return SharePrefUtil.getInfoFromPref("0xff03", "");
    }

    /**
     * 用户登录
     *
     * @param userType      用户类型
     * @param loginName     登录名
     * @param loginVal      登录值
     * @param loginType     登录类型
     * @param subscriber 回调
     */
    public void login(String userType, String loginName, String loginVal, int loginType, HttpSubscriber<UserInfoBean> subscriber) {
        // The four login fields are set exactly as given; loginVal is not passed through
        // EncryptUtil, unlike the password methods.
        LoginRequestBean loginRequest = new LoginRequestBean();
        loginRequest.setUserType(userType);
        loginRequest.setLoginName(loginName);
        loginRequest.setLoginType(loginType);
        loginRequest.setLoginValue(loginVal);

        // Login adds reg_id from SettingInfoHelper.getJPushId() to headers from getCloneHeaders.
        // The SMS, password and logout calls use createHeaders() and send no reg_id.
        Map<String, String> headers = RetrofitManager.getInstance().getCloneHeaders();
        headers.put("reg_id", SettingInfoHelper.getJPushId());
        // HttpRxFun in flatMap maps the raw reply to a UserInfoBean stream. applyIoSchedulers
        // moves the work off the main thread, and observeOn placed after it makes the subscriber's
        // callbacks run on the main thread. The observer is kept so cancelLogin can dispose it.
        mLoginSubscription = mLoginService.login(headers, loginRequest)
                .flatMap(new HttpRxFun<UserInfoBean>())
                .compose(RxComposer.<UserInfoBean>applyIoSchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
    }

    /**
     * 使用token免登录
     *
     * @param subscriber 回调
     */
    public void loginByToken(HttpSubscriber<UserInfoBean> subscriber) {
        // Same header set as login but no request body. The result arrives as UserInfoBean, just
        // like a password login.
        Map<String, String> headers = RetrofitManager.getInstance().getCloneHeaders();
        headers.put("reg_id", SettingInfoHelper.getJPushId());
        // Stored for cancelLoginToken.
        mLoginTokenSubscription = mLoginService.loginByToken(headers)
                .flatMap(new HttpRxFun<UserInfoBean>())
                .compose(RxComposer.<UserInfoBean>applyIoSchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
    }

    /**
     * 短信验证码验证
     *
     * @param phone         手机号码
     * @param smsValue      验证码值
     * @param smsType       验证码类型
     * @param subscriber 回调
     */
    public void verifySmsCode(String phone, String smsValue, int smsType, HttpSubscriber<EmptyResponseBean> subscriber) {
        // The reply type is EmptyResponseBean, so the caller learns only whether the code passed
        // or failed.
        VerifySmsRequestBean verifySmsRequest = new VerifySmsRequestBean();
        verifySmsRequest.setPhone(phone);
        verifySmsRequest.setSmsType(smsType);
        verifySmsRequest.setSmsValue(smsValue);
        mVerifySmsSubscription = mLoginService.verifySmsCode(RetrofitManager.getInstance().createHeaders(), verifySmsRequest)
                .flatMap(new HttpRxFun<EmptyResponseBean>())
                .compose(RxComposer.<EmptyResponseBean>applyIoSchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
    }

    /**
     * 请求短信验证码
     *
     * @param phone         手机号码
     * @param smsType       验证码类型
     * @param subscriber 回调
     */
    public void sendSmsCode(String phone, int smsType, HttpSubscriber<EmptyResponseBean> subscriber) {
        // Sends only phone and type. Nothing here limits how often a code is requested.
        SendSmsRequestBean sendSmsRequest = new SendSmsRequestBean();
        sendSmsRequest.setPhone(phone);
        sendSmsRequest.setSmsType(smsType);
        mSendSmsSubscription = mLoginService.sendSmsCode(RetrofitManager.getInstance().createHeaders(), sendSmsRequest)
                .flatMap(new HttpRxFun<EmptyResponseBean>())
                .compose(RxComposer.<EmptyResponseBean>applyIoSchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
    }

    /**
     * 重置密码
     *
     * @param phone         手机号码
     * @param firloginVal   用户密码
     * @param secLoginVal   确认用户密码
     * @param subscriber 回调
     */
    public void resetPwd(String phone, String firloginVal, String secLoginVal, HttpSubscriber<EmptyResponseBean> subscriber) {
        // Both entries go through EncryptUtil.String2Md5for32 before being set, so the bean never
        // holds the raw input. No local check that the two match is made here.
        ResetPwdRequestBean resetPwdRequest = new ResetPwdRequestBean();
        resetPwdRequest.setPhone(phone);
        resetPwdRequest.setFirPassword(EncryptUtil.String2Md5for32(firloginVal));
        resetPwdRequest.setSecPassword(EncryptUtil.String2Md5for32(secLoginVal));
        mResetPwdSubscription = mLoginService.resetPwd(RetrofitManager.getInstance().createHeaders(), resetPwdRequest)
                .flatMap(new HttpRxFun<EmptyResponseBean>())
                .compose(RxComposer.<EmptyResponseBean>applyIoSchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
    }

    /**
     * 首次设置密码
     *
     * @param firloginVal   用户密码
     * @param secLoginVal   确认用户密码
     * @param subscriber 回调
     */
    public void setPwd(String firloginVal, String secLoginVal, HttpSubscriber<EmptyResponseBean> subscriber) {
        // Same bean type as resetPwd, but no phone is set; the request carries only the two
        // transformed values and the headers.
        ResetPwdRequestBean pwdRequestBean = new ResetPwdRequestBean();
        pwdRequestBean.setFirPassword(EncryptUtil.String2Md5for32(firloginVal));
        pwdRequestBean.setSecPassword(EncryptUtil.String2Md5for32(secLoginVal));
        mSetPwdSubscription = mLoginService.setPwd(RetrofitManager.getInstance().createHeaders(), pwdRequestBean)
                .flatMap(new HttpRxFun<EmptyResponseBean>())
                .compose(RxComposer.<EmptyResponseBean>applyIoSchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
    }

    /**
     * 登出
     *
     * @param subscriber 回调
     */
    public void logout(HttpSubscriber<EmptyResponseBean> subscriber) {
        // Sends only headers. Clearing the saved phone, app cache or database is not done here.
        mLogoutSubscription = mLoginService.logout(RetrofitManager.getInstance().createHeaders())
                .flatMap(new HttpRxFun<EmptyResponseBean>())
                .compose(RxComposer.<EmptyResponseBean>applyIoSchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
    }

    /**
     * 取消登录请求
     */
    public void cancelLogin() {
        // The field is null when login was never called, and the isDisposed check skips observers
        // already finished or cancelled. Disposing stops further callbacks to the subscriber.
        if (mLoginSubscription != null && !mLoginSubscription.isDisposed()) {
            mLoginSubscription.dispose();
        }
    }

    /**
     * 取消短信验证码请求
     */
    public void cancelVerifySms() {
        // Same guard as cancelLogin, applied to the verify request.
        if (mVerifySmsSubscription != null && !mVerifySmsSubscription.isDisposed()) {
            mVerifySmsSubscription.dispose();
        }
    }

    /**
     * 取消请求短信验证码请求
     */
    public void cancelSendSms() {
        // Does nothing if sendSmsCode was never called or its request already ended.
        if (mSendSmsSubscription != null && !mSendSmsSubscription.isDisposed()) {
            mSendSmsSubscription.dispose();
        }
    }

    /**
     * 取消重置密码
     */
    public void cancelResetPwd() {
        // Only the latest resetPwd request can be reached here.
        if (mResetPwdSubscription != null && !mResetPwdSubscription.isDisposed()) {
            mResetPwdSubscription.dispose();
        }
    }

    /**
     * 取消首次设置密码
     */
    public void cancelSetPwd() {
        // Only the latest setPwd request can be reached here.
        if (mSetPwdSubscription != null && !mSetPwdSubscription.isDisposed()) {
            mSetPwdSubscription.dispose();
        }
    }

    /**
     * 取消登出
     */
    public void cancelLogout() {
        // After disposal the logout subscriber receives no result.
        if (mLogoutSubscription != null && !mLogoutSubscription.isDisposed()) {
            mLogoutSubscription.dispose();
        }
    }

    /**
     * 取消登录-免登陆
     */
    public void cancelLoginToken() {
        // Targets loginByToken only; a password login is cancelled through cancelLogin.
        if (mLoginTokenSubscription != null && !mLoginTokenSubscription.isDisposed()) {
            mLoginTokenSubscription.dispose();
        }
    }
}
