/*
 * Keeps one OkHttpClient and a cache of Retrofit instances keyed by base URL, or by timeout and
 * base URL, all using the Gson converter and RxJava2 call adapter. init sets the default URL,
 * success code and Context and clears the cache, so it must run before any call without a URL. The
 * interceptor reads the common headers live on each request, so later header changes also reach
 * clients already built.
 */
package com.garvavan.retrofitlib;

import android.content.Context;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit管理: 默认地址, 其他地址和固定超时的Retrofit, 公共请求头.
 * 公共请求头由拦截器加到每个请求上(请求中已有同名头时以请求中的为准).
 */
public class RetrofitManager {
    /**
     * 默认超时时间(秒)
     */
    private static final int DEFAULT_TIME_OUT = 20;
    private static final String DEFAULT_SUCCESS_CODE = "000000";
    /**
     * 时间戳请求头
     */
    private static final String HEADER_TIMESTAMP = "timestamp";

    private static final RetrofitManager INSTANCE = new RetrofitManager();

    private volatile Context mContext;
    private volatile String mBaseUrl = "";
    private volatile String mSuccessCode = DEFAULT_SUCCESS_CODE;
    /**
     * 公共请求头
     */
    private final Map<String, String> mHeaders = new ConcurrentHashMap<>();
    /**
     * 按地址(和超时)缓存的Retrofit
     */
    private final Map<String, Retrofit> mRetrofits = new ConcurrentHashMap<>();
    private final OkHttpClient mOkHttpClient;

