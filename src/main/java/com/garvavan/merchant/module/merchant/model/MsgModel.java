/*
 * Talks to the message center through MsgService: it fetches the unread count and a paged list by
 * message type, marks a message read and deletes a batch. It also keeps two notification values in
 * shared preferences. Each network call builds fresh headers, passes the response through
 * HttpRxFun, runs on the IO schedulers and delivers on the main thread. Every request that takes a
 * subscriber stores it in the single mMsgSub handle, so only the most recent of them can be
 * cancelled.
 */
package com.garvavan.merchant.module.merchant.model;

import com.garvavan.commonlib.utils.SharePrefUtil;
import com.garvavan.merchant.module.merchant.model.requestbean.MsgCenterRequestBean;
import com.garvavan.merchant.module.merchant.model.requestbean.MsgDeleteBean;
import com.garvavan.merchant.module.merchant.model.requestbean.MsgReadRequestBean;
import com.garvavan.merchant.module.merchant.model.responsebean.MsgCenterBean;
import com.garvavan.merchant.module.merchant.model.responsebean.MsgCountBean;
import com.garvavan.merchant.module.merchant.model.service.MsgService;
import com.garvavan.retrofitlib.RetrofitManager;
import com.garvavan.retrofitlib.operation.HttpSubscriber;
import com.garvavan.retrofitlib.response.EmptyResponseBean;
import com.garvavan.retrofitlib.transfer.HttpRxFun;
import com.garvavan.retrofitlib.transfer.RxComposer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;

import java.util.List;

/**
 * description ：商户中心消息中心数据处理层
 * <p>
 */
public class MsgModel {

    /**
     * Shared by getMsgCount, getMsgList, deleteMsg and the msgRead overload that takes a
     * subscriber. Each assignment drops the handle of the earlier request, which keeps running.
     */
    private DisposableObserver mMsgSub;

    private MsgService mMsgService;

    public MsgModel() {
        mMsgService = RetrofitManager.getInstance().getDefaultRetrofit().create(MsgService.class);
    }

    /**
     * 获取消息总数
     *
     * @param subscriber
     */
    public void getMsgCount(HttpSubscriber<MsgCountBean> subscriber) {
        // Replaces mMsgSub, so any list, read or delete request started before this can no longer
        // be cancelled here.
        mMsgSub = mMsgService.getMsgCount(RetrofitManager.getInstance().createHeaders())
                .flatMap(new HttpRxFun<MsgCountBean>())
                .compose(RxComposer.<MsgCountBean>applyIoSchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
    }

    /**
     * 请求消息中心
     *
     * @param curPage    页码
     * @param msgType    消息类型
     * @param subscriber
     */
    public void getMsgList(int curPage, String msgType, HttpSubscriber<MsgCenterBean> subscriber) {
        // curPage and msgType are passed unchanged; the request bean takes the type first, then
        // the page.
        mMsgSub = mMsgService.getMsgList(RetrofitManager.getInstance().createHeaders(), new MsgCenterRequestBean(msgType, curPage))
                .flatMap(new HttpRxFun<MsgCenterBean>())
                .compose(RxComposer.<MsgCenterBean>applyIoSchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
    }

    /**
     * 消息已读
     *
     * @param messageId
     * @param subscriber
     */
    public void msgRead(long messageId, HttpSubscriber<EmptyResponseBean> subscriber) {
        // Same endpoint as the overload below, but here the caller's subscriber is told about the
        // result and the request can be cancelled.
        mMsgSub = mMsgService.msgRead(RetrofitManager.getInstance().createHeaders(), new MsgReadRequestBean(messageId))
                .flatMap(new HttpRxFun<EmptyResponseBean>())
                .compose(RxComposer.<EmptyResponseBean>applyIoSchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
    }

    /**
     * 消息置为已读,无回调处理
     *
     * @param messageId
     */
    public void msgRead(long messageId) {
        // A fire-and-forget request: success and all failures are swallowed. It does not
        // replace mMsgSub, so the handle of any request started earlier is kept and
        // cancelGetMsgCount leaves this one running.
        mMsgService.msgRead(RetrofitManager.getInstance().createHeaders(), new MsgReadRequestBean(messageId))
                .flatMap(new HttpRxFun<EmptyResponseBean>())
                .compose(RxComposer.<EmptyResponseBean>applyIoSchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpSubscriber<EmptyResponseBean>() {
                    @Override
                    public void onResponseSuccess(EmptyResponseBean responseBean) {

                    }

                    @Override
                    public void onResponseError(String errorCode, String errorMsg) {

                    }

                    @Override
                    public void onNetworkUnavailable() {

                    }

                    @Override
                    public void onNetworkError() {

                    }

                    @Override
                    public void onPreExecute() {

                    }

                    @Override
                    public void onPostExecute() {

                    }
                });
    }

    /**
     * 删除消息接口
     *
     * @param messageIdList
     * @param subscriber
     */
    public void deleteMsg(List<Long> messageIdList, HttpSubscriber<EmptyResponseBean> subscriber) {
        // The whole id list goes in one request body, and an empty list is sent as it is.
        mMsgSub = mMsgService.deleteMsg(RetrofitManager.getInstance().createHeaders(), new MsgDeleteBean(messageIdList))
                .flatMap(new HttpRxFun<EmptyResponseBean>())
                .compose(RxComposer.<EmptyResponseBean>applyIoSchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
    }

    /**
     * 取消请求
     */
    public void cancelGetMsgCount() {
        // Despite the name, this disposes whichever of the four tracked requests started last;
        // does nothing if none started or it is already disposed.
        if (mMsgSub != null && !mMsgSub.isDisposed())
            mMsgSub.dispose();
    }

    /**
     * 获取拒绝通知次数
     */
    public long getRefuseNotifyTimes(){
        // Returns 0 when nothing has been stored under this key.
        return SharePrefUtil.getInfoFromPref("0xff08", 0L);
    }

    /**
     * 设置拒绝通知次数
     */
    public void setRefuseNotifyTimes(long value){
        // Stored as a long under the same key that getRefuseNotifyTimes reads.
        SharePrefUtil.saveInfoToPref("0xff08", value);
    }

    /**
     * 获取最后通知时间
     */
    public long getLastNotifyTimestamp(){
        // Returns 0 when no timestamp has been saved.
        return SharePrefUtil.getInfoFromPref("0xff09", 0L);
    }

    /**
     * 设置最后通知时间
     */
    public void setLastNotifyTimestamp(long value){
        // Replaces the previous value with no check that it moves forward in time.
        SharePrefUtil.saveInfoToPref("0xff09", value);
    }

}
