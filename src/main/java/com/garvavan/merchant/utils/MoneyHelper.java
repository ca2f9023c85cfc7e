/*
 * Converts between money amounts in fen, hundredths of a yuan, and display strings, and also
 * formats view counts and rates. The display methods format to a fixed number of decimals with
 * DecimalFormat, then drop an all-zero fraction. The two parsers turn a yuan string into a long
 * fen count, one truncating and one rounding half up.
 */
package com.garvavan.merchant.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class MoneyHelper {
    private static final double FLAG_MONEY_FEN = 100;
    public static final String UNIT_YUAN = "¥";

    /**
     * 金额分转换为元格式
     */
    public static String formatMoneyNumber(long money) {
        // 1050 fen gives "10.50", while 1000 gives "10.00", which is trimmed to "10".
        // DecimalFormat rounds half-even, and a non-zero fraction such as ".50" keeps both digits.
        DecimalFormat df = new DecimalFormat("0.00");
        String moneyNumber = df.format(money / FLAG_MONEY_FEN);
        if (moneyNumber.endsWith(".00")) {
            moneyNumber = moneyNumber.substring(0, moneyNumber.indexOf("."));
        }

        return moneyNumber;
    }

    /**
     * 金额分转换为元格式
     */
    public static String formatMoneyNumberWithUnit(long money) {
        // Same formatting as formatMoneyNumber with the ¥ sign in front: 1999 gives "¥19.99".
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
        // Truncates toward zero in decimal: "0.29" gives 29 and "0.299" gives 29. Throws on
        // null or non-numeric input.
        return BigDecimal.valueOf(Double.valueOf(yuan)).multiply(BigDecimal.valueOf(FLAG_MONEY_FEN))
                .setScale(0, BigDecimal.ROUND_DOWN).longValue();
    }

    /**
     * 使用高精度固定为分进行高精度运算
     */
    public static long formatMoneyStrToLongWithBigDecimal(String yuan) {
        // Rounds half up to whole fen after the double product: "0.125" gives 12.5 and then 13.
        // Null or non-numeric input throws from Double.valueOf.
        double money = Double.valueOf(yuan) * FLAG_MONEY_FEN;
        BigDecimal bigDecimal = new BigDecimal(money);
        bigDecimal = bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP);
        return (long) bigDecimal.doubleValue();
    }

    /**
     * 视频浏览量转换写使用万来表示
     */
    public static String formatVideoNumber(long count) {
        // Divides by 10000 and floors to one decimal: 123456 gives 12.3456, then "12.3", and 50000
        // gives "5". The division always terminates because 10000 has only the factors 2 and 5.
        // Negative counts floor away from zero, so -12345 gives "-1.3".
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
        // Keeps one decimal: 3.14 gives "3.1" and 2.0 gives "2".
        DecimalFormat df = new DecimalFormat("0.0");
        String moneyNumber = df.format(count);
        if (moneyNumber.endsWith(".0")) {
            moneyNumber = moneyNumber.substring(0, moneyNumber.indexOf("."));
        }

        return moneyNumber;
    }
}
