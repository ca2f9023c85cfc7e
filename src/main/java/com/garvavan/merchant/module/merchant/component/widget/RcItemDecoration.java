/*
 * Adds vertical spacing to RecyclerView items: each item gets mDividerHeight pixels below it, and
 * the item at adapter position 0 also gets the same space above. For example, with height 10 the
 * list starts 10 below the top and items are 10 apart.
 */
package com.garvavan.merchant.module.merchant.component.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView item的间距
 */
public class RcItemDecoration extends RecyclerView.ItemDecoration {
    private int mDividerHeight;


    /**
     * item之间的分割线
     * @param height
     */
    public RcItemDecoration(int height) {
        mDividerHeight=height;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        int position=parent.getChildAdapterPosition(view);
        if(position!=0)
            outRect.set(0,0,0,mDividerHeight);
        else
            outRect.set(0,mDividerHeight,0,mDividerHeight);
    }
}
