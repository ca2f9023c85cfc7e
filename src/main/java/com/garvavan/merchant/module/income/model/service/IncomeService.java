package com.garvavan.merchant.module.income.model.service;

import com.garvavan.merchant.module.income.model.requestbean.IncomeAccountRequestBean;
import com.garvavan.merchant.module.income.model.requestbean.UserWithdrawRequestBean;
import com.garvavan.merchant.module.income.model.requestbean.WithdrawRecordRequestBean;
import com.garvavan.merchant.module.income.model.responsebean.IncomeAccountListBean;
import com.garvavan.merchant.module.income.model.responsebean.IncomeBean;
import com.garvavan.merchant.module.income.model.responsebean.UserWithdrawBean;
import com.garvavan.merchant.module.income.model.responsebean.WithdrawRecordListBean;
import com.garvavan.retrofitlib.response.EmptyResponseBean;
import com.garvavan.retrofitlib.response.HttpResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * 收益业务处理
 */

public interface IncomeService {

    /**
     * 当前可提现金额
     * @param headerMap 请求头
     * @return 当前可提现金额
     */
    @POST("balance/getAmount")
    Observable<HttpResponse<IncomeBean>> getAmount(@HeaderMap Map<String,String> headerMap);

    /**
     * 收入帐户
     * @param headerMap 请求头
     * @param incomeAccountRequestBean 请求bean
     * @return 收入帐户列表
     */
    @POST("balance/getDetail")
    Observable<HttpResponse<IncomeAccountListBean>> getIncomeAmount(@HeaderMap Map<String,String> headerMap,
                                                                    @Body IncomeAccountRequestBean incomeAccountRequestBean);

    /**
     * 是否可提现
     * @param headerMap 请求头
     * @return 是否可提现
     */
    @POST("withdraw/getAccountInfo")
    Observable<HttpResponse<EmptyResponseBean>> getWithdrawAvailable(@HeaderMap Map<String,String> headerMap);

    /**
     * 获取提现基本信息
     * @param headerMap 请求头
     * @return 提现基本信息
     */
    @POST("withdraw/getInfo")
    Observable<HttpResponse<UserWithdrawBean>> getWithdrawInfo(@HeaderMap Map<String,String> headerMap);

    /**
     * 获取短信验证码
     * @param headerMap 请求头
     * @return 返回值
     */
    @POST("withdraw/sendWowoSms")
    Observable<HttpResponse<EmptyResponseBean>> getSmsCode(@HeaderMap Map<String,String> headerMap);

    /**
     * 提现申请
     * @param headerMap 请求头
     * @param userWithdrawRequestBean 请求bean
     * @return 申请返回值
     */
    @POST("withdraw/addApply")
    Observable<HttpResponse<EmptyResponseBean>> applyWithdrawInfo(@HeaderMap Map<String,String> headerMap,
                                                                         @Body UserWithdrawRequestBean userWithdrawRequestBean);


    /**
     * 获取提现记录
     * @param headerMap 请求头
     * @param withdrawRecordRequestBean 请求bean
     * @return 返回值
     */
    @POST("withdraw/getRecord")
    Observable<HttpResponse<WithdrawRecordListBean>> getWithdrawRecord(@HeaderMap Map<String,String> headerMap,
                                                                       @Body WithdrawRecordRequestBean withdrawRecordRequestBean);
}
