/*
 * Recycler adapter for a comment list in which position 0 is a summary header and later positions
 * are comments. getItemViewType marks position 0 as the header, and the create and bind methods
 * dispatch on that type. Item positions map to content index position - 1. The header reads the
 * grade passed to setGrade; while it is null, the header is left unbound. An empty content list
 * yields no rows, the header included.
 */
package com.garvavan.merchant.module.merchant.component.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvavan.commonlib.helper.imageloader.ILoader;
import com.garvavan.commonlib.helper.imageloader.WoImageLoader;
import com.garvavan.commonlib.utils.StringUtil;
import com.garvavan.merchant.R;
import com.garvavan.merchant.base.adapter.CommonRecyclerAdapter;
import com.garvavan.merchant.base.adapter.CommonRecyclerViewHolder;
import com.garvavan.merchant.base.widget.RatingBar;
import com.garvavan.merchant.module.merchant.model.responsebean.CommentListBean;
import com.garvavan.merchant.utils.NumberUtil;

/**
 * 评论列表适配器
 */

public class CommentListAdapter extends CommonRecyclerAdapter<CommentListBean.CommentBean> {
    static class HeadViewHolder extends CommonRecyclerViewHolder {
        @BindView(R.id.comment_total_txt)
        TextView mTotalTxt;
        @BindView(R.id.comment_star_total_ratingbar)
        RatingBar mStarTotalRatingBar;
        @BindView(R.id.comment_goods_percent_txt)
        TextView mGoodsPercentTxt;

        public HeadViewHolder(View itemView, OnItemClickListener itemClickListener) {
            super(itemView, itemClickListener);
            ButterKnife.bind(this, itemView);
        }
    }

    static class ItemViewHolder extends CommonRecyclerViewHolder {
        @BindView(R.id.comment_head_img)
        ImageView mHeadImg;
        @BindView(R.id.comment_name_txt)
        TextView mNameTxt;
        @BindView(R.id.comment_time_txt)
        TextView mTimeTxt;
        @BindView(R.id.comment_star_ratingbar)
        RatingBar mRatingBar;
        @BindView(R.id.comment_content_txt)
        TextView mContentTxt;

        public ItemViewHolder(View itemView, OnItemClickListener itemClickListener) {
            super(itemView, itemClickListener);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * head type
     */
    private static final int TYPE_HEAD = 10;

    /**
     * head number
     */
    private static final int TYPE_HEAD_NUM = 1;

    /**
     * comment item type
     */
    private static final int TYPE_ITEM = 20;

    /**
     * total score
     */
    private CommentListBean.CommentHeadBean mGrade;

    public CommentListAdapter(Context context) {
        super(context);
    }

    /**
     * Only stores the grade; no redraw is triggered here.
     */
    public void setGrade(CommentListBean.CommentHeadBean grade) {
        this.mGrade = grade;
    }

    @Override
    public int getItemCount() {
        // One extra row for the header when there is content: for example, 5 comments give 6 rows.
        // With no comments the count is 0, so the header is hidden too.
        if (getContentList().size() > 0) {
            return getContentList().size() + TYPE_HEAD_NUM;
        }
        return 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (TYPE_HEAD == viewType) {
            return new HeadViewHolder(mLayoutInflater.inflate(R.layout.item_comment_list_head,parent,false),mItemClickListener);
        } else if (TYPE_ITEM == viewType) {
            return new ItemViewHolder(mLayoutInflater.inflate(R.layout.item_comment_list, parent, false),mItemClickListener);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header ignores position, while items need it to find their comment.
        if (holder instanceof HeadViewHolder) {
            bindHeadViewHolder((HeadViewHolder) holder);
        }else if(holder instanceof ItemViewHolder){
            bindItemViewHolder((ItemViewHolder)holder,position);
        }
    }

    @SuppressLint("StringFormatMatches")
    private void bindHeadViewHolder(HeadViewHolder viewHolder) {
        // Without a grade, the header's views keep whatever they showed before.
        if (null != mGrade) {
            long totalNum = mGrade.getTotalCommentCount();
            viewHolder.mTotalTxt.setText(mContext.getString(R.string.comment_list_total, getRuleCount(totalNum)));
            viewHolder.mGoodsPercentTxt.setText(String.format(getContext().getString(R.string.comment_list_percent),mGrade.getGoodCommentRate()));
            // A null or empty average score shows as 0; otherwise the string is parsed as a float,
            // which throws NumberFormatException if it is not numeric.
            viewHolder.mStarTotalRatingBar.setScore(StringUtil.isNull(mGrade.getAvgScoreCount()) ? 0 : Float.valueOf(mGrade.getAvgScoreCount()));
        }
    }

    /**
     * Turns a count into display text and returns null when there is no context. A count of at
     * least 1000000 uses a fixed string; from 10000 the NumberUtil-formatted count goes into
     * another string; smaller counts print as they are. Example: 9999 gives "9999", while 25000
     * takes the middle branch.
     */
    private String getRuleCount(long count) {
        if (getContext() == null) {
            return null;
        }
        String totalNum = null;
        if (count >= 1000000) {
            totalNum = mContext.getString(R.string.comment_list_total_million);
        } else if (count >= 10000) {
            totalNum = mContext.getString(R.string.comment_list_total_more_ten_thousand,
                    NumberUtil.formatNumber(count));
        } else {
            totalNum = String.valueOf(count);
        }
        return totalNum;
    }

    private void bindItemViewHolder(ItemViewHolder itemViewHolder,int position){
        // Position 0 is the header, so comment i sits at position i + 1; for example, position 3
        // shows comment index 2.
        int index = position -1;
        if(index < 0 || index > getContentList().size()){
            return;
        }
        WoImageLoader.getInstance().load(mContext,itemViewHolder.mHeadImg,getContentList().get(index).getHeadUrl(),new ILoader.Options(R.drawable.shop_info_portrait,R.drawable.shop_info_portrait));
        // Each null or empty nickname, time or content clears its text, so a recycled holder does
        // not keep an earlier comment's values.
        if(StringUtil.isNull(getContentList().get(index).getNickname())){
            itemViewHolder.mNameTxt.setText("");
        }else{
            itemViewHolder.mNameTxt.setText(getContentList().get(index).getNickname());
        }
        if(StringUtil.isNull(getContentList().get(index).getAddTime())){
            itemViewHolder.mTimeTxt.setText("");
        }else{
            itemViewHolder.mTimeTxt.setText(getContentList().get(index).getAddTime());
        }
        if(StringUtil.isNull(getContentList().get(index).getCommentContent())){
            itemViewHolder.mContentTxt.setText("");
        }else{
            itemViewHolder.mContentTxt.setText(getContentList().get(index).getCommentContent());
        }
        // The star level goes straight to the rating bar, unlike the header's score, which is
        // parsed from a string.
        itemViewHolder.mRatingBar.setScore(getContentList().get(index).getStarLevel());
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header; every other position is a comment item.
        if (0 == position) {
            return TYPE_HEAD;
        }
        return TYPE_ITEM;
    }
}
