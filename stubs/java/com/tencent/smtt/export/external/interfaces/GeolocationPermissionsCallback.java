/*
 * Stand-in for the Tencent X5 (TBS) WebView SDK (not served by any registry):
 * com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback, over Android's
 * GeolocationPermissions.Callback.
 */
package com.tencent.smtt.export.external.interfaces;

/**
 * Answers a page's request for the device location.
 */
public interface GeolocationPermissionsCallback {

    void invoke(String origin, boolean allow, boolean retain);
}
