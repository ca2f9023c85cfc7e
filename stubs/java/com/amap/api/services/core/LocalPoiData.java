/*
 * Stand-in for the AMap search SDK (not served by any registry): the small POI table that the
 * stand-in search, geocoder, route and location services answer from (not a class of the real
 * SDK). The table is the data file com/amap/api/services/poi_data.json on the class path (kept in
 * stubs/java); when the build has not copied it there, stubs/java under the working directory is
 * read instead.
 */
package com.amap.api.services.core;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The POI table and the geometry the stand-in services share.
 */
public final class LocalPoiData {

    private static final String RESOURCE = "com/amap/api/services/poi_data.json";
    private static List<Entry> sEntries;

    private LocalPoiData() {
    }

    /**
     * One place of the table.
     */
    public static final class Entry {
        public final String id;
        public final String name;
        public final String type;
        public final String address;
        public final String province;
        public final String city;
        public final String cityCode;
        public final String district;
        public final String adCode;
        public final double latitude;
        public final double longitude;

        Entry(JSONObject o) throws JSONException {
            id = o.getString("id");
            name = o.getString("name");
            type = o.optString("type");
            address = o.optString("address");
            province = o.optString("province");
            city = o.optString("city");
            cityCode = o.optString("citycode");
            district = o.optString("district");
            adCode = o.optString("adcode");
            latitude = o.getDouble("lat");
            longitude = o.getDouble("lng");
        }

        /**
         * @param distance metres from the search centre, -1 for none
         */
        public PoiItem toPoiItem(int distance) {
            PoiItem item = new PoiItem(id, new LatLonPoint(latitude, longitude), name, address);
            item.setTypeDes(type);
            item.setProvinceName(province);
            item.setCityName(city);
            item.setCityCode(cityCode);
            item.setAdName(district);
            item.setAdCode(adCode);
            item.setDistance(distance);
            return item;
        }

        /**
         * @param city a city code, city name or area code
         */
        public boolean inCity(String city) {
            if (city == null || city.isEmpty()) {
                return true;
            }
            return city.equals(cityCode) || city.equals(adCode) || this.city.startsWith(city)
                    || city.startsWith(this.city) || (adCode.length() >= 4 && city.length() >= 4
                    && adCode.substring(0, 4).equals(city.substring(0, 4)));
        }

        public double distanceTo(double lat, double lng) {
            return distance(latitude, longitude, lat, lng);
        }
    }

    /**
     * @return every place of the table, in file order
     */
    public static synchronized List<Entry> all() {
        if (sEntries == null) {
            sEntries = load();
        }
        return sEntries;
    }

    /**
     * @return the place nearest to the point, null when the table is empty
     */
    public static Entry nearest(double lat, double lng) {
        Entry best = null;
        double bestDistance = Double.MAX_VALUE;
        for (Entry entry : all()) {
            double d = entry.distanceTo(lat, lng);
            if (d < bestDistance) {
                bestDistance = d;
                best = entry;
            }
        }
        return best;
    }

    /**
     * @return great-circle distance in metres
     */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static List<Entry> load() {
        List<Entry> entries = new ArrayList<>();
        try (InputStream in = open()) {
            if (in == null) {
                Log.w("AMap", "POI data file not found: " + RESOURCE);
                return entries;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            JSONArray array = new JSONArray(new String(out.toByteArray(), StandardCharsets.UTF_8));
            for (int i = 0; i < array.length(); i++) {
                entries.add(new Entry(array.getJSONObject(i)));
            }
        } catch (IOException | JSONException e) {
            Log.e("AMap", "POI data file unreadable", e);
        }
        return Collections.unmodifiableList(entries);
    }

    private static InputStream open() throws IOException {
        InputStream in = LocalPoiData.class.getClassLoader() == null ? null
                : LocalPoiData.class.getClassLoader().getResourceAsStream(RESOURCE);
        if (in != null) {
            return in;
        }
        File file = new File(System.getProperty("user.dir"), "stubs/java/" + RESOURCE);
        return file.isFile() ? new FileInputStream(file) : null;
    }
}
