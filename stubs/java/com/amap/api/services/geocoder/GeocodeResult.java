/*
 * Stand-in for the AMap search SDK (not served by any registry):
 * com.amap.api.services.geocoder.GeocodeResult. Forward geocoding is not offered by the stand-in,
 * so no result is ever made; the type exists for the listener's signature.
 */
package com.amap.api.services.geocoder;

/**
 * Result of a forward geocode.
 */
public class GeocodeResult {

    GeocodeResult() {
    }
}
