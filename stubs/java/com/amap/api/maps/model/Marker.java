/*
 * Stand-in for the AMap map SDK (not served by any registry): com.amap.api.maps.model.Marker.
 */
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

/**
 * A marker on a map, made by AMap.addMarker. Changes redraw the map.
 */
public final class Marker {

    private final AMap mMap;
    private LatLng mPosition;
    private BitmapDescriptor mIcon;
    private String mTitle;
    private String mSnippet;
    private boolean mVisible;
    private float mAlpha = 1f;

    /**
     * Made by AMap.addMarker.
     */
    public Marker(AMap map, MarkerOptions options) {
        mMap = map;
        mPosition = options.getPosition();
        mIcon = options.getIcon();
        mTitle = options.getTitle();
        mSnippet = options.getSnippet();
        mVisible = options.isVisible();
    }

    public LatLng getPosition() {
        return mPosition;
    }

    public void setPosition(LatLng position) {
        mPosition = position;
        mMap.reloadMap();
    }

    public BitmapDescriptor getIcon() {
        return mIcon;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getSnippet() {
        return mSnippet;
    }

    public boolean isVisible() {
        return mVisible;
    }

    public void setVisible(boolean visible) {
        mVisible = visible;
        if (!visible) {
            hideInfoWindow();
        }
        mMap.reloadMap();
    }

    /**
     * @return opacity in [0, 1]
     */
    public float getAlpha() {
        return mAlpha;
    }

    /**
     * @param alpha opacity; values above 1 count as fully opaque
     */
    public void setAlpha(float alpha) {
        mAlpha = Math.max(0f, Math.min(1f, alpha));
        mMap.reloadMap();
    }

    public void showInfoWindow() {
        mMap.showInfoWindow(this);
    }

    public void hideInfoWindow() {
        mMap.hideInfoWindow(this);
    }

    public boolean isInfoWindowShown() {
        return mMap.isInfoWindowShown(this);
    }

    public void remove() {
        mMap.removeOverlay(this);
    }
}
