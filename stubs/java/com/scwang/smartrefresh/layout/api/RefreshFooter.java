// Stands in for SmartRefreshLayout 1.1.x com.scwang.smartrefresh.layout.api.RefreshFooter:
// 1.1 API facade over the served refresh-layout-kernel 2.0.5.
package com.scwang.smartrefresh.layout.api;

/**
 * The view shown below the content while it is pulled up and loading more.
 */
public interface RefreshFooter extends com.scwang.smart.refresh.layout.api.RefreshFooter {
}
