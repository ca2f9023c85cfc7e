// Stands in for SmartRefreshLayout 1.1.x com.scwang.smartrefresh.layout.api.RefreshLayout:
// 1.1 API facade over the served refresh-layout-kernel 2.0.5.
package com.scwang.smartrefresh.layout.api;

/**
 * The refresh layout as seen by its listeners, header and footer: the 2.x layout under its 1.1 name.
 */
public interface RefreshLayout extends com.scwang.smart.refresh.layout.api.RefreshLayout {
}
