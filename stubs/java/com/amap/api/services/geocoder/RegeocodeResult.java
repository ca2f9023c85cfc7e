/*
 * Stand-in for the AMap search SDK (not served by any registry):
 * com.amap.api.services.geocoder.RegeocodeResult.
 */
package com.amap.api.services.geocoder;

/**
 * Answer of a reverse geocode: the query and the address.
 */
public class RegeocodeResult {

    private final RegeocodeQuery mQuery;
    private final RegeocodeAddress mAddress;

    RegeocodeResult(RegeocodeQuery query, RegeocodeAddress address) {
        mQuery = query;
        mAddress = address;
    }

    public RegeocodeQuery getRegeocodeQuery() {
        return mQuery;
    }

    public RegeocodeAddress getRegeocodeAddress() {
        return mAddress;
    }
}
