/*
 * Stand-in for the AMap map SDK (not served by any registry): com.amap.api.maps.AMapOptions.
 */
package com.amap.api.maps;

/**
 * Map option constants.
 */
public class AMapOptions {

    public static final int LOGO_POSITION_BOTTOM_LEFT = 0;
    public static final int LOGO_POSITION_BOTTOM_CENTER = 1;
    public static final int LOGO_POSITION_BOTTOM_RIGHT = 2;
}
