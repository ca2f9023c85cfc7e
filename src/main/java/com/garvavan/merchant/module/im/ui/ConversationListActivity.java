/*
 * Shows the merchant's chat conversations under two fixed header rows for service and order
 * notices, and keeps them current. onCreate builds the views and registers this activity with
 * JMessageClient for message events, and onDestroy unregisters it. Each onResume asks the
 * presenter to reload the list, with a flag that is true only on the first call. Results come back
 * through the IConversationListView methods implemented here: showConversationList fills the
 * headers and hands the list to the adapter, and refreshList only redraws. Row clicks are passed
 * by position to the presenter. Live message events are filtered down to single chats whose target
 * id has the app's account prefix.
 */
package com.garvavan.merchant.module.im.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.event.OfflineMessageEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;

import com.garvavan.commonlib.utils.StringUtil;
import com.garvavan.merchant.R;
import com.garvavan.merchant.base.adapter.CommonRecyclerAdapter;
import com.garvavan.merchant.base.constant.HttpConstant;
import com.garvavan.merchant.base.ui.AppBaseActivity;
import com.garvavan.merchant.module.im.component.adapter.ConversationListAdapter;
import com.garvavan.merchant.module.im.model.bean.ConvHeadMsg;
import com.garvavan.merchant.module.im.presenter.ConversationListPresenter;
import com.garvavan.merchant.module.im.util.MsgUtil;
import com.garvavan.merchant.module.im.view.IChatView;
import com.garvavan.merchant.module.im.view.IConversationListView;
import com.garvavan.merchant.module.merchant.ui.MsgCenterActivity;

import java.util.List;

/**
 * 会话列表：顶部两行系统消息(服务消息、订单消息)，下面是与客户的聊天会话
 * 点击系统消息进入消息中心，点击会话登录IM后进入聊天
 */
