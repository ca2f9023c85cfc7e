/*
 * Computes the MD5 digest of a string's UTF-8 bytes and renders it as lowercase hex; null input is
 * hashed as the empty string.
 */
package com.garvavan.commonlib.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 摘要工具
 */
public class EncryptUtil {
    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    private EncryptUtil() {
    }

    /**
     * 计算字符串（UTF-8）的MD5，返回32位小写十六进制字符串
     *
     * @param content 原内容，null按空字符串处理
     * @return 32位MD5
     */
    public static String String2Md5for32(String content) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest((content == null ? "" : content).getBytes(Charset.forName("UTF-8")));
            // Each of the 16 digest bytes becomes two characters, high nibble first. Masking with
            // 0x0f after the shift drops the sign bits of Java's signed byte, so a byte of -1
            // gives "ff".
            char[] chars = new char[bytes.length * 2];
            for (int i = 0; i < bytes.length; i++) {
                chars[i * 2] = HEX_DIGITS[(bytes[i] >> 4) & 0x0f];
                chars[i * 2 + 1] = HEX_DIGITS[bytes[i] & 0x0f];
            }
            return new String(chars);
        } catch (NoSuchAlgorithmException e) {
            // 每个Java平台都必须提供MD5
            throw new IllegalStateException(e);
        }
    }
}
