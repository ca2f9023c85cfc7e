/*
 * Declares the Retrofit endpoints for the merchant certification flow. Every method issues a POST
 * and returns an RxJava Observable of HttpResponse wrapping the typed payload. Every method sends
 * caller-supplied headers through @HeaderMap, and Retrofit rejects a null map or a null header key
 * or value. Many methods share one path and differ only in body or response type, so several Java
 * signatures reach the same server route. merchant/saveMerchant appears six times,
 * merchant/getMerchant six times, merchant/getMerchantInfo five times and
 * merchant/saveMerchantInfo four times.
 */
package com.garvavan.merchant.module.certified.model.service;

import com.garvavan.merchant.module.certified.model.bean.CertifiedBean;
import com.garvavan.merchant.module.certified.model.bean.CertifiedMerInfoBean;
import com.garvavan.merchant.module.certified.model.bean.CertifiedMerInfoPerBean;
import com.garvavan.merchant.module.certified.model.bean.CertifiedMerInfoPerSubmitBean;
import com.garvavan.merchant.module.certified.model.bean.CertifiedMerInfoSubmitBean;
import com.garvavan.merchant.module.certified.model.bean.CertifiedReceiptPayBean;
import com.garvavan.merchant.module.certified.model.bean.CertifiedShopInfoBean;
import com.garvavan.merchant.module.certified.model.requestbean.CertificationPerRequestBean;
import com.garvavan.merchant.module.certified.model.requestbean.CertificationRequestBean;
import com.garvavan.merchant.module.certified.model.requestbean.CertifiedCooperationSubmitBean;
import com.garvavan.merchant.module.certified.model.requestbean.CertifiedIdentitySubmitBean;
import com.garvavan.merchant.module.certified.model.requestbean.CertifiedMerBasicSubmitBean;
import com.garvavan.merchant.module.certified.model.requestbean.CertifiedPerBasicSubmitBean;
import com.garvavan.merchant.module.certified.model.requestbean.CertifiedPerCooperationSubmitBean;
import com.garvavan.merchant.module.certified.model.requestbean.PartBean;
import com.garvavan.merchant.module.certified.model.responsebean.CertificationPerResponseBean;
import com.garvavan.merchant.module.certified.model.responsebean.CertificationResponseBean;
import com.garvavan.merchant.module.certified.model.responsebean.CertifiedCooperationBean;
import com.garvavan.merchant.module.certified.model.responsebean.CertifiedMerBasicBean;
import com.garvavan.merchant.module.certified.model.responsebean.CertifiedPerBasicBean;
import com.garvavan.merchant.module.certified.model.responsebean.SendCodeResponseBean;
import com.garvavan.merchant.module.certified.model.responsebean.SubmitInfoBean;
import com.garvavan.retrofitlib.response.EmptyResponseBean;
import com.garvavan.retrofitlib.response.HttpResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

public interface CertifiedService {

    @POST(value = "merchant/saveMerchant")
    Observable<HttpResponse<EmptyResponseBean>> saveCertificationInfo(@HeaderMap Map<String, String> headerMap, @Body CertificationRequestBean requestBean);
    @POST(value = "merchant/saveMerchant")
    Observable<HttpResponse<EmptyResponseBean>> saveCertificationPerInfo(@HeaderMap Map<String, String> headerMap, @Body CertificationPerRequestBean requestBean);

    /**
     * Same route as the two certification saves above. The basic-info step differs from them only
     * by sending a CertifiedMerBasicSubmitBean or CertifiedPerBasicSubmitBean body.
     */
    @POST(value = "merchant/saveMerchant")
    Observable<HttpResponse<EmptyResponseBean>> saveMerBasicInfo(@HeaderMap Map<String, String> headerMap, @Body CertifiedMerBasicSubmitBean requestBean);
    @POST(value = "merchant/saveMerchant")
    Observable<HttpResponse<EmptyResponseBean>> savePerBasicInfo(@HeaderMap Map<String, String> headerMap, @Body CertifiedPerBasicSubmitBean requestBean);

    /**
     * Reads through merchant/getMerchantInfo, the route shared with getMerchantInfoPer,
     * getShopInfo, getReceiptPay and getCertifiedInfo. The PartBean body is the only request-side
     * difference, and the caller picks the result shape by choosing which of these methods to
     * call.
     */
    @POST(value = "merchant/getMerchantInfo")
    Observable<HttpResponse<CertifiedMerInfoBean>> getMerchantInfo(@HeaderMap Map<String, String> headerMap, @Body PartBean partBean);
    /**
     * Writes back through merchant/saveMerchantInfo, the route shared with saveMerchantInfoPer,
     * saveShopInfo and saveReceiptPay.
     */
    @POST(value = "merchant/saveMerchantInfo")
    Observable<HttpResponse<EmptyResponseBean>> saveMerchantInfo(@HeaderMap Map<String, String> headerMap, @Body CertifiedMerInfoSubmitBean requestBean);

    /**
     * Same request shape as getMerchantInfo above. Only the declared response type,
     * CertifiedMerInfoPerBean, differs, so the converter maps the same route's JSON into the
     * personal variant.
     */
    @POST(value = "merchant/getMerchantInfo")
    Observable<HttpResponse<CertifiedMerInfoPerBean>> getMerchantInfoPer(@HeaderMap Map<String, String> headerMap, @Body PartBean partBean);
    @POST(value = "merchant/saveMerchantInfo")
    Observable<HttpResponse<EmptyResponseBean>> saveMerchantInfoPer(@HeaderMap Map<String, String> headerMap, @Body CertifiedMerInfoPerSubmitBean requestBean);


