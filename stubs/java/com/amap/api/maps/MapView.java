/*
 * Stand-in for the AMap map SDK (not served by any registry): com.amap.api.maps.MapView.
 * A plain view that draws its AMap (see BaseMapView); no map tiles are fetched.
 */
package com.amap.api.maps;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Map view; forward the activity's life cycle to it.
 */
public class MapView extends BaseMapView {

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
