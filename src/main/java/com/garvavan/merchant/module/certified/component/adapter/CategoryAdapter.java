/*
 * Shows business categories in a RecyclerView, each row with a name and a status icon, and reports
 * which categories count as chosen. Rows are inflated per holder and filled in onBindViewHolder
 * from the list kept by CommonRecyclerAdapter, and row clicks go to the mItemClickListener handed
 * to each holder. getSelectedList reads the same list, so its result follows whatever selection
 * flags the beans carry when it is called.
 */
package com.garvavan.merchant.module.certified.component.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvavan.merchant.R;
import com.garvavan.merchant.base.adapter.CommonRecyclerAdapter;
import com.garvavan.merchant.base.adapter.CommonRecyclerViewHolder;
import com.garvavan.merchant.module.main.model.bean.CategoryBean;

import java.util.ArrayList;

/**
 * Description: 经营类目数据适配器
 */
public class CategoryAdapter extends CommonRecyclerAdapter<CategoryBean> {
    public CategoryAdapter(Context context) {
        super(context);
    }

    /**
     * 获取选中经营类目数据信息
     */
    public ArrayList<CategoryBean> getSelectedList() {
        // A new list is built on each call and keeps list order. The branches are exclusive, so a
        // bean that is both non-editable and selected is added once. Example: [A locked, B
        // selected, C unselected] gives [A, B].
        ArrayList<CategoryBean> onSelectionList = new ArrayList<>();
        for (CategoryBean bean : getContentList()) {
            //不可编辑的数据, 需要一同返回
            if (bean.isNoEditable()) {
                onSelectionList.add(bean);
            } else if (bean.isSelected()) {
                onSelectionList.add(bean);
            }
        }
        return onSelectionList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CategoryHolder(mLayoutInflater.inflate(R.layout.item_category_select, parent, false)
                , mItemClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast relies on onCreateViewHolder creating a CategoryHolder for every view type.
        bindCategoryView((CategoryHolder) holder, getContentList().get(position));
    }

    /**
     * 绑定经营类目信息
     */
    private void bindCategoryView(CategoryHolder holder, CategoryBean bean) {
        // A null bean skips binding, so the recycled row keeps whatever text and icon it showed
        // last.
        if (holder == null || bean == null) {
            return;
        }

        holder.mTextView.setText(bean.getCategoryName());
        // Non-editable wins over selected: a locked bean shows list_no_edit even if its selected
        // flag is set. Otherwise a selected bean shows list_tick and an unselected one shows
        // list_frame.
        holder.mImageView.setImageResource(bean.isNoEditable() ? R.drawable.list_no_edit
                : bean.isSelected() ? R.drawable.list_tick : R.drawable.list_frame);
    }

    class CategoryHolder extends CommonRecyclerViewHolder {
        @BindView(R.id.category_title_txt)
        TextView mTextView;

        @BindView(R.id.category_status_img)
        ImageView mImageView;

        public CategoryHolder(View itemView, OnItemClickListener listener) {
            super(itemView, listener);
            // The fields are filled here in the constructor, so they are set before the holder
            // reaches onBindViewHolder.
            ButterKnife.bind(this, itemView);
        }
    }
}