public class ConversationListActivity extends AppBaseActivity<ConversationListPresenter, IConversationListView>
        implements IConversationListView, CommonRecyclerAdapter.OnItemClickListener {
    /**
     * 消息中心的消息类型：1订单消息，2服务消息
     */
    private static final String MSG_TYPE_ORDER = "1";
    private static final String MSG_TYPE_SERVICE = "2";

    private RecyclerView mRecyclerView;
    private TextView mEmptyTxt;
    private ConversationListAdapter mAdapter;
    // 是否第一次加载(显示加载框)
    private boolean mFirstLoad = true;

    @Override
    protected Class<ConversationListPresenter> getPresenterClass() {
        return ConversationListPresenter.class;
    }

    @Override
    protected Class<IConversationListView> getViewClass() {
        return IConversationListView.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation_list);
        setStatusBarColor(ContextCompat.getColor(this, R.color.color_status_bar));
        showTitle(R.string.im_conversation_title);
        // Must follow setContentView, because initView looks up views in that layout.
        initView();
        // 收到新消息时刷新列表
        JMessageClient.registerEventReceiver(this);
    }

    private void initView() {
        mRecyclerView = findViewById(R.id.conv_list_recycler_view);
        mEmptyTxt = findViewById(R.id.conv_empty_txt);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ConversationListAdapter(this);
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
        // Both header rows open MsgCenterActivity with a type: "2" for the service row and "1" for
        // the order row.
        findViewById(R.id.conv_service_layout).setOnClickListener(v -> startMsgCenter(MSG_TYPE_SERVICE));
        findViewById(R.id.conv_order_layout).setOnClickListener(v -> startMsgCenter(MSG_TYPE_ORDER));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 每次回到列表都重新读取会话(未读数可能已变化)
        mPresenter.getConversationList(mFirstLoad);
        // Cleared after the first resume, so later reloads skip the loading box.
        mFirstLoad = false;
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate so that events stop reaching this activity once
        // it is destroyed.
        JMessageClient.unRegisterEventReceiver(this);
        super.onDestroy();
    }

    /**
     * 打开系统消息中心
     */
    private void startMsgCenter(String msgType) {
        Intent intent = new Intent(this, MsgCenterActivity.class);
        // The receiving screen must read this same "msgType" key to get "1" or "2".
        intent.putExtra("msgType", msgType);
        startActivity(intent);
    }

    @Override
    public void onItemClick(View view, int position) {
        List<Conversation> list = mPresenter.getListData();
        // The position indexes the presenter's list, which the adapter also shows. The bounds
        // check drops a click whose position no longer exists, for example index 5 after the list
        // shrank to 3, and a null list is ignored.
        if (list != null && position >= 0 && position < list.size()) {
            mPresenter.handleConversationClick(list.get(position));
        }
    }

    @Override
    public void handleProtocol(String protocol) {
        // Delegates to the base activity's protocol handling.
        handleProtocolEvent(protocol);
    }

    @Override
    public void startChatList(Conversation conversation) {
        Intent intent = new Intent(this, ChatActivity.class);
        UserInfo userInfo = (UserInfo) conversation.getTargetInfo();
        // Without user info it falls back to the raw target id, and the app key extra is then
        // null.
        intent.putExtra(IChatView.EXTRA_TARGET_ID, userInfo != null ? userInfo.getUserName() : conversation.getTargetId());
        intent.putExtra(IChatView.EXTRA_TARGET_APP_KEY, userInfo != null ? userInfo.getAppKey() : null);
        intent.putExtra(IChatView.EXTRA_CONV_TITLE, conversation.getTitle());
        startActivity(intent);
    }

    @Override
    public void refreshList() {
        // The adapter already holds the shared list, so only a redraw and the empty-state check
        // are needed.
        mAdapter.notifyDataSetChanged();
        showEmpty();
    }

    @Override
    public void showConversationList(ConvHeadMsg conHeadMsg, List<Conversation> list) {
        // A null header leaves both header rows showing whatever they had before.
        if (conHeadMsg != null) {
            bindHeader(conHeadMsg.getServiceMsg(), R.id.conv_service_content_txt, R.id.conv_service_time_txt, R.id.conv_service_num_txt);
            bindHeader(conHeadMsg.getOrderMsg(), R.id.conv_order_content_txt, R.id.conv_order_time_txt, R.id.conv_order_num_txt);
        }
        // 列表与presenter共用，presenter更新后只需刷新
        mAdapter.setContentList(list);
        showEmpty();
    }

    /**
     * 显示一行系统消息：最新一条的标题、时间和未读数
     */
    private void bindHeader(ConvHeadMsg.HeaderMsg msg, int contentId, int timeId, int numId) {
        TextView contentTxt = findViewById(contentId);
        TextView timeTxt = findViewById(timeId);
        TextView numTxt = findViewById(numId);
        // A missing message or an empty title shows the placeholder and clears the time. The
        // unread badge is decided separately below, so a message with no title but 3 unread still
        // shows "3".
        if (msg == null || StringUtil.isNull(msg.getNotificationTitle())) {
            contentTxt.setText(R.string.im_header_no_msg);
            timeTxt.setText("");
        } else {
            contentTxt.setText(msg.getNotificationTitle());
            timeTxt.setText(msg.getPushTime());
        }
        // The badge shows only for a count above 0. For example, 0 or a null message hides it, and
        // a positive count is formatted by MsgUtil.
        if (msg != null && msg.getNoReadCount() > 0) {
            numTxt.setVisibility(View.VISIBLE);
            numTxt.setText(MsgUtil.formatUnreadNum(msg.getNoReadCount()));
        } else {
            numTxt.setVisibility(View.GONE);
        }
    }

    private void showEmpty() {
        // Exactly one of the empty text and the list is visible at a time.
        boolean empty = mAdapter.getItemCount() == 0;
        mEmptyTxt.setVisibility(empty ? View.VISIBLE : View.GONE);
        mRecyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    /**
     * 收到新消息：把该会话移到正确位置并刷新
     */
    public void onEventMainThread(MessageEvent event) {
        Message message = event.getMessage();
        // Events that arrive while the activity is stopped are dropped. They are not lost, because
        // onResume reloads the whole list on return.
        if (message == null || activityIsStopRunning()) {
            return;
        }
        UserInfo userInfo = (UserInfo) message.getTargetInfo();
        if (userInfo == null) {
            return;
        }
        // Looks up the single chat by user name and app key. Only chats whose target id starts
        // with HttpConstant.JPUSH_USER_ACCOUNT_PREFIX go to the presenter.
        Conversation conversation = JMessageClient.getSingleConversation(userInfo.getUserName(), userInfo.getAppKey());
        if (conversation != null && conversation.getTargetId().startsWith(HttpConstant.JPUSH_USER_ACCOUNT_PREFIX)) {
            mPresenter.handleAddMsg(conversation);
        }
    }

    /**
     * 登录后同步到离线消息：重新读取会话
     */
    public void onEventMainThread(OfflineMessageEvent event) {
        // Offline sync reloads without the loading box. While stopped, the reload is left to
        // onResume.
        if (!activityIsStopRunning()) {
            mPresenter.getConversationList(false);
        }
    }
}
