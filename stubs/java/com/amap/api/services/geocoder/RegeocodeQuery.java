/*
 * Stand-in for the AMap search SDK (not served by any registry):
 * com.amap.api.services.geocoder.RegeocodeQuery.
 */
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

/**
 * A reverse geocode request: the point, the radius in metres for nearby POIs and the point's
 * coordinate type.
 */
public class RegeocodeQuery {

    private final LatLonPoint mPoint;
    private final float mRadius;
    private final String mLatLonType;

    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        mPoint = point;
        mRadius = radius;
        mLatLonType = latLonType;
    }

    public LatLonPoint getPoint() {
        return mPoint;
    }

    public float getRadius() {
        return mRadius;
    }
}
