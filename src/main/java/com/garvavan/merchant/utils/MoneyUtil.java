/*
 * Provides the same fen-to-yuan display, parsing, view-count and rate helpers as MoneyHelper. Here
 * the two parsers return 0 for input that StringUtil.isNull flags or for a lone ".". It adds a
 * display overload that also divides by a rate and rounds up to the next fen, and a formatter for
 * discount strings.
 */
package com.garvavan.merchant.utils;

import com.garvavan.commonlib.utils.StringUtil;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class MoneyUtil {
    private static final double FLAG_MONEY_FEN = 100;
    public static final String UNIT_YUAN = "¥";

    /**
     * 金额分转换为元格式
     */
    public static String formatMoneyNumber(long money) {
        // 1050 gives "10.50", and a whole-yuan 1000 gives "10".
        DecimalFormat df = new DecimalFormat("0.00");
        String moneyNumber = df.format(money / FLAG_MONEY_FEN);
        if (moneyNumber.endsWith(".00")) {
            moneyNumber = moneyNumber.substring(0, moneyNumber.indexOf("."));
        }

        return moneyNumber;
    }

    /**
     * Divides fen by rate and shows yuan, rounding any fraction of a fen up to the next fen. With
     * rate 1, money 300 gives 3.0 and "3", and money 1001 is a whole 1001 fen printed as "10.01".
     * With rate 3, money 1000 gives 333.33 fen, which is cut to 333, and 3.33 + 0.01 prints
     * "3.34".
     */
    public static String formatMoneyNumber(long money, int rate) {
        String moneyNumber;
        double temp = (money / (rate * FLAG_MONEY_FEN));
        if (temp == (int) temp) {
            DecimalFormat df = new DecimalFormat("0");
            moneyNumber = df.format(temp);
        } else {

            // total is the result in fen; when it is whole, two decimals of temp show it exactly.
            double total = ((money / (rate * 1.0)));
            if (total == (int) total) {
                DecimalFormat df = new DecimalFormat("0.00");
                moneyNumber = df.format(temp);
            } else {
                DecimalFormat df = new DecimalFormat("0.00");
                total = (int) total;
                moneyNumber = df.format(total / 100 + 0.01);
            }
        }
        return moneyNumber;
    }

    /**
     * Returns "" for input that StringUtil.isNull flags; any other text must parse as a double, or
     * Double.valueOf throws. The value is shown with one half-even decimal: "8.5" stays "8.5",
     * "8.0" becomes "8", and "8.25" gives "8.2".
     */
    public static String formatDiscountStr(String discountStr) {
        if (StringUtil.isNull(discountStr)) {
            return "";
        }

        double discountNumber = Double.valueOf(discountStr);
        DecimalFormat df = new DecimalFormat("0.0");
        String moneyNumber = df.format(discountNumber * FLAG_MONEY_FEN / 100);
        if (moneyNumber.endsWith(".0")) {
            moneyNumber = moneyNumber.substring(0, moneyNumber.indexOf("."));
        }

        return moneyNumber;
    }

    /**
     * 金额分转换为元格式
     */
    public static String formatMoneyNumberWithUnit(long money) {
        // Puts ¥ in front of the formatMoneyNumber result, so 500 gives "¥5".
        DecimalFormat df = new DecimalFormat("0.00");
        String moneyNumber = df.format(money / FLAG_MONEY_FEN);
        if (moneyNumber.endsWith(".00")) {
            moneyNumber = moneyNumber.substring(0, moneyNumber.indexOf("."));
        }

        return UNIT_YUAN + moneyNumber;
    }

    /**
     * 将元格式固定为分
     */
    public static long formatMoneyStrToLong(String yuan) {
        // Input flagged by StringUtil.isNull, and a lone ".", return 0 before reaching
        // Double.valueOf. The decimal product is truncated: "0.29" → 29.
        if (StringUtil.isNull(yuan) || ".".equals(yuan)) {
            return 0;
        }

        return BigDecimal.valueOf(Double.valueOf(yuan)).multiply(BigDecimal.valueOf(FLAG_MONEY_FEN)).longValue();
    }

    /**
     * 使用高精度固定为分进行高精度运算：四舍五入
     */
    public static long formatMoneyStrToLongWithBigDecimal(String yuan) {
        // Same guard as formatMoneyStrToLong. Remaining input is multiplied by 100 as a double and
        // passed through BigDecimal before the cast to long.
        if (StringUtil.isNull(yuan) || ".".equals(yuan)) {
            return 0;
        }

        double money = Double.valueOf(yuan) * FLAG_MONEY_FEN;
        BigDecimal bigDecimal = new BigDecimal(money);
        bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
        return (long) bigDecimal.doubleValue();
    }

    /**
     * 视频浏览量转换写使用万来表示
     */
    public static String formatVideoNumber(long count) {
        // Floors the count in units of 10000 to one decimal: 98765 gives "9.8", and 10000 gives
        // "1".
        BigDecimal bc = new BigDecimal(count);
        BigDecimal formatNumber = bc.divide(new BigDecimal(10000));
        String formatNumberStr = String.valueOf(formatNumber.setScale(1, BigDecimal.ROUND_FLOOR).doubleValue());
        if (formatNumberStr.endsWith(".0")) {
            formatNumberStr = formatNumberStr.substring(0, formatNumberStr.indexOf("."));
        }

        return formatNumberStr;
    }

    /**
     * 返点率的小数读取保留一个小数读取
     */
    public static String formatRateNumber(double count) {
        // One decimal, rounded half-even: 4.96 gives "5.0", trimmed to "5".
        DecimalFormat df = new DecimalFormat("0.0");
        String moneyNumber = df.format(count);
        if (moneyNumber.endsWith(".0")) {
            moneyNumber = moneyNumber.substring(0, moneyNumber.indexOf("."));
        }

        return moneyNumber;
    }
}
