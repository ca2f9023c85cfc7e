// Stand-in for the merchant backend (stubs/server): the HTTP server on 127.0.0.1 that the app's url.properties points at.
package com.garvavan.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The stand-in merchant backend. Paths: /merchant/<endpoint> (MERCHANT_URL), /service/<endpoint>
 * (SERVICE_URL), /file/picture/uploadEx and /file/<uri> (FILE_URL), /web/<page>.html (H5 pages),
 * /apk/<name>.apk (update download), /notify/alipay (the payment platform's notice, VipApi.alipayNotify).
 * All endpoints but the notice answer {status, message, data}.
 * Start: main(port) or, from tests, start(port) / reset() / stop().
 */
public final class StubServer {
    public static final int DEFAULT_PORT = 18089;
    /** A small orange PNG: what seed pictures (paths under seed/) are served as. */
    static final byte[] SEED_PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAEAAAABACAIAAAAlC+aJAAAAeUlEQVR4nO3PUQkAIBTAwNfHpnYWDOHHIQwW4DZnr68bLmhACxrQgga0oAEtaEALGtCCBrSgAS1oQAsa0IIGtKABLWhACxrQgga0oAEtaEALGtCCBrSgAS1oQAsa0IIGtKABLWhACxrQgga0oAEtaEALGtCCBrTgsQurGSGW+VC2WwAAAABJRU5ErkJggg==");

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static HttpServer sServer;
    private static ExecutorService sExecutor;
    private static State sState;
    private static Routes sRoutes;

    private StubServer() {
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        start(port);
        System.out.println("[stub-server] merchant backend stand-in on http://127.0.0.1:" + port + "/ ("
                + sRoutes.paths().size() + " endpoints). Seeded accounts: see stubs/server/seed.json; Ctrl-C stops it.");
    }

    /** Starts the server once per JVM; a second call on the same port does nothing. */
    public static synchronized void start(int port) throws IOException {
        if (sServer != null) {
            if (sState.port == port) return;
            stop();
        }
        sState = new State(port);
        sRoutes = new Routes();
        AccountApi.register(sRoutes);
        SharedDataApi.register(sRoutes);
        MerchantApi.register(sRoutes);
        VipApi.register(sRoutes);
        CertifiedApi.register(sRoutes);
        ContractApi.register(sRoutes);
        ServiceApi.register(sRoutes);
        OrderApi.register(sRoutes);
        IncomeApi.register(sRoutes);
        MarketingApi.register(sRoutes);
        MsgApi.register(sRoutes);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", StubServer::handle);
        sExecutor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(sExecutor);
        server.start();
        sServer = server;
    }

    public static synchronized void stop() {
        if (sServer != null) {
            sServer.stop(0);
            sExecutor.shutdownNow();
            sServer = null;
        }
    }

    /** Back to the seed data; sessions, SMS codes and uploads are dropped. */
    public static void reset() {
        State s = sState;
        if (s != null) {
            synchronized (s) {
                s.reload();
            }
        }
    }

    public static boolean isRunning() {
        return sServer != null;
    }

    /** The last SMS code sent to a phone (any purpose), or null. */
    public static String lastSmsCode(String phone) {
        State s = sState;
        if (s == null) return null;
        synchronized (s) {
            return s.lastSms.get(phone);
        }
    }

    /** The server state, for tests that need to look at or change the data (take its lock). */
    public static State state() {
        return sState;
    }

    /** Publishes a newer app version (tests of the update check): getAppVersion answers it from then on, named
     *  by its dotted code (116: 1.1.6). */
    public static void publishVersion(long versionCode, boolean force) {
        State s = sState;
        synchronized (s) {
            JsonObject v = J.obj(s.db, "appVersion");
            v.addProperty("appVersion", versionCode);
            v.addProperty("boolForceRenew", force ? 1 : 0);
            v.addProperty("appName", versionCode / 100 + "." + versionCode / 10 % 10 + "." + versionCode % 10);
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/merchant/")) {
                api(ex, path.substring("/merchant/".length()));
            } else if (path.startsWith("/service/")) {
                api(ex, path.substring("/service/".length()));
            } else if (path.startsWith("/file/picture/")) {
                api(ex, path.substring("/file/".length()));
            } else if (path.startsWith("/file/")) {
                file(ex, path.substring("/file/".length()));
            } else if (path.startsWith("/web/")) {
                byte[] page = Pages.page(sState, path.substring("/web/".length()));
                send(ex, page == null ? 404 : 200, "text/html; charset=utf-8",
                        page == null ? "<html><body>404</body></html>".getBytes(StandardCharsets.UTF_8) : page);
            } else if (path.equals("/notify/alipay")) {
                send(ex, 200, "text/plain; charset=utf-8",
                        VipApi.alipayNotify(readAll(ex.getRequestBody())).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/apk/")) {
                send(ex, 200, "application/vnd.android.package-archive", SharedDataApi.apkBytes());
            } else {
                send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void api(HttpExchange ex, String endpoint) throws IOException {
        byte[] raw = readAll(ex.getRequestBody());
        Map<String, String> headers = new HashMap<>();
        for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
            if (!h.getValue().isEmpty()) headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
        }
        String type = headers.getOrDefault("content-type", "");
        JsonObject out;
        Routes.Route route = sRoutes.get(endpoint);
        if (route == null) {
            out = envelope("990404", "接口不存在: " + endpoint, null);
            log(endpoint, "990404");
            byte[] b = GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
            send(ex, 404, "application/json; charset=utf-8", b);
            return;
        }
        State s = sState;
        synchronized (s) {
            try {
                Call call;
                if (type.startsWith("multipart/")) {
                    call = new Call(endpoint, null, headers);
                    Multipart.parse(type, raw, call.parts);
                } else {
                    call = new Call(endpoint, parseBody(raw), headers);
                }
                if (route.auth) {
                    String token = headers.get("user_token");
                    if (J.empty(token)) token = headers.get("usertoken");
                    Long mid = token == null ? null : s.tokens.get(token);
                    JsonObject m = mid == null ? null : s.merchant(mid);
                    if (m == null) throw new ApiError("000003", "登录已过期，请重新登录");
                    call.token = token;
                    call.merchant = m;
                }
                Object data = route.handler.handle(call);
                out = envelope("000000", "成功", data == null ? new JsonObject() : GSON.toJsonTree(data));
            } catch (ApiError e) {
                out = envelope(e.status, e.getMessage(), null);
            }
        }
        log(endpoint, out.get("status").getAsString());
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject parseBody(byte[] raw) throws ApiError {
        String text = new String(raw, StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) return new JsonObject();
        try {
            JsonElement e = JsonParser.parseString(text);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            throw ApiError.bad("请求格式错误");
        }
    }

    private static JsonObject envelope(String status, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        if (data != null) o.add("data", data);
        return o;
    }

    private static void file(HttpExchange ex, String rel) throws IOException {
        State s = sState;
        byte[] b;
        String type;
        synchronized (s) {
            b = s.files.get(rel);
            type = s.fileTypes.get(rel);
        }
        if (b == null && rel.startsWith("seed/")) {
            b = rel.endsWith(".pdf") ? Pages.contractPdf() : SEED_PNG;
            type = rel.endsWith(".pdf") ? "application/pdf" : "image/png";
        }
        if (b == null) {
            send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, type == null ? "application/octet-stream" : type, b);
        }
    }

    private static void log(String endpoint, String status) {
        System.out.println("[stub-server] " + endpoint + " -> " + status);
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) bos.write(buf, 0, n);
        return bos.toByteArray();
    }
}
