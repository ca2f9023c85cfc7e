/*
 * Fills discount-activity rows in a RecyclerView from DiscountItemBean items. onBindViewHolder
 * hands matching holders to bindViewHolder. That method builds the title, with a styled discount
 * prefix for type 1 items, formats the start and end times, and calls handleStatus to pick the
 * status label and which action buttons show. It then calls handleViewClickListener to forward
 * row, change, cancel and delete taps to the single OnDiscountListener set through
 * setDiscountListener.
 */
package com.garvavan.merchant.module.marketing.component.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvavan.commonlib.utils.StringUtil;
import com.garvavan.commonlib.utils.TimeUtil;
import com.garvavan.merchant.R;
import com.garvavan.merchant.base.adapter.CommonRecyclerAdapter;
import com.garvavan.merchant.base.adapter.CommonRecyclerViewHolder;
import com.garvavan.merchant.module.marketing.component.widget.RoundBackgroundColorSpan;
import com.garvavan.merchant.module.marketing.model.responsebean.DiscountItemBean;

public class DiscountAdapter extends CommonRecyclerAdapter<DiscountItemBean> {
    /**
     * Stays null until setDiscountListener is called, and every click handler checks for null, so
     * taps before then do nothing.
     */
    private OnDiscountListener mListener;

    public DiscountAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout and gets both the item click and long-click listeners
        // from the base adapter. viewType is ignored.
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_discount_list, parent, false), mItemClickListener, mItemLongClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders of any other type are skipped without being bound.
        if (holder instanceof ViewHolder) {
            bindViewHolder((ViewHolder) holder, position);
        }
    }

    private void bindViewHolder(ViewHolder holder, int position) {
        DiscountItemBean bean = getContentList().get(position);
        String prefix = "";
        // Only type 1 gets a prefix, built by formatting the discount number into the
        // order_total_discount string. All other types keep the empty prefix.
        if (bean.getType() == 1) {
            prefix = String.format(getContext().getString(R.string.order_total_discount), StringUtil.formatDiscountNumber(bean.getDiscount()));
        }
        String title = prefix + bean.getName();
        // Styling applies only when type is 1 and the prefix is not empty. Both spans cover
        // characters 0 up to prefix.length(). For example, a 4-character prefix before the name
        // gets a rounded red background, white text and the 26px size on indexes 0–3, while the
        // name keeps the default style.
        if (1 == bean.getType() && !StringUtil.isNull(prefix)) {
            SpannableString spannableString = new SpannableString(title);
            spannableString.setSpan(new RoundBackgroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_F4333C), Color.WHITE), 0, prefix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan((int) mContext.getResources().getDimension(R.dimen.common_text_size_26px)), 0, prefix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.mTitleTxt.setText(spannableString);
        } else {
            holder.mTitleTxt.setText(title);
        }
        // Start and end values are converted from milliseconds to the "yyyy-MM-dd HH:mm" pattern.
        holder.mStartTimeTxt.setText(TimeUtil.milliseconds2String(bean.getStartTime(), "yyyy-MM-dd HH:mm"));
        holder.mEndTimeTxt.setText(TimeUtil.milliseconds2String(bean.getEndTime(), "yyyy-MM-dd HH:mm"));
        handleStatus(holder, bean);
        handleViewClickListener(holder, position);
    }

    /**
     * Every branch sets the visibility of all the views it controls, so a recycled holder never
     * keeps buttons from an earlier item. Status 1 shows change and delete, status 2 shows only
     * cancel, statuses 3 and 4 show only delete, and any other value hides the status label and
     * shows only delete.
     */
    private void handleStatus(ViewHolder holder, DiscountItemBean bean) {
        switch (bean.getActivityStatus()) {
            //预告状态
            case 1:
                holder.mStatusTxt.setVisibility(View.VISIBLE);
                holder.mStatusTxt.setText(R.string.discount_status_ready);
                holder.mStatusTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.color_FF5B05));
                holder.mChangeTxt.setVisibility(View.VISIBLE);
                holder.mCancelTxt.setVisibility(View.GONE);
                holder.mDeleteTxt.setVisibility(View.VISIBLE);
                break;
            //进行中
            case 2:
                holder.mStatusTxt.setVisibility(View.VISIBLE);
                holder.mStatusTxt.setText(R.string.discount_status_processing);
                holder.mStatusTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.color_5EA90C));
                holder.mChangeTxt.setVisibility(View.GONE);
                holder.mCancelTxt.setVisibility(View.VISIBLE);
                holder.mDeleteTxt.setVisibility(View.GONE);
                break;
            //过期
            case 3:
                holder.mStatusTxt.setVisibility(View.VISIBLE);
                holder.mStatusTxt.setText(R.string.discount_status_expired);
                holder.mStatusTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.color_888888));
                holder.mChangeTxt.setVisibility(View.GONE);
                holder.mCancelTxt.setVisibility(View.GONE);
                holder.mDeleteTxt.setVisibility(View.VISIBLE);
                break;
            case 4:
                holder.mStatusTxt.setVisibility(View.VISIBLE);
                holder.mStatusTxt.setText(R.string.discount_status_out_time);
                holder.mStatusTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.color_888888));
                holder.mChangeTxt.setVisibility(View.GONE);
                holder.mCancelTxt.setVisibility(View.GONE);
                holder.mDeleteTxt.setVisibility(View.VISIBLE);
                break;
            // Unknown status values still leave delete visible, so the item can always be removed.
            default:
                holder.mStatusTxt.setVisibility(View.GONE);
                holder.mChangeTxt.setVisibility(View.GONE);
                holder.mCancelTxt.setVisibility(View.GONE);
                holder.mDeleteTxt.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 处理recycleview 监听事件
     *
     * @param holder   holder
     * @param position 索引
     */
    private void handleViewClickListener(ViewHolder holder, final int position) {
        // Listeners are set again on every bind and capture the position from bind time. If items
        // shift without a rebind, the index reported to the listener is the one from that bind.
        holder.mClickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    mListener.onClick(position);
                }
            }
        });
        holder.mChangeTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    mListener.onChange(position);
                }
            }
        });
        holder.mCancelTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    mListener.onCancel(position);
                }
            }
        });
        holder.mDeleteTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    mListener.onDelete(position);
                }
            }
        });
    }

    /**
     * Fields are filled by ButterKnife.bind in both constructors. The adapter only uses the
     * constructor that takes both listeners.
     */
    static class ViewHolder extends CommonRecyclerViewHolder {
        @BindView(R.id.discount_click_layout)
        LinearLayout mClickLayout;
        @BindView(R.id.discount_status_txt)
        TextView mStatusTxt;
        @BindView(R.id.discount_title_txt)
        TextView mTitleTxt;
        @BindView(R.id.discount_start_time_txt)
        TextView mStartTimeTxt;
        @BindView(R.id.discount_end_time_txt)
        TextView mEndTimeTxt;
        @BindView(R.id.discount_change_txt)
        TextView mChangeTxt;
        @BindView(R.id.discount_cancel_txt)
        TextView mCancelTxt;
        @BindView(R.id.discount_delete_txt)
        TextView mDeleteTxt;

        public ViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView, listener);
            ButterKnife.bind(this, itemView);
        }

        public ViewHolder(View itemView, OnItemClickListener listener, OnItemLongClickListener longListener) {
            super(itemView, listener, longListener);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 优惠信息item 事件监听
     */
    public interface OnDiscountListener {
        /**
         * 点击事件
         *
         * @param position 索引
         */
        void onClick(int position);

        /**
         * 修改事件
         *
         * @param position 索引
         */
        void onChange(int position);

        /**
         * 取消事件
         *
         * @param position 索引
         */
        void onCancel(int position);

        /**
         * 删除事件
         *
         * @param position 索引
         */
        void onDelete(int position);
    }



    /**
     * 设置优惠信息监听事件
     *
     * @param listener 监听事件
     */
    public void setDiscountListener(OnDiscountListener listener) {
        // Replaces any earlier listener. Passing null turns off all four callbacks.
        this.mListener = listener;
    }
}
