/*
 * Drives the main screen by turning back presses, version-update events and contract-notice
 * responses into calls on IMainView, and decides when a notification prompt may appear. The
 * constructor builds the three models. clear() cancels the version and contract requests, while
 * the message model holds the refusal count and last prompt time that shouldNotified reads and the
 * three setters below write. mLastClickMillis carries state between back presses, so the screen
 * finishes only on a second press within FLAG_QUIT_DURATION.
 */
package com.garvavan.merchant.module.main.presenter;

import com.garvavan.commonlib.presenter.IPresenter;
import com.garvavan.loglib.Logger;
import com.garvavan.merchant.module.certified.model.ContractModel;
import com.garvavan.merchant.module.certified.model.responsebean.ContractNoticeInfoBean;
import com.garvavan.merchant.module.main.component.event.VersionUpdateEvent;
import com.garvavan.merchant.module.main.model.VersionModel;
import com.garvavan.merchant.module.main.view.IMainView;
import com.garvavan.merchant.module.merchant.model.MsgModel;
import com.garvavan.retrofitlib.operation.HttpSubscriber;

/**
 * 主界面Presenter
 */
public class MainPresenter implements IPresenter {
    /* Main Presenter对应的View接口 */
    private IMainView mView;

    /* 上次点击退出按钮的时间 */
    private long mLastClickMillis;
    /* 退出时间间隔标记,毫秒 */
    private static final int FLAG_QUIT_DURATION = 1000;

    /* 版本信息请求Model */
    private VersionModel mVersionModel;
    /**
     * Sends message reads and stores the notification refusal count and last prompt timestamp used
     * by shouldNotified.
     */
    private MsgModel mMsgModel;
    /**
     * Supplies the contract notice shown as a dialog; its request is cancelled in clear().
     */
    private ContractModel mContractModel;

    /**
     * 构造函数
     *
     * @param view 主界面View接口实例
     */
    public MainPresenter(IMainView view) {
        mVersionModel = new VersionModel();
        mMsgModel = new MsgModel();
        mContractModel = new ContractModel();

        // Zero means no back press has been recorded yet, which handleOnBackPressed treats as a
        // first press.
        mLastClickMillis = 0;
        mView = view;
    }

    /**
     * 读消息
     */
    public void readMsg(long msgId) {
        // Ids of zero or below are ignored, so no read is sent for them.
        if(msgId > 0){
            mMsgModel.msgRead(msgId);
        }
    }

    /**
     * 获取合同通知信息
     */
    public void getContractNoticeInfo() {
        mContractModel.getContractNoticeInfo(new HttpSubscriber<ContractNoticeInfoBean>() {

            @Override
            public void onResponseSuccess(ContractNoticeInfoBean resultBean) {

                if(resultBean == null){
                    return;
                }
                // Status 1, 2 or 3 opens the contract dialog, 4 opens a plain dialog with the same
                // content, and any other value shows nothing.
                int type = resultBean.getStatus();
                switch (type){
                    case 1:
                    case 2:
                    case 3:
                            //弹窗显示
                        mView.showContractDialog(resultBean.getContent());
                        break;
                    case 4:
                            //弹窗显示
                            mView.showCommonDialog(resultBean.getContent());
                            break;
                        default:
                            break;

                }
            }

            // Failures and network callbacks are left empty, so a failed request shows no dialog
            // and is not retried.
            @Override
            public void onResponseError(String code, String desc) {

            }

            @Override
            public void onNetworkError() {

            }

            @Override
            public void onNetworkUnavailable() {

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
     * 取消首页网络请求
     */
    @Override
    public void clear() {
        mVersionModel.cancelGetVersionInfo();
        mContractModel.cancelContractNoticeRequest();
    }

    /**
     * 处理点击back按钮事件
     *
     * @param curTimestamp 当前时间戳
     */
    public void handleOnBackPressed(long curTimestamp) {
        // Example: a first press at 5000 stores 5000 and shows the toast; a press at 5600 is
        // within 1000 ms and finishes; a press at 6200 instead restamps to 6200 and shows the
        // toast again.
        if (mLastClickMillis == 0 || ((curTimestamp - mLastClickMillis) >= FLAG_QUIT_DURATION)) {
            mLastClickMillis = curTimestamp;
            mView.showQuitAppToast();
            return;
        }

        mView.finishMain();
    }

    /**
     * 处理版本更新
     */
    public void handleVersionUpdate(VersionUpdateEvent event) {
        if (event == null || event.getVersionBean() == null) {
            return;
        }

        Logger.d("Receive version update event and handle it now");
        mView.handleUpdate(event.getVersionBean());
    }

    public boolean shouldNotified() {
        // The refusal count picks the wait since the last prompt: 0 prompts at once, 1 waits 3
        // days, 2 waits 6, 3 waits 11, and 4 or more returns false until clearNotiInfo resets the
        // count.
        int refuseNotifyTimes = (int)mMsgModel.getRefuseNotifyTimes();
        long lastNotifyTimestamp = mMsgModel.getLastNotifyTimestamp();

        switch (refuseNotifyTimes){
            case 0:
                return true;
            case 1:
                // 3天
                return (System.currentTimeMillis() - lastNotifyTimestamp) >= 3L * 24L * 60L *60L * 1000L;
            case 2:
                // 6天
                return (System.currentTimeMillis() - lastNotifyTimestamp) >= 6L * 24L * 60L *60L * 1000L;
            case 3:
                // 11天
                return (System.currentTimeMillis() - lastNotifyTimestamp) >= 11L * 24L * 60L *60L * 1000L;
            default:
                return false;
        }
    }

    public void setLastNotifyTime(long curTimeStamp){
        mMsgModel.setLastNotifyTimestamp(curTimeStamp);
    }

    /**
     * Each call moves shouldNotified to the next longer wait, or past 3 to no prompt at all.
     */
    public void addRefuseNotifyTimes(){
        long times = mMsgModel.getRefuseNotifyTimes();
        mMsgModel.setRefuseNotifyTimes(times + 1);
    }

    /**
     * With both values reset, the next shouldNotified call returns true.
     */
    public void clearNotiInfo(){
        mMsgModel.setRefuseNotifyTimes(0);
        mMsgModel.setLastNotifyTimestamp(0);
    }
}
