/*
 * Stand-in for the AMap map SDK (not served by any registry): com.amap.api.maps.model.Polyline.
 */
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

import java.util.List;

/**
 * A line on a map, made by AMap.addPolyline.
 */
public final class Polyline {

    private final AMap mMap;
    private final PolylineOptions mOptions;
    private boolean mVisible;

    /**
     * Made by AMap.addPolyline.
     */
    public Polyline(AMap map, PolylineOptions options) {
        mMap = map;
        mOptions = options;
        mVisible = options.isVisible();
    }

    public List<LatLng> getPoints() {
        return mOptions.getPoints();
    }

    public float getWidth() {
        return mOptions.getWidth();
    }

    public int getColor() {
        return mOptions.getColor();
    }

    public boolean isVisible() {
        return mVisible;
    }

    public void setVisible(boolean visible) {
        mVisible = visible;
        mMap.reloadMap();
    }

    public void remove() {
        mMap.removeOverlay(this);
    }
}
