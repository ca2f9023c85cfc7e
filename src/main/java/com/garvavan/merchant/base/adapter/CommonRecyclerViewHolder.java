/*
 * View holder that registers itself as its item view's click and long-click handler. It forwards
 * the holder's current adapter position to the adapter's listeners.
 */
package com.garvavan.merchant.base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 通用ViewHolder, 条目(或子类设置了监听的子view)点击及长按回调adapter的监听
 */
public class CommonRecyclerViewHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener, View.OnLongClickListener {
    protected Context mContext;
    private CommonRecyclerAdapter.OnItemClickListener mItemClickListener;
    private CommonRecyclerAdapter.OnItemLongClickListener mItemLongClickListener;

    public CommonRecyclerViewHolder(View itemView, CommonRecyclerAdapter.OnItemClickListener itemClickListener) {
        this(itemView, itemClickListener, null);
    }

    public CommonRecyclerViewHolder(View itemView, CommonRecyclerAdapter.OnItemClickListener itemClickListener,
                                    CommonRecyclerAdapter.OnItemLongClickListener itemLongClickListener) {
        super(itemView);
        this.mContext = itemView.getContext();
        this.mItemClickListener = itemClickListener;
        this.mItemLongClickListener = itemLongClickListener;
        // Click is hooked even when the listener is null, which makes the item view clickable.
        // Long click is hooked only when a listener is given.
        itemView.setOnClickListener(this);
        if (null != itemLongClickListener) {
            itemView.setOnLongClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // getAdapterPosition returns NO_POSITION when the item was removed or the adapter changed
        // before the next layout; the click is then dropped.
        int position = getAdapterPosition();
        if (null != mItemClickListener && position != RecyclerView.NO_POSITION) {
            mItemClickListener.onItemClick(v, position);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        int position = getAdapterPosition();
        if (null != mItemLongClickListener && position != RecyclerView.NO_POSITION) {
            mItemLongClickListener.onItemLongClick(v, position);
            // Returning true consumes the long press; false lets the normal click handling go on.
            return true;
        }
        return false;
    }
}
