/*
 * Declares the Retrofit endpoints for the contract list, contract details, notice info and the
 * web-signing steps. Each method POSTs with caller headers through @HeaderMap and returns an
 * RxJava Observable of a typed HttpResponse. The web-sign methods carry contract identifiers in
 * small request beans, and the two contractDetail overloads share one path, with and without a
 * body.
 */
package com.garvavan.merchant.module.certified.model.service;

import com.garvavan.merchant.module.certified.model.requestbean.ContractIdReqBean;
import com.garvavan.merchant.module.certified.model.requestbean.ContractInfoIdReqBean;
import com.garvavan.merchant.module.certified.model.requestbean.ContractListReqBean;
import com.garvavan.merchant.module.certified.model.requestbean.WebSignReqBean;
import com.garvavan.merchant.module.certified.model.requestbean.WebSignSubmitReqBean;
import com.garvavan.merchant.module.certified.model.responsebean.ContractDetailResponseBean;
import com.garvavan.merchant.module.certified.model.responsebean.ContractListBean;
import com.garvavan.merchant.module.certified.model.responsebean.ContractNoticeInfoBean;
import com.garvavan.merchant.module.certified.model.responsebean.SendCodeResponseBean;
import com.garvavan.merchant.module.certified.model.responsebean.WebSignInfoBean;
import com.garvavan.retrofitlib.response.EmptyResponseBean;
import com.garvavan.retrofitlib.response.HttpResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

public interface ContractService {

    /**
     * Sends a ContractListReqBean and returns one page as a ContractListBean, whose nextPageParams
     * string holds the token for the following page.
     */
    @POST( value = "contract/getList")
    Observable<HttpResponse<ContractListBean>> getContractList(@HeaderMap Map<String, String> headerMap, @Body ContractListReqBean requestBean );

    /**
     * Posts to contract/contractDetail with no body, so only the headers reach the server.
     */
    @POST("contract/contractDetail")
    Observable<HttpResponse<ContractDetailResponseBean>> getContractDetail(@HeaderMap Map<String, String> headerMap);

    /**
     * Same path as the bodyless overload above, but adds a ContractIdReqBean. Retrofit throws
     * IllegalArgumentException if that body is null.
     */
    @POST("contract/contractDetail")
    Observable<HttpResponse<ContractDetailResponseBean>> getContractDetail(@HeaderMap Map<String, String> headerMap, @Body ContractIdReqBean requestBean);

    /**
     * The only route here under the info/ prefix rather than contract/. It takes headers only.
     */
    @POST(value = "info/getContractNoticeInfo")
    Observable<HttpResponse<ContractNoticeInfoBean>> getContractNoticeInfo(@HeaderMap Map<String, String> headerMap);

    /*******************web_sign*******************/
    @POST(value = "contract/save")
    Observable<HttpResponse<EmptyResponseBean>> submitWebSignInfo(@HeaderMap Map<String, String> headerMap, @Body WebSignSubmitReqBean requestBean);

    /**
     * Unlike CertifiedService.sendCode, this posts to contract/sendSmsCode and carries a
     * ContractIdReqBean body naming the contract.
     */
    @POST(value = "contract/sendSmsCode")
    Observable<HttpResponse<SendCodeResponseBean>> sendCode(@HeaderMap Map<String, String> headerMap, @Body ContractIdReqBean bean);

    /**
     * Sends a WebSignReqBean and returns only the HttpResponse wrapper, so the outcome is read
     * from that wrapper.
     */
    @POST(value = "contract/contractSign")
    Observable<HttpResponse<EmptyResponseBean>> webSign(@HeaderMap Map<String, String> headerMap, @Body WebSignReqBean bean);

    /**
     * Takes a ContractInfoIdReqBean, not the ContractIdReqBean used by sendCode and
     * getContractDetail, and returns a WebSignInfoBean.
     */
    @POST(value = "contract/getContractExt")
    Observable<HttpResponse<WebSignInfoBean>> getWebSignInfo(@HeaderMap Map<String, String> headerMap, @Body ContractInfoIdReqBean bean);

}
