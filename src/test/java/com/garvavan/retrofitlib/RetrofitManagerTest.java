package com.garvavan.retrofitlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garvavan.retrofitlib.operation.HttpSubscriber;
import com.garvavan.retrofitlib.response.EmptyResponseBean;
import com.garvavan.retrofitlib.response.HttpResponse;
import com.garvavan.retrofitlib.transfer.HttpRxFun;
import com.garvavan.retrofitlib.transfer.RxComposer;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * Envelope handling, error paths and common headers of the network layer, against MockWebServer.
 */
public class RetrofitManagerTest {

    interface EchoService {
        @POST("echo")
        Observable<HttpResponse<Shop>> echo(@HeaderMap Map<String, String> headers, @Body EmptyResponseBean body);
    }

    static class Shop {
        String name;
    }

    private MockWebServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = new MockWebServer();
        mServer.start();
        RetrofitManager.init(null, mServer.url("/api/").toString(), "000000");
    }

    @After
    public void tearDown() throws Exception {
        RetrofitManager.getInstance().setHeaders(null);
        mServer.shutdown();
    }

    @Test
    public void successEnvelopeReachesOnResponseSuccess() throws Exception {
        mServer.enqueue(new MockResponse().setBody("{\"status\":\"000000\",\"message\":\"成功\",\"data\":{\"name\":\"小店\"}}"));
        List<String> calls = request();
        assertEquals("[pre, success:小店, post]", calls.toString());
        assertEquals("/api/echo", mServer.takeRequest().getPath());
    }

    @Test
    public void errorStatusReachesOnResponseError() throws Exception {
        mServer.enqueue(new MockResponse().setBody("{\"status\":\"000003\",\"message\":\"登录已过期\"}"));
        assertEquals("[pre, error:000003/登录已过期, post]", request().toString());
    }

    @Test
    public void refusedConnectionReachesOnNetworkError() throws Exception {
        mServer.shutdown();
        assertEquals("[pre, network-error, post]", request().toString());
    }

    @Test
    public void commonHeadersAreSent() throws Exception {
        RetrofitManager.getInstance().setHeaders(Collections.singletonMap("source", "android"));
        RetrofitManager.getInstance().addHeader("user_token", "tk-1");
        mServer.enqueue(new MockResponse().setBody("{\"status\":\"000000\",\"message\":\"\"}"));
        assertEquals("[pre, success:null, post]", request().toString());
        RecordedRequest recorded = mServer.takeRequest();
        assertEquals("android", recorded.getHeader("source"));
        assertEquals("tk-1", recorded.getHeader("user_token"));
        assertTrue(recorded.getHeader("timestamp").matches("\\d+"));
    }

    /** Runs one echo call the way the models chain it and returns the callbacks in order. */
    private List<String> request() throws InterruptedException {
        final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
        final CountDownLatch done = new CountDownLatch(1);
        RetrofitManager manager = RetrofitManager.getInstance();
        manager.getDefaultRetrofit().create(EchoService.class)
                .echo(manager.createHeaders(), new EmptyResponseBean())
                .flatMap(new HttpRxFun<Shop>())
                .compose(RxComposer.<Shop>applyIoSchedulers())
                .subscribeWith(new HttpSubscriber<Shop>() {
                    @Override
                    public void onPreExecute() {
                        calls.add("pre");
                    }

                    @Override
                    public void onNetworkUnavailable() {
                        calls.add("unavailable");
                    }

                    @Override
                    public void onResponseSuccess(Shop data) {
                        calls.add("success:" + data.name);
                    }

                    @Override
                    public void onResponseError(String message, String status) {
                        calls.add("error:" + status + "/" + message);
                    }

                    @Override
                    public void onNetworkError() {
                        calls.add("network-error");
                    }

                    @Override
                    public void onPostExecute() {
                        calls.add("post");
                        done.countDown();
                    }
                });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return calls;
    }
}
