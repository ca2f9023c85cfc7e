// Stand-in for the merchant backend (stubs/server): app version, categories, areas, picture upload and click statistics.
package com.garvavan.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/** app/getAppVersion, category/getAllCategoryInfo, area/getAllAreaInfo, picture/uploadEx, clicksStatistics. */
final class SharedDataApi {
    private static byte[] sApk;

    private SharedDataApi() {
    }

    static void register(Routes r) {
        final State s = StubServer.state();
        r.open("app/getAppVersion", c -> {
            JsonObject v = J.copy(J.obj(s.db, "appVersion"));
            long latest = J.num(v, "appVersion");
            v.addProperty("latestFlag", c.num("appVersion") >= latest ? 1 : 0);
            v.addProperty("renewUrl", "http://127.0.0.1:" + s.port + "/apk/" + J.str(v, "appName") + ".apk");
            v.addProperty("renewSize", String.valueOf(apkBytes().length));
            return v;
        });
        r.open("category/getAllCategoryInfo", c -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.list("categories")) {
                JsonObject cat = J.copy(e.getAsJsonObject());
                cat.addProperty("path", s.fileUrl(J.str(cat, "path")));
                out.add(cat);
            }
            return out;
        });
        r.open("area/getAllAreaInfo", c -> s.list("areas"));
        r.auth("picture/uploadEx", c -> {
            JsonArray list = new JsonArray();
            for (Call.Part p : c.parts) {
                if (p.fileName == null && !"pictureFiles".equals(p.name)) continue;
                if (p.bytes.length == 0) throw ApiError.bad("上传的文件为空");
                String ext = ext(p.fileName, p.contentType);
                String uri = "upload/" + J.date(System.currentTimeMillis()).replace("-", "") + "/" + s.newId() + ext;
                s.files.put(uri, p.bytes);
                s.fileTypes.put(uri, p.contentType != null && p.contentType.startsWith("image/") ? p.contentType : typeOf(ext));
                list.add(J.obj("uri", uri, "url", s.fileUrl(uri)));
            }
            if (list.size() == 0) throw ApiError.bad("请选择要上传的图片");
            return J.obj("list", list);
        });
        r.open("clicksStatistics/clicksStatistics", c -> {
            String key = c.str("requestLinkModule") + "|" + c.str("requestResourceId", "requestUrl");
            s.clicks.merge(key, 1, Integer::sum);
            return null;
        });
    }

    private static String ext(String fileName, String type) {
        if (fileName != null && fileName.lastIndexOf('.') > 0) {
            String e = fileName.substring(fileName.lastIndexOf('.')).toLowerCase();
            if (e.matches("\\.[a-z0-9]{1,5}")) return e;
        }
        return type != null && type.contains("png") ? ".png" : ".jpg";
    }

    private static String typeOf(String ext) {
        switch (ext) {
            case ".png":
                return "image/png";
            case ".gif":
                return "image/gif";
            case ".webp":
                return "image/webp";
            case ".jpg":
            case ".jpeg":
                return "image/jpeg";
            default:
                return "application/octet-stream";
        }
    }

    /** The update package named by getAppVersion, served at /apk/<appName>.apk: update.apk, which
     *  build/prepare-android.sh makes with aapt from stubs/server/update/AndroidManifest.xml. */
    static synchronized byte[] apkBytes() {
        if (sApk == null) {
            try (InputStream in = SharedDataApi.class.getResourceAsStream("update.apk")) {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) bos.write(buf, 0, n);
                sApk = bos.toByteArray();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return sApk;
    }
}
