/*
 * Caches child view lookups per item view in a SparseArray stored as that view's tag, so each id
 * is searched with findViewById once and later calls return the cached child.
 */
package com.garvavan.merchant.base.widget.pagetab;

import android.util.SparseArray;
import android.view.View;

/**
 * 类描述：View加载
 */
public class ViewHolder {
    public static <T extends View> T get(View view, int id) {
        // The view's tag must be unset or this SparseArray; any other tag type fails this cast.
        SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<View>();
            view.setTag(viewHolder);
        }
        View childView = viewHolder.get(id);
        if (childView == null) {
            childView = view.findViewById(id);
            viewHolder.put(id, childView);
        }
        return (T) childView;
    }
}
