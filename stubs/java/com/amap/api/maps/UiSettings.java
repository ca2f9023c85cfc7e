/*
 * Stand-in for the AMap map SDK (not served by any registry): com.amap.api.maps.UiSettings.
 */
package com.amap.api.maps;

/**
 * Map controls and gestures. The map view honours the gesture flags and the logo placement.
 */
public final class UiSettings {

    private final Runnable mOnChange;
    private boolean mZoomControlsEnabled = true;
    private boolean mMyLocationButtonEnabled;
    private boolean mScaleControlsEnabled;
    private boolean mScrollGesturesEnabled = true;
    private boolean mZoomGesturesEnabled = true;
    private int mLogoPosition = AMapOptions.LOGO_POSITION_BOTTOM_LEFT;
    private int mLogoBottomMargin;
    private int mLogoLeftMargin;

    UiSettings(Runnable onChange) {
        mOnChange = onChange;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        mZoomControlsEnabled = enabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        mMyLocationButtonEnabled = enabled;
    }

    public void setScaleControlsEnabled(boolean enabled) {
        mScaleControlsEnabled = enabled;
    }

    /**
     * Turns drag and zoom gestures on or off together.
     */
    public void setAllGesturesEnabled(boolean enabled) {
        mScrollGesturesEnabled = enabled;
        mZoomGesturesEnabled = enabled;
    }

    public boolean isScrollGesturesEnabled() {
        return mScrollGesturesEnabled;
    }

    public void setLogoPosition(int position) {
        mLogoPosition = position;
        mOnChange.run();
    }

    public int getLogoPosition() {
        return mLogoPosition;
    }

    public void setLogoBottomMargin(int margin) {
        mLogoBottomMargin = margin;
        mOnChange.run();
    }

    int getLogoBottomMargin() {
        return mLogoBottomMargin;
    }

    public void setLogoLeftMargin(int margin) {
        mLogoLeftMargin = margin;
        mOnChange.run();
    }

    int getLogoLeftMargin() {
        return mLogoLeftMargin;
    }
}
