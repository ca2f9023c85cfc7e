/*
 * Shows refresh-count packages as RecyclerView rows from item_member_center_refresh_times.
 * onBindViewHolder passes the RefreshGoods at the position to bindMenu. bindMenu writes a two-size
 * count label, VIP or non-member prices, a per-refresh unit price and a selection background. The
 * VIP and selection states are read from each goods item on every bind.
 */
package com.garvavan.merchant.module.merchant.component.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvavan.merchant.R;
import com.garvavan.merchant.base.adapter.CommonRecyclerAdapter;
import com.garvavan.merchant.base.adapter.CommonRecyclerViewHolder;
import com.garvavan.merchant.module.merchant.model.responsebean.MemberCenterBean;
import com.garvavan.merchant.utils.MoneyUtil;

public class RefreshTimesAdapter extends CommonRecyclerAdapter<MemberCenterBean.RefreshGoods> {
    public RefreshTimesAdapter(Context context) {
        super(context);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_member_center_refresh_times, parent, false), mItemClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only ViewHolder instances.
        bindMenu((ViewHolder) holder, getContentList().get(position));
    }

    private void bindMenu(ViewHolder holder, MemberCenterBean.RefreshGoods goods) {
        if (null == holder || null == goods) {
            return;
        }
        //特殊化处理 对数字和单位进行不同处理
        String refreshTimes = String.valueOf(goods.getGiveRefreshNum());
        // The count is the first span range: with a count of 12, characters 0 to 2 get the
        // common_len_30px size.
        SpannableStringBuilder spanTxt = new SpannableStringBuilder(refreshTimes);
        spanTxt.setSpan(new AbsoluteSizeSpan(mContext.getResources().getDimensionPixelSize(R.dimen.common_len_30px)),
                0, refreshTimes.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The unit string is appended after the number, so its range runs from the number's length
        // to the new end.
        spanTxt.append(mContext.getString(R.string.member_center_refresh_times_unit));
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps each size from spreading to text inserted at its edges,
        // which is why the first span did not grow when the unit was appended.
        spanTxt.setSpan(new AbsoluteSizeSpan(mContext.getResources().getDimensionPixelSize(R.dimen.common_len_20px)),
                refreshTimes.length(), spanTxt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.mRefreshTimesTxt.setText(spanTxt);
        //设置会员显示情况
        holder.mMemberVipPrice.setVisibility(goods.isVip() ? View.VISIBLE : View.GONE);
        // VIP rows show the member price view and hide the non-member layout, and other rows do
        // the reverse, so exactly one is visible. Both price texts are still set below, whatever
        // the state.
        holder.mNonMemberLayout.setVisibility(goods.isVip() ? View.GONE : View.VISIBLE);
        //设置会员价
        holder.mMemberVipPrice.setText(mContext.getString(R.string.member_center_refresh_times_vip_price, MoneyUtil.formatMoneyNumber(goods.getVipPrice())));
        //设置原价
        holder.mRefreshOriginalPrice.setText(mContext.getString(R.string.member_center_refresh_times_original_price, MoneyUtil.formatMoneyNumber(goods.getPrice())));
        //设置折扣的价格
        holder.mRefreshVipPrice.setText(mContext.getString(R.string.member_center_refresh_times_vip_price, MoneyUtil.formatMoneyNumber(goods.getVipPrice())));
        //设置单个的单价
        if (0 != goods.getGiveRefreshNum()) {
            // The unit price takes the VIP price for VIP rows and the regular price otherwise,
            // with the count as second argument. When the count is 0 the text is cleared.
            holder.mRefreshUnitPrice.setText(mContext.getString(R.string.member_center_refresh_unit_price,
                    MoneyUtil.formatMoneyNumber(goods.isVip() ? goods.getVipPrice() : goods.getPrice(),
                            goods.getGiveRefreshNum())));
        } else {
            // Clearing matters because holders are reused; without it a zero-count row would keep
            // the unit price of the row it last showed.
            holder.mRefreshUnitPrice.setText("");
        }
        //根据当前选择设置背景框
        holder.mRefreshLayout.setBackground(ContextCompat.getDrawable(mContext,
                goods.isSelect() ? R.drawable.shape_member_center_refresh_select_bg : R.drawable.shape_member_center_refresh_default_bg));
    }

    /**
     * Row holder for a refresh package; its fields are null until ButterKnife.bind in the
     * constructor runs.
     */
    class ViewHolder extends CommonRecyclerViewHolder {
        @BindView(R.id.refresh_times_txt)
        TextView mRefreshTimesTxt;
        @BindView(R.id.refresh_unit_price)
        TextView mRefreshUnitPrice;
        @BindView(R.id.member_vip_price)
        TextView mMemberVipPrice;
        @BindView(R.id.refresh_original_price)
        TextView mRefreshOriginalPrice;
        @BindView(R.id.refresh_vip_price)
        TextView mRefreshVipPrice;
        @BindView(R.id.non_member_layout)
        LinearLayout mNonMemberLayout;
        @BindView(R.id.refresh_layout)
        RelativeLayout mRefreshLayout;

        public ViewHolder(View itemView, OnItemClickListener onItemClickListener) {
            super(itemView, onItemClickListener);
            ButterKnife.bind(this, itemView);
        }
    }
}