    private RetrofitManager() {
        // Added as an application interceptor, so it runs once per call, and clients derived with
        // newBuilder inherit it.
        mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS)
                .addInterceptor(new HeaderInterceptor())
                .build();
    }

    /**
     * 初始化
     *
     * @param context     上下文, 用于判断网络状态
     * @param baseUrl     默认请求地址
     * @param successCode 服务端成功返回码
     */
    public static void init(Context context, String baseUrl, String successCode) {
        // Only the application Context is kept; null inputs fall back to no context, an empty base
        // URL and the default success code.
        INSTANCE.mContext = null == context ? null : context.getApplicationContext();
        INSTANCE.mBaseUrl = null == baseUrl ? "" : baseUrl;
        INSTANCE.mSuccessCode = null == successCode ? DEFAULT_SUCCESS_CODE : successCode;
        // Cached Retrofits were built for the old base URL, so they are dropped; the shared
        // OkHttpClient is kept.
        INSTANCE.mRetrofits.clear();
    }

    public static RetrofitManager getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return mContext;
    }

    public String getSuccessCode() {
        return mSuccessCode;
    }

    /**
     * @return 带公共请求头的OkHttpClient(下载等直接请求使用)
     */
    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    /**
     * @return 默认地址的Retrofit
     */
    public Retrofit getDefaultRetrofit() {
        return getSpecialUrlRetrofit(mBaseUrl);
    }

    /**
     * @param url 请求地址, 为空时用默认地址
     * @return 该地址的Retrofit
     */
    public Retrofit getSpecialUrlRetrofit(String url) {
        String baseUrl = toBaseUrl(url);
        Retrofit retrofit = mRetrofits.get(baseUrl);
        if (null == retrofit) {
            retrofit = buildRetrofit(baseUrl, mOkHttpClient);
            mRetrofits.put(baseUrl, retrofit);
        }
        return retrofit;
    }

    /**
     * @param url     请求地址, 为空时用默认地址
     * @param timeout 连接, 读, 写超时(秒)
     * @return 该地址和超时的Retrofit
     */
    public Retrofit getFixedTimeoutRetrofit(String url, int timeout) {
        String baseUrl = toBaseUrl(url);
        String key = timeout + "@" + baseUrl;
        Retrofit retrofit = mRetrofits.get(key);
        if (null == retrofit) {
            OkHttpClient client = mOkHttpClient.newBuilder()
                    .connectTimeout(timeout, TimeUnit.SECONDS)
                    .readTimeout(timeout, TimeUnit.SECONDS)
                    .writeTimeout(timeout, TimeUnit.SECONDS)
                    .build();
            retrofit = buildRetrofit(baseUrl, client);
            mRetrofits.put(key, retrofit);
        }
        return retrofit;
    }

    /**
     * 替换全部公共请求头, 值为空的忽略
     */
    public void setHeaders(Map<String, String> headers) {
        // Clearing first makes this a full replacement; entries go through addHeader, so null
        // names and values never reach the ConcurrentHashMap, which rejects nulls.
        mHeaders.clear();
        if (null != headers) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                addHeader(entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * 增加或替换一个公共请求头, 值为空时移除
     */
    public void addHeader(String name, String value) {
        if (null == name) {
            return;
        }
        if (null == value) {
            mHeaders.remove(name);
        } else {
            mHeaders.put(name, value);
        }
    }

    /**
     * @return 公共请求头的副本, 可再加入本次请求的头(值为空的不加入)
     */
    public Map<String, String> getCloneHeaders() {
        // HeaderMap encodes values on insertion, so the copy is ready for @HeaderMap while the
        // shared map keeps raw values.
        HeaderMap headers = new HeaderMap();
        headers.putAll(mHeaders);
        return headers;
    }

    /**
     * @return 本次请求的请求头: 公共请求头加当前时间戳, 用于@HeaderMap
     */
    public Map<String, String> createHeaders() {
        Map<String, String> headers = getCloneHeaders();
        // A new timestamp is made per call; because the request then carries these names, the
        // interceptor does not add its own copies.
        headers.put(HEADER_TIMESTAMP, String.valueOf(System.currentTimeMillis()));
        return headers;
    }

    private String toBaseUrl(String url) {
        // A blank or null URL means the default. The result ends in / because Retrofit's baseUrl
        // rejects a path without a trailing slash. Throws IllegalStateException when neither URL
        // is set.
        String baseUrl = null == url || url.trim().isEmpty() ? mBaseUrl : url.trim();
        if (null == baseUrl || baseUrl.isEmpty()) {
            throw new IllegalStateException("RetrofitManager has no base url, call init first");
        }
        return baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
    }

    private static Retrofit buildRetrofit(String baseUrl, OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * 请求头中只能有可见ASCII字符, 其他字符按UTF-8百分号编码
     */
    private static String toHeaderValue(String value) {
        // sb doubles as a flag. It is created only when some character is a control character
        // other than tab, or is DEL or beyond ASCII; otherwise the value is returned unchanged.
        StringBuilder sb = null;
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if ((c <= '\u001f' && c != '\t') || c >= '\u007f') {
                sb = new StringBuilder();
                break;
            }
        }
        if (null == sb) {
            return value;
        }
        // Once escaping is needed, the whole value is UTF-8 encoded, and every non-printable byte
        // except tab becomes %XX, as does every %. Example: a%é gives a%25%C3%A9, while a%b is
        // returned unchanged.
        for (byte b : value.getBytes(StandardCharsets.UTF_8)) {
            int c = b & 0xff;
            if ((c <= 0x1f && c != '\t') || c >= 0x7f || c == '%') {
                sb.append('%').append(String.format("%02X", c));
            } else {
                sb.append((char) c);
            }
        }
        return sb.toString();
    }

    /**
     * 供@HeaderMap使用的请求头: 不接受空值(Retrofit遇空值会抛错), 非ASCII值先编码
     */
    private static class HeaderMap extends HashMap<String, String> {
        @Override
        public String put(String key, String value) {
            // A null key stores nothing and returns null; a null value removes the key and returns
            // its old value, so Retrofit never sees a null header.
            if (null == key || null == value) {
                return null == key ? null : remove(key);
            }
            return super.put(key, toHeaderValue(value));
        }

        @Override
        public void putAll(Map<? extends String, ? extends String> m) {
            for (Map.Entry<? extends String, ? extends String> entry : m.entrySet()) {
                put(entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * 给每个请求加上公共请求头
     */
    private class HeaderInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            Request.Builder builder = request.newBuilder();
            for (Map.Entry<String, String> entry : mHeaders.entrySet()) {
                // A header already set on the request, for example through @HeaderMap, wins; only
                // missing common headers are added, encoded as in HeaderMap.
                if (null == request.header(entry.getKey())) {
                    builder.header(entry.getKey(), toHeaderValue(entry.getValue()));
                }
            }
            return chain.proceed(builder.build());
        }
    }
}
