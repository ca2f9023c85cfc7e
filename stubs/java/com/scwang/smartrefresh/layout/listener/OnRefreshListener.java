// Stands in for SmartRefreshLayout 1.1.x com.scwang.smartrefresh.layout.listener.OnRefreshListener:
// 1.1 API facade over the served refresh-layout-kernel 2.0.5 (the layout adapts it to the 2.x listener).
package com.scwang.smartrefresh.layout.listener;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Called when a pull down is released past the header.
 */
public interface OnRefreshListener {
    void onRefresh(@NonNull RefreshLayout refreshLayout);
}
