/*
 * Presenter for the conversation list. It keeps a local list of JPush conversations sorted newest
 * first and merges it with a header summary fetched from the server. getConversationList reloads,
 * sorts and filters the list, then starts the header request, and the view receives both in
 * onPostExecute. handleAddMsg moves or inserts one conversation by its latest message time,
 * deleteItem removes by adapter position, and clear cancels the pending header request. Clicking a
 * conversation first logs in to JPush and opens the chat only after that login succeeds.
 */
package com.garvavan.merchant.module.im.presenter;

import android.text.TextUtils;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.Conversation;

import com.garvavan.commonlib.presenter.IPresenter;
import com.garvavan.merchant.base.constant.HttpConstant;
import com.garvavan.merchant.module.im.component.listener.JpushLoginSuccessListener;
import com.garvavan.merchant.module.im.helper.JpushLoginManager;
import com.garvavan.merchant.module.im.model.ChatModel;
import com.garvavan.merchant.module.im.model.bean.ConvHeadMsg;
import com.garvavan.merchant.module.im.view.IConversationListView;
import com.garvavan.retrofitlib.operation.HttpSubscriber;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class ConversationListPresenter implements IPresenter {
    private IConversationListView mView;
    private ChatModel mChatModel;
    /**
     * Replaced as a whole on each reload; getListData returns this same list object, so later
     * in-place changes are visible through it.
     */
    private List<Conversation> mDatas;
    /**
     * Assigned only on a successful header response, so it holds either null or the last
     * successful value.
     */
    private ConvHeadMsg mConvHeadMsg = null;

    public ConversationListPresenter(IConversationListView mView) {
        this.mView = mView;
        this.mChatModel = new ChatModel();
        mDatas = new ArrayList<>();
    }

    /**
     * 获取会话列表并进行过滤
     * @param isShowLoading
     */
    public void getConversationList(boolean isShowLoading) {
        // A null result is replaced by an empty list so later code does not need a null check.
        mDatas = JMessageClient.getConversationList();
        if (mDatas == null) {
            mDatas = new ArrayList<>();
        }
        // 对会话列表按最后消息时间进行排序
        if (mDatas != null && mDatas.size() > 0) {
            SortConvList sortConvList = new SortConvList();
            // Sorting before filtering keeps the remaining entries in descending last-message-date
            // order, because iterator removal preserves order.
            Collections.sort(mDatas, sortConvList);
            this.filterConversation(mDatas);
        }
        //获取消息头内容
        getHeadMsg(isShowLoading);
    }

    /**
     * 会话列表点击处理
     * @param conversation
     */
    public void handleConversationClick(final Conversation conversation) {
        // login registers the account when it is missing; on failure nothing happens and the chat
        // is not opened.
        JpushLoginManager.getInstance().login(new JpushLoginSuccessListener() {
            @Override
            public void loginSuccess() {
                mView.startChatList(conversation);
            }

            @Override
            public void fail(int code, String msg) {

            }
        });
    }

    /**
     * 获取消息头内容-服务器内消息内容
     * @param isShowLoading
     */
    private void getHeadMsg(final boolean isShowLoading) {
        mChatModel.getServiceList(new HttpSubscriber<ConvHeadMsg>() {
            @Override
            public void onPreExecute() {
                if(isShowLoading) {
                    mView.showLoadView();
                }
            }

            @Override
            public void onNetworkUnavailable() {
                mView.showNetworkUnAvailable();
            }

            @Override
            public void onResponseSuccess(ConvHeadMsg data) {
                mConvHeadMsg = data;
            }

            @Override
            public void onResponseError (String message, String errorCode){
                // This error code sends the user to the login screen instead of showing a toast.
                if ("000003".equals(errorCode)) {
                    mView.startToLogin();
                }else {
                    mView.showErrorToast(errorCode, message);
                }
            }

            @Override
            public void onNetworkError() {
                mView.showNetworkError();
            }

            @Override
            public void onPostExecute() {
                if(isShowLoading) {
                    mView.finishLoadView();
                }
                // The list is shown here even after a failed header request, together with
                // whatever header was last stored.
                mView.showConversationList(mConvHeadMsg,mDatas);
            }
        });
    }

    /**
     * 对接收到的消息进行排序处理
     *
     * @param conversation
     */
    public void handleAddMsg(Conversation conversation) {
        // If the conversation is already in the list, it is removed and reinserted at its new
        // position.
        for (Conversation conv : mDatas) {
            if (conversation.getId().equals(conv.getId())) {
                // A conversation with non-empty extra data is not moved; the view is only
                // refreshed.
                if (!TextUtils.isEmpty(conversation.getExtra())) {
                    mView.refreshList();
                    return;
                }
                // Removing inside the for-each works because the method returns before the
                // iterator advances again.
                mDatas.remove(conv);
                // 从后往前查找插入位置；遍历完时使用最后一次记录的位置
                int lastIndex = 0;
                int index;
                // Walks from the oldest end toward the newest and stops at the first entry whose
                // latest message is at least as new; the conversation goes right after it. For
                // example, with times 300, 200 and 100, a new 250 stops at index 1 and gives 300,
                // 250, 200, 100.
                for (index = mDatas.size(); index > 0; index--) {
                    if (conversation.getLatestMessage() != null && mDatas.get(index-1).getLatestMessage() != null){
                        lastIndex = index - 1;
                        if ((conversation.getLatestMessage()).getCreateTime() <= (mDatas.get(index-1).getLatestMessage()).getCreateTime()) {
                            break;
                        }
                    } else {
                        lastIndex = index;
                    }
                }
                // The loop reached 0 without breaking, so lastIndex picks the slot. When all
                // messages are present this is 0, the top. A conversation with no latest message
                // takes the else branch each time and lands at index 1 when at least one entry
                // remains.
                if (index <= 0) {
                    index = lastIndex;
                }
                mDatas.add(index, conversation);
                mView.refreshList();
                return;
            }
        }
        // A conversation not yet in the list uses the same backward search, and an empty list
        // simply receives it.
        if(mDatas.size() != 0){
            int lastIndex = 0;
            int index;
            for (index = mDatas.size(); index > 0; index--) {
                if (conversation.getLatestMessage() != null && mDatas.get(index-1).getLatestMessage() != null) {
                    lastIndex = index - 1;
                    if ((conversation.getLatestMessage()).getCreateTime() <= (mDatas.get(index-1).getLatestMessage()).getCreateTime()) {
                        break;
                    }
                } else {
                    lastIndex = index;
                }
            }
            if (index <= 0) {
                index = lastIndex;
            }
            mDatas.add(index, conversation);
        }else {
            mDatas.add(conversation);
        }
        mView.refreshList();
    }

    //降序排序
    class SortConvList implements Comparator<Conversation> {

        @Override
        public int compare(Conversation conversation, Conversation conversation2) {
            // A later last-message date sorts first, which gives newest-first order. Equal dates
            // compare as 0, so Collections.sort, being stable, keeps their existing order.
            if (conversation.getLastMsgDate() > conversation2.getLastMsgDate()) {
                return -1;
            } else if (conversation.getLastMsgDate() < conversation2.getLastMsgDate()) {
                return 1;
            } else {
                return 0;
            }
        }
    }

    public List<Conversation> getListData() {
        return mDatas;
    }

    public void deleteItem(int adapterPosition) {
        // Only positions below the current size are removed; a position at or past the end is
        // ignored.
        if(this.mDatas != null && adapterPosition < this.mDatas.size()) {
            mDatas.remove(adapterPosition);
            this.mView.refreshList();
        }
    }

    private void filterConversation(List<Conversation> list) {
        Iterator<Conversation> iterator = list.iterator();
        while (iterator.hasNext()) {
            Conversation conversation = iterator.next();
            if (conversation.getLatestMessage() != null) {
                // Iterator.remove deletes in place without causing a
                // ConcurrentModificationException during the walk.
                if(!conversation.getTargetId().startsWith(HttpConstant.JPUSH_USER_ACCOUNT_PREFIX)) {  // 如果不是我们自己做的用户userId 名字
                    iterator.remove(); // 删除
                }
            } else {
                iterator.remove(); // 如果消息表记录为空，删除
            }
        }

    }

    @Override
    public void clear() {
        // Disposes the pending header request so its callbacks no longer reach the view.
        this.mChatModel.cancelonversationMsg();
    }
}
