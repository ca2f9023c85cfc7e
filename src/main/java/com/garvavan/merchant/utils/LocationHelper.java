/*
 * Wraps an AMap location client set up for one high-accuracy fix that includes address data. The
 * constructor builds the client and routes its callbacks through handleLocation, which drops null
 * or failed results and forwards successful ones to the caller's listener. locationOnce starts a
 * fresh request and destroyLocation releases the client; after a failed init or a destroy the
 * client is null and both calls do nothing. The nested LocationListener converts the result into a
 * LocationBean for callers that want that form.
 */
package com.garvavan.merchant.utils;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.garvavan.loglib.Logger;
import com.garvavan.merchant.module.login.model.requestbean.LocationBean;

/**
 * 高德定位帮助类, 单次定位, 结果回调给监听
 */
public class LocationHelper {
    /**
     * Null when construction failed or after destroyLocation; every method that uses it checks for
     * null first.
     */
    private AMapLocationClient mLocationClient;
    private final AMapLocationListener mListener;

    /**
     * @param context  上下文
     * @param listener 定位监听, 可用LocationListener直接取得LocationBean
     */
    public LocationHelper(Context context, AMapLocationListener listener) {
        this.mListener = listener;
        try {
            // The application context is passed, so the client keeps no reference to an Activity.
            mLocationClient = new AMapLocationClient(context.getApplicationContext());
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // Once mode delivers a single result per start, so each locationOnce call yields at
            // most one callback.
            option.setOnceLocation(true);
            option.setNeedAddress(true);
            mLocationClient.setLocationOption(option);
            // The client reports to this inner listener rather than to mListener directly, so
            // failed results are filtered out first.
            mLocationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation location) {
                    handleLocation(location);
                }
            });
        } catch (Exception e) {
            Logger.e("Init location client failed : " + e.getMessage());
            mLocationClient = null;
        }
    }

    /**
     * 单次定位
     */
    public void locationOnce() {
        if (null != mLocationClient) {
            // Stopping any running request before starting makes each call begin a new fix.
            mLocationClient.stopLocation();
            mLocationClient.startLocation();
        }
    }

    /**
     * 停止并销毁定位
     */
    public void destroyLocation() {
        if (null != mLocationClient) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
    }

    /**
     * 只回调成功的定位结果
     */
    private void handleLocation(AMapLocation location) {
        if (null == location) {
            return;
        }
        // A non-zero error code means the fix failed; the code and info are logged and the
        // listener is not called.
        if (0 != location.getErrorCode()) {
            Logger.w("Location failed, code is [" + location.getErrorCode() + "], info is ["
                    + location.getErrorInfo() + "]");
            return;
        }
        if (null != mListener) {
            mListener.onLocationChanged(location);
        }
    }

    /**
     * 定位监听, 将高德定位结果转换为LocationBean
     */
    public abstract static class LocationListener implements AMapLocationListener {

        @Override
        public final void onLocationChanged(AMapLocation location) {
            LocationBean bean = new LocationBean();
            bean.setLatitude(location.getLatitude());
            bean.setLongitude(location.getLongitude());
            bean.setProvince(location.getProvince());
            bean.setCity(location.getCity());
            bean.setCityCode(location.getCityCode());
            bean.setDistrict(location.getDistrict());
            bean.setAdCode(location.getAdCode());
            bean.setAddress(location.getAddress());
            onLocationChanged(bean);
        }

        public abstract void onLocationChanged(LocationBean location);
    }
}
