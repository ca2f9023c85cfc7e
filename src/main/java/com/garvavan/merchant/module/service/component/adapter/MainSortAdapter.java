/*
 * Shows first-level categories as a list in which at most one row, the one at mSelectPosition, is
 * drawn highlighted. Callers move the highlight with setSelectPosition, which redraws every row.
 * onBindViewHolder takes the CategoryBean at the position from the content list and passes it to
 * bindMainSortView, which picks highlighted or normal colors. Click handling comes from the
 * listener passed into each holder.
 */
package com.garvavan.merchant.module.service.component.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvavan.merchant.R;
import com.garvavan.merchant.base.adapter.CommonRecyclerAdapter;
import com.garvavan.merchant.base.adapter.CommonRecyclerViewHolder;
import com.garvavan.merchant.module.main.model.bean.CategoryBean;

/**
 * 默认左侧一级分类
 */
public class MainSortAdapter extends CommonRecyclerAdapter<CategoryBean> {

    /**
     * Starts at 0, so the first category shows as selected before any call to setSelectPosition. A
     * value outside the list leaves no row highlighted.
     */
    private int mSelectPosition = 0;

    public MainSortAdapter(Context context) {
        super(context);
    }

    /**
     * 设置当前选中的分类
     *
     * @param selectPosition 选中的位置
     */
    public void setSelectPosition(int selectPosition) {
        // A full refresh is needed because both the old and the new selected row must change
        // color.
        mSelectPosition = selectPosition;
        //刷新状态
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MainSortHolder(mLayoutInflater.inflate(R.layout.layout_sort_main_item, parent, false), mItemClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryBean categoryBean = getContentList().get(position);
        bindMainSortView((MainSortHolder) holder, categoryBean, position);
    }

    /**
     * 绑定对应的分类view数据
     *
     * @param holder      数据绑定项
     * @param categoryBean 分类数据
     */
    private void bindMainSortView(MainSortHolder holder, CategoryBean categoryBean, int position) {
        // A null holder or bean leaves the row untouched, so a recycled holder keeps what it
        // showed before.
        if (null == holder || null == categoryBean) {
            return;
        }
        holder.mMainSortNameTxt.setText(categoryBean.getCategoryName());
        // Both branches set all three colors, so a recycled holder that was last bound as selected
        // does not keep its highlight.
        if (position == mSelectPosition) {
            holder.mTagView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_3083FF));
            holder.mMainSortNameTxt.setTextColor(ContextCompat.getColor(mContext, R.color.color_3083FF));
            holder.mMainSortNameTxt.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_F5F5F5));
        }else{
            holder.mTagView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_common_white));
            holder.mMainSortNameTxt.setTextColor(ContextCompat.getColor(mContext, R.color.color_666666));
            holder.mMainSortNameTxt.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_common_white));
        }
    }

    class MainSortHolder extends CommonRecyclerViewHolder {

        @BindView(R.id.main_sort_name_txt)
        TextView mMainSortNameTxt;
        @BindView(R.id.main_sort_tag_view)
        View mTagView;

        public MainSortHolder(View itemView, OnItemClickListener itemClickListener) {
            super(itemView, itemClickListener);
            // The views are bound right after the base constructor, so they exist before the first
            // onBindViewHolder.
            ButterKnife.bind(this, itemView);
        }
    }
}
