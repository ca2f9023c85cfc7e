/*
 * BridgeWebView creates these as replies to web calls and stores them while awaiting web replies.
 */
package com.garvavan.commonlib.utils.jsbridge;

/**
 * 回应网页消息的回调，data会原样交给网页的回调函数
 */
public interface CallBackFunction {
    void onCallBack(String data);
}
