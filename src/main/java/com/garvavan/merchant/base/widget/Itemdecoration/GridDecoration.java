/*
 * Computes per-item offsets for a GridLayoutManager so that columns and rows get even gaps from
 * the spacing in ItemDecorationProps. The column and row come from the manager's SpanSizeLookup.
 * The horizontal split gives every column the same total inset, so items keep equal widths. Views
 * without an adapter position, and lists under any other layout manager, get zero offsets.
 */
package com.garvavan.merchant.base.widget.Itemdecoration;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格间距：列之间 horizontalSpace，行之间 verticalSpace，可选是否在四周也留出间距
 */
public class GridDecoration extends RecyclerView.ItemDecoration {

    /**
     * Read on every offset computation; the props fields are public, so changes apply the next
     * time offsets are computed.
     */
    private ItemDecorationProps mProps;

    public GridDecoration(ItemDecorationProps props) {
        this.mProps = props;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // NO_POSITION occurs, for example, for a view that is being removed; zero offsets avoid
        // looking up spans for it.
        if (position == RecyclerView.NO_POSITION || !(manager instanceof GridLayoutManager)) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        GridLayoutManager grid = (GridLayoutManager) manager;
        int spanCount = grid.getSpanCount();
        GridLayoutManager.SpanSizeLookup lookup = grid.getSpanSizeLookup();
        int column = lookup.getSpanIndex(position, spanCount);
        int row = lookup.getSpanGroupIndex(position, spanCount);
        int hSpace = mProps.horizontalSpace;
        int vSpace = mProps.verticalSpace;

        // 按列均分间距，使每一项的宽度一致
        if (mProps.hasHorizontalEdge) {
            // Example with 3 columns and hSpace 30: left/right are 30/10, 20/20 and 10/30, so each
            // column has 40 in total and the gaps between columns are 10+20 = 30.
            outRect.left = hSpace - column * hSpace / spanCount;
            outRect.right = (column + 1) * hSpace / spanCount;
        } else {
            // The same 3 columns and hSpace 30 give 0/20, 10/10 and 20/0, so each column has 20,
            // the gaps are 30 and the outer items touch the parent. Integer division can shift a
            // pixel when hSpace is not divisible by spanCount.
            outRect.left = column * hSpace / spanCount;
            outRect.right = hSpace - (column + 1) * hSpace / spanCount;
        }
        if (mProps.hasVerticalEdge) {
            // With edges, the first row also gets space above it, and every row, the last one
            // included, gets space below.
            outRect.top = row == 0 ? vSpace : 0;
            outRect.bottom = vSpace;
        } else {
            // Without edges, only rows after the first get space above them, leaving no gap at the
            // top or bottom of the grid.
            outRect.top = row == 0 ? 0 : vSpace;
            outRect.bottom = 0;
        }
    }

    /**
     * 网格间距参数
     */
    public static class ItemDecorationProps {
        /** 列间距 px */
        public int horizontalSpace;
        /** 行间距 px */
        public int verticalSpace;
        /** 左右两侧是否留间距 */
        public boolean hasHorizontalEdge;
        /** 上下两端是否留间距 */
        public boolean hasVerticalEdge;

        public ItemDecorationProps(int horizontalSpace, int verticalSpace, boolean hasHorizontalEdge,
                                   boolean hasVerticalEdge) {
            this.horizontalSpace = horizontalSpace;
            this.verticalSpace = verticalSpace;
            this.hasHorizontalEdge = hasHorizontalEdge;
            this.hasVerticalEdge = hasVerticalEdge;
        }
    }
}
