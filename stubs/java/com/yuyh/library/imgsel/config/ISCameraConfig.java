// Stands in for ImageSelector com.yuyh.library.imgsel.config.ISCameraConfig (not served).
package com.yuyh.library.imgsel.config;

import java.io.Serializable;

/**
 * Settings of a photo taken with the camera.
 */
public class ISCameraConfig implements Serializable {

    /**
     * Asked for by callers; the system camera's photo is returned uncropped.
     */
    public boolean needCrop;

    private ISCameraConfig(Builder builder) {
        needCrop = builder.needCrop;
    }

    public static class Builder {
        private boolean needCrop = false;

        public Builder needCrop(boolean needCrop) {
            this.needCrop = needCrop;
            return this;
        }

        public ISCameraConfig build() {
            return new ISCameraConfig(this);
        }
    }
}
