/*
 * Receives the Drawable from GlideLoader's callback loads once it is ready.
 */
package com.garvavan.commonlib.helper.imageloader;

import android.graphics.drawable.Drawable;

public abstract class ImageLoadCallback {
    abstract public void onLoadReady(Drawable resource);
}
