/*
 * Stand-in for the AMap search SDK (not served by any registry):
 * com.amap.api.services.geocoder.RegeocodeAddress.
 */
package com.amap.api.services.geocoder;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The address found for a point and the POIs around it, nearest first.
 */
public class RegeocodeAddress {

    String mFormatAddress = "";
    String mBuilding = "";
    String mProvince = "";
    String mCity = "";
    String mCityCode = "";
    String mDistrict = "";
    String mAdCode = "";
    List<PoiItem> mPois = new ArrayList<>();

    RegeocodeAddress() {
    }

    public String getFormatAddress() {
        return mFormatAddress;
    }

    /**
     * @return the name of the place at the point (within 100 m), "" when there is none
     */
    public String getBuilding() {
        return mBuilding;
    }

    public String getProvince() {
        return mProvince;
    }

    public String getCity() {
        return mCity;
    }

    public String getCityCode() {
        return mCityCode;
    }

    public String getDistrict() {
        return mDistrict;
    }

    public String getAdCode() {
        return mAdCode;
    }

    public List<PoiItem> getPois() {
        return mPois;
    }
}
