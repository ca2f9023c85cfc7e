/*
 * Stand-in for the AMap map SDK (not served by any registry): com.amap.api.maps.TextureMapView.
 * Same plain view as MapView (see BaseMapView); the real one renders into a TextureView.
 */
package com.amap.api.maps;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Map view for scrolling containers; forward the activity's life cycle to it.
 */
public class TextureMapView extends BaseMapView {

    public TextureMapView(Context context) {
        this(context, null);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextureMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
