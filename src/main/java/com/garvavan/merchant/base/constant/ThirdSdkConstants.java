/*
 * Holds constants for the push service: account prefixes for test and release builds of the
 * merchant and user apps, a password, user-app keys and a map web service key.
 */
package com.garvavan.merchant.base.constant;

/**
 * Fields declared in an interface are implicitly public, static and final, so the explicit
 * modifiers inside Jush change nothing; callers read them as ThirdSdkConstants.Jush.NAME.
 */
public interface ThirdSdkConstants {
    /**
     * 极光推送
     */
    interface Jush {
        /**
         * 密码
         */
        public final static String JPUSH_PASSWORD = "YOUR_JPUSH_PASSWORD";
        /**
         * 开发帐号前缀
         */
        public final static String JPUSH_TEST_ACCOUNT_PREFIX = "wowomerchantTest@";
        /**
         * 发布帐号前缀
         */
        public final static String JPUSH_RELEASE_ACOUNT_PREFIX = "wowomerchant@";
        /**
         * app极光推送用户端 app key
         */
        public final static String JPUSH_TEST_USER_APPLEY = "YOUR_JPUSH_USER_APP_KEY";
        /**
         * 开发帐号前缀
         */
        public final static String JPUSH_TEST_USER_ACCOUNT_PREFIX = "wowolifeTest@";
        /**
         * 发布用户端帐号前缀
         */
        public final static String JPUSH_RELEASE_USER_ACOUNT_PREFIX = "wowolife@";
        /**
         * 发布用户端 app key
         */
        public final static String JPUSH_RELEASE_USER_APPLEY = "YOUR_JPUSH_USER_APP_KEY";
        /**
         * 地图 web 服务 key
         */
        public final static String JPUSH_MAP_WEB_SERVICE_KEY = "YOUR_MAP_WEB_SERVICE_KEY";
    }
}
