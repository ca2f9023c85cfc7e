/*
 * Shows income account entries in a RecyclerView. Each created row gets a ViewHolder whose views
 * are bound at construction. bindViewHolder then fills the title, time and formatted amount from
 * the entry at that position in the inherited content list. The layout inflater and the item click
 * listener also come from CommonRecyclerAdapter.
 */
package com.garvavan.merchant.module.income.component.adapter;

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
import com.garvavan.merchant.module.income.model.responsebean.IncomeAccountBean;
import com.garvavan.merchant.utils.MoneyUtil;

public class IncomeAccountAdapter extends CommonRecyclerAdapter<IncomeAccountBean> {
    public IncomeAccountAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false so the RecyclerView adds the row itself; the inherited
        // click listener is handed to each holder.
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_income_account, parent, false), mItemClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only holders of this adapter's own ViewHolder type are filled; any other holder is left
        // untouched.
        if (holder instanceof ViewHolder) {
            bindViewHolder((ViewHolder) holder, position);
        }
    }

    private void bindViewHolder(ViewHolder holder, int position) {
        IncomeAccountBean data = getContentList().get(position);
        // A null entry is skipped, so the row's views keep their current text.
        if (data == null) {
            return;
        }
        holder.mTitleTxt.setText(data.getName());
        holder.mTimeTxt.setText(data.getTime());
        // The amount goes through MoneyUtil.formatMoneyNumber and is then placed into the
        // my_income_amount_income format string.
        holder.mBalanceTxt.setText(getContext().getString(R.string.my_income_amount_income, MoneyUtil.formatMoneyNumber(data.getAmount())));
    }

    public static class ViewHolder extends CommonRecyclerViewHolder {
        @BindView(R.id.income_title_txt)
        TextView mTitleTxt;
        @BindView(R.id.income_time_txt)
        TextView mTimeTxt;
        @BindView(R.id.income_balance_txt)
        TextView mBalanceTxt;

        public ViewHolder(View itemView, OnItemClickListener clickListener) {
            super(itemView, clickListener);
            // Fills the three annotated fields from itemView, so bindViewHolder can use them
            // directly.
            ButterKnife.bind(this, itemView);
        }
    }
}
