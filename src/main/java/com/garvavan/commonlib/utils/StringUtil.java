/*
 * Null-tolerant string helpers: emptiness checks where blank text and the word "null" count as
 * empty, comparison, display length, splitting, position search, and number formatting for
 * discounts and for amounts in fen.
 */
package com.garvavan.commonlib.utils;

import java.text.DecimalFormat;
import java.util.regex.Pattern;

/**
 * 字符串工具
 */
public class StringUtil {
    private static final double FLAG_MONEY_FEN = 100;
    private static final Pattern LETTER_DIGIT = Pattern.compile("^[a-zA-Z0-9]+$");

    private StringUtil() {
    }

    /**
     * 是否为空：null、空白或字符串"null"
     */
    public static boolean isNull(String str) {
        // The check ignores case, so "NULL" and " null " are empty too; isEmpty only checks for
        // null or length 0.
        return null == str || str.trim().length() == 0 || "null".equalsIgnoreCase(str.trim());
    }

    /**
     * 对象为null或其字符串为空
     */
    public static boolean isNull(Object obj) {
        // Applies the string rule to toString, so an object that prints as "null" counts as empty.
        return null == obj || isNull(obj.toString());
    }

    /**
     * 是否为null或长度为0
     */
    public static boolean isEmpty(String str) {
        return null == str || str.length() == 0;
    }

    /**
     * 为空时返回空字符串，避免显示null
     */
    public static String avoidEmpty(String str) {
        return isNull(str) ? "" : str;
    }

    /**
     * 比较两个字符串，两者都为空（见isNull）时视为相等
     */
    public static boolean equals(String a, String b) {
        // " " and null are equal here, but "a" and " a" are not, since non-empty values are
        // compared with plain equals.
        if (isNull(a) && isNull(b)) {
            return true;
        }
        return null != a && a.equals(b);
    }

    /**
     * 计算显示长度：ASCII字符算1，其他字符（如汉字）算2
     */
    public static int calculateLength(String str) {
        if (null == str) {
            return 0;
        }
        int length = 0;
        for (int i = 0; i < str.length(); i++) {
            // Counts UTF-16 chars, so a character outside the basic plane, such as an emoji,
            // counts as 4.
            length += str.charAt(i) < 128 ? 1 : 2;
        }
        return length;
    }

    /**
     * 是否只由字母和数字组成（不能为空）
     */
    public static boolean isLetterDigit(String str) {
        return null != str && LETTER_DIGIT.matcher(str).matches();
    }

    /**
     * 按分隔符拆分字符串，内容为空时返回null
     */
    public static String[] splitStr(String str, String separator) {
        if (isNull(str)) {
            return null;
        }
        // Quoting makes the separator literal, so "." splits on dots only; String.split drops
        // trailing empty pieces.
        return str.split(Pattern.quote(separator));
    }

    /**
     * 查找字符串中第index次出现目标字符的位置（从1开始计数），找不到返回-1
     * 如getCharacterPosition("https://a.com/b", 3, "/")返回13
     */
    public static int getCharacterPosition(String str, int index, String target) {
        if (null == str || isEmpty(target) || index <= 0) {
            return -1;
        }
        int position = -1;
        for (int i = 0; i < index; i++) {
            position = str.indexOf(target, position + 1);
            if (position < 0) {
                return -1;
            }
        }
        return position;
    }

    /**
     * 折扣数字格式化，去掉多余的0，如8.50显示为8.5，9.0显示为9
     */
    public static String formatDiscountNumber(double discount) {
        // "0.##" prints at most two decimals, so 8.456 becomes 8.46.
        return new DecimalFormat("0.##").format(discount);
    }

    /**
     * 金额分转换为元，保留两位小数且不带千位分隔符，如123456显示为1234.56
     */
    public static String formatWithoutSeparatorForMoney(long money) {
        // Divides by 100.0 to turn fen into yuan: 5 becomes "0.05" and -150 becomes "-1.50".
        return new DecimalFormat("0.00").format(money / FLAG_MONEY_FEN);
    }
}
