/*
 * Stand-in for the JMessage IM SDK (not served by any registry):
 * cn.jpush.im.android.api.content.LocationContent.
 */
package cn.jpush.im.android.api.content;

import cn.jpush.im.android.api.enums.ContentType;

/**
 * Location message content: a point and an address (the map scale given is not kept).
 */
public class LocationContent extends MessageContent {

    private final double mLatitude;
    private final double mLongitude;
    private final String mAddress;

    public LocationContent(double latitude, double longitude, int scale, String address) {
        mLatitude = latitude;
        mLongitude = longitude;
        mAddress = address;
    }

    public Number getLatitude() {
        return mLatitude;
    }

    public Number getLongitude() {
        return mLongitude;
    }

    public String getAddress() {
        return mAddress;
    }

    @Override
    public ContentType getContentType() {
        return ContentType.location;
    }
}
