/*
 * Lists membership packages as RecyclerView rows built from item_member_center_membership_package.
 * onBindViewHolder takes the VipGoods at the row's position, and bindMenu shows its description,
 * gifted refresh count and prices, choosing between the VIP and the regular price. Clicks come
 * only from the open button, which the holder registers itself for, while the row itself is made
 * non-clickable.
 */
package com.garvavan.merchant.module.merchant.component.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvavan.commonlib.utils.StringUtil;
import com.garvavan.merchant.R;
import com.garvavan.merchant.base.adapter.CommonRecyclerAdapter;
import com.garvavan.merchant.base.adapter.CommonRecyclerViewHolder;
import com.garvavan.merchant.module.merchant.model.responsebean.MemberCenterBean;
import com.garvavan.merchant.utils.MoneyUtil;

public class MemberPackageAdapter extends CommonRecyclerAdapter<MemberCenterBean.VipGoods> {
    public MemberPackageAdapter(Context context) {
        super(context);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_member_center_membership_package, parent, false), mItemClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindMenu((ViewHolder) holder, getContentList().get(position));
    }

    private void bindMenu(ViewHolder holder, MemberCenterBean.VipGoods vipGoods) {
        // A null holder or goods returns early and leaves the recycled row's old text. The gifted
        // refresh count is substituted into the member_center_refresh_gift_times format string.
        if (null == holder || null == vipGoods) {
            return;
        }
        //设置包名
        holder.mPackageTxt.setText(StringUtil.avoidEmpty(vipGoods.getGoodsTypeDesc()));
        //刷新赠送次数
        holder.mRefreshGiftTimes.setText(mContext.getString(R.string.member_center_refresh_gift_times, vipGoods.getGiveRefreshNum()));
        //会员 价格 如果会员价小等于0显示正常价格
        if (vipGoods.getVipPrice() > 0) {
            // With a VIP price above 0, e.g. vipPrice 30 and price 50, the main price shows the
            // formatted 30 in yuan and the original 50 appears struck through beside it.
            holder.mMemberVipPrice.setText(mContext.getString(R.string.common_str_unit_yuan,
                    MoneyUtil.formatMoneyNumber(vipGoods.getVipPrice())));
            //原价
            holder.mOriginalPrice.setVisibility(View.VISIBLE);
            holder.mOriginalPrice.setText(mContext.getString(R.string.common_str_unit_yuan,MoneyUtil.formatMoneyNumber(vipGoods.getPrice())));
            // setFlags replaces the paint's whole flag set with strike-through plus anti-aliasing;
            // the else branch hides this view rather than clearing the flag.
            holder.mOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        } else {
            holder.mMemberVipPrice.setText(mContext.getString(R.string.common_str_unit_yuan,
                    MoneyUtil.formatMoneyNumber(vipGoods.getPrice())));
            // A VIP price of 0 or below lands here. INVISIBLE keeps the hidden view's space, so
            // rows with and without a discount line up alike.
            holder.mOriginalPrice.setVisibility(View.INVISIBLE);
        }
    }

    class ViewHolder extends CommonRecyclerViewHolder {
        @BindView(R.id.package_txt)
        TextView mPackageTxt;
        @BindView(R.id.refresh_gift_times)
        TextView mRefreshGiftTimes;
        @BindView(R.id.member_vip_price)
        TextView mMemberVipPrice;
        @BindView(R.id.original_price)
        TextView mOriginalPrice;
        @BindView(R.id.member_open)
        TextView mMemberOpen;

        public ViewHolder(View itemView, OnItemClickListener onItemClickListener) {
            super(itemView, onItemClickListener);
            itemView.setClickable(false);
            ButterKnife.bind(this, itemView);
            // Must follow ButterKnife.bind, since mMemberOpen is null until then;
            // setOnClickListener(this) needs the holder to be a View.OnClickListener, which it
            // inherits from CommonRecyclerViewHolder.
            mMemberOpen.setOnClickListener(this);
        }
    }
}
