/*
 * Shows a count in units of 10000, floored to one decimal with a trailing ".0" dropped: 123456
 * gives "12.3", and 20000 gives "2".
 */
package com.garvavan.merchant.utils;

import java.math.BigDecimal;

public class NumberUtil
{
    /**
     * 视频浏览量转换写使用万来表示
     */
    public static String formatNumber(long count)
    {
        BigDecimal bc = new BigDecimal(count);
        BigDecimal formatNumber = bc.divide(new BigDecimal(10000));
        String formatNumberStr = String.valueOf(formatNumber.setScale(1, BigDecimal.ROUND_FLOOR).doubleValue());
        if(formatNumberStr.endsWith(".0"))
        {
            formatNumberStr = formatNumberStr.substring(0, formatNumberStr.indexOf("."));
        }

        return formatNumberStr;
    }
}
