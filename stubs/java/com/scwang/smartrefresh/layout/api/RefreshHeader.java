// Stands in for SmartRefreshLayout 1.1.x com.scwang.smartrefresh.layout.api.RefreshHeader (not served).
package com.scwang.smartrefresh.layout.api;

/**
 * The view shown above the content while it is pulled down and refreshing.
 */
public interface RefreshHeader extends RefreshInternal {
}
