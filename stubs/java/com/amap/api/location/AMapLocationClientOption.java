/*
 * Stand-in for the AMap location SDK (not served by any registry):
 * com.amap.api.location.AMapLocationClientOption.
 */
package com.amap.api.location;

/**
 * How a location client locates: once or every interval, and whether to fill the address.
 */
public class AMapLocationClientOption {

    private boolean mOnceLocation;
    private long mInterval = 2000;
    private boolean mNeedAddress = true;
    private AMapLocationMode mLocationMode = AMapLocationMode.Hight_Accuracy;

    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        mOnceLocation = onceLocation;
        return this;
    }

    public boolean isOnceLocation() {
        return mOnceLocation;
    }

    public long getInterval() {
        return mInterval;
    }

    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        mNeedAddress = needAddress;
        return this;
    }

    public boolean isNeedAddress() {
        return mNeedAddress;
    }

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        mLocationMode = mode;
        return this;
    }

    public enum AMapLocationMode {
        Battery_Saving, Device_Sensors, Hight_Accuracy
    }
}
