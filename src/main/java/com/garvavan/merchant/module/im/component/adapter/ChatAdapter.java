/*
 * Binds one JMessage conversation's messages to list rows. Each row gets one of eleven view types,
 * chosen by content type and direction, and a handler for that type fills it. Messages sit
 * oldest-first in mMsgList: the constructor loads the newest page, dropDownToRefresh puts older
 * pages in front, and the add methods append at the bottom. mOffset keeps the size of the last
 * loaded page so getView can place time headers. Image messages still in the created state pass
 * through mMsgQueue and are sent one at a time, each completion callback sending the next. One
 * shared MediaPlayer plays voice clips, with mPosition and mSetData tracking the playing or paused
 * row, and clicks go to the ChatItemListener the host sets.
 */
package com.garvavan.merchant.module.im.component.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.DownloadCompletionCallback;
import cn.jpush.im.android.api.content.CustomContent;
import cn.jpush.im.android.api.content.ImageContent;
import cn.jpush.im.android.api.content.LocationContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.content.VoiceContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.api.options.MessageSendingOptions;
import cn.jpush.im.api.BasicCallback;

import com.garvavan.commonlib.helper.imageloader.ILoader;
import com.garvavan.commonlib.helper.imageloader.WoImageLoader;
import com.garvavan.commonlib.helper.imageloader.glide.GlideApp;
import com.garvavan.commonlib.utils.StringUtil;
import com.garvavan.merchant.R;
import com.garvavan.merchant.base.helper.FileHelper;
import com.garvavan.merchant.base.widget.roundimageview.RoundedImageView;
import com.garvavan.merchant.module.im.component.listener.ChatItemListener;
import com.garvavan.merchant.module.im.component.widget.RichTextView;
import com.garvavan.merchant.utils.DateUtils;
import com.garvavan.merchant.utils.MoneyUtil;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChatAdapter extends BaseAdapter {
    /**
     * Page size for the first load and for each dropDownToRefresh. getView also forces a time
     * header at every 20th row, counted from the page boundary.
     */
    public static final int PAGE_MESSAGE_COUNT = 20;
    /**
     * Five minutes in milliseconds (5 × 60 × 1000 = 300000). A row whose message is more than this
     * after the previous row's message gets a time header.
     */
    public static final long MESSAGE_INTERVAL_TIME = 5 * 60 * 1000;

    /**
     * View type ids returned by getItemViewType. They must stay within 0..TYPE_TOTAL-1 because the
     * list recycles views by type. Sent and received messages of the same content get different
     * ids, so a send layout is never reused for a receive row.
     */
    private final int TYPE_SEND_TXT = 0;
    private final int TYPE_RECEIVE_TXT = 1;
    private final int TYPE_SEND_IMAGE = 2;
    private final int TYPE_RECEIVER_IMAGE = 3;
    private final int TYPE_SEND_VOICE = 4;
    private final int TYPE_RECEIVER_VOICE = 5;
    private final int TYPE_SEND_LOCATION = 6;
    private final int TYPE_RECEIVER_LOCATION = 7;
    private final int TYPE_SERVICE_CUSTOM_SEND = 8;
    private final int TYPE_SERVICE_CUSTOM_RECEIVE = 9;
    /**
     * Fallback type for content the switch does not handle; createViewByType inflates the
     * send-text layout for it.
     */
    private final int TYPE_NO_DEFINE = 10;
    /**
     * Returned by getViewTypeCount, so it must stay one more than the largest type id above.
     */
    private final int TYPE_TOTAL = 11;

    /**
     * 上下文
     */
    private Context mContext;
    /**
     * 会话
     */
    private Conversation mConv;
    /**
     * 消息列表加载器
     */
    private LayoutInflater mInflater;
    /**
     * 消息列表
     */
    private List<Message> mMsgList = new ArrayList<>();

    /**
     * Set only for single conversations, from the target info. handleTextMsg and handleLocationMsg
     * check it to show the resend button on messages still in the created state.
     */
    private UserInfo mUserInfo;
    /**
     * 开始位置
     */
    private int mStart;
    /**
     * 消息偏移量
     */
    private int mOffset = PAGE_MESSAGE_COUNT;
    /**
     * 定义的发送图片的消息队列
     */
    private Queue<Message> mMsgQueue = new LinkedList<Message>();
    /**
     * Becomes true after dropDownToRefresh gets a non-empty older page and false once a page comes
     * back empty; read through isHasLastPage.
     */
    private boolean mHasLastPage = false;

    /**
     * Animation of the voice icon last started. It is replaced on each voice tap and stopped
     * before another clip starts.
     */
    private AnimationDrawable mVoiceAnimation;
    /**
     * Set true by pauseVoice and cleared when a clip completes. Together with mPosition it tells a
     * tap to resume the paused player instead of loading the file again.
     */
    private boolean mSetData = false;

    /**
     * Stream opened on the clip's local file in playVoice; it is closed in that method's finally
     * block after its descriptor has been given to the player.
     */
    private FileInputStream mFIS;
    private FileDescriptor mFD;
    /**
     * One player shared by every voice row, so loading a clip resets whatever was loaded before;
     * releaseMediaPlayer ends its use.
     */
    private final MediaPlayer mp = new MediaPlayer();
    /**
     * Makes playVoice choose the voice-call stream instead of the music stream; false by default.
     */
    private boolean mIsEarPhoneOn;
    /**
     * Pixel bounds read from dimension resources in the constructor. setPictureScale caps an
     * image's longer side with mImageMaxWidth.
     */
    private int mImageMaxWidth;
    private int mImageMaxHeight;
    /**
     * Bubble width for a clip whose duration is 60; handleVoiceMsg scales it in proportion to the
     * duration.
     */
    private int mVoiceMaxLength;
    /**
     * Id of the image the sendingImage callback treats as in flight; the callback compares it with
     * the queue head before polling.
     */
    private int mSendMsgId;
    /**
     * Position of the row whose clip was last loaded into the player, or -1 before any playback.
     */
    private int mPosition = -1;

    /**
     * Host callback for resend, picture and location clicks. Each use checks it for null, so those
     * clicks do nothing until setChatItemListener is called.
     */
    private ChatItemListener mItemListener;

    /**
     * One rotation animation shared by every sending spinner, so cancelAnim stops it on all rows
     * at once.
     */
    public Animation mSendingAnim;

    /**
     * Needs an Activity so resources and the audio service come from a UI context. Sets up the
     * first page, image bounds, sending animation and audio routing, then starts any pending image
     * sends.
     */
    public ChatAdapter(Activity context, Conversation conv) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mConv = conv;
        //allocate the message need deal with
        mMsgList = mConv.getMessagesFromNewest(0, mOffset);
        // getMessagesFromNewest returns newest first, and reversing makes the list oldest-first,
        // the order every other method assumes. For example, [m19..m0] becomes [m0..m19].
        reverse(mMsgList);
        mImageMaxWidth = context.getResources().getDimensionPixelSize(R.dimen.common_len_300px);
        mImageMaxHeight = context.getResources().getDimensionPixelSize(R.dimen.common_len_300px);
        mVoiceMaxLength = context.getResources().getDimensionPixelSize(R.dimen.common_len_420px);

        mConv = conv;
        if (mConv.getType() == ConversationType.single) {
            mUserInfo = (UserInfo) conv.getTargetInfo();
        }
        // A linear interpolator keeps the spinner turning at an even speed instead of easing in
        // and out on each cycle.
        mSendingAnim = AnimationUtils.loadAnimation(mContext, R.anim.jmui_rotate);
        LinearInterpolator interpolator = new LinearInterpolator();
        mSendingAnim.setInterpolator(interpolator);
        // Puts audio back into normal mode. The speakerphone call keeps whatever speakerphone
        // state was already set.
        AudioManager am = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        am.setMode(AudioManager.MODE_NORMAL);
        if (am.isSpeakerphoneOn()) {
            am.setSpeakerphoneOn(true);
        } else {
            am.setSpeakerphoneOn(false);
        }

        // Default stream until playVoice picks voice-call or music for each clip.
        mp.setAudioStreamType(AudioManager.STREAM_RING);
        //开始的位置及消息偏移量
        mStart = mOffset;
        // Queues any image messages in the loaded page that are still in the created state, and
        // starts sending the first of them.
        checkSendingImgMsg();
    }

    /**
     * Must match the number of ids getItemViewType can return, or recycled views could be handed
     * to a row of another layout.
     */
    @Override
    public int getViewTypeCount() {
        return TYPE_TOTAL;
    }

    @Override
    public int getCount() {
        return mMsgList.size();
    }

    /**
     * Maps each message to a view type by content and direction. For example, an incoming voice
     * message gives TYPE_RECEIVER_VOICE (5). Content other than text, image, voice, location or
     * custom gives TYPE_NO_DEFINE.
     */
    @Override
    public int getItemViewType(int position) {
        Message msg = mMsgList.get(position);
        ContentType type = msg.getContentType();
        switch (type) {
            case text:
                if (msg.getDirect() == MessageDirect.send) {
                    return TYPE_SEND_TXT;
                } else {
                    return TYPE_RECEIVE_TXT;
                }
            case image:
                if (msg.getDirect() == MessageDirect.send) {
                    return TYPE_SEND_IMAGE;
                } else {
                    return TYPE_RECEIVER_IMAGE;
                }
            case voice:
                if (msg.getDirect() == MessageDirect.send) {
                    return TYPE_SEND_VOICE;
                } else {
                    return TYPE_RECEIVER_VOICE;
                }
            case location:
                if (msg.getDirect() == MessageDirect.send) {
                    return TYPE_SEND_LOCATION;
                } else {
                    return TYPE_RECEIVER_LOCATION;
                }
            case custom:
                if (msg.getDirect() == MessageDirect.send) {
                    return TYPE_SERVICE_CUSTOM_SEND;
                } else {
                    return TYPE_SERVICE_CUSTOM_RECEIVE;
                }
            default:
                return TYPE_NO_DEFINE;
        }
    }

    @Override
    public Object getItem(int position) {
        return mMsgList.get(position);
    }

    /**
     * The position serves as the id, so ids shift whenever older messages are put in front.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Binds one row in order: marks an incoming non-voice message read, reuses or builds the row's
     * views, decides on a time header, loads the avatar, then hands off to the handler for the
     * content type.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Message msg = mMsgList.get(position);
        if (msg.getDirect() == MessageDirect.receive) {
            // 避免语音消息的已读标识被错误的清空
            if (!msg.haveRead() && msg.getContentType() != ContentType.voice) {
                // The result is ignored. The read flag is set each time an unread incoming row is
                // bound; voice messages are marked read only when tapped, in BtnOrTxtListener.
                msg.setHaveRead(new BasicCallback() {
                    @Override
                    public void gotResult(int i, String s) {

                    }
                });
            }
        }

        final ViewHolder holder;
        View msgView = convertView;
        // A row is inflated only when the list offers no recycled view; otherwise the holder kept
        // in the tag is reused. This works because a recycled view comes from the same view type
        // and so has the same child views.
        if (convertView == null) {
            holder = new ViewHolder();
            msgView = createViewByType(msg, position);
            holder.msgTime = (TextView) msgView.findViewById(R.id.im_send_time_txt);
            holder.headIcon = (RoundedImageView) msgView.findViewById(R.id.im_avatar_iv);
            holder.displayName = (TextView) msgView.findViewById(R.id.im_name_txt);
            holder.txtContent = (TextView) msgView.findViewById(R.id.im_msg_txt);
            holder.sendingIv = (ImageView) msgView.findViewById(R.id.im_sending_img);
            holder.resend = (ImageButton) msgView.findViewById(R.id.im_fail_resend_ib);
            holder.text_receipt = (TextView) msgView.findViewById(R.id.receipt_txt);
            // Type-specific children are looked up once per inflated view. Fields for other
            // content types stay null, so each handler must only get a holder built for its own
            // type.
            switch (msg.getContentType()) {
                case image:
                    holder.picture = (ImageView) msgView.findViewById(R.id.im_img);
                    break;
                case voice:
                    holder.voice = (ImageView) msgView.findViewById(R.id.im_voice_img);
                    holder.voiceLength = (TextView) msgView.findViewById(R.id.im_voice_length_txt);
                    holder.voiceLayout = (LinearLayout) msgView.findViewById(R.id.voice_layout);
                    holder.voiceContent = (TextView) msgView.findViewById(R.id.im_voice_length);
                    break;
                case location:
                    holder.picture = (ImageView) msgView.findViewById(R.id.im_img);
                    holder.location = (TextView) msgView.findViewById(R.id.street_txt);
                    holder.locationLayout = (LinearLayout) msgView.findViewById(R.id.location_layout);
                    holder.ivMark = (ImageView) msgView.findViewById(R.id.iv_mark);
                    break;
                // The custom case has no break and runs on into default, which only breaks.
                case custom:
                    holder.serviceAvatar = (ImageView) msgView.findViewById(R.id.service_avatar);
                    holder.serviceName = (TextView) msgView.findViewById(R.id.service_name);
                    holder.servicePrice = (RichTextView) msgView.findViewById(R.id.service_price_txt);
                    holder.servicePriceType = (TextView) msgView.findViewById(R.id.service_price_type_txt);
                    holder.serviceVipPrice = (RichTextView) msgView.findViewById(R.id.service_vip_price_txt);
                    holder.serviceVipDiscount = (TextView) msgView.findViewById(R.id.service_vip_discount_txt);
                    holder.serviceLink = (LinearLayout) msgView.findViewById(R.id.send_link_layout);
                    holder.serviceLayout = (RelativeLayout) msgView.findViewById(R.id.service_layout);
                default:
                    break;
            }
            msgView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // While mOffset equals the page size, a header shows at positions 0, 20, 40 and so on;
        // otherwise the else branch shifts those boundaries by mOffset. Any other row shows a
        // header only when it is more than five minutes after the row before it.
        long curTime = msg.getCreateTime();
        if (mOffset == PAGE_MESSAGE_COUNT) {
            if (position == 0 || position % PAGE_MESSAGE_COUNT == 0) {
                String time = DateUtils.getFormatTime(curTime);
                holder.msgTime.setText(time);
                holder.msgTime.setVisibility(View.VISIBLE);
            } else {
                // position is at least 1 here, because position 0 took the first branch, so
                // position - 1 is a valid index.
                long preTime = mMsgList.get(position - 1).getCreateTime();
                // 两条消息间间隔时间超过五分钟则显示时间
                if (curTime - preTime > MESSAGE_INTERVAL_TIME) {
                    String time = DateUtils.getFormatTime(curTime);
                    holder.msgTime.setText(time);
                    holder.msgTime.setVisibility(View.VISIBLE);
                } else {
                    holder.msgTime.setVisibility(View.GONE);
                }
            }
        } else {
            // Example: after dropDownToRefresh loaded 7 older messages, mOffset is 7 and headers
            // are forced at 0, 7, 27, 47. Once a load returns nothing, mOffset is 0 and the test
            // reduces to every 20th position.
            if (position == 0 || position == mOffset || (position - mOffset) % PAGE_MESSAGE_COUNT == 0) {
                String time = DateUtils.getFormatTime(curTime);
                holder.msgTime.setText(time);
                holder.msgTime.setVisibility(View.VISIBLE);
            } else {
                // Position 0 is again caught above, so the previous message exists.
                long preTime = mMsgList.get(position - 1).getCreateTime();
                // 两条消息间间隔时间超过五分钟则显示时间
                if (curTime - preTime > MESSAGE_INTERVAL_TIME) {
                    String time = DateUtils.getFormatTime(curTime);
                    holder.msgTime.setText(time);
                    holder.msgTime.setVisibility(View.VISIBLE);
                } else {
                    holder.msgTime.setVisibility(View.GONE);
                }
            }
        }

        // Rows without an avatar view skip this. A missing sender or an empty avatar URL gets the
        // default avatar drawable, which also replaces any image left on a recycled row.
        UserInfo userInfo = msg.getFromUser();
        if (holder.headIcon != null) {
            if (userInfo != null && !TextUtils.isEmpty(userInfo.getAvatar())) {
                WoImageLoader.getInstance().load(mContext, holder.headIcon, userInfo.getAvatar(), new ILoader.Options(R.drawable.ic_im_default_avatar, R.drawable.ic_im_default_avatar, ImageView.ScaleType.CENTER_CROP));
            } else {
                holder.headIcon.setImageResource(R.drawable.ic_im_default_avatar);
            }
        }

        switch (msg.getContentType()) {
            case text:
                handleTextMsg(msg, holder, position);
                break;
            case image:
                handleImgMsg(msg, holder, position);
                break;
            case voice:
                handleVoiceMsg(msg, holder, position);
                break;
            case location:
                handleLocationMsg(msg, holder, position);
                break;
            case custom:
                handleCustomMsg(msg, holder, position);
                break;
            default:
                break;
        }
        return msgView;
    }

    /**
     * Picks the layout from the content type and, through getItemViewType, from the direction.
     * Custom messages use the same layout in both directions, and unknown content gets the
     * send-text layout.
     */
    private View createViewByType(Message message, int position) {
        switch (message.getContentType()) {
            case text:
                return getItemViewType(position) == TYPE_SEND_TXT ?
                        mInflater.inflate(R.layout.item_im_chat_send_text, null) :
                        mInflater.inflate(R.layout.item_im_chat_receive_text, null);
            case image:
                return getItemViewType(position) == TYPE_SEND_IMAGE ?
                        mInflater.inflate(R.layout.item_im_chat_send_img, null) :
                        mInflater.inflate(R.layout.item_im_chat_receive_img, null);
            case voice:
                return getItemViewType(position) == TYPE_SEND_VOICE ?
                        mInflater.inflate(R.layout.item_im_chat_send_voice, null) :
                        mInflater.inflate(R.layout.item_im_chat_receive_voice, null);
            case location:
                return getItemViewType(position) == TYPE_SEND_LOCATION ?
                        mInflater.inflate(R.layout.item_im_chat_send_location, null) :
                        mInflater.inflate(R.layout.item_im_chat_receive_location, null);
            case custom:
                //客服相关自定义类型消息
                return getItemViewType(position) == TYPE_SERVICE_CUSTOM_SEND ?
                        mInflater.inflate(R.layout.item_im_chat_custom, null) :
                        mInflater.inflate(R.layout.item_im_chat_custom, null);
            default:
                return mInflater.inflate(R.layout.item_im_chat_send_text, null);
        }
    }

    //反转列表
    private void reverse(List<Message> mList) {
        // Reverses in place, so when the constructor passes mMsgList, that list itself becomes
        // oldest-first; an empty list is left as it is.
        if (mList.size() > 0) {
            Collections.reverse(mList);
        }
    }

    /**
     * Appends a newly arrived or sent message at the bottom, moves mStart by one and refreshes;
     * null is ignored.
     */
    public void addMsgToList(Message msg) {
        if (msg != null) {
            mMsgList.add(msg);
            incrementStartPosition();
            notifyDataSetChanged();
        }
    }

    /**
     * Appends a batch at the bottom and refreshes, but unlike addMsgToList it leaves mStart
     * unchanged.
     */
    public void addMsgListToList(List<Message> msgList) {
        mMsgList.addAll(msgList);
        notifyDataSetChanged();
    }

    /**
     * Since receipt is async event, we need to add onSendCompleteCallback properly
     * in order to receive a result after message have send success or fail.
     *
     * @param msg The message from receipt.
     */
    public void addMsgFromReceiptToList(final Message msg) {
        if (null != msg) {
            mMsgList.add(msg);
            // The row is added at once, but the list refreshes only when the send completes.
            // Success also moves mStart by one; failure just refreshes, so the row is drawn with
            // its failed status.
            msg.setOnSendCompleteCallback(new BasicCallback() {
                @Override
                public void gotResult(int status, String desc) {
                    if (status == 0) {
                        incrementStartPosition();
                        notifyDataSetChanged();
                    } else {
                        //错误处理
                        notifyDataSetChanged();
                    }
                }
            });
        }
    }

    public boolean isHasLastPage() {
        return this.mHasLastPage;
    }

    public int getOffset() {
        return this.mOffset;
    }

    /**
     * Moves mStart forward by the last page size. For example, starting at 20 after the
     * constructor, one more full page gives 20 + 20 = 40.
     */
    public void refreshStartPosition() {
        mStart = mStart + mOffset;
    }

    //Increase start position with result after receive event
    private void incrementStartPosition() {
        mStart++;
    }

    /**
     * Loads the next older page, using the current list size as the offset. That size counts every
     * message already shown, including ones appended after the first load.
     */
    public void dropDownToRefresh() {
        if (null != mConv) {
            //get history message by page
            List<Message> list = mConv.getMessagesFromNewest(mMsgList.size(), PAGE_MESSAGE_COUNT);
            if (null != list) {
                // Each message of the newest-first page is inserted at index 0, so the page ends
                // up oldest-first in front of the existing rows. Inserting [m19..m0] one by one
                // leaves m0 at index 0 and m19 just before the earlier first row.
                for (Message msg : list) {
                    mMsgList.add(0, msg);
                }
                // mOffset becomes this page's size, which getView uses to realign time headers. An
                // empty page sets it to 0 and clears mHasLastPage.
                if (list.size() > 0) {
                    // Only a non-empty page can bring new created images, so the queue is checked
                    // only then.
                    checkSendingImgMsg();
                    mOffset = list.size();
                    mHasLastPage = true;
                } else {
                    mOffset = 0;
                    mHasLastPage = false;
                }
                notifyDataSetChanged();
            }
        }
    }

    /**
     * 发送消息
     */
    private void checkSendingImgMsg() {
        // Read before queueing, so a send starts only when nothing was in flight. If the queue
        // already had a head, its completion callback goes on to the newly queued messages.
        boolean wasIdle = mMsgQueue.isEmpty();
        for (Message msg : mMsgList) {
            // The contains check keeps a message from being queued twice when this runs again
            // after a page load.
            if (msg.getStatus() == MessageStatus.created && msg.getContentType() == ContentType.image
                    && !mMsgQueue.contains(msg)) {
                //添加到消息队列中
                mMsgQueue.offer(msg);
            }
        }
        if (wasIdle && mMsgQueue.size() > 0) {
            Message msg = mMsgQueue.element();
            // Both conversation types send the queue head the same way.
            if (mConv.getType() == ConversationType.single) {
                sendNextImgMsg(msg);
            } else {
                sendNextImgMsg(msg);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * A message id not found in the conversation adds nothing. The queue head is sent only when no
     * image was queued before, since a queued head is already in flight.
     */
    public void setSendMsgs(int msgID) {
        Message msg = mConv.getMessage(msgID);
        boolean wasIdle = mMsgQueue.isEmpty();
        if (null != msg) {
            // The message is shown at the bottom and queued whatever its content type, and mStart
            // moves by one.
            mMsgList.add(msg);
            incrementStartPosition();
            mMsgQueue.offer(msg);
        }
        if (wasIdle && mMsgQueue.size() > 0) {
            Message m = mMsgQueue.element();
            if (mConv.getType() == ConversationType.single) {
                sendNextImgMsg(m);
            } else {
                sendNextImgMsg(m);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Newest message, since the list is oldest-first; null when the list is empty.
     */
    public Message getLastMsg() {
        if (mMsgList.size() > 0) {
            return mMsgList.get(mMsgList.size() - 1);
        }
        return null;
    }

    /**
     * Throws for a position outside the list, as List.get does.
     */
    public Message getMessage(int position) {
        return mMsgList.get(position);
    }

    /**
     * Sends msg with read receipts requested. Its completion callback removes the queue head and
     * sends the next message, whether the send succeeded or failed. The chain stops when the queue
     * is empty. Callers pass the current queue head.
     */
    private void sendNextImgMsg(Message msg) {
        MessageSendingOptions options = new MessageSendingOptions();
        options.setNeedReadReceipt(true);
        JMessageClient.sendMessage(msg, options);
        msg.setOnSendCompleteCallback(new BasicCallback() {
            @Override
            public void gotResult(int status, String desc) {
                mMsgQueue.poll();
                if (!mMsgQueue.isEmpty()) {
                    sendNextImgMsg(mMsgQueue.element());
                }
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Sets the unreceipted count on every loaded message with this server id, then refreshes.
     */
    public void setUpdateReceiptCount(long serverId, int unreceiptCnt) {
        for (Message msg : mMsgList) {
            if (msg.getServerMessageId().longValue() == serverId) {
                msg.setUnreceiptCnt(unreceiptCnt);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Binds a text row. It sets the text and position tag, then the send-state views for outgoing
     * messages or the sender name for incoming ones, and finally rebinds the resend click to this
     * message.
     */
    public void handleTextMsg(final Message msg, final ViewHolder holder, final int position) {
        TextContent textContent = (TextContent) msg.getContent();
        String text = textContent.getText();
        holder.txtContent.setText(text);
        holder.txtContent.setTag(position);
        holder.txtContent.setVisibility(View.VISIBLE);
        if (msg.getDirect() == MessageDirect.send) {
            switch (msg.getStatus()) {
                // A created text message shows the resend button only in single conversations,
                // where mUserInfo is set; otherwise these views keep their previous visibility.
                case created:
                    if (mUserInfo != null) {
                        holder.sendingIv.setVisibility(View.GONE);
                        holder.resend.setVisibility(View.VISIBLE);
                        holder.text_receipt.setVisibility(View.GONE);
                    }
                    break;
                case send_success:
                    holder.text_receipt.setVisibility(View.GONE);
                    //current message send success so use default no send style
                    holder.sendingIv.clearAnimation();
                    holder.sendingIv.setVisibility(View.GONE);
                    holder.resend.setVisibility(View.GONE);
                    break;
                case send_fail:
                    holder.text_receipt.setVisibility(View.GONE);
                    //use re-send style
                    holder.sendingIv.clearAnimation();
                    holder.sendingIv.setVisibility(View.GONE);
                    holder.resend.setVisibility(View.VISIBLE);
                    break;
                // Still sending: shows the spinner and hooks a completion callback that hides it.
                case send_going:
                    sendingTextOrVoice(holder, msg);
                    break;
                default:
                    break;
            }
        } else if (msg.getDirect() == MessageDirect.receive) {
            switch (msg.getStatus()) {
                // The name is shown only when the sender has a non-empty display name; a null
                // sender leaves the name view as it was.
                case receive_success:
                    if (msg.getFromUser() != null) {
                        String displayName = msg.getFromUser().getDisplayName();
                        if (!StringUtil.isNull(displayName)) {
                            holder.displayName.setVisibility(View.VISIBLE);
                            holder.displayName.setText(displayName);
                        } else {
                            holder.displayName.setVisibility(View.GONE);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
        // The listener is rebound on every bind because a recycled holder would otherwise keep one
        // holding an earlier row's message. Layouts without a resend button leave this field null.
        if (null != holder.resend) {
            //re-send listener
            holder.resend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (msg.getContent() != null && mItemListener != null) {
                        mItemListener.onResendMsg(holder, msg);
                    }
                }
            });
        }
    }

    /**
     * Binds an image row. It sizes the view to the scaled image bounds, loads the local thumbnail
     * or downloads it first, sets the send or receive state, and wires picture and resend clicks.
     */
    public void handleImgMsg(final Message msg, final ViewHolder holder, final int position) {
        final ImageContent imgContent = (ImageContent) msg.getContent();
        if (imgContent != null) {
            final String path = imgContent.getLocalThumbnailPath();

            final ImageView imageView = setPictureScale(imgContent.getWidth(), imgContent.getHeight(), holder.picture);
            // Tags the view with the message id so a late download can tell whether the view still
            // belongs to this message.
            imageView.setTag(R.id.im_img, msg.getId());
            if (StringUtil.isNull(path)) {
                //download the image thumbnail
                imgContent.downloadThumbnailImage(msg, new DownloadCompletionCallback() {
                    @Override
                    public void onComplete(int status, String desc, File file) {
                        // Example: the view was bound to message 17 and later recycled for message
                        // 42, so the tag is 42 and the finished download for 17 is not drawn into
                        // it. A failed download leaves the view untouched.
                        if (status == 0 && Integer.valueOf(msg.getId()).equals(imageView.getTag(R.id.im_img))) {
                            WoImageLoader.getInstance().load(mContext, imageView, imgContent.getLocalThumbnailPath(), new ILoader.Options(R.drawable.shape_common_error_bg, R.drawable.shape_common_error_bg, ImageView.ScaleType.CENTER_INSIDE));
                        }
                    }
                });
            } else {
                WoImageLoader.getInstance().load(mContext, imageView, path, new ILoader.Options(R.drawable.shape_common_error_bg, R.drawable.shape_common_error_bg, ImageView.ScaleType.CENTER_INSIDE));
            }
        }
        // deal with image message by send direction
        if (msg.getDirect() == MessageDirect.send) {
            switch (msg.getStatus()) {
                // Created images are waiting in mMsgQueue, so the picture and resend are disabled
                // and the spinner runs.
                case created:
                    holder.picture.setEnabled(false);
                    holder.resend.setEnabled(false);
                    holder.text_receipt.setVisibility(View.GONE);
                    holder.sendingIv.setVisibility(View.VISIBLE);
                    holder.sendingIv.startAnimation(mSendingAnim);
                    break;
                case send_success:
                    //if send success set progress is false and no send status style
                    holder.picture.setEnabled(true);
                    holder.sendingIv.clearAnimation();
                    holder.text_receipt.setVisibility(View.GONE);
                    holder.sendingIv.setVisibility(View.GONE);
                    break;
                case send_fail:
                    //if send fail set progress bar is gone and image can click and set image send status
                    holder.resend.setEnabled(true);
                    holder.picture.setEnabled(true);
                    holder.sendingIv.clearAnimation();
                    holder.sendingIv.setVisibility(View.GONE);
                    holder.text_receipt.setVisibility(View.GONE);
                    //if send status is fail, will add one re-send button in image left
                    holder.resend.setVisibility(View.VISIBLE);
                    break;
                // While sending, resend is disabled here and then hidden by sendingImage, which
                // also starts the spinner.
                case send_going:
                    holder.picture.setEnabled(false);
                    holder.resend.setEnabled(false);
                    holder.text_receipt.setVisibility(View.GONE);
                    holder.resend.setVisibility(View.VISIBLE);
                    sendingImage(msg, holder);
                    break;
                // Any other send status keeps the spinner turning.
                default:
                    holder.sendingIv.setVisibility(View.VISIBLE);
                    holder.sendingIv.startAnimation(mSendingAnim);
                    break;
            }
        } else if (msg.getDirect() == MessageDirect.receive) {
            switch (msg.getStatus()) {
                case receive_success:
                    if (msg.getFromUser() != null) {
                        String displayName = msg.getFromUser().getDisplayName();
                        if (!StringUtil.isNull(displayName)) {
                            holder.displayName.setVisibility(View.VISIBLE);
                            holder.displayName.setText(displayName);
                        } else {
                            holder.displayName.setVisibility(View.GONE);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
        //add imageView click listener
        holder.picture.setOnClickListener(new BtnOrTxtListener(position, holder));
        if (holder.resend != null) {
            //add re-send button click listener
            holder.resend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (msg.getContent() != null && mItemListener != null) {
                        mItemListener.onResendMsg(holder, msg);
                    }
                }
            });
        }
    }


    /**
     * Binds a service card from a custom message. The string values hold a JSON object under the
     * key servcieMap. Its fields fill the title, picture, price line, member price and discount,
     * plus the link row for sent messages. Missing JSON fields come back from optString as empty
     * strings.
     */
    public void handleCustomMsg(Message msg, final ViewHolder holder, final int position) {
        CustomContent customContent = (CustomContent) msg.getContent();
        // With no content or no string values, the card keeps whatever an earlier bind put into
        // it.
        if (customContent == null || customContent.getAllStringValues().isEmpty()) {
            return;
        }
        Map<String, String> contentMap = customContent.getAllStringValues();
        try {
            String serviceMapString = contentMap.get("servcieMap");
            if (serviceMapString != null) {
                JSONObject jsonObject = new JSONObject(serviceMapString);
                String servicePicUrl = null;
                // Takes the first non-empty string value in servicePictureList, scanning the
                // objects in order and each object's keys in iteration order. If none is found, no
                // picture is loaded.
                JSONArray jsonArray = jsonObject.optJSONArray("servicePictureList");
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject json = jsonArray.optJSONObject(i);
                        Iterator<String> iterator = json.keys();
                        while (iterator.hasNext()) {
                            String temp = json.optString(iterator.next());
                            if (!StringUtil.isNull(temp)) {
                                servicePicUrl = temp;
                                break;
                            }
                        }
                        if (!StringUtil.isNull(servicePicUrl)) {
                            break;
                        }
                    }
                }
                String serviceTitle = jsonObject.optString("serviceTitle");
                String servicePriceType = jsonObject.optString("servicePriceType");
                String servicePrice = jsonObject.optString("servicePrice");
                String vipPrice = jsonObject.optString("vipPrice");
                String deposit = jsonObject.optString("deposit");
                String vipDeposit = jsonObject.optString("vipDeposit");
                String discount = jsonObject.optString("discount");
                String promotionType = jsonObject.optString("promotionType");

                String linkTitle = contentMap.get("temp_service_info");

                holder.serviceName.setText(serviceTitle);
                if (!StringUtil.isNull(servicePicUrl)) {
                    GlideApp.with(mContext).load(servicePicUrl).into(holder.serviceAvatar);
                }
                // Price type 1 uses the deposit fields. A zero deposit hides the price and shows
                // the free label; any other deposit shows the prepayment label and the amount. A
                // value that is not a whole number makes Long.valueOf throw, and the catch below
                // leaves the remaining views unbound.
                if (String.valueOf(1).equals(servicePriceType)) {
                    if ("0".equals(deposit)) {
                        holder.servicePrice.setVisibility(View.GONE);
                        holder.servicePriceType.setText(R.string.jmui_recommend_service_free_str);
                    } else {
                        holder.servicePrice.setVisibility(View.VISIBLE);
                        holder.servicePriceType.setText(R.string.jmui_detail_prepayments);
                        holder.servicePrice.setRichText(Long.valueOf(deposit));
                    }
                    holder.serviceVipPrice.setVisibility("0".equals(vipDeposit) ? View.GONE : View.VISIBLE);
                    holder.serviceVipPrice.setRichText(Long.valueOf(vipDeposit));
                } else if (String.valueOf(2).equals(servicePriceType)) {
                    holder.servicePriceType.setText(R.string.jmui_recommend_service_one_str);
                    holder.servicePrice.setVisibility(View.VISIBLE);
                    holder.servicePrice.setRichText(Long.valueOf(servicePrice));
                    holder.serviceVipPrice.setVisibility("0".equals(vipPrice) ? View.GONE : View.VISIBLE);
                    holder.serviceVipPrice.setRichText(Long.valueOf(vipPrice));
                }
                // The discount text is set only for promotion type 1 with a non-empty discount,
                // while its visibility depends on the promotion type alone. INVISIBLE keeps the
                // space the text would take.
                if ("1".equals(promotionType) && !StringUtil.isNull(discount)) {
                    holder.serviceVipDiscount.setText(mContext.getString(R.string.jmui_service_discount_str, MoneyUtil.formatDiscountStr(discount)));
                }
                holder.serviceVipDiscount.setVisibility("1".equals(promotionType) ? View.VISIBLE : View.INVISIBLE);
                // The link row is updated only for sent cards; it shows when temp_service_info is
                // the string true.
                if (msg.getDirect() == MessageDirect.send) {
                    if ("true".equals(linkTitle)) {
                        holder.serviceLink.setVisibility(View.VISIBLE);
                    } else {
                        holder.serviceLink.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds a location row. It shows the address, loads a static map image for incoming messages
     * or the local snapshot for outgoing ones, sets the send state, and wires location and resend
     * clicks.
     */
    public void handleLocationMsg(final Message msg, final ViewHolder holder, final int position) {
        LocationContent locationContent = (LocationContent) msg.getContent();
        // The path extra names a local snapshot file; only the outgoing branch uses it.
        String path = locationContent.getStringExtra("path");
        holder.location.setText(locationContent.getAddress());
        if (msg.getDirect() == MessageDirect.receive) {
            switch (msg.getStatus()) {
                case receive_success:
                    if (msg.getFromUser() != null) {
                        String displayName = msg.getFromUser().getDisplayName();
                        if (!StringUtil.isNull(displayName)) {
                            holder.displayName.setVisibility(View.VISIBLE);
                            holder.displayName.setText(displayName);
                        } else {
                            holder.displayName.setVisibility(View.GONE);
                        }
                    }
                    // The map request puts longitude before latitude and uses a fixed zoom of 16.
                    double latitude = locationContent.getLatitude().doubleValue();
                    double longitude = locationContent.getLongitude().doubleValue();
                    holder.ivMark.setVisibility(View.VISIBLE);
                    String url = "https://restapi.amap.com/v3/staticmap?location=" + longitude + "," +
                            latitude + "&zoom=16&key=YOUR_AMAP_KEY";
                    WoImageLoader.getInstance().load(mContext, holder.picture, url, new ILoader.Options(R.drawable.shape_common_error_bg, R.drawable.shape_common_error_bg, ImageView.ScaleType.CENTER_CROP));
                    break;
                case receive_fail:
                    holder.ivMark.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }

        } else {
            // Without a path extra, nothing is loaded into the picture. With one, an existing
            // regular file is shown; otherwise the map is fetched from the stored coordinates.
            if (path != null && holder.picture != null) {
                try {
                    File file = new File(path);
                    if (file.exists() && file.isFile()) {
                        WoImageLoader.getInstance().load(mContext, holder.picture, file, new ILoader.Options(R.drawable.shape_common_error_bg, R.drawable.shape_common_error_bg, ImageView.ScaleType.CENTER_CROP));
                    } else {
                        double latitude = locationContent.getLatitude().doubleValue();
                        double longitude = locationContent.getLongitude().doubleValue();
                        String url = "https://restapi.amap.com/v3/staticmap?location=" + longitude + "," +
                                latitude + "&zoom=16&key=YOUR_AMAP_KEY";
                        WoImageLoader.getInstance().load(mContext, holder.picture, url, new ILoader.Options(R.drawable.shape_common_error_bg, R.drawable.shape_common_error_bg, ImageView.ScaleType.CENTER_CROP));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            switch (msg.getStatus()) {
                // In single conversations a created message offers resend. In other conversations
                // it shows the sending indicator without starting its animation.
                case created:
                    holder.ivMark.setVisibility(View.GONE);
                    holder.text_receipt.setVisibility(View.GONE);
                    if (mUserInfo != null) {
                        holder.sendingIv.setVisibility(View.GONE);
                        holder.resend.setVisibility(View.VISIBLE);
                    } else {
                        holder.sendingIv.setVisibility(View.VISIBLE);
                        holder.resend.setVisibility(View.GONE);
                    }
                    break;
                case send_success:
                    // The mark shows only once sending succeeded; every other send state hides it.
                    holder.ivMark.setVisibility(View.VISIBLE);
                    holder.text_receipt.setVisibility(View.GONE);
                    holder.sendingIv.clearAnimation();
                    holder.sendingIv.setVisibility(View.GONE);
                    holder.resend.setVisibility(View.GONE);
                    break;
                case send_fail:
                    //if send fail set progress bar is gone and image can click and set image send status
                    holder.ivMark.setVisibility(View.GONE);
                    holder.sendingIv.clearAnimation();
                    holder.text_receipt.setVisibility(View.GONE);
                    holder.sendingIv.setVisibility(View.GONE);
                    //if send status is fail, will add one re-send button in image left
                    holder.resend.setVisibility(View.VISIBLE);
                    break;
                case send_going:
                    holder.ivMark.setVisibility(View.GONE);
                    sendingTextOrVoice(holder, msg);
                    break;
                default:
                    break;
            }
        }
        // A tap on the whole location bubble passes the coordinates and address to the listener.
        holder.locationLayout.setOnClickListener(new BtnOrTxtListener(position, holder));
        if (null != holder.resend) {
            holder.resend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (msg.getContent() != null && mItemListener != null) {
                        mItemListener.onResendMsg(holder, msg);
                    }
                }
            });
        }
    }

    /**
     * Binds a voice row. It shows the duration, widens the bubble in proportion to it, sets the
     * static icon and send state, and records an isRead extra on incoming clips.
     */
    public void handleVoiceMsg(final Message msg, final ViewHolder holder, final int position) {
        VoiceContent voiceContent = (VoiceContent) msg.getContent();
        MessageDirect msgDirect = msg.getDirect();
        // The duration is shown with a double-quote mark after the number.
        final int length = voiceContent.getDuration();
        holder.voiceLength.setText(length + "\"");
        // Integer arithmetic: if mVoiceMaxLength were 420, a duration of 15 gives 420 * 15 / 60 =
        // 105 pixels. A duration of 60 gives the full width, and a duration of 0 gives 0.
        holder.voiceContent.setWidth(mVoiceMaxLength * length / 60);

        if (msgDirect == MessageDirect.send) {
            holder.voice.setImageResource(R.drawable.shangjiayunyin_right3);

            switch (msg.getStatus()) {
                // A created voice message shows the indicator without animation and hides resend.
                case created:
                    holder.sendingIv.setVisibility(View.VISIBLE);
                    holder.resend.setVisibility(View.GONE);
                    holder.text_receipt.setVisibility(View.GONE);
                    break;

                case send_success:
                    //send success no sending style
                    holder.sendingIv.clearAnimation();
                    holder.sendingIv.setVisibility(View.GONE);
                    holder.resend.setVisibility(View.GONE);
                    holder.text_receipt.setVisibility(View.GONE);
                    break;
                case send_fail:
                    //use re-send style
                    holder.sendingIv.clearAnimation();
                    holder.sendingIv.setVisibility(View.GONE);
                    holder.text_receipt.setVisibility(View.GONE);
                    holder.resend.setVisibility(View.VISIBLE);
                    break;

                case send_going:
                    //is sending loading
                    sendingTextOrVoice(holder, msg);
                    break;
                default:
                    break;
            }
        } else {
            switch (msg.getStatus()) {
                case receive_success:
                    if (msg.getFromUser() != null) {
                        String displayName = msg.getFromUser().getDisplayName();
                        if (!StringUtil.isNull(displayName)) {
                            holder.displayName.setVisibility(View.VISIBLE);
                            holder.displayName.setText(displayName);
                        } else {
                            holder.displayName.setVisibility(View.GONE);
                        }
                    }
                    holder.voice.setImageResource(R.drawable.shangjiayunyin_left3);
                    // A missing or false isRead extra is written as false, so the extra is present
                    // on the message after its first bind.
                    if (msg.getContent().getBooleanExtra("isRead") == null || !msg.getContent().getBooleanExtra("isRead")) {
                        mConv.updateMessageExtra(msg, "isRead", false);
                    }
                    break;
                default:
                    break;
            }
        }
        // A tap on the bubble plays, pauses or resumes the clip through BtnOrTxtListener.
        holder.voiceLayout.setOnClickListener(new BtnOrTxtListener(position, holder));
        if (null != holder.resend) {
            holder.resend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (msg.getContent() != null && mItemListener != null) {
                        mItemListener.onResendMsg(holder, msg);
                    }
                }
            });
        }
    }

    /**
     * Click handler for image, voice and location bubbles. It keeps the position and holder from
     * bind time and reads the message from mMsgList on click, so it acts on whatever message is at
     * that index when tapped.
     */
    public class BtnOrTxtListener implements View.OnClickListener {

        private int position;
        private ViewHolder holder;

        public BtnOrTxtListener(int position, ViewHolder holder) {
            this.position = position;
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            // handle image bubble click event by msg id
            Message msg = mMsgList.get(position);
            final MessageDirect msgDirect = msg.getDirect();
            //deal with diff content
            switch (msg.getContentType()) {
                case image:
                    // Builds the ids of all loaded image messages in list order and passes the
                    // clicked one's index, so the viewer can page across every loaded image.
                    ArrayList<Integer> msgArr = getImgMsgIDList();
                    if (!msgArr.isEmpty()) {
                        if (null != mItemListener) {
                            mItemListener.onPictureClick(msgArr.indexOf(msg.getId()), msgArr);
                        }
                    }
                    break;
                case voice:
                    // Playback needs external storage; without it a toast is shown and nothing
                    // plays.
                    if (!FileHelper.isSdCardExist()) {
                        Toast.makeText(mContext, R.string.jmui_sdcard_not_exist_toast, Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Stops the icon animation of the clip last started before playback changes.
                    if (null != mVoiceAnimation) {
                        mVoiceAnimation.stop();
                    }

                    //双击播放停止相同音频功能
                    if (mp.isPlaying() && mPosition == position) {
                        if (msgDirect == MessageDirect.send) {
                            holder.voice.setImageResource(R.drawable.anim_play_send_voice);
                        } else {
                            holder.voice.setImageResource(R.drawable.anim_play_receive_voice);
                        }
                        mVoiceAnimation = (AnimationDrawable) holder.voice.getDrawable();
                        pauseVoice(msgDirect, holder.voice);
                    } else if (msgDirect == MessageDirect.send) {
                        holder.voice.setImageResource(R.drawable.anim_play_send_voice);
                        mVoiceAnimation = (AnimationDrawable) holder.voice.getDrawable();
                        // A clip paused on this same row resumes where it stopped; any other case
                        // loads the file again through playVoice.
                        if (mSetData && mPosition == position) {
                            mVoiceAnimation.start();
                            mp.start();
                        } else {
                            playVoice(position, holder, true);
                        }
                    } else {
                        try {
                            //区分第一次进入界面播放还是本地播放,本地存储下文件，监听上次未播放完成的音频，继续播放
                            if (mSetData && mPosition == position) {
                                if (null != mVoiceAnimation) {
                                    mVoiceAnimation.start();
                                }
                                mp.start();
                            } else {
                                holder.voice.setImageResource(R.drawable.anim_play_receive_voice);
                                mVoiceAnimation = (AnimationDrawable) holder.voice.getDrawable();
                                playVoice(position, holder, false);
                            }
                            // An incoming clip is marked read on every tap, after playback starts
                            // or resumes; the result is ignored.
                            msg.setHaveRead(new BasicCallback() {
                                @Override
                                public void gotResult(int i, String s) {

                                }
                            });
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        } catch (SecurityException e) {
                            e.printStackTrace();
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case location:
                    LocationContent locationContent = (LocationContent) msg.getContent();
                    // Longitude is passed before latitude, followed by the address. Nothing
                    // happens without content or a listener.
                    if (locationContent != null && mItemListener != null) {
                        mItemListener.onLocationClick(locationContent.getLongitude().doubleValue(), locationContent.getLatitude().doubleValue(), locationContent.getAddress());
                    }
                    break;
            }
        }
    }

    /**
     * Shows the spinner for an image being sent. If the message has no completion callback yet, it
     * sets one that advances mMsgQueue only when the head matches mSendMsgId. That callback then
     * hides the spinner and replaces the row's message with the conversation's current copy,
     * looked up by id.
     */
    private void sendingImage(final Message msg, final ViewHolder holder) {
        holder.sendingIv.setVisibility(View.VISIBLE);
        holder.sendingIv.startAnimation(mSendingAnim);
        holder.resend.setVisibility(View.GONE);
        if (!msg.isSendCompleteCallbackExists()) {
            msg.setOnSendCompleteCallback(new BasicCallback() {
                @Override
                public void gotResult(int status, String desc) {
                    // send the next queued image once the tracked one completes
                    if (!mMsgQueue.isEmpty() && mMsgQueue.element().getId() == mSendMsgId) {
                        mMsgQueue.poll();
                        if (!mMsgQueue.isEmpty()) {
                            Message nextMsg = mMsgQueue.element();
                            MessageSendingOptions options = new MessageSendingOptions();
                            options.setNeedReadReceipt(true);
                            JMessageClient.sendMessage(nextMsg, options);
                            mSendMsgId = nextMsg.getId();
                        }
                    }
                    holder.sendingIv.clearAnimation();
                    holder.sendingIv.setVisibility(View.GONE);
                    // Reading the message again by id gives the list an object with the status
                    // after sending, which the next refresh draws.
                    Message msg1 = mConv.getMessage(msg.getId());
                    mMsgList.set(mMsgList.indexOf(msg), msg1);
                }
            });
        }
    }

    /**
     * Keeps the aspect ratio while capping the longer side at mImageMaxWidth; images within the
     * cap keep their size. With a cap of 300, 1200 by 600 becomes 300 by 150, and 400 by 800
     * becomes 150 by 300.
     */
    private ImageView setPictureScale(int width, int height, ImageView imageView) {
        double scaledWidth = width;
        double scaledHeight = height;
        if (Math.max(scaledWidth, scaledHeight) > mImageMaxWidth) {
            if (scaledWidth > scaledHeight) {
                scaledHeight = scaledHeight * mImageMaxWidth / scaledWidth;
                scaledWidth = mImageMaxWidth;
            } else {
                scaledWidth = scaledWidth * mImageMaxWidth / scaledHeight;
                scaledHeight = mImageMaxWidth;
            }
        }

        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        // The cast truncates, so 100.8 becomes 100. A zero width or height in the content gives a
        // zero-size view.
        lp.width = (int) scaledWidth;
        lp.height = (int) scaledHeight;
        imageView.setLayoutParams(lp);
        return imageView;
    }

    /**
     * Used by text, voice and location rows while sending. It shows the animated spinner and hides
     * resend and receipt. The callback is set only if the message has none, so an existing one
     * stays in place.
     */
    private void sendingTextOrVoice(final ViewHolder holder, Message msg) {
        holder.text_receipt.setVisibility(View.GONE);
        holder.resend.setVisibility(View.GONE);
        holder.sendingIv.setVisibility(View.VISIBLE);
        holder.sendingIv.startAnimation(mSendingAnim);
        if (!msg.isSendCompleteCallbackExists()) {
            msg.setOnSendCompleteCallback(new BasicCallback() {
                @Override
                public void gotResult(int status, String desc) {
                    holder.sendingIv.setVisibility(View.GONE);
                    holder.sendingIv.clearAnimation();
                }
            });
        }
    }

    /**
     * Lets the host resend after onResendMsg. It shows the spinner and sets a callback that hides
     * it and, on a non-zero status, shows resend again and refreshes. It then sends with read
     * receipts requested. If the message already has a completion callback, that one is kept and
     * this failure handling is not added.
     */
    public void resendMsg(final ViewHolder holder, final Message msg) {
        holder.resend.setVisibility(View.GONE);
        holder.sendingIv.setVisibility(View.VISIBLE);
        holder.sendingIv.startAnimation(mSendingAnim);
        if (!msg.isSendCompleteCallbackExists()) {
            //re-send completion callback
            msg.setOnSendCompleteCallback(new BasicCallback() {
                @Override
                public void gotResult(int status, String desc) {
                    holder.sendingIv.clearAnimation();
                    holder.sendingIv.setVisibility(View.GONE);
                    if (0 != status) {
                        holder.resend.setVisibility(View.VISIBLE);
                        notifyDataSetChanged();
                    }
                }
            });
        }
        MessageSendingOptions options = new MessageSendingOptions();
        options.setNeedReadReceipt(true);
        //re-send message
        JMessageClient.sendMessage(msg, options);
    }

    /**
     * Puts back the static icon for the direction, pauses the shared player and sets mSetData, so
     * the next tap on the same row resumes instead of reloading.
     */
    private void pauseVoice(MessageDirect msgDirect, ImageView voice) {
        if (msgDirect == MessageDirect.send) {
            voice.setImageResource(R.drawable.shangjiayunyin_right3);
        } else {
            voice.setImageResource(R.drawable.shangjiayunyin_left3);
        }
        mp.pause();
        mSetData = true;
    }

    //when play and stop different voice temporary access to flag
    public void playVoice(final int msgPosition, final ViewHolder holder, final boolean isSender) {
        // The row is recorded before loading, so a later tap recognises it as the current clip
        // even if loading then fails.
        mPosition = msgPosition;
        Message msg = mMsgList.get(msgPosition);
        try {
            // Reset returns the shared player to idle so a new data source can be set, whatever
            // state it was in.
            mp.reset();
            VoiceContent voiceContent = (VoiceContent) msg.getContent();
            mFIS = new FileInputStream(voiceContent.getLocalPath());
            mFD = mFIS.getFD();
            // The player reads from the descriptor, so the stream can be closed in finally once
            // setDataSource and prepare have returned.
            mp.setDataSource(mFD);
            // mIsEarPhoneOn selects the voice-call stream; otherwise the music stream is used.
            if (mIsEarPhoneOn) {
                mp.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
            } else {
                mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
            }
            mp.prepare();
            mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mVoiceAnimation.start();
                    mp.start();
                }
            });
            // On completion the icon animation stops, the player is reset and mSetData is cleared,
            // so the next tap loads the clip again. The icon goes back to the static drawable for
            // the direction given by isSender.
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mVoiceAnimation.stop();
                    mp.reset();
                    mSetData = false;
                    if (isSender) {
                        holder.voice.setImageResource(R.drawable.shangjiayunyin_right3);
                    } else {
                        holder.voice.setImageResource(R.drawable.shangjiayunyin_left3);
                    }
                }
            });
        } catch (Exception e) {
            // Any failure, such as a missing local file, starts a download of the voice file. Its
            // callback does nothing, so playback does not start when the download finishes.
            VoiceContent voiceContent = (VoiceContent) msg.getContent();
            voiceContent.downloadVoiceFile(msg, new DownloadCompletionCallback() {
                @Override
                public void onComplete(int status, String desc, File file) {
                }
            });
        } finally {
            try {
                // Closes the stream whether loading succeeded or failed.
                if (null != mFIS)
                    mFIS.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Ids of image messages in display order, oldest first; empty when none are loaded.
     */
    private ArrayList<Integer> getImgMsgIDList() {
        ArrayList<Integer> msgArr = new ArrayList<Integer>();
        for (Message msg : mMsgList) {
            if (msg.getContentType() == ContentType.image) {
                msgArr.add(msg.getId());
            }
        }
        return msgArr;
    }

    /**
     * Frees the shared player. It cannot play afterwards, so this belongs in the host's teardown.
     */
    public void releaseMediaPlayer() {
        if (mp != null) {
            mp.release();
        }
    }

    /**
     * Cancels the shared spinner animation, which affects every row using it.
     */
    public void cancelAnim() {
        if (mSendingAnim != null) {
            mSendingAnim.cancel();
        }
    }

    /**
     * Stops only while a clip is playing; a paused clip stays paused.
     */
    public void stopMediaPlayer() {
        if (mp.isPlaying())
            mp.stop();
    }

    public void setChatItemListener(ChatItemListener listener) {
        this.mItemListener = listener;
    }

    /**
     * Per-row view cache kept as the row view's tag. getView fills the common fields for every row
     * and the type-specific ones for the row's content type. The rest stay null, as does any field
     * whose id the inflated layout does not contain.
     */
    public static class ViewHolder {
        public TextView msgTime;
        public TextView tv_userName;
        public RoundedImageView headIcon;
        public TextView displayName;
        public TextView txtContent;
        public TextView text_receipt;
        public ImageView readStatus;
        public ImageView sendingIv;
        public ImageButton resend;
        public ImageView picture;
        public ImageView voice;
        public TextView voiceLength;
        public TextView voiceContent;
        public LinearLayout voiceLayout;
        public TextView location;
        public LinearLayout serviceLink;
        public LinearLayout locationLayout;
        public ImageView serviceAvatar;
        public TextView serviceName;
        public RichTextView servicePrice;
        public TextView servicePriceType;
        public RichTextView serviceVipPrice;
        public TextView serviceVipDiscount;
        public RelativeLayout serviceLayout;
        public ImageView ivMark;
    }
}
