/*
 * Tracks whether the welcome page was already shown, using one boolean preference under key
 * "0xff01" that reads true until it is saved as false.
 */
package com.garvavan.merchant.module.main.model;

import com.garvavan.commonlib.utils.SharePrefUtil;

/**
 * 欢迎页model层类
 */

public class WelcomeModel {
    /**
     * 是否第一次启动欢迎页
     */
    public boolean isFirstLaunchWelcome(){
        return SharePrefUtil.getInfoFromPref("0xff01", true);
    }

    /**
     * 保存已经起动欢迎页
     */
    public void saveFirstLaunchWelcome(){
        SharePrefUtil.saveInfoToPref("0xff01", false);
    }
}
