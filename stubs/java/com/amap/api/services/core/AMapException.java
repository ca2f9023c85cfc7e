/*
 * Stand-in for the AMap search SDK (not served by any registry):
 * com.amap.api.services.core.AMapException.
 */
package com.amap.api.services.core;

/**
 * Search error, and the result codes handed to search listeners.
 */
public class AMapException extends Exception {

    /** Result code of a successful search. */
    public static final int CODE_AMAP_SUCCESS = 1000;
    /** Result code of a request with a missing or invalid parameter. */
    public static final int CODE_AMAP_CLIENT_INVALID_PARAMETER = 1901;

    private final int mErrorCode;

    public AMapException(String message, int errorCode) {
        super(message);
        mErrorCode = errorCode;
    }

    public int getErrorCode() {
        return mErrorCode;
    }
}
