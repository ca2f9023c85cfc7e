// Stand-in for the merchant backend (stubs/server): one request as the endpoint handlers see it.
package com.garvavan.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The JSON body (or multipart files), headers, and the merchant the user_token belongs to. */
public class Call {
    /** An uploaded file from a multipart body. */
    public static class Part {
        public final String name;
        public final String fileName;
        public final String contentType;
        public final byte[] bytes;

        Part(String name, String fileName, String contentType, byte[] bytes) {
            this.name = name;
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    public final String path;
    public final JsonObject body;
    public final Map<String, String> headers;
    public final List<Part> parts = new ArrayList<>();
    /** The signed-in merchant, or null on endpoints that need no token. */
    public JsonObject merchant;
    public String token;

    Call(String path, JsonObject body, Map<String, String> headers) {
        this.path = path;
        this.body = body == null ? new JsonObject() : body;
        this.headers = headers;
    }

    public String str(String... keys) {
        return J.str(body, keys);
    }

    public long num(String... keys) {
        return J.num(body, keys);
    }

    /** The first number in the body: for beans whose only field is an id (its name is the writer's choice). */
    public long anyNum(String... preferred) {
        for (String k : preferred) {
            if (body.has(k) && !body.get(k).isJsonNull()) return J.num(body, k);
        }
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            JsonElement v = e.getValue();
            if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isNumber()) return v.getAsLong();
            if (v.isJsonPrimitive() && v.getAsString().matches("-?\\d+")) return Long.parseLong(v.getAsString());
        }
        return 0;
    }

    /** The first array in the body as longs: for beans whose only field is a list of ids. */
    public List<Long> anyIds(String... preferred) {
        JsonArray arr = null;
        for (String k : preferred) {
            if (body.has(k) && body.get(k).isJsonArray()) arr = body.getAsJsonArray(k);
        }
        if (arr == null) {
            for (Map.Entry<String, JsonElement> e : body.entrySet()) {
                if (e.getValue().isJsonArray()) {
                    arr = e.getValue().getAsJsonArray();
                    break;
                }
            }
        }
        List<Long> out = new ArrayList<>();
        if (arr == null) {
            long one = anyNum(preferred);
            if (one != 0) out.add(one);
            return out;
        }
        for (JsonElement e : arr) out.add(e.getAsLong());
        return out;
    }

    public long merchantId() {
        return merchant == null ? 0 : merchant.get("id").getAsLong();
    }
}
