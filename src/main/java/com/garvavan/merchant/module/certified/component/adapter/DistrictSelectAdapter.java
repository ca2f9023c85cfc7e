/*
 * Lists districts by name for an address picker. It reuses the city list's row layout but also
 * shows that layout's selected-mark image. Each bind sets both the mark and the text's enabled
 * state from the bean's selected flag, and clicks go to the mItemClickListener passed into each
 * DistrictHolder.
 */
package com.garvavan.merchant.module.certified.component.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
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
import com.garvavan.merchant.module.main.model.bean.ProvinceAreaBean;

/**
 * Description: 地区选择列
 */
public class DistrictSelectAdapter extends CommonRecyclerAdapter<ProvinceAreaBean.CityBean.DistrictBean> {

    public DistrictSelectAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DistrictHolder(mLayoutInflater.inflate(R.layout.layout_address_select_item, parent, false)
                , mItemClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast relies on onCreateViewHolder creating a DistrictHolder for every view type.
        bingView((DistrictHolder) holder, getContentList().get(position));
    }

    private void bingView(final DistrictHolder holder, final ProvinceAreaBean.CityBean.DistrictBean bean) {
        if (holder == null || bean == null) {
            return;
        }

        holder.mTextView.setText(bean.getName());
        // INVISIBLE rather than GONE keeps the mark's space in the layout, so the row does not
        // reflow when the selection changes.
        holder.mSelectedImg.setVisibility(bean.isSelected() ? View.VISIBLE : View.INVISIBLE);
        // Both views are set on every bind, so a recycled row drops a previous selection. Example:
        // a district with selected false shows its name disabled and no mark.
        holder.mTextView.setEnabled(bean.isSelected());
    }

    class DistrictHolder extends CommonRecyclerViewHolder {

        @BindView(R.id.address_txt)
        TextView mTextView;

        @BindView(R.id.address_selected_img)
        ImageView mSelectedImg;

        public DistrictHolder(View itemView, OnItemClickListener listener) {
            super(itemView, listener);
            ButterKnife.bind(this, itemView);
        }
    }
}