    /**
     * The only call to merchant/certifyInfo. It sends a CertifiedIdentitySubmitBean and expects no
     * payload beyond the HttpResponse wrapper.
     */
    @POST(value = "merchant/certifyInfo")
    Observable<HttpResponse<EmptyResponseBean>> verifyIdentityInfo(@HeaderMap Map<String, String> headerMap, @Body CertifiedIdentitySubmitBean requestBean);

    @POST(value = "merchant/getMerchantInfo")
    Observable<HttpResponse<CertifiedShopInfoBean>> getShopInfo(@HeaderMap Map<String, String> headerMap, @Body PartBean partBean);
    /**
     * Shop and receipt saves send the same bean types that getShopInfo and getReceiptPay return,
     * so a loaded bean can be edited and posted back directly.
     */
    @POST(value = "merchant/saveMerchantInfo")
    Observable<HttpResponse<EmptyResponseBean>> saveShopInfo(@HeaderMap Map<String, String> headerMap, @Body CertifiedShopInfoBean bean);

    @POST(value = "merchant/getMerchantInfo")
    Observable<HttpResponse<CertifiedReceiptPayBean>> getReceiptPay(@HeaderMap Map<String, String> headerMap, @Body PartBean partBean);
    @POST(value = "merchant/saveMerchantInfo")
    Observable<HttpResponse<EmptyResponseBean>> saveReceiptPay(@HeaderMap Map<String, String> headerMap, @Body CertifiedReceiptPayBean bean);

    /**
     * Sends no body, only headers. Its path is contract/sendSubmitSmsCode, which differs from the
     * contract/sendSmsCode route used by ContractService.sendCode.
     */
    @POST(value = "contract/sendSubmitSmsCode")
    Observable<HttpResponse<SendCodeResponseBean>> sendCode(@HeaderMap Map<String, String> headerMap);

    /**
     * Has no body parameter, so only the supplied headers accompany this final submission.
     */
    @POST(value = "merchant/submitInfo")
    Observable<HttpResponse<EmptyResponseBean>> submitCertified(@HeaderMap Map<String, String> headerMap);

    /**
     * Returns CertifiedBean from merchant/getMerchantInfo. reqCertifiedInfo further down returns
     * the same type from merchant/getMerchant instead, so the two are not interchangeable by path.
     */
    @POST(value = "merchant/getMerchantInfo")
    Observable<HttpResponse<CertifiedBean>> getCertifiedInfo(@HeaderMap Map<String, String> headerMap, @Body PartBean partBean);

    /**
     * Has no body and returns a SubmitInfoBean, whose contractChange flag is compared against
     * FLAG_CONTRACT_CHANGE.
     */
    @POST(value = "merchant/getSubmit")
    Observable<HttpResponse<SubmitInfoBean>> requestSubmitInfo(@HeaderMap Map<String, String> headerMap);

    /**
     * First of six reads from merchant/getMerchant. The others are getCertificationPerInfo,
     * reqCertifiedInfo, requestPerBasicInfo, requestMerBasicInfo and requestCooperationInfo. Each
     * sends a PartBean and differs only in the response type the converter fills.
     */
    @POST(value = "merchant/getMerchant")
    Observable<HttpResponse<CertificationResponseBean>> getCertificationInfo(@HeaderMap Map<String, String> headerMap, @Body PartBean partBean);

    @POST(value = "merchant/getMerchant")
    Observable<HttpResponse<CertificationPerResponseBean>> getCertificationPerInfo(@HeaderMap Map<String, String> headerMap, @Body PartBean partBean);

    @POST(value = "merchant/getMerchant")
    Observable<HttpResponse<CertifiedBean>> reqCertifiedInfo(@HeaderMap Map<String, String> headerMap, @Body PartBean partBean);

    @POST(value = "merchant/getMerchant")
    Observable<HttpResponse<CertifiedPerBasicBean>> requestPerBasicInfo(@HeaderMap Map<String, String> headerMap, @Body PartBean partBean);

    @POST(value = "merchant/getMerchant")
    Observable<HttpResponse<CertifiedMerBasicBean>> requestMerBasicInfo(@HeaderMap Map<String, String> headerMap, @Body PartBean partBean);

    /**
     * Reads the cooperation terms as a CertifiedCooperationBean. The matching saves below send
     * separate submit beans rather than this response type.
     */
    @POST(value = "merchant/getMerchant")
    Observable<HttpResponse<CertifiedCooperationBean>> requestCooperationInfo(@HeaderMap Map<String, String> headerMap, @Body PartBean partBean);

    /**
     * Company and personal cooperation saves share merchant/saveMerchant with the other save
     * methods. They differ only in their submit bean type.
     */
    @POST(value = "merchant/saveMerchant")
    Observable<HttpResponse<EmptyResponseBean>> saveCooperationInfo(@HeaderMap Map<String, String> headerMap, @Body CertifiedCooperationSubmitBean requestBean);

    @POST(value = "merchant/saveMerchant")
    Observable<HttpResponse<EmptyResponseBean>> savePerCooperationInfo(@HeaderMap Map<String, String> headerMap, @Body CertifiedPerCooperationSubmitBean requestBean);
}
