/*
 * Stand-in for the AMap search SDK (not served by any registry):
 * com.amap.api.services.route.DrivePath.
 */
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * A drive path: the straight legs from start through the passed points to the target.
 */
public class DrivePath {

    /** Average urban driving speed used for the duration, metres per second (30 km/h). */
    private static final double SPEED = 30 / 3.6;

    private final List<LatLonPoint> mPolyline;
    private final float mDistance;
    private final String mStrategy;

    DrivePath(List<LatLonPoint> polyline, float distance, String strategy) {
        mPolyline = polyline;
        mDistance = distance;
        mStrategy = strategy;
    }

    /**
     * @return length in metres
     */
    public float getDistance() {
        return mDistance;
    }

    /**
     * @return driving time in seconds
     */
    public long getDuration() {
        return Math.round(mDistance / SPEED);
    }

    /**
     * @return the points of the path, start to target
     */
    public List<LatLonPoint> getPolyline() {
        return new ArrayList<>(mPolyline);
    }
}
