/*
 * Serializable holder of the merchant's location: latitude and longitude as doubles, plus
 * province, city and district names, the city and area codes, and a full address. Each field has a
 * plain getter and setter with no checks.
 */
package com.garvavan.merchant.module.login.model.requestbean;

import java.io.Serializable;

/**
 * 定位信息, 登录后上传商户GPS位置
 */
public class LocationBean implements Serializable {
    /**
     * Fixed at 1 so that serialized copies stay readable after compatible field changes. Changing
     * it makes earlier serialized data fail to load.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 纬度
     */
    private double latitude;
    /**
     * 经度
     */
    private double longitude;
    /**
     * 省份
     */
    private String province;
    /**
     * 城市
     */
    private String city;
    /**
     * 城市编码
     */
    private String cityCode;
    /**
     * 区县
     */
    private String district;
    /**
     * 行政区划编码
     */
    private String adCode;
    /**
     * 详细地址
     */
    private String address;

    /**
     * An unset latitude reads 0.0, which is a real coordinate, so this value alone cannot tell
     * "not located" from the equator.
     */
    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
