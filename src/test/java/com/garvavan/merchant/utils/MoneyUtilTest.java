package com.garvavan.merchant.utils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * The money rules the order, withdraw, service and discount screens rest on: amounts travel in fen
 * and show in yuan.
 */
public class MoneyUtilTest {

    @Test
    public void fenShowAsYuanWithoutEmptyDecimals() {
        assertEquals("12", MoneyUtil.formatMoneyNumber(1200));
        assertEquals("12.05", MoneyUtil.formatMoneyNumber(1205));
        assertEquals("¥0.50", MoneyUtil.formatMoneyNumberWithUnit(50));
    }

    @Test
    public void sharePerUnitRoundsUpToTheFen() {
        assertEquals("2", MoneyUtil.formatMoneyNumber(600, 3));
        assertEquals("2.50", MoneyUtil.formatMoneyNumber(500, 2));
        assertEquals("3.34", MoneyUtil.formatMoneyNumber(1000, 3));
    }

    @Test
    public void typedYuanBecomeFen() {
        assertEquals(0, MoneyUtil.formatMoneyStrToLong("."));
        assertEquals(29, MoneyUtil.formatMoneyStrToLong("0.29"));
        assertEquals(0, MoneyUtil.formatMoneyStrToLongWithBigDecimal(""));
        assertEquals(29, MoneyUtil.formatMoneyStrToLongWithBigDecimal("0.29"));
        assertEquals(123456, MoneyUtil.formatMoneyStrToLongWithBigDecimal("1234.56"));
    }

    @Test
    public void discountAndCountsKeepOneDecimal() {
        assertEquals("8.5", MoneyUtil.formatDiscountStr("8.50"));
        assertEquals("9", MoneyUtil.formatDiscountStr("9"));
        assertEquals("1.2", NumberUtil.formatNumber(12345));
        assertEquals("3", NumberUtil.formatNumber(30000));
    }
}
