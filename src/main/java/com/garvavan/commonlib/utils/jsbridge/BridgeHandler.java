package com.garvavan.commonlib.utils.jsbridge;

/**
 * 网页消息处理器：按名字注册到BridgeWebView，网页调用该名字时收到数据，通过function回应网页
 */
public interface BridgeHandler {
    /**
     * 在主线程处理网页发来的消息
     *
     * @param data     网页发来的数据
     * @param function 回应网页的回调
     */
    void handler(String data, CallBackFunction function);
}
