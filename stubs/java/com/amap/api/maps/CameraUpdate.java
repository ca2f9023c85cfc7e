/*
 * Stand-in for the AMap map SDK (not served by any registry): com.amap.api.maps.CameraUpdate.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

/**
 * A camera move, made by CameraUpdateFactory and applied by AMap.
 */
public final class CameraUpdate {

    private final CameraPosition mPosition;
    private final LatLng mTarget;
    private final float mZoom;
    private final float mZoomBy;

    CameraUpdate(CameraPosition position, LatLng target, float zoom, float zoomBy) {
        mPosition = position;
        mTarget = target;
        mZoom = zoom;
        mZoomBy = zoomBy;
    }

    /**
     * @return the camera after this move from current
     */
    CameraPosition apply(CameraPosition current) {
        if (mPosition != null) {
            return mPosition;
        }
        LatLng target = mTarget != null ? mTarget : current.target;
        float zoom = Float.isNaN(mZoom) ? current.zoom + mZoomBy : mZoom;
        return new CameraPosition(target, zoom, current.tilt, current.bearing);
    }
}
