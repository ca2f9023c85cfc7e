// Stands in for AndPermission 2.0.0-rc com.yanzhenjie.permission.RequestExecutor (not served).
package com.yanzhenjie.permission;

/**
 * Lets a Rationale go on with the request or drop it.
 */
public interface RequestExecutor {

    /**
     * Asks the user for the permissions.
     */
    void execute();

    /**
     * Skips asking: the refused permissions go to onDenied.
     */
    void cancel();
}
