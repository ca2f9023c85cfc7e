/*
 * Shows the services attached to a discount as rows with a picture, a title, a price and a delete
 * icon, and reports delete taps back by position. Rows come from the base adapter's content list.
 * onCreateViewHolder inflates a row and binds its views through ServiceHolder. onBindViewHolder
 * hands the item at a position to bindService. bindService fills the views and attaches a
 * DeleteListener that carries that position. A delete tap only notifies the listener set with
 * setDeleteListener; the adapter itself removes nothing.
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

public class DiscountServiceAdapter extends CommonRecyclerAdapter<ServiceBean> {
    /*** 移除服务监听接口*/
    public interface OnServiceDeleteListener {
        /**
         * Receives the adapter position the row had when it was last bound.
         */
        void onServiceDelete(int position);
    }
    /*** 移除服务监听*/
    private OnServiceDeleteListener mDeleteListener;

    /***
     *设置服务移除监听
     * @param listener 移除接口
     */
    public void setDeleteListener(OnServiceDeleteListener listener) {
        // This can be null or replaced at any time. DeleteListener reads the field when the tap
        // happens, not when the row is bound.
        this.mDeleteListener = listener;
    }

    public DiscountServiceAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_discount_service, parent, false);
        // The base adapter's item click listener is handed to each holder along with the row view.
        return new ServiceHolder(view, this.mItemClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates ServiceHolder instances.
        bindService((ServiceHolder) holder, getContentList().get(position), position);
    }

    /*** 服务item*/
    class ServiceHolder extends CommonRecyclerViewHolder {
        /*** 服务图片*/
        @BindView(R.id.service_img)
        ImageView mImageView;
        /*** 服务标题*/
        @BindView(R.id.service_title_txt)
        TextView mTitleTxt;
        /*** 服务价格*/
        @BindView(R.id.service_price_txt)
        TextView mPriceTxt;
        /*** 服务类型*/
        @BindView(R.id.service_type_txt)
        TextView mTypeTxt;
        /*** 移除服务*/
        @BindView(R.id.service_delete_img)
        ImageView mDeleteImg;

        public ServiceHolder(View itemView, OnItemClickListener listener) {
            super(itemView, listener);
            // Binding follows the super call so the annotated fields are filled before bindService
            // reads them.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 绑定服务
     *
     * @param viewHolder 缓存布局
     * @param bean       服务数据
     * @param position   服务位置
     */
    private void bindService(ServiceHolder viewHolder, ServiceBean bean, int position) {
        // With a null bean the row keeps whatever it showed before.
        if (null == viewHolder || null == bean) {
            return;
        }
        //设置服务图片
        WoImageLoader.getInstance().load(mContext, viewHolder.mImageView, bean.getServicePictureUrl());
        //设置服务标题
        viewHolder.mTitleTxt.setText(bean.getServiceTitle());
        //设置服务价格
        if (bean.getServicePriceType() == 1) {
            if (bean.getDeposit() == 0) {
                //免费预约
                viewHolder.mTypeTxt.setVisibility(View.GONE);
                viewHolder.mPriceTxt.setText(R.string.select_service_free_reserve);
            } else {
                viewHolder.mTypeTxt.setVisibility(View.VISIBLE);
                viewHolder.mTypeTxt.setText(R.string.select_service_deposit);
                viewHolder.mPriceTxt.setText(mContext.getString(R.string.select_service_amount, MoneyUtil.formatMoneyNumber(bean.getDeposit())));
            }
        } else if (bean.getServicePriceType() == 2) {
            //固定价格
            viewHolder.mTypeTxt.setVisibility(View.VISIBLE);
            viewHolder.mTypeTxt.setText(R.string.select_service_fixed_price);
            viewHolder.mPriceTxt.setText(mContext.getString(R.string.select_service_amount, MoneyUtil.formatMoneyNumber(bean.getServicePrice())));
        }
        //移除服务
        viewHolder.mDeleteImg.setOnClickListener(new DeleteListener(position));
    }

    /*** 移除服务点击监听*/
    class DeleteListener implements View.OnClickListener {
        /**
         * Fixed when the row is bound.
         */
        private int mPosition;

        public DeleteListener(int position) {
            this.mPosition = position;
        }

        @Override
        public void onClick(View v) {
            // With no listener set, the tap does nothing.
            if (null != mDeleteListener) {
                mDeleteListener.onServiceDelete(this.mPosition);
            }
        }
    }
}
