// Stands in for SmartRefreshLayout 1.1.x com.scwang.smartrefresh.layout.api.RefreshKernel:
// 1.1 API facade over the served refresh-layout-kernel 2.0.5.
package com.scwang.smartrefresh.layout.api;

/**
 * What the layout lends its header and footer: the 2.x kernel under its 1.1 name.
 */
public interface RefreshKernel extends com.scwang.smart.refresh.layout.api.RefreshKernel {
}
