/*
 * Process-wide singleton that starts up the merchant app and holds the current user's info and the
 * application id. init runs the full sequence: logging, analytics and push SDKs, local helpers and
 * cache. It then reads the raw url properties to fill HttpConstant's static URLs for the chosen
 * environment, initialises RetrofitManager with the merchant URL and installs common request
 * headers, and finally sets up the database, settings and watch dog. initialize performs only the
 * logging and local-helper subset. Both overwrite the shared ContextInfo.applicationContext and
 * the stored application id.
 */
package com.garvavan.merchant;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.im.android.api.JMessageClient;

import com.meituan.android.walle.WalleChannelReader;
import com.umeng.commonsdk.UMConfigure;
import com.garvavan.cachelib.CacheConfiguration;
import com.garvavan.cachelib.CacheManager;
import com.garvavan.commonlib.utils.AppInfoUtil;
import com.garvavan.commonlib.utils.DeviceUtil;
import com.garvavan.commonlib.utils.NetworkUtil;
import com.garvavan.commonlib.utils.SharePrefUtil;
import com.garvavan.commonlib.utils.StringUtil;
import com.garvavan.commonlib.utils.WatchDogKillerUtil;
import com.garvavan.loglib.Logger;
import com.garvavan.merchant.base.constant.HttpConstant;
import com.garvavan.merchant.base.db.DataBaseOpenHelper;
import com.garvavan.merchant.base.helper.FileHelper;
import com.garvavan.merchant.base.helper.SettingInfoHelper;
import com.garvavan.merchant.module.im.component.event.NotificationClickEventReceiver;
import com.garvavan.merchant.module.login.model.responsebean.UserInfoBean;
import com.garvavan.merchant.utils.ResolutionUtil;
import com.garvavan.merchant.utils.ResourceUtils;
import com.garvavan.retrofitlib.RetrofitManager;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class WoMerchantAppInfo {

    /**
     * Tag handed to Logger by both init and initialize, replacing Logger's default tag.
     */
    private static final String FLAG_LOG_TAG = "wowo_merchant";
    /**
     * 数据来源
     */
    private static final String FLAG_APP_SOURCE = "1";

    /**
     * volatile so the double-checked locking in getInstance cannot publish a reference before the
     * constructor's writes are visible to other threads.
     */
    private static volatile WoMerchantAppInfo sInstance;
    // 用户信息
    private UserInfoBean mUserInfoBean;

    /**
     * Null until init or initialize runs; initHeader reads it to look up the version name, and
     * init assigns it before calling initHeader.
     */
    private String mApplicationId;

    private boolean isAppRunning;

    /**
     * 是否已开启App
     *
     * @return
     */
    public boolean getIsAppRunning() {
        return isAppRunning;
    }

    /**
     * 设置App是否已经开启
     *
     * @param appRunning
     */
    public void setIsAppRunning(boolean appRunning) {
        isAppRunning = appRunning;
    }

    /**
     * Starts with a new UserInfoBean rather than null, so initHeader can call getUserToken on it
     * before any login data is set.
     */
    public WoMerchantAppInfo() {
        mUserInfoBean = new UserInfoBean();
    }

    public static WoMerchantAppInfo getInstance() {
        // The first check skips the lock once the instance exists; the second check inside the
        // lock stops two threads that both saw null from creating two instances.
        if (sInstance == null) {
            synchronized (WoMerchantAppInfo.class) {
                if (sInstance == null) {
                    sInstance = new WoMerchantAppInfo();
                }
            }
        }
        return sInstance;
    }

    public UserInfoBean getUserInfoBean() {
        return mUserInfoBean;
    }

    /**
     * Headers installed by initHeader are not refreshed by this setter; their user token reflects
     * the bean present when init ran.
     */
    public void setUserInfoBean(UserInfoBean userInfoBean) {
        mUserInfoBean = userInfoBean;
    }

    public String getApplicationId() {
        return mApplicationId;
    }

    /**
     * Repeats all of initialize's local steps itself, so it does not depend on initialize having
     * been called; running both simply initialises those helpers twice.
     */
    public void init(Context context, boolean isDebug, String urlType, String applicationId) {
        ContextInfo.applicationContext = context;
        mApplicationId = applicationId;
        Logger.setIsDebug(isDebug);
        Logger.setTAG(FLAG_LOG_TAG);
        initUM(context);
        initJPush(isDebug, context);
        SharePrefUtil.init(context);
        ResourceUtils.init(context);
        ResolutionUtil.getInstance().init(context);
        FileHelper.init(context);
        initCache(context);
        initUrls(context, urlType);
        // Runs after initUrls, which calls RetrofitManager.init, so that init has already happened
        // when initHeader sets headers on RetrofitManager.getInstance().
        initHeader(context, urlType);
        DataBaseOpenHelper.init(context);
        SettingInfoHelper.init(context);
        initTimeOutSetting();
    }

    /**
     * 同意隐私协议前的初始化: 只准备本地工具(日志, 偏好, 资源, 分辨率, 文件), 不启动第三方SDK及网络,
     * 同意后再调用init完成其余部分.
     */
    public void initialize(Context context, boolean isDebug, String urlType, String applicationId) {
        ContextInfo.applicationContext = context;
        mApplicationId = applicationId;
        Logger.setIsDebug(isDebug);
        Logger.setTAG(FLAG_LOG_TAG);
        SharePrefUtil.init(context);
        ResourceUtils.init(context);
        ResolutionUtil.getInstance().init(context);
        FileHelper.init(context);
    }

    /**
     * 初始化友盟
     */
    private void initUM(Context context) {
        // The channel is read from the installed package with Walle and passed as UMConfigure's
        // channel argument; the other two string arguments are null.
        String channel = WalleChannelReader.getChannel(context);
        Log.e("wowo_merchant",channel+"channel");
        UMConfigure.init(context, null, channel,
                UMConfigure.DEVICE_TYPE_PHONE, null);
    }

    /**
     * 初始化极光，并获取极光请求rid
     */
    private void initJPush(boolean isDebug, Context context) {
        JPushInterface.setDebugMode(isDebug);
        // 推送初始化方法。开启推送功能，真正推送启动
        JPushInterface.init(context);
        // im服务初始化
        JMessageClient.init(context, true);
        // 设置 Debug 模式
        JMessageClient.setDebugMode(isDebug);
        JMessageClient.setNotificationFlag(7);
        // The receiver is constructed and not kept in any field here.
        new NotificationClickEventReceiver(context);
        // The registration id is read right after init and only written to the debug log; nothing
        // here stores it.
        String registrationId = JPushInterface.getRegistrationID(context.getApplicationContext());
        Logger.d("rid:" + registrationId);
    }

    /**
     * 初始化watch dog
     */
    private void initTimeOutSetting() {
        // Stops the watch dog first, then reads back whether it is still alive and logs that, so
        // the debug log shows whether stopping took effect.
        WatchDogKillerUtil.stopWatchDog();
        boolean watchDogLiving = WatchDogKillerUtil.checkWatchDogAlive();
        Logger.d("Watch dog live status is [" + watchDogLiving + "]");
    }

    /**
     * 初始化Urls
     */
    private void initUrls(Context context, String urlType) {
        Properties properties = new Properties();
        // try-with-resources closes the raw url stream even when load throws; because load runs
        // before the switch, a read failure skips both environment branches.
        try (BufferedInputStream in = new BufferedInputStream(context.getResources().openRawResource(R.raw.url))) {
            properties.load(in);
            // urlType must not be null, since switching on a null String throws
            // NullPointerException.
            switch (urlType) {
                case "test":
                    initTestUrl(properties);
                    break;
                case "product":
                    initProductUrl(properties);
                    break;
                // Any other urlType leaves HttpConstant's URLs at whatever they held before, yet
                // RetrofitManager.init below still runs with that merchant URL.
                default:
                    break;
            }
        } catch (IOException e) {
            // A read failure is only logged; RetrofitManager.init and the URL dump below still run
            // with HttpConstant's previous values.
            Logger.e("Init parse url.properties file failed !");
        }
        RetrofitManager.init(context, HttpConstant.HTTP_MERCHANT_URL, "000000");
        // Only written when Logger's debug flag is on; the private-rule and discount-protocol URLs
        // are not part of this dump.
        Logger.d("Request Url:\n" +
                "HttpConstant.HTTP_SERVICE_TAG = " + HttpConstant.HTTP_SERVICE_TAG + "\n" +
                "HttpConstant.HTTP_MERCHANT_URL = " + HttpConstant.HTTP_MERCHANT_URL + "\n" +
                "HttpConstant.HTTP_SERVICE_URL = " + HttpConstant.HTTP_SERVICE_URL + "\n" +
                "HttpConstant.HTTP_FILE_URL = " + HttpConstant.HTTP_FILE_URL + "\n" +
                "Web Url:\n" +
                "HttpConstant.HTTP_WEB_USER_RULE_URL = " + HttpConstant.HTTP_WEB_USER_RULE_URL + "\n" +
                "HttpConstant.HTTP_WEB_MERCHANT_RULE_URL = " + HttpConstant.HTTP_WEB_MERCHANT_RULE_URL + "\n" +
                "HttpConstant.HTTP_WEB_APPLY_SHOP_URL = " + HttpConstant.HTTP_WEB_APPLY_SHOP_URL + "\n" +
                "HTTP_WEB_WITHDRAW_RULE_URL_URL = " + HttpConstant.HTTP_WEB_WITHDRAW_RULE_URL_URL + "\n" +
                "HttpConstant.JPUSH_ACCOUNT_PREFIX = " + HttpConstant.JPUSH_ACCOUNT_PREFIX + "\n" +
                "HttpConstant.JPUSH_USER_ACCOUNT_PREFIX = " + HttpConstant.JPUSH_USER_ACCOUNT_PREFIX + "\n" +
                "HttpConstant.JPUSH_USER_APPKEY = " + HttpConstant.JPUSH_USER_APPKEY);
    }

    /**
     * 初始化测试环境Url
     *
     * @param properties 配置文件
     */
    private void initTestUrl(Properties properties) {
        // Each URL comes from FileHelper.getUrls with a key carrying the _TEST suffix; the two
        // push account prefixes and the push app key are literals rather than properties.
        HttpConstant.HTTP_SERVICE_TAG = FileHelper.getUrls(properties, "SERVICE_TAG_TEST");
        HttpConstant.HTTP_MERCHANT_URL = FileHelper.getUrls(properties, "MERCHANT_URL_TEST");
        HttpConstant.HTTP_SERVICE_URL = FileHelper.getUrls(properties, "SERVICE_URL_TEST");
        HttpConstant.HTTP_FILE_URL = FileHelper.getUrls(properties, "FILE_URL_TEST");
        HttpConstant.HTTP_WEB_USER_RULE_URL = FileHelper.getUrls(properties, "USER_RULE_URL_TEST");
        HttpConstant.HTTP_WEB_PRIVATE_RULE_URL = FileHelper.getUrls(properties, "PRIVATE_RULE_URL_TEST");
        HttpConstant.HTTP_WEB_MERCHANT_RULE_URL = FileHelper.getUrls(properties, "MERCHANT_RULE_URL_TEST");
        HttpConstant.HTTP_WEB_APPLY_SHOP_URL = FileHelper.getUrls(properties, "APPLY_SHOP_URL_TEST");
        HttpConstant.HTTP_WEB_WITHDRAW_RULE_URL_URL = FileHelper.getUrls(properties, "WITHDRAW_RULE_URL_TEST");
        HttpConstant.HTTP_WEB_DISCOUNT_PROTOCOL_URL = FileHelper.getUrls(properties, "DISCOUNT_PROTOCOL_URL_TEST");
        HttpConstant.JPUSH_ACCOUNT_PREFIX = "wowomerchantTest@";
        HttpConstant.JPUSH_USER_ACCOUNT_PREFIX = "wowolifeTest@";
        HttpConstant.JPUSH_USER_APPKEY = "YOUR_JPUSH_APPKEY";
    }

    /**
     * 初始化生产环境Urls
     *
     * @param properties 配置文件
     */
    private void initProductUrl(Properties properties) {
        // Mirrors initTestUrl with _PRODUCT keys, and the push account prefixes drop the Test
        // part, e.g. "wowomerchant@" instead of "wowomerchantTest@".
        HttpConstant.HTTP_SERVICE_TAG = FileHelper.getUrls(properties, "SERVICE_TAG_PRODUCT");
        HttpConstant.HTTP_MERCHANT_URL = FileHelper.getUrls(properties, "MERCHANT_URL_PRODUCT");
        HttpConstant.HTTP_SERVICE_URL = FileHelper.getUrls(properties, "SERVICE_URL_PRODUCT");
        HttpConstant.HTTP_FILE_URL = FileHelper.getUrls(properties, "FILE_URL_PRODUCT");
        HttpConstant.HTTP_WEB_USER_RULE_URL = FileHelper.getUrls(properties, "USER_RULE_URL_PRODUCT");
        HttpConstant.HTTP_WEB_PRIVATE_RULE_URL = FileHelper.getUrls(properties, "PRIVATE_RULE_URL_PRODUCT");
        HttpConstant.HTTP_WEB_MERCHANT_RULE_URL = FileHelper.getUrls(properties, "MERCHANT_RULE_URL_PRODUCT");
        HttpConstant.HTTP_WEB_APPLY_SHOP_URL = FileHelper.getUrls(properties, "APPLY_SHOP_URL_PRODUCT");
        HttpConstant.HTTP_WEB_WITHDRAW_RULE_URL_URL = FileHelper.getUrls(properties, "WITHDRAW_RULE_URL_PRODUCT");
        HttpConstant.HTTP_WEB_DISCOUNT_PROTOCOL_URL = FileHelper.getUrls(properties, "DISCOUNT_PROTOCOL_URL_PRODUCT");
        HttpConstant.JPUSH_ACCOUNT_PREFIX = "wowomerchant@";
        HttpConstant.JPUSH_USER_ACCOUNT_PREFIX = "wowolife@";
        HttpConstant.JPUSH_USER_APPKEY = "YOUR_JPUSH_APPKEY";
    }

    /**
     * Builds the cache limits in one builder chain and passes them to the CacheManager singleton.
     */
    private void initCache(Context context) {
        CacheConfiguration configuration;
        configuration = new CacheConfiguration.Builder(context)
                .maxDiskTime(Integer.MAX_VALUE) // 缓存在硬盘中的最长时间，这里设置为Int最大值
                .maxMemoryTime(5 * 60 * 1000)   // 缓存在内存中的最长时间，这里设置为5min
                .maxMemoryCount(30)   // 内存中的最大缓存数量
                .diskCacheFileCount(100)    // 硬盘中的最大缓存数量
                .diskCacheSize(206233600L)   // 硬盘缓存大小
                .build();
        CacheManager.getInstance().init(configuration);
    }

    /**
     * init header
     *
     * @param context
     */
    private void initHeader(Context context, String urlType) {
        // Device and app values are read once here; nothing in this class updates the header map
        // afterwards, so a later IP or version change is not reflected.
        String versionName = AppInfoUtil.getVerName(context, mApplicationId);
        String systemModel = DeviceUtil.getModel();
        String brand = DeviceUtil.getBrand();
        String systemVersion = DeviceUtil.getSystemVersion();
        String clientIp = NetworkUtil.getIPAddress(context);
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("source", FLAG_APP_SOURCE);
        headers.put("app_version", versionName);
        headers.put("model", systemModel);
        headers.put("brand", brand);
        headers.put("sys_version", systemVersion);
        headers.put("client_ip", clientIp);
        // user_token is added only when StringUtil.isNull does not flag the current token;
        // otherwise the header is left out instead of being sent blank.
        if (!StringUtil.isNull(getInstance().getUserInfoBean().getUserToken())) {
            headers.put("user_token", getInstance().getUserInfoBean().getUserToken());
        }
        RetrofitManager.getInstance().setHeaders(headers);
    }

}
