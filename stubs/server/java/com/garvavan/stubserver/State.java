// Stand-in for the merchant backend (stubs/server): the server's data, loaded from seed.json and kept in memory.
package com.garvavan.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Everything the server knows. db holds the seed's collections (merchants, categories, areas,
 * services, orders, incomes, withdrawals, contracts, discounts, comments, messages, ...); the
 * maps beside it hold sessions, SMS codes and uploaded files. All access happens under the
 * server's lock.
 */
public class State {
    /** Seed times written "@-2d", "@+3h", "@-30m" become "yyyy-MM-dd HH:mm:ss" relative to now; "#-2d" becomes epoch millis. */
    private static final Pattern REL_TIME = Pattern.compile("^([@#])([+-]\\d+)([mhd])$");
    private static final SecureRandom RANDOM = new SecureRandom();

    public JsonObject db;
    /** user_token -> merchant id. */
    public final Map<String, Long> tokens = new HashMap<>();
    /** "phone|type" -> the code last sent and not yet used. */
    public final Map<String, String> smsCodes = new HashMap<>();
    /** phone -> the last code sent to it, whatever its type. */
    public final Map<String, String> lastSms = new HashMap<>();
    /** Uploaded files by relative URI. */
    public final Map<String, byte[]> files = new HashMap<>();
    public final Map<String, String> fileTypes = new HashMap<>();
    /** Click statistics: "module|resource" -> count. */
    public final Map<String, Integer> clicks = new HashMap<>();
    /** Platform call-back requests (callPhone/call). */
    public final List<JsonObject> phoneCalls = new ArrayList<>();
    public final int port;
    private long mNextId;

    public State(int port) {
        this.port = port;
        reload();
    }

    /** Back to the seed: data, sessions, codes and uploads. */
    public final void reload() {
        db = loadSeed();
        resolveTimes(db, System.currentTimeMillis());
        tokens.clear();
        smsCodes.clear();
        lastSms.clear();
        files.clear();
        fileTypes.clear();
        clicks.clear();
        phoneCalls.clear();
        mNextId = 900000;
    }

    static JsonObject loadSeed() {
        String prop = System.getProperty("stubserver.seed");
        Path p = Paths.get(prop != null ? prop : "stubs/server/seed.json");
        try {
            if (Files.exists(p)) {
                try (Reader r = Files.newBufferedReader(p, StandardCharsets.UTF_8)) {
                    return JsonParser.parseReader(r).getAsJsonObject();
                }
            }
            InputStream in = State.class.getResourceAsStream("/stubserver/seed.json");
            if (in == null) in = State.class.getResourceAsStream("seed.json");
            if (in == null) throw new IllegalStateException("seed.json not found at " + p.toAbsolutePath());
            try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(r).getAsJsonObject();
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException("cannot read seed " + p, e);
        }
    }

    private static void resolveTimes(JsonElement e, long now) {
        if (e.isJsonObject()) {
            for (Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                JsonElement v = en.getValue();
                if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isString()) {
                    Matcher m = REL_TIME.matcher(v.getAsString());
                    if (m.matches()) {
                        long t = now + Long.parseLong(m.group(2)) * unit(m.group(3));
                        en.setValue("@".equals(m.group(1)) ? new JsonPrimitive(J.time(t)) : new JsonPrimitive(t));
                    }
                } else {
                    resolveTimes(v, now);
                }
            }
        } else if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) resolveTimes(x, now);
        }
    }

    private static long unit(String u) {
        return "m".equals(u) ? 60_000L : "h".equals(u) ? 3_600_000L : 86_400_000L;
    }

    public long newId() {
        return ++mNextId;
    }

    public JsonArray list(String name) {
        return J.arr(db, name);
    }

    /** The records of a collection that belong to a merchant, in seed order. */
    public List<JsonObject> mine(String name, long merchantId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list(name)) {
            JsonObject o = e.getAsJsonObject();
            if (J.num(o, "merchantId") == merchantId) out.add(o);
        }
        return out;
    }

    public JsonObject find(String name, String idKey, long id) {
        for (JsonElement e : list(name)) {
            if (J.num(e.getAsJsonObject(), idKey) == id) return e.getAsJsonObject();
        }
        return null;
    }

    public JsonObject merchant(long id) {
        return find("merchants", "id", id);
    }

    public JsonObject merchantByPhone(String phone) {
        for (JsonElement e : list("merchants")) {
            if (phone != null && phone.equals(J.str(e.getAsJsonObject(), "phone"))) return e.getAsJsonObject();
        }
        return null;
    }

    public String fileBase() {
        return "http://127.0.0.1:" + port + "/file/";
    }

    public String webBase() {
        return "http://127.0.0.1:" + port + "/web/";
    }

    /** A stored relative URI as the full address the app loads. */
    public String fileUrl(String rel) {
        if (J.empty(rel)) return "";
        return rel.startsWith("http") ? rel : fileBase() + rel;
    }

    /**
     * One page of items: nextPageParams is the offset of the next page; a page past the end is
     * empty (the app's sign of the end).
     */
    public static JsonObject page(List<JsonObject> items, String next, int size, String listKey) {
        int from = 0;
        try {
            if (!J.empty(next)) from = Integer.parseInt(next.trim());
        } catch (NumberFormatException ignored) {
            from = 0;
        }
        if (size <= 0) size = 10;
        JsonArray arr = new JsonArray();
        for (int i = Math.max(0, from); i < items.size() && i < from + size; i++) arr.add(items.get(i));
        int to = Math.min(items.size(), from + size);
        return J.obj(listKey, arr, "nextPageParams", String.valueOf(Math.max(to, from)));
    }

    /** Makes a 4-digit code for phone and purpose and writes it to the server's log. */
    public String sendSms(String phone, String type) {
        String code = String.format("%04d", RANDOM.nextInt(10000));
        smsCodes.put(phone + "|" + type, code);
        lastSms.put(phone, code);
        System.out.println("[stub-server] SMS to " + phone + " (" + type + "): " + code);
        return code;
    }

    /** True if code is the one sent for phone and purpose; a right code is used up when consume is set. */
    public boolean checkSms(String phone, String type, String code, boolean consume) {
        String k = phone + "|" + type;
        String want = smsCodes.get(k);
        boolean ok = want != null && want.equals(code == null ? null : code.trim());
        if (ok && consume) smsCodes.remove(k);
        return ok;
    }

    public String newToken() {
        byte[] b = new byte[16];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    public static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte x : d) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Masks a phone as 138****0001. */
    public static String maskPhone(String p) {
        if (p == null || p.length() < 11) return p;
        return p.substring(0, 3) + "****" + p.substring(7);
    }
}
