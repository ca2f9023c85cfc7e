/*
 * Shows each second-level category as a title above a non-scrolling three-column grid of its
 * third-level categories. Each row's holder owns its own SortThirdAdapter. Binding passes that
 * adapter the row's ranges and sets a SortClickListener tied to the row's bean. A tap in the grid
 * then reports both the second-level bean and the tapped third-level entry to the listener set
 * through setThirdSelectListener. Bound holders are marked as not recyclable.
 */
package com.garvavan.merchant.module.service.component.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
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
 * 描述:右侧第二排分类信息展示适配器
 */

public class RightSecondAdapter extends CommonRecyclerAdapter<CategoryBean.SecondSortBean> {
    /**
     * May stay null, in which case taps in the grid are ignored.
     */
    private OnSortThirdSelectListener mThirdSelectListener;

    public void setThirdSelectListener(OnSortThirdSelectListener thirdSelectListener) {
        this.mThirdSelectListener = thirdSelectListener;
    }

    public RightSecondAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SortThirdHolder(mLayoutInflater.inflate(R.layout.layout_sort_third_item, parent, false),
                mItemClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates SortThirdHolder. The
        // position indexes the content list directly.
        bindView((SortThirdHolder) holder, getContentList().get(position));
    }

    private void bindView(SortThirdHolder holder, CategoryBean.SecondSortBean bean) {
        if (holder != null && bean != null) {
            holder.mTypeTxt.setText(bean.getCategoryName());
            // Gives the row's ranges to the holder's own grid adapter. SortClickListener indexes
            // the same list again when a tap arrives.
            holder.mSortThirdAdapter.addItems(bean.getRanges());
            // A new listener is created on each bind and captures this row's bean, so a grid
            // position is looked up in the right ranges list.
            holder.mSortThirdAdapter.setOnItemClickListener(new SortClickListener(bean));

            // 三级分类不需要循环复用
            holder.setIsRecyclable(false);
        }
    }

    /**
     * 分类数据监听
     */
    class SortClickListener implements OnItemClickListener {
        private CategoryBean.SecondSortBean mBean;

        public SortClickListener(CategoryBean.SecondSortBean bean) {
            this.mBean = bean;
        }

        @Override
        public void onItemClick(View view, int position) {
            if (null != mThirdSelectListener) {
                // The grid position indexes the captured bean's ranges. For example, a tap on the
                // fifth cell (position 4) of the three-column grid sends ranges.get(4), which is
                // the second cell of the second row. This matches the tapped cell only if the grid
                // lists the ranges in the same order.
                mThirdSelectListener.onSortThirdSelect(mBean, mBean.getRanges().get(position));
            }
        }
    }

    class SortThirdHolder extends CommonRecyclerViewHolder {
        @BindView(R.id.sort_second_type_txt)
        TextView mTypeTxt;
        @BindView(R.id.sort_third_recycler_view)
        RecyclerView mRecyclerView;
        private SortThirdAdapter mSortThirdAdapter;

        public SortThirdHolder(View itemView, OnItemClickListener listener) {
            super(itemView, listener);
            // Must run first, since the lines below use the bound mRecyclerView.
            ButterKnife.bind(this, itemView);
            mSortThirdAdapter = new SortThirdAdapter(mContext);
            // Three columns with vertical scrolling turned off, so the inner grid does not scroll
            // on its own inside the outer list.
            GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            mRecyclerView.setLayoutManager(layoutManager);
            mRecyclerView.setAdapter(mSortThirdAdapter);
        }
    }

    public interface OnSortThirdSelectListener {
        void onSortThirdSelect(CategoryBean.SecondSortBean secondBean, CategoryBean.SecondSortBean.ThirdSortBean thridSortBean);
    }
}
