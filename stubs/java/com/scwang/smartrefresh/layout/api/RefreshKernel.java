// Stands in for SmartRefreshLayout 1.1.x com.scwang.smartrefresh.layout.api.RefreshKernel (not served).
package com.scwang.smartrefresh.layout.api;

/**
 * What the layout lends its header and footer.
 */
public interface RefreshKernel {
}
