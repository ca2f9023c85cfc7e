// Stands in for AndPermission 2.0.0-rc com.yanzhenjie.permission.Rationale (not served).
package com.yanzhenjie.permission;

import android.content.Context;

import java.util.List;

/**
 * Explains refused permissions to the user before they are asked for again.
 */
public interface Rationale {
    void showRationale(Context context, List<String> permissions, RequestExecutor executor);
}
