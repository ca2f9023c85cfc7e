/*
 * Extends the AMap PoiItem with an integer tag that records whether the point came from system
 * location or from a search, using the two FLAG constants.
 */
package com.garvavan.merchant.module.im.model.bean;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

/**
 * 自定义poi
 **/
public class CustomPoiItem extends PoiItem {
    public static final int FLAG_LOCATE = 1;//系统定位
    public static final int FLAG_SEARCH = 2;//搜索

    /**
     * Starts at 0, which matches neither flag until setPoiType is called.
     */
    private int poiType;

    public CustomPoiItem(String poiId, LatLonPoint latLonPoint, String s, String s1) {
        super(poiId, latLonPoint, s, s1);
    }

    public int getPoiType() {
        return poiType;
    }

    public void setPoiType(int poiType) {
        this.poiType = poiType;
    }

}
