/*
 * Lists marketing activities. Each row shows the activity picture, its description, and an issue
 * icon that passes on the activity's rule. Items come from the base adapter's content list.
 * onCreateViewHolder builds a MarketManageHolder bound to the row views, and onBindViewHolder
 * hands the item at a position to bindView. bindView fills the views and sets the icon's click
 * handler, which forwards the rule string to the listener set through setIssueClickListener.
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
import com.garvavan.commonlib.utils.StringUtil;
import com.garvavan.merchant.R;
import com.garvavan.merchant.base.adapter.CommonRecyclerAdapter;
import com.garvavan.merchant.base.adapter.CommonRecyclerViewHolder;
import com.garvavan.merchant.module.marketing.model.responsebean.MarketManageBean;

public class MarketManageAdapter extends CommonRecyclerAdapter<MarketManageBean.ActivityInfo> {
    /*** 发行规则监听*/
    private OnIssueClickListener mOnIssueClickListener;

    /***
     * 设置发行规则监听
     */
    public void setIssueClickListener(OnIssueClickListener listener) {
        this.mOnIssueClickListener = listener;
    }

    public MarketManageAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_marketing_manage, parent, false);
        // Whole-row taps go to the base adapter's item click listener; only the issue icon uses
        // this class's own listener.
        return new MarketManageHolder(view, mItemClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because only MarketManageHolder instances are created.
        bindView((MarketManageHolder) holder, getContentList().get(position));
    }

    /*** 营销活动列表item视图*/
    class MarketManageHolder extends CommonRecyclerViewHolder {
        /***活动图片*/
        @BindView(R.id.title_img)
        ImageView mTitleImg;
        /***活动介绍*/
        @BindView(R.id.title_desc)
        TextView mTitleDesc;
        /*** 发行*/
        @BindView(R.id.issue_img)
        ImageView mIssueImg;

        public MarketManageHolder(View itemView, OnItemClickListener listener) {
            super(itemView, listener);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 绑定视图
     * @param viewHolder 缓存布局
     * @param bean 数据
     */
    private void bindView(MarketManageHolder viewHolder, final MarketManageBean.ActivityInfo bean) {
        if (null == viewHolder || null == bean) {
            return;
        }
        //营销活动图片
        WoImageLoader.getInstance().load(mContext, viewHolder.mTitleImg, bean.getActivityPicUrl());
        //营销活动介绍
        if (!StringUtil.isNull(bean.getActivityDesc())) {
            viewHolder.mTitleDesc.setText(bean.getActivityDesc());
        } else {
            viewHolder.mTitleDesc.setText("");
        }
        //发行规则
        if (!StringUtil.isNull(bean.getActivityRule())) {
            viewHolder.mIssueImg.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mIssueImg.setVisibility(View.GONE);
        }
        //跳转发布规则
        viewHolder.mIssueImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at tap time, and the rule string is passed on
                // unchanged.
                mOnIssueClickListener.onIssueClick(bean.getActivityRule());
            }
        });
    }

    /*** 发行监听接口*/
    public interface OnIssueClickListener {
        /**
         * Receives the rule string of the tapped activity.
         */
        void onIssueClick(String url);
    }
}
