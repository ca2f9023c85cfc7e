/*
 * BridgeWebView starts with an instance of this as its fallback, so unnamed or unregistered web
 * calls still get an empty reply.
 */
package com.garvavan.commonlib.utils.jsbridge;

import com.garvavan.loglib.Logger;

/**
 * 默认处理器：处理没有指定名字或名字未注册的网页消息，记录日志并回应空字符串，使网页回调不会一直等待
 */
public class DefaultHandler implements BridgeHandler {

    @Override
    public void handler(String data, CallBackFunction function) {
        Logger.d("JsBridge default handler receive : " + data);
        if (null != function) {
            function.onCallBack("");
        }
    }
}
