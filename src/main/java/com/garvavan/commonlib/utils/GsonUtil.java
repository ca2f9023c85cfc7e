/*
 * Converts objects to and from JSON through one shared Gson instance that is reused across calls.
 */
package com.garvavan.commonlib.utils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * Json转换工具
 */
public class GsonUtil {
    private static final Gson GSON = new Gson();

    private GsonUtil() {
    }

    /**
     * 对象转json字符串
     */
    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /**
     * json字符串转对象，内容为空或格式错误时返回null
     */
    public static <T> T fromJsonToObject(String json, Class<T> clazz) {
        // Empty input as StringUtil.isNull defines it (including "null") and malformed JSON both
        // yield null instead of an exception.
        if (StringUtil.isNull(json)) {
            return null;
        }
        try {
            return GSON.fromJson(json, clazz);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }
}
