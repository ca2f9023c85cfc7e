/*
 * Lists the services of one category inside a SelectServiceAdapter row. Each service shows a
 * selection icon, a picture, a title, type tags and a price. Binding goes through the payload form
 * of onBindViewHolder. With no payload the whole row is filled; with a payload only the selection
 * icon is redrawn, so selection can be refreshed without reloading pictures. Both paths mark the
 * holder as not recyclable. Taps go to the base adapter's item click listener, which each holder
 * receives.
 */
package com.garvavan.merchant.module.marketing.component.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvavan.commonlib.helper.imageloader.WoImageLoader;
import com.garvavan.commonlib.utils.StringUtil;
import com.garvavan.merchant.R;
import com.garvavan.merchant.base.adapter.CommonRecyclerAdapter;
import com.garvavan.merchant.base.adapter.CommonRecyclerViewHolder;
import com.garvavan.merchant.module.marketing.component.ServiceTypeWidget;
import com.garvavan.merchant.module.service.model.responsebean.ServiceBean;
import com.garvavan.merchant.utils.MoneyUtil;

import java.util.List;

public class SelectServiceSecondAdapter extends CommonRecyclerAdapter<ServiceBean> {

    public SelectServiceSecondAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_second_select_service, parent, false);
        // SelectServiceAdapter sets this listener to report which service was tapped.
        return new SecondSelectHolder(view, mItemClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    /**
     * RecyclerView calls this form, so all binding for this adapter happens here.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        // The payload list is empty for full binds, such as a new row or a notify without a
        // payload. It is non-empty when notifyItemRangeChanged is called with a payload, as
        // SelectServiceAdapter does.
        if (payloads.isEmpty()) {
            //初始化
            bindView((SecondSelectHolder) holder, getContentList().get(position));
        } else {
            //局部刷新选择状态
            bindView((SecondSelectHolder)holder, getContentList().get(position), payloads);
        }
    }

    /*** 第二级服务列表*/
    class SecondSelectHolder extends CommonRecyclerViewHolder {
        /*** 选择状态*/
        @BindView(R.id.service_status_img)
        ImageView mStatusImg;
        /*** 服务图片*/
        @BindView(R.id.service_title_img)
        ImageView mTitleImg;
        /*** 服务标题*/
        @BindView(R.id.service_title_txt)
        TextView mTitleTxt;
        /***服务性质标签*/
        @BindView(R.id.service_type_layout)
        ServiceTypeWidget mServiceTypeLayout;
        /***服务价格*/
        @BindView(R.id.service_price_txt)
        TextView mServicePriceTxt;
        /*** 服务价格属性*/
        @BindView(R.id.service_pay_type)
        TextView mServicePayType;

        public SecondSelectHolder(View itemView, OnItemClickListener listener) {
            super(itemView, listener);
            ButterKnife.bind(this, itemView);
        }
    }

    /***
     * 第二级服务绑定
     *
     * @param viewHolder 缓存布局
     * @param bean       服务数据
     */
    private void bindView(SecondSelectHolder viewHolder, ServiceBean bean) {
        if (null == viewHolder || null == bean) {
            return;
        }
        //设置选择状态
        viewHolder.mStatusImg.setImageResource(bean.isSelect()?R.drawable.choice_s:R.drawable.choice);
        //设置服务标题
        if (!StringUtil.isNull(bean.getServiceTitle())) {
            viewHolder.mTitleTxt.setText(bean.getServiceTitle());
        }
        //设置服务价格
        if (bean.getServicePriceType() == 1) {
            if (bean.getDeposit() == 0) {
                //免费预约
                viewHolder.mServicePayType.setText(R.string.select_service_free_reserve);
                viewHolder.mServicePriceTxt.setVisibility(View.GONE);
            } else {
                viewHolder.mServicePayType.setText(R.string.select_service_deposit);
                viewHolder.mServicePriceTxt.setVisibility(View.VISIBLE);
                // select_service_amount is used as a format string, with the formatted money as
                // its one argument.
                viewHolder.mServicePriceTxt.setText(String.format(mContext.getString(R.string.select_service_amount), MoneyUtil.formatMoneyNumber(bean.getDeposit())));
            }
        } else if (bean.getServicePriceType() == 2) {
            viewHolder.mServicePriceTxt.setVisibility(View.VISIBLE);
            //固定价格
            viewHolder.mServicePayType.setText(R.string.select_service_fixed_price);
            viewHolder.mServicePriceTxt.setText(String.format(mContext.getString(R.string.select_service_amount), MoneyUtil.formatMoneyNumber(bean.getServicePrice())));
        }
        //服务性质标签
        if (null != bean.getServiceTypeList()) {
            viewHolder.mServiceTypeLayout.setDataList(bean.getServiceTypeList());
        }
        //服务图片
        WoImageLoader.getInstance().load(mContext, viewHolder.mTitleImg, bean.getServicePictureUrl());
        //禁止复用item
        viewHolder.setIsRecyclable(false);
    }
    /***
     * 第二级服务选中状态绑定
     *
     * @param viewHolder 缓存布局
     * @param bean       服务数据
     */
    private void bindView(SecondSelectHolder viewHolder, ServiceBean bean, List payloads) {
        //设置选择状态
        viewHolder.mStatusImg.setImageResource(bean.isSelect()?R.drawable.choice_s:R.drawable.choice);
        //禁止复用item
        viewHolder.setIsRecyclable(false);
    }
}
