/*
 * Wraps the Retrofit ChatService to fetch the conversation header summary and lets callers cancel
 * that fetch. getServiceList posts with the shared headers, unwraps the response through
 * HttpRxFun, runs on the IO schedulers, delivers on the main thread and stores the resulting
 * observer. cancelonversationMsg disposes that stored observer.
 */
package com.garvavan.merchant.module.im.model;

import com.garvavan.merchant.module.im.model.bean.ConvHeadMsg;
import com.garvavan.merchant.module.im.model.service.ChatService;
import com.garvavan.retrofitlib.RetrofitManager;
import com.garvavan.retrofitlib.operation.HttpSubscriber;
import com.garvavan.retrofitlib.response.EmptyResponseBean;
import com.garvavan.retrofitlib.transfer.HttpRxFun;
import com.garvavan.retrofitlib.transfer.RxComposer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;

public class ChatModel {
    private ChatService mChatService;
    private DisposableObserver mConversationMsgSubscription;

    public ChatModel() {
        // The service proxy is created once per model from the shared default Retrofit instance.
        this.mChatService = RetrofitManager.getInstance().getDefaultRetrofit().create(ChatService.class);
    }

    /**
     * 获取未读消息信息
     * @param subscriber
     */
    public void getServiceList(HttpSubscriber<ConvHeadMsg> subscriber) {
        // Each call replaces the stored observer, so cancellation reaches only the most recent
        // request.
        mConversationMsgSubscription = this.mChatService.getConversationMsg(RetrofitManager.getInstance().createHeaders(),new EmptyResponseBean())
                .flatMap(new HttpRxFun<ConvHeadMsg>())
                .compose(RxComposer.<ConvHeadMsg>applyIoSchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
    }

    /**
     * 取消会话消息
     */
    public void cancelonversationMsg() {
        // The null and already-disposed checks make cancelling harmless before any request has
        // been made and when it is called more than once.
        if(null != mConversationMsgSubscription && !mConversationMsgSubscription.isDisposed()) {
            mConversationMsgSubscription.dispose();
        }
    }

}
