/*
 * Computes horizontal spacing for each RecyclerView item. Every item gets mItemSpace on its right.
 * Only items that start a row also get mStartSpace on their left. With a GridLayoutManager the row
 * start comes from the span lookup; with any other layout manager only adapter position 0 counts
 * as a start.
 */
package com.garvavan.merchant.base.widget.Itemdecoration;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 横向间距：每行第一项左侧留 mStartSpace，每一项右侧留 mItemSpace
 */
public class HorizontalDecoration extends RecyclerView.ItemDecoration {

    private int mStartSpace;

    private int mItemSpace;

    /**
     * @param startSpace 第一项左侧的间距，单位 px
     * @param itemSpace  每一项右侧的间距，单位 px
     */
    public HorizontalDecoration(int startSpace, int itemSpace) {
        this.mStartSpace = startSpace;
        this.mItemSpace = itemSpace;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // NO_POSITION (-1) skips the grid branch and leaves first false, so such a view gets no
        // left space.
        int position = parent.getChildAdapterPosition(view);
        boolean first = position == 0;
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof GridLayoutManager && position != RecyclerView.NO_POSITION) {
            // 网格中每行的第一列都算作首项
            GridLayoutManager grid = (GridLayoutManager) manager;
            // Example: with 3 spans of size 1, positions 0, 3 and 6 have span index 0 and get the
            // left space.
            first = grid.getSpanSizeLookup().getSpanIndex(position, grid.getSpanCount()) == 0;
        }
        outRect.set(first ? mStartSpace : 0, 0, mItemSpace, 0);
    }
}
