package com.garvavan.merchant.module.im.component.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;

import com.garvavan.commonlib.helper.imageloader.ILoader;
import com.garvavan.commonlib.helper.imageloader.WoImageLoader;
import com.garvavan.merchant.R;
import com.garvavan.merchant.base.adapter.CommonRecyclerAdapter;
import com.garvavan.merchant.base.adapter.CommonRecyclerViewHolder;
import com.garvavan.merchant.module.im.util.MsgUtil;
import com.garvavan.merchant.utils.DateUtils;

/**
 * Lists chat conversations. Only single, one-to-one conversations are bound; other types leave the
 * holder as it was.
 */
public class ConversationListAdapter extends CommonRecyclerAdapter<Conversation> {

    static class ViewHolder extends CommonRecyclerViewHolder {
        @BindView(R.id.avatar_img)
        ImageView mAvatarImg;
        @BindView(R.id.new_msg_number)
        TextView mMsgNum;
        @BindView(R.id.title_txt)
        TextView mTitleTxt;
        @BindView(R.id.date_txt)
        TextView mDateTxt;
        @BindView(R.id.content_txt)
        TextView mContentTxt;

        public ViewHolder(View view, OnItemClickListener itemClickListener) {
            super(view, itemClickListener);
            ButterKnife.bind(this, view);
        }

        /**
         * This is the constructor onCreateViewHolder uses, so rows get both click and long-click
         * listeners.
         */
        public ViewHolder(View view, OnItemClickListener itemClickListener, OnItemLongClickListener itemLongClickListener) {
            super(view, itemClickListener, itemLongClickListener);
            ButterKnife.bind(this, view);
        }
    }

    public ConversationListAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_conversion_list, parent, false), mItemClickListener, mItemLongClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            Conversation conversation = getContentList().get(position);
            bindViewHolder(viewHolder, conversation, position);
        }
    }

    private void bindViewHolder(ViewHolder viewHolder, Conversation conversation, int position) {
        // Non-single conversations return before any view is set.
        if (viewHolder == null || null == conversation || !conversation.getType().equals(ConversationType.single)) {
            return;
        }
        Message message = conversation.getLatestMessage();
        if (message != null) {
            // Only year, month and day are shown, with no time of day.
            viewHolder.mDateTxt.setText(DateUtils.format(message.getCreateTime(), DateUtils.YEAR_MONTH_DAY));
            String content;
            switch (message.getContentType()) {
                case image:
                    content = mContext.getString(R.string.jmui_type_picture);
                    break;
                case voice:
                    content = mContext.getString(R.string.jmui_type_voice);
                    break;
                case location:
                    content = mContext.getString(R.string.jmui_type_location);
                    break;
                case custom:
                    content = mContext.getString(R.string.jmui_type_custom);
                    break;
                // Every other content type is assumed to be TextContent; a content of another
                // class throws ClassCastException.
                default:
                    content = ((TextContent) message.getContent()).getText();
                    break;
            }
            viewHolder.mContentTxt.setText(content);
        } else {
            // A last-message date of 0 means there is no activity, so both fields are cleared to
            // keep recycled text from showing.
            if (conversation.getLastMsgDate() == 0) {
                viewHolder.mDateTxt.setText("");
                viewHolder.mContentTxt.setText("");
            } else {
                viewHolder.mDateTxt.setText(DateUtils.format(conversation.getLastMsgDate(), DateUtils.YEAR_MONTH_DAY));
                viewHolder.mContentTxt.setText("");
            }
        }
        if (conversation.getType().equals(ConversationType.single)) {
            viewHolder.mTitleTxt.setText(conversation.getTitle());
            // The target info is cast to UserInfo, which the single-conversation check guards. The
            // default avatar serves both as placeholder and as error image.
            UserInfo userInfo = (UserInfo) conversation.getTargetInfo();
            if (null != userInfo) {
                WoImageLoader.getInstance().load(mContext, viewHolder.mAvatarImg, userInfo.getAvatar(), new ILoader.Options(R.drawable.ic_im_default_avatar, R.drawable.ic_im_default_avatar, ImageView.ScaleType.CENTER_CROP));
            } else {
                // Reset explicitly, since a recycled holder may still show another user's avatar.
                viewHolder.mAvatarImg.setImageResource(R.drawable.ic_im_default_avatar);
            }
        }

        // The badge is hidden first and shown only for single conversations. The count text comes
        // from MsgUtil.formatUnreadNum.
        if (conversation.getUnReadMsgCnt() > 0) {
            viewHolder.mMsgNum.setVisibility(View.GONE);
            if (conversation.getType().equals(ConversationType.single)) {
                viewHolder.mMsgNum.setVisibility(View.VISIBLE);
                viewHolder.mMsgNum.setText(MsgUtil.formatUnreadNum(conversation.getUnReadMsgCnt()));
            }
        } else {
            viewHolder.mMsgNum.setVisibility(View.GONE);
        }
    }
}
