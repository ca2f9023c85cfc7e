/*
 * Adapter for a grid of third-level category items. Each row inflates layout_sort_third_grid_item
 * into a ThirdItemHolder, and binding writes the item's category name into that holder's one text
 * view. Items come from the base adapter's content list, and clicks go to the base holder through
 * the listener passed in when the holder is created.
 */
package com.garvavan.merchant.module.service.component.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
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
 * 选择三级分类类目select sort的适配器
 */
public class SortThirdAdapter extends CommonRecyclerAdapter<CategoryBean.SecondSortBean.ThirdSortBean> {
    public SortThirdAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cast in onBindViewHolder relies on this being the only holder type created, whatever
        // the viewType.
        return new ThirdItemHolder(mLayoutInflater.inflate(R.layout.layout_sort_third_grid_item,parent,false),mItemClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindSortView((ThirdItemHolder) holder,getContentList().get(position));
    }

    private void bindSortView(ThirdItemHolder holder, CategoryBean.SecondSortBean.ThirdSortBean sortBean){
        // With a null item nothing is set, so a recycled view keeps the text of the item it showed
        // before.
        if(null != holder && null != sortBean){
            holder.mTextView.setText(sortBean.getCategoryName());
        }
    }

    class ThirdItemHolder extends CommonRecyclerViewHolder{
        @BindView(R.id.sort_third_txt)
        TextView mTextView;

        public ThirdItemHolder(View itemView, OnItemClickListener itemClickListener) {
            super(itemView, itemClickListener);
            // ButterKnife.bind fills mTextView here, so the field can be used as soon as the
            // constructor returns.
            ButterKnife.bind(this,itemView);
        }
    }
}
