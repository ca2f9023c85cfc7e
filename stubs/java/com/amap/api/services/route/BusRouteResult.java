/*
 * Stand-in for the AMap search SDK (not served by any registry):
 * com.amap.api.services.route.BusRouteResult. The stand-in plans drive routes only, so no result
 * of this kind is ever made; the type exists for the listener's signature.
 */
package com.amap.api.services.route;

/**
 * Result of a bus route search.
 */
public class BusRouteResult {

    BusRouteResult() {
    }
}
