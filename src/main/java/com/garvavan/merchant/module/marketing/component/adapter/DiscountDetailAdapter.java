/*
 * Shows the services in a discount activity as RecyclerView rows. It loads each picture through
 * WoImageLoader, sets the title, and fills the price and its label by price type: type 1 shows
 * free reservation or a deposit amount, and type 2 shows a fixed price.
 */
package com.garvavan.merchant.module.marketing.component.adapter;

import android.content.Context;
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
import com.garvavan.merchant.module.service.model.responsebean.ServiceBean;
import com.garvavan.merchant.utils.MoneyUtil;

/**
 * 优惠活动服务列表适配器
 *
 */
public class DiscountDetailAdapter extends CommonRecyclerAdapter<ServiceBean> {
    public DiscountDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows get only the item click listener. No long-click listener is passed.
        return new ServiceHolder(mLayoutInflater.inflate(R.layout.item_discount_detail, parent, false), mItemClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates ServiceHolder.
        bindService((ServiceHolder) holder, getContentList().get(position), position);
    }

    private void bindService(ServiceHolder holder, ServiceBean bean, int position) {
        // A null holder or bean leaves the row as it was.
        if (null != holder && null != bean) {
            WoImageLoader.getInstance().load(mContext, holder.mImageView, bean.getServicePictureUrl());
            holder.mTitleTxt.setText(bean.getServiceTitle());
            // With price type 1, a deposit of 0 hides the type label and shows the
            // free-reservation text. Any other deposit shows the deposit label and the formatted
            // deposit amount.
            if (bean.getServicePriceType() == 1) {
                if (bean.getDeposit() == 0) {
                    holder.mTypeTxt.setVisibility(View.GONE);
                    holder.mPriceTxt.setText(R.string.select_service_free_reserve);
                } else {
                    holder.mTypeTxt.setVisibility(View.VISIBLE);
                    holder.mTypeTxt.setText(R.string.select_service_deposit);
                    holder.mPriceTxt.setText(mContext.getString(R.string.select_service_amount, MoneyUtil.formatMoneyNumber(bean.getDeposit())));
                }
            } else if (bean.getServicePriceType() == 2) {
                holder.mTypeTxt.setVisibility(View.VISIBLE);
                holder.mTypeTxt.setText(R.string.select_service_fixed_price);
                holder.mPriceTxt.setText(mContext.getString(R.string.select_service_amount, MoneyUtil.formatMoneyNumber(bean.getServicePrice())));
            }
        }
    }

    class ServiceHolder extends CommonRecyclerViewHolder {
        @BindView(R.id.service_img)
        ImageView mImageView;
        @BindView(R.id.service_title_txt)
        TextView mTitleTxt;
        @BindView(R.id.service_price_txt)
        TextView mPriceTxt;
        @BindView(R.id.service_type_txt)
        TextView mTypeTxt;

        public ServiceHolder(View itemView, OnItemClickListener listener) {
            super(itemView, listener);
            ButterKnife.bind(this, itemView);
        }
    }
}
