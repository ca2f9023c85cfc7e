/*
 * Stand-in for the AMap location SDK (not served by any registry):
 * com.amap.api.location.AMapLocationClient. The device's position comes from the setting
 * "amap.location" (system property, "latitude,longitude", e.g. -Damap.location=30.6574,104.0658);
 * without it the fix is the default point below. The address is that of the nearest place of the
 * stand-in POI table.
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.amap.api.services.core.LocalPoiData;

/**
 * Location client; fixes arrive on the main thread.
 */
public class AMapLocationClient {

    /** Name of the setting that gives the device's position. */
    public static final String PROPERTY_LOCATION = "amap.location";
    /** Position used without the setting: near 天府广场, 成都. */
    public static final double DEFAULT_LATITUDE = 30.658600;
    public static final double DEFAULT_LONGITUDE = 104.064800;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption mOption = new AMapLocationClientOption();
    private AMapLocationListener mListener;
    private AMapLocation mLastLocation;
    private boolean mStarted;

    private final Runnable mLocate = new Runnable() {
        @Override
        public void run() {
            if (!mStarted) {
                return;
            }
            AMapLocation location = locate(mOption.isNeedAddress());
            mLastLocation = location;
            if (mOption.isOnceLocation()) {
                mStarted = false;
            } else {
                mHandler.postDelayed(this, mOption.getInterval());
            }
            if (mListener != null) {
                mListener.onLocationChanged(location);
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        if (option != null) {
            mOption = option;
        }
    }

    public void setLocationListener(AMapLocationListener listener) {
        mListener = listener;
    }

    /**
     * Starts locating: the first fix is posted at once, further ones every interval unless the
     * option asks for one fix.
     */
    public void startLocation() {
        mHandler.removeCallbacks(mLocate);
        mStarted = true;
        mHandler.post(mLocate);
    }

    public void stopLocation() {
        mStarted = false;
        mHandler.removeCallbacks(mLocate);
    }

    public void onDestroy() {
        stopLocation();
        mListener = null;
    }

    /**
     * @return the fix at the set position (or the default one) with its address
     */
    static AMapLocation locate(boolean needAddress) {
        double latitude = DEFAULT_LATITUDE;
        double longitude = DEFAULT_LONGITUDE;
        String setting = System.getProperty(PROPERTY_LOCATION);
        if (setting != null && !setting.trim().isEmpty()) {
            String[] parts = setting.split(",");
            try {
                latitude = Double.parseDouble(parts[0].trim());
                longitude = Double.parseDouble(parts[1].trim());
            } catch (RuntimeException e) {
                Log.w("AMapLocation", "bad " + PROPERTY_LOCATION + " setting: " + setting);
            }
        }
        AMapLocation location = new AMapLocation("lbs");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(30);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        LocalPoiData.Entry nearest = needAddress ? LocalPoiData.nearest(latitude, longitude) : null;
        if (nearest != null) {
            location.setProvince(nearest.province);
            location.setCity(nearest.city);
            location.setCityCode(nearest.cityCode);
            location.setDistrict(nearest.district);
            location.setAdCode(nearest.adCode);
            location.setPoiName(nearest.name);
            String city = nearest.city.equals(nearest.province) ? "" : nearest.city;
            location.setAddress(nearest.province + city + nearest.district + nearest.address + "靠近" + nearest.name);
        }
        return location;
    }
}
