/*
 * Collects the names and values the networking layer shares: the raw resource and properties file
 * name, the JSON field names of a response body, request header names, server response codes and
 * the environment names pre, product and test. Most address constants come in PRODUCT and TEST
 * pairs, and each of their values repeats the constant's own name. The HTTP_ and JPUSH_ fields at
 * the end are non-final and start empty. They hold whatever is assigned to them at runtime, and a
 * read before that assignment returns the initial value.
 */
package com.garvavan.merchant.base.constant;

import com.garvavan.merchant.R;

public class HttpConstant {

    /**
     * R.raw.url is an int resource id for a file packaged under res/raw, fixed at build time;
     * URL_FILE_PATH names a properties file by its path instead.
     */
    public static final int URL_FILE_RAW = R.raw.url;
    public static final String URL_FILE_PATH = "url.properties";
    //商户url
    public static final String FLAG_MERCHANT_URL_PRODUCT = "MERCHANT_URL_PRODUCT";
    public static final String FLAG_MERCHANT_URL_TEST = "MERCHANT_URL_TEST";

    //key
    public static final String FLAG_JSON_OBJECT_KEY = "data";
    /**
     * Response body field names: the payload object sits under data and a payload list under list,
     * next to message and status.
     */
    public static final String FLAG_JSON_LIST_KEY = "list";
    public static final String FLAG_JSON_MESSAGE_KEY = "message";
    public static final String FLAG_JSON_STATUS_KEY = "status";
    /**
     * Names of headers sent with requests, from here down to the token and device id headers.
     */
    public static final String FLAG_HEADER_MAC = "mac";
    public static final String FLAG_HEADER_VERSION_NO = "app_version";
    // 来源码
    public static final String FLAG_HEADER_SOURCE = "source";
    // 手机ip地址
    public static final String FLAG_HEADER_IP = "client_ip";
    // 手机的系统版本号
    public static final String FLAG_HEADER_SYS_VERSION_NO = "sys_version";
    // 手机的品牌
    public static final String FLAG_HEADER_BRAND = "brand";
    // 手机的IMEI
    public static final String FLAG_HEADER_IMEI = "imei";
    //手机型号
    public static final String FLAG_HEADER_MODEL = "model";
    // 当前时间戳
    public static final String FLAG_HEADER_TIME = "timestamp";
    //token
    public static final String FLAG_HEADER_USER_TOKEN = "user_token";
    //cient imei
    public static final String FLAG_HEADER_DEVICE_ID = "mmDeviceId";
    /**
     * Client and device ids travel under the camel-case names mmClientId and mmDeviceId.
     */
    public static final String FLAG_HEADER_CLIENT_ID = "mmClientId";
    /**
     * The test token header is spelled userToken, while FLAG_HEADER_USER_TOKEN is user_token, so
     * the two names are not interchangeable.
     */
    public static final String FLAG_HEADER_USER_TOKEN_TEST = "userToken";
    //code
    public static final String RESPONSE_CODE_OK = "000000";
    /**
     * These codes, like RESPONSE_CODE_OK, are six-character strings and must be compared as
     * strings; parsing them as numbers would turn 000003 into 3 and 000000 into 0.
     */
    public static final String RESPONSE_CODE_SERVICE_OFFLINE = "060000";//服务已下架
    public static final String RESPONSE_CODE_OVERTIME = "000003";//token过期
    public static final String RESPONSE_CODE_CONTRACT_DOWNLOAD_FAIL = "070005";//合同下载失败
    public static final String RESPONSE_CODE_HAS_LAST_PAY_ORDER = "300001";//有为支付订单
    public static final String RESPONSE_CODE_WITHDRAW_ERROR = "301103";//同一天提现次数达到上限
    public static final String RESPONSE_LOGIN_ERROR = "888888";//登录错误
    public static final String RESPONSE_CODE_DIALOG_ERROR = "777777";
    public static final int FLAG_REQUEST_TIME_OUT = 20000;
    //正式url
    public static final String FLAG_FILE_URL_PRODUCT = "FILE_URL_PRODUCT";

    /**
     * Product keys for the main service address and its tag; FLAG_SERVICE_URL_TEST and
     * FLAG_SERVICE_TAG_TEST below are the matching test keys.
     */
    public static final String FLAG_SERVICE_URL_PRODUCT = "SERVICE_URL_PRODUCT";
    public static final String FLAG_SERVICE_TAG_PRODUCT = "SERVICE_TAG_PRODUCT";

