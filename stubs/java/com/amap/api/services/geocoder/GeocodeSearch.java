/*
 * Stand-in for the AMap search SDK (not served by any registry):
 * com.amap.api.services.geocoder.GeocodeSearch. Reverse geocoding answers from the stand-in POI
 * table (LocalPoiData): the nearest place names the address, the places within the radius are
 * the nearby POIs.
 */
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.LocalPoiData;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Geocoding service; answers on the main thread.
 */
public class GeocodeSearch {

    /** Coordinate type of AMap (GCJ-02) points. */
    public static final String AMAP = "autonavi";
    /** Within this many metres the nearest place is the building at the point. */
    private static final double BUILDING_RANGE = 100;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener mListener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        mListener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        // The search runs at once on the calling thread and only the listener call is posted to
        // the main looper, unlike the real service, which looks the point up over the network in
        // the background.
        final RegeocodeResult result = query == null || query.getPoint() == null ? null : search(query);
        final int code = result == null ? AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER : AMapException.CODE_AMAP_SUCCESS;
        mHandler.post(() -> {
            if (mListener != null) {
                mListener.onRegeocodeSearched(result, code);
            }
        });
    }

    static RegeocodeResult search(RegeocodeQuery query) {
        final LatLonPoint point = query.getPoint();
        RegeocodeAddress address = new RegeocodeAddress();
        LocalPoiData.Entry nearest = LocalPoiData.nearest(point.getLatitude(), point.getLongitude());
        if (nearest != null) {
            double distance = nearest.distanceTo(point.getLatitude(), point.getLongitude());
            address.mProvince = nearest.province;
            address.mCity = nearest.city;
            address.mCityCode = nearest.cityCode;
            address.mDistrict = nearest.district;
            address.mAdCode = nearest.adCode;
            address.mBuilding = distance <= BUILDING_RANGE ? nearest.name : "";
            String city = nearest.city.equals(nearest.province) ? "" : nearest.city;
            address.mFormatAddress = nearest.province + city + nearest.district + nearest.address
                    + (distance <= BUILDING_RANGE ? nearest.name : nearest.name + "附近");
        }
        List<PoiItem> pois = new ArrayList<>();
        for (LocalPoiData.Entry entry : LocalPoiData.all()) {
            double d = entry.distanceTo(point.getLatitude(), point.getLongitude());
            if (d <= query.getRadius()) {
                pois.add(entry.toPoiItem((int) Math.round(d)));
            }
        }
        Collections.sort(pois, new Comparator<PoiItem>() {
            @Override
            public int compare(PoiItem a, PoiItem b) {
                return Integer.compare(a.getDistance(), b.getDistance());
            }
        });
        address.mPois = pois;
        return new RegeocodeResult(query, address);
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int resultCode);

        void onGeocodeSearched(GeocodeResult result, int resultCode);
    }
}
