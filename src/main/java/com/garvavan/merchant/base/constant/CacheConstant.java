/*
 * Holds cache limits and the keys under which area, home, category and order data are stored.
 */
package com.garvavan.merchant.base.constant;

public class CacheConstant {
    /**
     * 1000 * 60 * 5 gives 300000, which is five minutes when counted in milliseconds.
     */
    public static final int FLAG_MAX_MEMORY_TIME = 1000 * 60 * 5;
    public static final int FLAG_MAX_MEMORY_COUNT = 30;
    public static final int FLAG_DISK_FILE_COUNT = 100;
    public static final int FLAG_DISK_FILE_SIZE = 206233600;
    //城市信息
    public static final String CACHE_KEY_AREA_INFO_NEW = "cache_key_area_info_new";
    public static final String CACHE_KEY_HOME_INFO = "cache_key_home_info";
    //分类信息
    public static final String CACHE_KEY_CATEGORY = "cache_key_category";
    //订单信息
    public static final String CACHE_KEY_ORDER_INFO = "cache_key_order_info";
}
