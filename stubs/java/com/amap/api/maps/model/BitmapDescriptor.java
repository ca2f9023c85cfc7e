/*
 * Stand-in for the AMap map SDK (not served by any registry):
 * com.amap.api.maps.model.BitmapDescriptor.
 */
package com.amap.api.maps.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * A marker icon: a bitmap, or a drawable resource decoded when first drawn.
 */
public final class BitmapDescriptor {

    private Bitmap mBitmap;
    private final int mResId;

    BitmapDescriptor(Bitmap bitmap, int resId) {
        mBitmap = bitmap;
        mResId = resId;
    }

    /**
     * @return the bitmap, decoding the resource with the map's context the first time
     */
    public synchronized Bitmap getBitmap(Context context) {
        if (mBitmap == null && mResId != 0 && context != null) {
            mBitmap = BitmapFactory.decodeResource(context.getResources(), mResId);
        }
        return mBitmap;
    }
}
