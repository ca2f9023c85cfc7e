/*
 * Lists cities by name for an address picker, using the shared address row layout. Each bind marks
 * the selected city by enabling its text view and disabling the text of every other row. Clicks go
 * to the mItemClickListener passed into each CityHolder.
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

public class CitySelectAdapter extends CommonRecyclerAdapter<ProvinceAreaBean.CityBean> {

    public CitySelectAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CityHolder(mLayoutInflater.inflate(R.layout.layout_address_select_item, parent, false)
                , mItemClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast relies on onCreateViewHolder returning a CityHolder for every view type.
        bingView((CityHolder) holder, getContentList().get(position));
    }

    private void bingView(final CityHolder holder, final ProvinceAreaBean.CityBean bean) {
        if (holder == null || bean == null) {
            return;
        }

        holder.mTextView.setText(bean.getName());
        // This is set on every bind, not only for selected cities, so a recycled row that last
        // showed the selected city goes back to disabled.
        holder.mTextView.setEnabled(bean.isSelected());
    }

    class CityHolder extends CommonRecyclerViewHolder {

        @BindView(R.id.address_txt)
        TextView mTextView;

        public CityHolder(View itemView, OnItemClickListener listener) {
            super(itemView, listener);
            // Views are bound here, before the holder is ever passed to onBindViewHolder.
            ButterKnife.bind(this, itemView);
        }
    }
}
