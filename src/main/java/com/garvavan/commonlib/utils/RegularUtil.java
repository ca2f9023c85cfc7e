/*
 * Validates mobile numbers and passwords against fixed regular expressions; null input counts as
 * not matching.
 */
package com.garvavan.commonlib.utils;

import java.util.regex.Pattern;

/**
 * 正则校验工具
 */
public class RegularUtil {
    /**
     * 手机号（简单）：1开头的11位数字
     */
    public static final String REGEX_MOBILE_SIMPLE = "^1\\d{10}$";
    /**
     * 密码：6到14位字母或数字
     */
    public static final String REGEX_PWD = "^[a-zA-Z0-9]{6,14}$";

    private RegularUtil() {
    }

    /**
     * 简单校验手机号
     *
     * @param mobile 手机号
     * @return 是否为1开头的11位数字
     */
    public static boolean isMobileSimple(String mobile) {
        return isMatch(REGEX_MOBILE_SIMPLE, mobile);
    }

    /**
     * 校验密码
     *
     * @param pwd 密码
     * @return 是否为6到14位字母或数字
     */
    public static boolean isPwd(String pwd) {
        return isMatch(REGEX_PWD, pwd);
    }

    private static boolean isMatch(String regex, String input) {
        // Pattern.matches compiles the regex on every call and requires the whole input to match,
        // as the ^ and $ anchors also state.
        return null != input && Pattern.matches(regex, input);
    }
}
