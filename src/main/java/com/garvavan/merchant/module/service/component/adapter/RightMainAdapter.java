/*
 * Shows first-level categories on the right. Each row has a banner image, a title and a nested
 * list of second-level categories run by its own RightSecondAdapter. Each holder builds one nested
 * adapter and a vertical layout manager that cannot scroll, so vertical scrolling is left to the
 * outer list. Binding a row feeds its second-level ranges to the nested adapter and attaches a
 * SortSelectListener that remembers the row's CategoryBean. A third-level pick then reaches
 * OnSortSelectListener with all three levels: the first-level bean from the row, plus the second-
 * and third-level beans from the nested list.
 */
package com.garvavan.merchant.module.service.component.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvavan.commonlib.helper.imageloader.WoImageLoader;
import com.garvavan.merchant.R;
import com.garvavan.merchant.base.adapter.CommonRecyclerAdapter;
import com.garvavan.merchant.base.adapter.CommonRecyclerViewHolder;
import com.garvavan.merchant.module.main.model.bean.CategoryBean;

/**
 * 右侧相关
 */
public class RightMainAdapter extends CommonRecyclerAdapter<CategoryBean> {

    /**
     * Single receiver for three-level picks. It may stay null, and picks are then dropped.
     */
    private OnSortSelectListener mSortSelectListener;

    public void setSortSelectListener(OnSortSelectListener sortSelectListener) {
        this.mSortSelectListener = sortSelectListener;
    }

    public RightMainAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.layout_sort_second, parent, false), mItemClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryBean categoryBean = getContentList().get(position);
        bindView((ViewHolder) holder, categoryBean);
    }

    private void bindView(ViewHolder holder, CategoryBean categoryBean) {
        if (null == holder || null == categoryBean) {
            return;
        }
        WoImageLoader.getInstance().load(mContext, holder.mBannerImg, categoryBean.getPath());
        holder.mFirstTitleTxt.setText(categoryBean.getCategoryName());
        //绑定二级相关数据
        holder.mRightSecondAdapter.addItems(categoryBean.getRanges());
        // A new listener is made on each bind, so it carries the category of the row now shown
        // rather than the one a recycled holder showed before.
        holder.mRightSecondAdapter.setThirdSelectListener(new SortSelectListener(categoryBean));
    }

    class ViewHolder extends CommonRecyclerViewHolder {

        @BindView(R.id.banner_img)
        ImageView mBannerImg;
        @BindView(R.id.first_title_txt)
        TextView mFirstTitleTxt;
        @BindView(R.id.sort_second_recycler_view)
        RecyclerView mRecyclerView;
        private RightSecondAdapter mRightSecondAdapter;

        public ViewHolder(View itemView, OnItemClickListener itemClickListener) {
            super(itemView, itemClickListener);
            ButterKnife.bind(this, itemView);
            // One nested adapter per holder, reused across binds instead of being made per
            // category.
            mRightSecondAdapter = new RightSecondAdapter(RightMainAdapter.this.mContext);
            //禁止纵向滑动的线性布局
            LinearLayoutManager manager = new LinearLayoutManager(RightMainAdapter.this.mContext) {
                @Override
                public boolean canScrollVertically() {
                    // Returning false stops the nested list from scrolling vertically on its own.
                    return false;
                }
            };
            mRecyclerView.setLayoutManager(manager);
            mRecyclerView.setAdapter(mRightSecondAdapter);
        }
    }

    class SortSelectListener implements RightSecondAdapter.OnSortThirdSelectListener {

        /**
         * First-level bean of the row this listener was made for.
         */
        private CategoryBean mBean;

        public SortSelectListener(CategoryBean categoryBean) {
            mBean = categoryBean;
        }

        @Override
        public void onSortThirdSelect(CategoryBean.SecondSortBean secondSortBean, CategoryBean.SecondSortBean.ThirdSortBean thirdSortBean) {
            // The null check lets picks happen before setSortSelectListener is called, without a
            // crash.
            if (null != mSortSelectListener) {
                mSortSelectListener.onSortSelect(mBean, secondSortBean, thirdSortBean);
            }
        }
    }

    /**
     * 针对右侧所有的分类监听器
     */
    public interface OnSortSelectListener {
        /**
         * 处理分类选择
         *
         * @param categoryBean 当前一级的对象
         * @param secondBean   当前二级的对象
         * @param thirdBean    三级
         */
        void onSortSelect(CategoryBean categoryBean, CategoryBean.SecondSortBean secondBean, CategoryBean.SecondSortBean.ThirdSortBean thirdBean);
    }
}
