/*
 * Builds a derived OkHttpClient whose network interceptor replaces each response body with a
 * ProgressResponseBody bound to the given listener, and hands out Calls from that client. The
 * caller creates the helper with addProgressResponseListener, then calls newCall and runs the Call
 * itself.
 */
package com.garvavan.retrofitlib.download;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 带下载进度的请求: 用给定的OkHttpClient加上进度拦截器发起请求
 */
public class ProgressHelper {
    private final OkHttpClient mClient;

    private ProgressHelper(OkHttpClient client) {
        this.mClient = client;
    }

    /**
     * @param client   原OkHttpClient(不被修改)
     * @param listener 下载进度监听
     * @return 用于发起请求的ProgressHelper
     */
    public static ProgressHelper addProgressResponseListener(OkHttpClient client, final ProgressReponseUIListener listener) {
        // newBuilder leaves the original client unchanged while sharing its connection pool and
        // dispatcher; responses without a body pass through unwrapped.
        OkHttpClient progressClient = client.newBuilder()
                .addNetworkInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Response response = chain.proceed(chain.request());
                        if (null == response.body()) {
                            return response;
                        }
                        return response.newBuilder()
                                .body(new ProgressResponseBody(response.body(), listener))
                                .build();
                    }
                })
                .build();
        return new ProgressHelper(progressClient);
    }

    /**
     * @param request 请求
     * @return 未执行的Call
     */
    public Call newCall(Request request) {
        // The Call is returned unstarted; the caller executes or enqueues it.
        return mClient.newCall(request);
    }
}
