/*
 * Opens the chat screen when the user taps an IM notification. The constructor stores the context
 * and registers this object with JMessageClient, which then delivers each NotificationClickEvent
 * to onEvent. onEvent reads the tapped message's target. For a single conversation it clears the
 * unread count and starts ChatActivity with the target id, app key and title; other conversation
 * types start nothing.
 */
package com.garvavan.merchant.module.im.component.event;

import android.content.Context;
import android.content.Intent;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.event.NotificationClickEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;

import com.garvavan.merchant.module.im.ui.ChatActivity;

public class NotificationClickEventReceiver {
    private Context mContext;

    public NotificationClickEventReceiver(Context context) {
        this.mContext = context;
        // Registration happens in the constructor, so events can arrive as soon as the object
        // exists.
        JMessageClient.registerEventReceiver(this);
    }
    //  点击通知触发
    public void onEvent(NotificationClickEvent event) {
        if (event == null) {
            return;
        }
        Message message = event.getMessage();
        if (message == null) {
            return;
        }
        String targetID = message.getTargetID();
        String appKey = message.getFromAppKey();
        ConversationType type = message.getTargetType();
        Conversation conversation;
        Intent notificationIntent = new Intent(mContext, ChatActivity.class);

        if (type == ConversationType.single) {
            conversation = JMessageClient.getSingleConversation(targetID, appKey);
            notificationIntent.putExtra("targetId", targetID);
            notificationIntent.putExtra("targetAppKey", appKey);
        } else {
            conversation = null;
            //TODO 处理其他会话
        }
        // Null for non-single types, or if no single conversation is found.
        if (conversation != null) {
            notificationIntent.putExtra("conv_title", conversation.getTitle());
            conversation.resetUnreadCount();
            notificationIntent.putExtra("fromGroup", false);
            // NEW_TASK lets a non-Activity context start the activity; CLEAR_TOP reuses an
            // existing ChatActivity in the task.
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mContext.startActivity(notificationIntent);
        }
    }
}