    /**
     * Product keys for the H5 pages: user agreement, withdrawal rules, merchant order flow,
     * discount protocol, shop application guide and privacy policy. Each has a matching _TEST key
     * further down.
     */
    public static final String FLAG_WEB_USER_RULE_URL_PRODUCT = "USER_RULE_URL_PRODUCT";
    public static final String FLAG_WEB_WITHDRAW_RULE_URL_PRODUCT = "WITHDRAW_RULE_URL_PRODUCT";

    public static final String FLAG_WEB_MERCHANT_RULE_URL_PRODUCT = "MERCHANT_RULE_URL_PRODUCT";
    public static final String FLAG_WEB_DISCOUNT_PROTOCOL_URL_PRODUCT = "DISCOUNT_PROTOCOL_URL_PRODUCT";
    public static final String FLAG_WEB_APPLY_SHOP_URL_PRODUCT = "APPLY_SHOP_URL_PRODUCT";
    public static final String FLAG_WEB_PRIVATE_RULE_URL_PRODUCT = "PRIVATE_RULE_URL_PRODUCT";


    //测试url
    public static final String FLAG_FILE_URL_TEST = "FILE_URL_TEST";

    // 测试平台
    public static final String FLAG_SERVICE_URL_TEST = "SERVICE_URL_TEST";
    //开发环境
    public static final String FLAG_SERVICE_TAG_TEST = "SERVICE_TAG_TEST";
    //环境类型
    public static final String FLAG_HTTP_ENVIRONMENT_PRE = "pre";
    /**
     * Three environment names, while the address keys in this class exist only in PRODUCT and TEST
     * forms.
     */
    public static final String FLAG_HTTP_ENVIRONMENT_PRODUCT = "product";
    public static final String FLAG_HTTP_ENVIRONMENT_TEST = "test";


    // draw rule
    public static final String FLAG_WEB_WITHDRAW_RULE_URL_TEST = "WITHDRAW_RULE_URL_TEST";

    // 用户服务协议
    public static final String FLAG_WEB_USER_RULE_URL_TEST = "USER_RULE_URL_TEST";

    //商户接单流程
    public static final String FLAG_WEB_MERCHANT_RULE_URL_TEST = "MERCHANT_RULE_URL_TEST";

    //提交打折厅协议
    public static final String FLAG_WEB_DISCOUNT_PROTOCOL_URL_TEST = "DISCOUNT_PROTOCOL_URL_TEST";

    //申请开店指导
    public static final String FLAG_WEB_APPLY_SHOP_URL_TEST = "APPLY_SHOP_URL_TEST";

    //商家隐私政策
    public static final String FLAG_WEB_PRIVATE_RULE_URL_TEST = "PRIVATE_RULE_URL_TEST";

    //非静态
    /**
     * 商户中心
     */
    public static String HTTP_MERCHANT_URL = "";
    /**
     * 文件上传服务
     */
    public static String HTTP_FILE_URL = "";
    /**
     * 主服务
     */
    public static String HTTP_SERVICE_URL = "";
    /**
     * 服务类型, 环境类型标记
     */
    public static String HTTP_SERVICE_TAG = "";
    /**
     * 提现介绍H5链接
     */
    public static String HTTP_WEB_WITHDRAW_RULE_URL_URL = "";
    /**
     * 用户协议H5链接
     */
    public static String HTTP_WEB_USER_RULE_URL = "";
    /**
     * 商户接单流程H5链接
     */
    public static String HTTP_WEB_MERCHANT_RULE_URL = "";
    /**
     * 提交打折厅协议H5链接
     */
    public static String HTTP_WEB_DISCOUNT_PROTOCOL_URL = "";
    /**
     * 申请开店流程H5链接
     */
    public static String HTTP_WEB_APPLY_SHOP_URL = "";
    /**
     * 隐私政策H5链接
     */
    public static String HTTP_WEB_PRIVATE_RULE_URL = "";
    /**
     * 极光推送帐号前缀
     */
    public static String JPUSH_ACCOUNT_PREFIX = "";
    /**
     * 极光推送帐号前缀
     */
    public static String JPUSH_USER_ACCOUNT_PREFIX = "";
    /**
     * 极光用户端手机key
     */
    public static String JPUSH_USER_APPKEY = "";

}
