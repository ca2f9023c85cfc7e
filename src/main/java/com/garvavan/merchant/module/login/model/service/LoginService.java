/*
 * Declares the Retrofit endpoints for merchant login, logout, token login, password reset and
 * change, and sending and checking SMS codes. Every call is a POST whose headers the caller
 * supplies as a map each time, so nothing here fixes which headers go out. Each method returns an
 * RxJava Observable of the server's HttpResponse wrapper, typed as UserInfoBean for the two calls
 * that yield user data and as EmptyResponseBean for the rest. As is usual with Retrofit's RxJava
 * adapter, no request is sent until the Observable is subscribed.
 */
package com.garvavan.merchant.module.login.model.service;

import com.garvavan.merchant.module.login.model.requestbean.LoginRequestBean;
import com.garvavan.merchant.module.login.model.requestbean.ResetPwdRequestBean;
import com.garvavan.merchant.module.login.model.requestbean.SendSmsRequestBean;
import com.garvavan.merchant.module.login.model.requestbean.VerifySmsRequestBean;
import com.garvavan.merchant.module.login.model.responsebean.UserInfoBean;
import com.garvavan.retrofitlib.response.EmptyResponseBean;
import com.garvavan.retrofitlib.response.HttpResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

public interface LoginService {
   @POST("merchantUser/doLogin")
   Observable<HttpResponse<UserInfoBean>> login(@HeaderMap Map<String, String> headers,
                                                @Body LoginRequestBean bean);

   @POST("merchantUser/logout")
   Observable<HttpResponse<EmptyResponseBean>> logout(@HeaderMap Map<String, String> headers);

   /**
    * Sends no body, so whatever identifies the user has to travel in the header map.
    */
   @POST("merchantUser/getInfoByUserToken")
   Observable<HttpResponse<UserInfoBean>> loginByToken(@HeaderMap Map<String, String> headers);

   /**
    * Shares its body type with modifyPassword below; which fields of ResetPwdRequestBean are
    * filled is up to the caller.
    */
   @POST("merchantUser/resetPassword")
   Observable<HttpResponse<EmptyResponseBean>> resetPwd(@HeaderMap Map<String, String> headers,
                                                        @Body ResetPwdRequestBean bean);

   @POST("merchantUser/modifyPassword")
   Observable<HttpResponse<EmptyResponseBean>> setPwd(@HeaderMap Map<String, String> headers,
                                                      @Body ResetPwdRequestBean bean);

   @POST("merchantSmsCode/sendSmsCode")
   Observable<HttpResponse<EmptyResponseBean>> sendSmsCode(@HeaderMap Map<String, String> headers,
                                                           @Body SendSmsRequestBean bean);

   @POST("merchantSmsCode/validSmsCode")
   Observable<HttpResponse<EmptyResponseBean>> verifySmsCode(@HeaderMap Map<String, String> headers,
                                                             @Body VerifySmsRequestBean bean);
}
