/*
 * Gives each RecyclerView item mItemSpace below it and adds mTopSpace above adapter position 0
 * only, so the list opens with its own top gap.
 */
package com.garvavan.merchant.base.widget.Itemdecoration;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 纵向列表间距：第一项上方留 mTopSpace，每一项下方留 mItemSpace
 */
public class VerticalDecoration extends RecyclerView.ItemDecoration {

    private int mTopSpace;

    private int mItemSpace;

    /**
     * @param topSpace  列表顶部（第一项之上）的间距，单位 px
     * @param itemSpace 每一项下方的间距，单位 px
     */
    public VerticalDecoration(int topSpace, int itemSpace) {
        this.mTopSpace = topSpace;
        this.mItemSpace = itemSpace;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Only the top and bottom are set. In a multi-column layout only position 0 gets the top
        // gap, and a view with NO_POSITION gets none.
        outRect.set(0, position == 0 ? mTopSpace : 0, 0, mItemSpace);
    }
}
