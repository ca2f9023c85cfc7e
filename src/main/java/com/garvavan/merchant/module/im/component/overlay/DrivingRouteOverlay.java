/*
 * Draws one driving route on an AMap map and can take it off again. addToMap reads the DrivePath
 * polyline and adds either one single-colour line or one segment per pair of points in alternating
 * colours, then start, end, through-point and turn-node markers, recording every Polyline and
 * Marker it adds in two lists. removeFromMap removes everything in those lists from the map and
 * empties them. The setters only change the width and two flags that the next addToMap call reads,
 * so they must be called before it to have an effect.
 */
package com.garvavan.merchant.module.im.component.overlay;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.garvavan.merchant.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 驾车路线图层
 * 在地图上画出一条驾车路线：起点、终点标记，途经点标记和路线折线
 */
public class DrivingRouteOverlay {
    //路线默认颜色
    private static final int ROUTE_COLOR = Color.parseColor("#3083FF");
    //途经点/转向点颜色(彩色线路时使用)
    private static final int ROUTE_COLOR_LIGHT = Color.parseColor("#5FBF5F");

    private final Context mContext;
    private final AMap mAMap;
    private final DrivePath mDrivePath;
    private final LatLonPoint mStartPoint;
    private final LatLonPoint mEndPoint;
    /**
     * May be null, in which case no through-point markers are added.
     */
    private final List<LatLonPoint> mThroughPoints;

    /**
     * Width passed to every PolylineOptions; 18 unless setRouteWidth changes it before addToMap.
     */
    private float mRouteWidth = 18f;
    private boolean mNodeIconVisible = true;
    private boolean mIsColorfulline = true;

    /**
     * Everything addToMap puts on the map, kept so removeFromMap can take it off; calling addToMap
     * twice without removing in between draws and records a second copy.
     */
    private final List<Marker> mMarkers = new ArrayList<>();
    private final List<Polyline> mPolylines = new ArrayList<>();

    /**
     * @param throughPoints 途经点，可为null
     */
    public DrivingRouteOverlay(Context context, AMap aMap, DrivePath path, LatLonPoint start,
                               LatLonPoint end, List<LatLonPoint> throughPoints) {
        mContext = context;
        mAMap = aMap;
        mDrivePath = path;
        mStartPoint = start;
        mEndPoint = end;
        mThroughPoints = throughPoints;
    }

    public void setRouteWidth(float width) {
        mRouteWidth = width;
    }

    /**
     * 是否显示路线节点(转向点)图标
     */
    public void setNodeIconVisibility(boolean visible) {
        mNodeIconVisible = visible;
    }

    /**
     * 是否按分段显示彩色线条
     */
    public void setIsColorfulline(boolean colorful) {
        mIsColorfulline = colorful;
    }

    /**
     * 把路线加到地图上
     */
    public void addToMap() {
        // With no map or no path nothing is drawn, and the start, end and node markers are skipped
        // too.
        if (mAMap == null || mDrivePath == null) {
            return;
        }
        List<LatLonPoint> points = mDrivePath.getPolyline();
        // Coloured segments need at least three points; two or fewer give one plain line. For
        // example 5 points give 4 segments, coloured default, light, default, light by i % 2.
        if (mIsColorfulline && points.size() > 2) {
            // 每一段交替颜色
            for (int i = 0; i < points.size() - 1; i++) {
                mPolylines.add(mAMap.addPolyline(new PolylineOptions()
                        .add(toLatLng(points.get(i)), toLatLng(points.get(i + 1)))
                        .width(mRouteWidth)
                        .color(i % 2 == 0 ? ROUTE_COLOR : ROUTE_COLOR_LIGHT)));
            }
        } else {
            // Whole path as a single polyline in the default colour.
            List<LatLng> line = new ArrayList<>();
            for (LatLonPoint point : points) {
                line.add(toLatLng(point));
            }
            mPolylines.add(mAMap.addPolyline(new PolylineOptions().addAll(line).width(mRouteWidth).color(ROUTE_COLOR)));
        }
        // Start and end markers get their own drawables and titles from string resources; a null
        // point just gets no marker.
        if (mStartPoint != null) {
            mMarkers.add(mAMap.addMarker(new MarkerOptions().position(toLatLng(mStartPoint))
                    .title(mContext.getString(R.string.im_route_start))
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.location_origin))));
        }
        if (mEndPoint != null) {
            mMarkers.add(mAMap.addMarker(new MarkerOptions().position(toLatLng(mEndPoint))
                    .title(mContext.getString(R.string.im_route_end))
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.location_finish))));
        }
        if (mThroughPoints != null) {
            for (LatLonPoint point : mThroughPoints) {
                // Through-point markers use the map's default icon and have no title.
                mMarkers.add(mAMap.addMarker(new MarkerOptions().position(toLatLng(point))));
            }
        }
        // Turn nodes are only the inner polyline points, indices 1 to size-2, so the path's two
        // ends get no node icon; with 5 points that is indices 1, 2 and 3.
        if (mNodeIconVisible) {
            // 转向点：折线中间的每个点
            for (int i = 1; i < points.size() - 1; i++) {
                mMarkers.add(mAMap.addMarker(new MarkerOptions().position(toLatLng(points.get(i)))
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_pick_location))));
            }
        }
    }

    /**
     * 从地图上移除本路线的所有覆盖物
     */
    public void removeFromMap() {
        // Removes each recorded overlay, then clears both lists so a repeat call does nothing and
        // a later addToMap starts from empty lists.
        for (Marker marker : mMarkers) {
            marker.remove();
        }
        for (Polyline polyline : mPolylines) {
            polyline.remove();
        }
        mMarkers.clear();
        mPolylines.clear();
    }

    /**
     * Copies latitude and longitude from the services point type into the map type; a null point
     * throws a NullPointerException.
     */
    private static LatLng toLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }
}
