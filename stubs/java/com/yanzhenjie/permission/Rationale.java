// Stands in for AndPermission 2.0.0-rc com.yanzhenjie.permission.Rationale (not served).
package com.yanzhenjie.permission;

/**
 * Explains refused permissions before they are asked for again. The app only passes it along, always as null.
 */
public interface Rationale {
}
