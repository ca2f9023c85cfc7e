/*
 * Adapter that lists weekdays as text items. Each WeekBean is drawn in one of three states chosen
 * from its enable and selected flags. Rows inflate item_week_item, and clicks go to the base
 * holder's listener. The adapter only reads the flags, so changing a selection means updating the
 * bean and binding the row again.
 */
package com.garvavan.merchant.module.service.component.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvavan.merchant.R;
import com.garvavan.merchant.base.adapter.CommonRecyclerAdapter;
import com.garvavan.merchant.base.adapter.CommonRecyclerViewHolder;
import com.garvavan.merchant.module.service.model.responsebean.WeekBean;

/**
 * 周末休的星期适配器
 */
public class WeekAdapter extends CommonRecyclerAdapter<WeekBean> {
    public WeekAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WeekHolder(mLayoutInflater.inflate(R.layout.item_week_item,parent,false),mItemClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This cast holds because onCreateViewHolder creates only WeekHolder instances.
        bindWeekView((WeekHolder) holder,getContentList().get(position));
    }

    private void bindWeekView(WeekHolder holder, WeekBean weekBean){
        if(null != holder && null != weekBean){
            holder.mWeekTxt.setText(weekBean.getName());
            // Every branch sets the enabled state, the selected state and the text color, because
            // holders are reused and any property left unset would carry over from the previous
            // item. For example, an item that is enabled and selected becomes selected with white
            // text, while an item that is enabled but not selected becomes unselected with the
            // color_666666 text color.
            if (weekBean.isEnable()) {
                holder.mWeekTxt.setEnabled(true);
                if (weekBean.isSelected()) {
                    holder.mWeekTxt.setSelected(true);
                    holder.mWeekTxt.setTextColor(ContextCompat.getColor(mContext, R.color.color_common_white));
                } else {
                    holder.mWeekTxt.setSelected(false);
                    holder.mWeekTxt.setTextColor(ContextCompat.getColor(mContext, R.color.color_666666));
                }
            } else {
                // A disabled day is always drawn unselected with color_666666 text, even when its
                // bean reports it as selected.
                holder.mWeekTxt.setEnabled(false);
                holder.mWeekTxt.setSelected(false);
                holder.mWeekTxt.setTextColor(ContextCompat.getColor(mContext, R.color.color_666666));
            }
        }
    }

    class WeekHolder extends CommonRecyclerViewHolder{
        @BindView(R.id.week_txt)
        TextView mWeekTxt;
        public WeekHolder(View itemView, OnItemClickListener itemClickListener) {
            super(itemView, itemClickListener);
            ButterKnife.bind(this,itemView);
        }
    }
}
