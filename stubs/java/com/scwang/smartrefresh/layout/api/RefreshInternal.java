// Stands in for SmartRefreshLayout 1.1.x com.scwang.smartrefresh.layout.api.RefreshInternal (not served):
// the part a header or footer shares with the layout that drives it.
package com.scwang.smartrefresh.layout.api;

import android.support.annotation.NonNull;
import android.view.View;

/**
 * A header or footer: the layout moves it and tells it about drags, releases and finishes.
 */
public interface RefreshInternal {

    @NonNull
    View getView();

    /**
     * Primary colour first, accent colour second (either may be left out).
     */
    void setPrimaryColors(int... colors);

    void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight);

    void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

    void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight);

    void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight);

    /**
     * @return milliseconds to wait before the layout moves back
     */
    int onFinish(@NonNull RefreshLayout refreshLayout, boolean success);
}
