/*
 * Stand-in for the AMap location SDK (not served by any registry):
 * com.amap.api.location.AMapLocation.
 */
package com.amap.api.location;

import android.location.Location;

/**
 * A location fix with its address (province, city, district...).
 */
public class AMapLocation extends Location {

    public static final int LOCATION_SUCCESS = 0;

    /**
     * Nothing in this stub sets the error code, so every fix reports LOCATION_SUCCESS; the real
     * SDK reports failed fixes through a nonzero code and its error info.
     */
    private int mErrorCode = LOCATION_SUCCESS;
    private String mErrorInfo = "success";
    private String mProvince = "";
    private String mCity = "";
    private String mCityCode = "";
    private String mDistrict = "";
    private String mAdCode = "";
    private String mAddress = "";
    private String mPoiName = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getErrorInfo() {
        return mErrorInfo;
    }

    public String getProvince() {
        return mProvince;
    }

    public void setProvince(String province) {
        mProvince = province;
    }

    public String getCity() {
        return mCity;
    }

    public void setCity(String city) {
        mCity = city;
    }

    public String getCityCode() {
        return mCityCode;
    }

    public void setCityCode(String cityCode) {
        mCityCode = cityCode;
    }

    public String getDistrict() {
        return mDistrict;
    }

    public void setDistrict(String district) {
        mDistrict = district;
    }

    public String getAdCode() {
        return mAdCode;
    }

    public void setAdCode(String adCode) {
        mAdCode = adCode;
    }

    public String getAddress() {
        return mAddress;
    }

    public void setAddress(String address) {
        mAddress = address;
    }

    public void setPoiName(String poiName) {
        mPoiName = poiName;
    }
}
