/*
 * Lists service methods as text cells whose look follows two flags on each MethodBean: enabled and
 * selected. onBindViewHolder takes the bean at the position and hands it to bindMethodView, which
 * sets the text, enabled state, background and text color. Clicks go to the listener passed into
 * each holder. The adapter keeps no selection state of its own, so a change of selection must be
 * written into the beans and the rows bound again.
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
import com.garvavan.merchant.module.service.model.responsebean.MethodBean;

/**
 * 服务方式adapter
 */
public class MethodAdapter extends CommonRecyclerAdapter<MethodBean> {

    public MethodAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MethodHolder(mLayoutInflater.inflate(R.layout.item_service_type, parent, false), mItemClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MethodBean methodBean = getContentList().get(position);
        bindMethodView((MethodHolder) holder, methodBean);
    }

    /**
     * 绑定方式item
     *
     * @param holder      视图item
     * @param methodBean 当前数据模型
     */
    private void bindMethodView(MethodHolder holder, MethodBean methodBean) {
        if (null == holder || null == methodBean) {
            return;
        }
        holder.mWeekTxt.setText(methodBean.getName());
        // An enabled item gets the selector background, so its selected state can change the
        // drawable. A disabled item gets a fixed background and grey text, and its selected flag
        // is not read.
        if (methodBean.isEnable()) {
            holder.mWeekTxt.setEnabled(true);
            holder.mWeekTxt.setBackground(ContextCompat.getDrawable(mContext, R.drawable.selector_service_method));
            // Selected shows white text; unselected shows the same grey as a disabled item.
            if (methodBean.isSelected()) {
                holder.mWeekTxt.setSelected(true);
                holder.mWeekTxt.setTextColor(ContextCompat.getColor(mContext, R.color.color_common_white));
            } else {
                holder.mWeekTxt.setSelected(false);
                holder.mWeekTxt.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
            }
        } else {
            holder.mWeekTxt.setEnabled(false);
            holder.mWeekTxt.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_service_method_disenable));
            holder.mWeekTxt.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
        }
    }

    class MethodHolder extends CommonRecyclerViewHolder {

        @BindView(R.id.week_txt)
        TextView mWeekTxt;

        public MethodHolder(View itemView, OnItemClickListener itemClickListener) {
            super(itemView, itemClickListener);
            ButterKnife.bind(this, itemView);
        }
    }
}
