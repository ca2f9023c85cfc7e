// Stands in for AndPermission 2.0.0-rc com.yanzhenjie.permission.Action (not served).
package com.yanzhenjie.permission;

import java.util.List;

/**
 * Result callback of a permission request: the requested permissions when all are granted, the
 * refused ones otherwise.
 */
public interface Action {
    void onAction(List<String> permissions);
}
