/*
 * Stand-in for the AMap location SDK (not served by any registry):
 * com.amap.api.location.AMapLocationListener.
 */
package com.amap.api.location;

/**
 * Receives location fixes.
 */
public interface AMapLocationListener {

    void onLocationChanged(AMapLocation location);
}
