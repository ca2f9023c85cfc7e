// Stand-in for the merchant backend (stubs/server): the path -> handler registry.
package com.garvavan.stubserver;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;

/** Endpoint paths (as after MERCHANT_URL / SERVICE_URL / FILE_URL) and their handlers. */
public final class Routes {
    /** Computes the answer's data from the call and the state, or throws ApiError. */
    public interface Handler {
        Object handle(Call c) throws ApiError;
    }

    static final class Route {
        final boolean auth;
        final Handler handler;

        Route(boolean auth, Handler handler) {
            this.auth = auth;
            this.handler = handler;
        }
    }

    private final Map<String, Route> mRoutes = new HashMap<>();

    /** An endpoint reachable without a token. */
    public void open(String path, Handler h) {
        mRoutes.put(path, new Route(false, h));
    }

    /** An endpoint that needs the user_token of a signed-in merchant ("000003" otherwise). */
    public void auth(String path, Handler h) {
        mRoutes.put(path, new Route(true, h));
    }

    Route get(String path) {
        return mRoutes.get(path);
    }

    public TreeSet<String> paths() {
        return new TreeSet<>(mRoutes.keySet());
    }
}
