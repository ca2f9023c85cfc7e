/*
 * Shows district entries in a RecyclerView, with one reusable row per entry. onCreateViewHolder
 * inflates a row and wraps it in a MultiDistrictHolder, whose fields ButterKnife fills in.
 * onBindViewHolder takes the entry at that position from the base class's content list. bingView
 * then copies the entry's name and selected flag onto the row. Selection is read from the data
 * each time, so changing a selection means updating the entries and rebinding.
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

public class MultiDistrictAdapter extends CommonRecyclerAdapter<ProvinceAreaBean.CityBean.DistrictBean> {

    public MultiDistrictAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false keeps the parent's layout parameters without attaching the row, because
        // the RecyclerView adds the row itself.
        return new MultiDistrictHolder(mLayoutInflater.inflate(R.layout.layout_address_select_item,
                parent, false), mItemClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProvinceAreaBean.CityBean.DistrictBean districtBean = getContentList().get(position);
        bingView((MultiDistrictHolder) holder, districtBean);
    }

    private void bingView(MultiDistrictHolder multiProvinceHolder,
                          ProvinceAreaBean.CityBean.DistrictBean contentBean) {
        if (null == multiProvinceHolder || null == contentBean) {
            return;
        }
        multiProvinceHolder.mTextView.setText(contentBean.getName());
        // INVISIBLE rather than GONE keeps the check image's space, so the text does not shift.
        // For example, isSelected false hides the image and disables the text, and true shows the
        // image and enables the text.
        multiProvinceHolder.mSelectedImg.setVisibility(contentBean.isSelected() ? View.VISIBLE : View.INVISIBLE);
        multiProvinceHolder.mTextView.setEnabled(contentBean.isSelected());
    }

    class MultiDistrictHolder extends CommonRecyclerViewHolder {

        @BindView(R.id.address_txt)
        TextView mTextView;
        @BindView(R.id.address_selected_img)
        ImageView mSelectedImg;

        public MultiDistrictHolder(View itemView, OnItemClickListener onItemClickListener) {
            super(itemView, onItemClickListener);
            ButterKnife.bind(this, itemView);
        }
    }

}
