/*
 * Declares string flags that name fragments and a lookup, getFragment, that switches on a flag to
 * pick a Fragment.
 */
package com.garvavan.merchant.base.ui;

import android.support.v4.app.Fragment;

/**
 * 主页Fragment工厂
 */
public class FragmentFactory {
    public static final String FLAG_FRAGMENT_SHOP_SERVICE = "fragment_shop_service";
    public static final String FLAG_FRAGMENT_SHOP_ORDER = "fragment_shop_order";
    public static final String FLAG_FRAGMENT_SHOP_INCOME = "fragment_shop_income";
    public static final String FLAG_FRAGMENT_SHOP_MSG = "fragment_shop_msg";
    public static final String FLAG_FRAGMENT_MINE = "fragment_mine";
    public static final String FLAG_FRAGMENT_HOME = "fragment_home";
    public static final String FLAG_FRAGMENT_WOOL = "fragment_wool";
    public static final String FLAG_FRAGMENT_VIDEO = "fragment_video";
    public static final String FLAG_FRAGMENT_LOGIN_ACCOUNT = "fragment_login_account";
    public static final String FLAG_FRAGMENT_LOGIN_SMS = "fragment_login_sms";
    public static final String FLAG_FRAGMENT_NONE = "fragment_none";

    /**
     * 获取对应的Fragment
     *
     * @param flag 对应的Fragment
     * @return Fragment
     */
    public static Fragment getFragment(String flag) {
        // A switch on a null String throws NullPointerException, so callers must pass a non-null
        // flag.
        switch (flag) {
            case FLAG_FRAGMENT_HOME:
                break;
        }
        return null;
    }
}
