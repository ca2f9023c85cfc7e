/*
 * Lists province entries in a RecyclerView using the same row layout as the district list. Rows
 * are built with the base class's inflater and click listener. Each bind copies the entry's name
 * and selected flag onto the row text.
 */
package com.garvavan.merchant.module.certified.component.adapter;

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
import com.garvavan.merchant.module.main.model.bean.ProvinceAreaBean;

public class ProvinceSelectAdapter extends CommonRecyclerAdapter<ProvinceAreaBean> {

    public ProvinceSelectAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProvinceHolder(mLayoutInflater.inflate(R.layout.layout_address_select_item,
                parent, false), mItemClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProvinceAreaBean provinceAreaBean = getContentList().get(position);
        bingView((ProvinceHolder) holder, provinceAreaBean);
    }

    private void bingView(ProvinceHolder provinceHolder, final ProvinceAreaBean contentBean) {
        // If either the holder or the entry is null, binding is skipped and the row's views are
        // left untouched.
        if (provinceHolder == null || contentBean == null) {
            return;
        }
        provinceHolder.mTextView.setText(contentBean.getName());
        // There is no check image here, so the selected state shows only through the text view's
        // enabled flag: true enables it and false disables it.
        provinceHolder.mTextView.setEnabled(contentBean.isSelected());
    }

    class ProvinceHolder extends CommonRecyclerViewHolder {

        @BindView(R.id.address_txt)
        TextView mTextView;

        public ProvinceHolder(View itemView, OnItemClickListener onItemClickListener) {
            super(itemView, onItemClickListener);
            ButterKnife.bind(this, itemView);
        }
    }
}
