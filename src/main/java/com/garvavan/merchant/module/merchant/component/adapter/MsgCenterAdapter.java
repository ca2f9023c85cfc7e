package com.garvavan.merchant.module.merchant.component.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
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
import com.garvavan.merchant.module.merchant.model.responsebean.MsgItemBean;

/**
 * Lists messages in the message center. Rows react to both click and long click.
 */
public class MsgCenterAdapter extends CommonRecyclerAdapter<MsgItemBean> {
    public MsgCenterAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MsgHolder(mLayoutInflater.inflate(R.layout.item_msg_center, parent, false),
                mItemClickListener, mItemLongClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns MsgHolder.
        bindView((MsgHolder) holder, getContentList().get(position));
    }

    private void bindView(MsgHolder holder, MsgItemBean bean) {
        // If the row or the holder is null, nothing is bound and the views are left untouched.
        if (null == holder || null == bean) {
            return;
        }
        //设置标题
        if (bean.getMsgType() == 1) {
            // Only msgType 1 and 2 set a title. Any other type leaves the title view as it was.
            holder.mTitleTxt.setText(mContext.getString(R.string.jmui_order_msg_title));
        } else if (bean.getMsgType() == 2) {
            holder.mTitleTxt.setText(mContext.getString(R.string.jmui_service_msg_title));
        }
        //设置未读数据
        Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.shape_msg_unread_bg);
        // If the drawable cannot be loaded, the unread marker is left as it was.
        if (null != drawable) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            // The marker sits at the start of the title and only shows for unread messages.
            // Passing null removes it when a read message is bound.
            holder.mTitleTxt.setCompoundDrawablesWithIntrinsicBounds(bean.hasRead() ? null : drawable, null, null, null);
        }
        //设置内容
        holder.mContentTxt.setText(bean.getNotificationTitle());
        // The push time is shown as received, without any formatting.
        holder.mTimeTxt.setText(bean.getPushTime());
    }

    class MsgHolder extends CommonRecyclerViewHolder {
        @BindView(R.id.msg_title_txt)
        TextView mTitleTxt;
        @BindView(R.id.msg_time_txt)
        TextView mTimeTxt;
        @BindView(R.id.msg_content_txt)
        TextView mContentTxt;

        public MsgHolder(View itemView, OnItemClickListener onItemClickListener,
                         OnItemLongClickListener onItemLongClickListener) {
            // Both listeners are passed, so clicks and long clicks are handled by the same holder.
            super(itemView, onItemClickListener, onItemLongClickListener);
            ButterKnife.bind(this, itemView);
        }
    }
}
