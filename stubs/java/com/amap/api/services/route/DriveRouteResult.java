/*
 * Stand-in for the AMap search SDK (not served by any registry):
 * com.amap.api.services.route.DriveRouteResult.
 */
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

/**
 * Answer of a drive route search.
 */
public class DriveRouteResult {

    private final RouteSearch.DriveRouteQuery mQuery;
    private final List<DrivePath> mPaths;

    DriveRouteResult(RouteSearch.DriveRouteQuery query, List<DrivePath> paths) {
        mQuery = query;
        mPaths = paths;
    }

    public List<DrivePath> getPaths() {
        return mPaths;
    }

    public LatLonPoint getStartPos() {
        return mQuery.getFromAndTo().getFrom();
    }

    public LatLonPoint getTargetPos() {
        return mQuery.getFromAndTo().getTo();
    }
}
