/*
 * Base RecyclerView adapter that owns the item list and the click and long-click listeners, while
 * subclasses create and bind view holders. Its mutators notify in different ways: setContentList
 * and addItems refresh everything, appendItems and addItem send ranged notices, and remove and
 * clear send none, so callers must notify after those two.
 */
package com.garvavan.merchant.base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView通用adapter, 保存数据列表及点击监听, 子类负责创建及绑定ViewHolder
 */
public abstract class CommonRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Context mContext;
    protected LayoutInflater mLayoutInflater;
    /**
     * 数据列表, 不为null
     */
    protected List<T> mContentList = new ArrayList<>();
    /**
     * The default onCreateViewHolder reads this field as each holder is created. Holders made
     * before a later setOnItemClickListener keep the old value.
     */
    protected OnItemClickListener mItemClickListener;
    protected OnItemLongClickListener mItemLongClickListener;

    public CommonRecyclerAdapter(Context context) {
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    public Context getContext() {
        return mContext;
    }

    @Override
    public int getItemCount() {
        return mContentList.size();
    }

    /**
     * 获取数据列表
     */
    public List<T> getContentList() {
        return mContentList;
    }

    /**
     * 设置数据列表, 列表本身被保存(不复制), 并刷新
     *
     * @param contentList 数据列表, null视为空列表
     */
    public void setContentList(List<T> contentList) {
        // The caller's list is adopted as it is, so changes the caller later makes to it show up
        // here without any notify.
        this.mContentList = null == contentList ? new ArrayList<T>() : contentList;
        notifyDataSetChanged();
    }

    /**
     * 替换全部数据并刷新
     *
     * @param items 新数据
     */
    public void addItems(List<? extends T> items) {
        // 传入的可能就是getContentList()本身(如刷新原数据), 先复制再清空
        List<T> copy = null == items ? new ArrayList<T>() : new ArrayList<T>(items);
        // Fills the existing list object, so a list handed in earlier through setContentList is
        // changed as well.
        mContentList.clear();
        mContentList.addAll(copy);
        notifyDataSetChanged();
    }

    /**
     * 在末尾追加数据(加载更多)
     *
     * @param items 追加的数据
     */
    public void appendItems(List<? extends T> items) {
        if (null == items || items.isEmpty()) {
            return;
        }
        // Example: with 3 items and 2 appended, start is 3, and positions 3 and 4 are announced.
        int start = mContentList.size();
        mContentList.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    /**
     * 在指定位置插入一条数据
     */
    public void addItem(int position, T item) {
        // Out-of-range positions append to the end: with 4 items, position -1 or 9 becomes 4.
        if (position < 0 || position > mContentList.size()) {
            position = mContentList.size();
        }
        mContentList.add(position, item);
        notifyItemInserted(position);
    }

    /**
     * 移除指定位置的数据, 不刷新, 由调用方通知
     */
    public void remove(int position) {
        // An invalid position is ignored without error.
        if (position >= 0 && position < mContentList.size()) {
            mContentList.remove(position);
        }
    }

    /**
     * 清空数据, 不刷新
     */
    public void clear() {
        mContentList.clear();
    }

    /**
     * 子类未处理的条目类型: 返回一个空白条目
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The blank View has no content or layout params, but the holder still gets the click
        // listener.
        return new CommonRecyclerViewHolder(new View(mContext), mItemClickListener);
    }

    /**
     * 只重写带payloads绑定方法的子类不需要此方法, 默认不绑定
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public void setItemLongClickListener(OnItemLongClickListener itemLongClickListener) {
        // Holders from the default onCreateViewHolder do not receive this listener; only
        // subclasses can pass it on.
        this.mItemLongClickListener = itemLongClickListener;
    }

    /**
     * 条目点击监听
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * 条目长按监听
     */
    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }
}
