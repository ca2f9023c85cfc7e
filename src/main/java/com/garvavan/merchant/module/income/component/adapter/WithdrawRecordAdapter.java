/*
 * Shows withdrawal records in a RecyclerView. Each row is filled with the record's name, time and
 * formatted amount. The record's status code then picks the status icon and decides whether the
 * reason area is shown. Statuses 2 and 5 show a reason label and the record's extra description,
 * with a placeholder when that is empty. Statuses 1, 3 and 4 hide the reason area.
 */
package com.garvavan.merchant.module.income.component.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvavan.commonlib.utils.StringUtil;
import com.garvavan.loglib.Logger;
import com.garvavan.merchant.R;
import com.garvavan.merchant.base.adapter.CommonRecyclerAdapter;
import com.garvavan.merchant.base.adapter.CommonRecyclerViewHolder;
import com.garvavan.merchant.base.widget.DashLineView;
import com.garvavan.merchant.module.income.model.responsebean.WithdrawRecordBean;
import com.garvavan.merchant.utils.MoneyUtil;

/**
 * Title : 提现记录适配器
 */
public class WithdrawRecordAdapter extends CommonRecyclerAdapter<WithdrawRecordBean> {

    public WithdrawRecordAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false so the RecyclerView adds the row itself; the inherited
        // click listener goes to the holder.
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_withdraw_record, parent, false), mItemClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders of any other type are left untouched.
        if (holder instanceof ViewHolder) {
            bindViewHolder((ViewHolder) holder, position);
        }
    }

    private void bindViewHolder(ViewHolder holder, int position) {
        // position indexes the inherited content list directly.
        WithdrawRecordBean data = getContentList().get(position);
        // A null record is skipped entirely, including the status handling below.
        if (data == null) {
            return;
        }

        holder.mSubtitleTxt.setText(data.getName());
        holder.mDateTxt.setText(data.getTime());
        holder.mAmountTxt.setText(getContext().getString(R.string.withdraw_record_amount, MoneyUtil.formatMoneyNumber(data.getAmount())));

        // Logs the same formatted amount that the row displays, at debug level.
        Logger.d("long is [" + MoneyUtil.formatMoneyNumber(data.getAmount()) + "]");
        // Status handling runs for every bound record, so a recycled row has its icon and reason
        // area set again for the current status.
        handleWithdrawStatus(holder, data);
    }

    private void handleWithdrawStatus(ViewHolder holder, WithdrawRecordBean data) {
        // Codes outside 1 to 5 match no case, so the icon and reason views keep whatever they
        // showed before.
        switch (data.getStatus()) {
            case 1:
                holder.mStatusImg.setImageResource(R.drawable.income_exam);
                // Passing false hides both the dash line and the reason layout; the null
                // description is then never read.
                handleAnomalydescription(holder, null, false);
                break;
            case 2:
                holder.mStatusImg.setImageResource(R.drawable.income_reject);
                // The label is set before the helper makes the layout visible, so rejected and
                // failed records show different reason titles.
                holder.mReasonTypeTxt.setText(R.string.withdraw_record_apply_reject_reason);
                handleAnomalydescription(holder, data.getExtraDes(), true);
                break;
            case 3:
                holder.mStatusImg.setImageResource(R.drawable.income_progress);
                handleAnomalydescription(holder, null, false);
                break;
            case 4:
                holder.mStatusImg.setImageResource(R.drawable.income_success);
                handleAnomalydescription(holder, null, false);
                break;
            case 5:
                holder.mStatusImg.setImageResource(R.drawable.income_fail);
                holder.mReasonTypeTxt.setText(R.string.withdraw_record_withdraw_fail_reason);
                handleAnomalydescription(holder, data.getExtraDes(), true);
                break;
        }
    }

    /**
     * Example: visible true with a description for which StringUtil.isNull holds shows both views
     * and writes "- -". visible false hides both views and leaves the reason text unchanged.
     */
    private void handleAnomalydescription(ViewHolder holder, String description, boolean visible) {
        holder.mDashLineView.setVisibility(visible ? View.VISIBLE : View.GONE);
        holder.mReasonDescLayout.setVisibility(visible ? View.VISIBLE : View.GONE);

        if (visible) {
            if (StringUtil.isNull(description)) {
                holder.mFailReasonTxt.setText("- -");
            } else {
                holder.mFailReasonTxt.setText(description);
            }
        }
    }

    static class ViewHolder extends CommonRecyclerViewHolder {
        @BindView(R.id.subtitle_txt)
        TextView mSubtitleTxt;
        @BindView(R.id.withdraw_record_date_txt)
        TextView mDateTxt;
        @BindView(R.id.withdraw_status_img)
        ImageView mStatusImg;
        @BindView(R.id.withdraw_record_amount_txt)
        TextView mAmountTxt;
        @BindView(R.id.dash_line_view)
        DashLineView mDashLineView;
        @BindView(R.id.fail_reason_txt)
        TextView mFailReasonTxt;
        @BindView(R.id.reason_type_txt)
        TextView mReasonTypeTxt;
        @BindView(R.id.reason_desc_layout)
        LinearLayout mReasonDescLayout;

        public ViewHolder(View itemView, OnItemClickListener clickListener) {
            super(itemView, clickListener);
            // Fills the eight annotated fields from itemView, so the binding methods can use them
            // directly.
            ButterKnife.bind(this, itemView);
        }
    }
}
