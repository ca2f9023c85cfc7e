/*
 * Runs a two-way message channel between page JavaScript and native code on top of the WebView.
 * Web calls arrive on JsInterface, are posted to the main thread and dispatched by name to a
 * BridgeHandler, whose reply goes back by evaluating _handleResponse. Native calls become
 * _handleMessageFromNative scripts, queued until BridgeWebViewClient reports the page finished,
 * and their replies return through JsInterface.response keyed by a callback id. Dispatch and reply
 * lookups read the maps on the main thread.
 */
package com.garvavan.commonlib.utils.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;

import com.garvavan.loglib.Logger;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 支持网页与原生互相调用的WebView。
 * <p>
 * 页面加载完成后（BridgeWebViewClient）会注入window.WebViewJavascriptBridge：
 * <ul>
 * <li>网页调用原生：WebViewJavascriptBridge.callHandler(handlerName, data, function(responseData){...})，
 * 原生按handlerName找到registerHandler注册的BridgeHandler（找不到时交给默认处理器）在主线程处理，
 * 处理器通过CallBackFunction.onCallBack回应，回应数据交给网页的回调函数；</li>
 * <li>原生调用网页：callHandler(handlerName, data, callback)，网页需先用
 * WebViewJavascriptBridge.registerHandler(handlerName, function(data, responseCallback){...})注册。</li>
 * </ul>
 * 底层通过名为{@link #JS_INTERFACE_NAME}的JavascriptInterface对象（callHandler/response）从网页进入原生，
 * 通过evaluateJavascript执行脚本从原生回到网页。
 */
public class BridgeWebView extends WebView {
    /**
     * 注入到网页的原生对象名
     */
    public static final String JS_INTERFACE_NAME = "WoJsBridge";

    /**
     * Page-side half of the bridge. It returns at once if window.WebViewJavascriptBridge already
     * exists, so a second injection on the same page keeps earlier registrations. Web callbacks
     * are stored under ids of the form cb_<counter>_<time> and deleted on first reply. A message
     * from native with no web handler is answered with an empty string, and only when it carries a
     * non-empty id. The WebViewJavascriptBridgeReady event lets pages register handlers once the
     * object exists.
     */
    private static final String BRIDGE_SCRIPT = "(function(){"
            + "if(window.WebViewJavascriptBridge){return;}"
            + "var callbacks={};var handlers={};var uid=1;"
            + "function str(d){return d==null?'':(typeof d==='string'?d:JSON.stringify(d));}"
            + "var bridge={"
            + "callHandler:function(name,data,cb){if(typeof data==='function'){cb=data;data=null;}"
            + "var id='';if(cb){id='cb_'+(uid++)+'_'+new Date().getTime();callbacks[id]=cb;}"
            + "window." + JS_INTERFACE_NAME + ".callHandler(name==null?'':String(name),str(data),id);},"
            + "send:function(data,cb){bridge.callHandler('',data,cb);},"
            + "registerHandler:function(name,fn){handlers[name]=fn;},"
            + "_handleResponse:function(id,data){var cb=callbacks[id];if(cb){delete callbacks[id];cb(data);}},"
            + "_handleMessageFromNative:function(name,data,id){var h=handlers[name];"
            + "var respond=function(resp){if(id){window." + JS_INTERFACE_NAME + ".response(id,str(resp));}};"
            + "if(h){h(data,respond);}else{respond('');}}"
            + "};"
            + "window.WebViewJavascriptBridge=bridge;"
            + "var evt=document.createEvent('Events');evt.initEvent('WebViewJavascriptBridgeReady');"
            + "evt.bridge=bridge;document.dispatchEvent(evt);"
            + "})();";

    /**
     * Keyed by the name the page passes to callHandler; the page's send() uses the empty name.
     */
    private final Map<String, BridgeHandler> mMessageHandlers = new HashMap<>();
    /**
     * Callbacks for native-to-web calls, keyed by the generated java_cb_ id and removed when the
     * page replies, so each fires at most once.
     */
    private final Map<String, CallBackFunction> mResponseCallbacks = new HashMap<>();
    /**
     * Scripts from callHandler made while the current page has no bridge yet; injectBridgeScript
     * flushes them in order.
     */
    private final List<String> mStartupScripts = new ArrayList<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private BridgeHandler mDefaultHandler = new DefaultHandler();
    /**
     * False from onPageStarted until injectBridgeScript runs, so calls made during a page load are
     * queued rather than sent to a page without the bridge.
     */
    private boolean mBridgeReady;
    private long mUniqueId = 0;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Every constructor ends here. JavaScript must be enabled for the bridge script to run, and
     * the client is what triggers injection on each page finish. Replacing it with a client that
     * does not call through would stop injection.
     */
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new JsInterface(), JS_INTERFACE_NAME);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    /**
     * 设置处理未注册名字的网页消息的处理器
     */
    public void setDefaultHandler(BridgeHandler handler) {
        mDefaultHandler = handler;
    }

    /**
     * 注册网页可调用的处理器
     *
     * @param handlerName 名字
     * @param handler     处理器
     */
    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (null != handlerName && null != handler) {
            mMessageHandlers.put(handlerName, handler);
        }
    }

    /**
     * 取消注册
     */
    public void unregisterHandler(String handlerName) {
        if (null != handlerName) {
            mMessageHandlers.remove(handlerName);
        }
    }

    /**
     * 调用网页注册的处理器
     *
     * @param handlerName 网页中注册的名字
     * @param data        数据
     * @param callBack    网页回应时的回调，可为null
     */
    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        // Re-posts itself to the main thread so the callback map, counter and queue are updated on
        // one thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callHandler(handlerName, data, callBack);
                }
            });
            return;
        }
        String callbackId = "";
        if (null != callBack) {
            // The counter keeps ids unique within this view; for example, the first call gets
            // java_cb_1_ followed by the current milliseconds.
            callbackId = "java_cb_" + (++mUniqueId) + "_" + System.currentTimeMillis();
            mResponseCallbacks.put(callbackId, callBack);
        }
        // All three arguments go through toJsString, so data containing quotes or line breaks
        // cannot end the literal early.
        String script = "window.WebViewJavascriptBridge._handleMessageFromNative("
                + toJsString(handlerName) + "," + toJsString(data) + "," + toJsString(callbackId) + ");";
        if (mBridgeReady) {
            runScript(script);
        } else {
            // 页面的桥还没注入时先保存，注入后依次执行
            mStartupScripts.add(script);
        }
    }

    /**
     * 发送数据给网页的默认处理（未指定名字）
     */
    public void send(String data, CallBackFunction callBack) {
        callHandler("", data, callBack);
    }

    /**
     * 新页面开始加载，页面中的桥需要重新注入
     */
    void onBridgePageStarted() {
        mBridgeReady = false;
    }

    /**
     * 向当前页面注入桥脚本，并执行注入前保存的调用
     */
    void injectBridgeScript() {
        // The bridge must be defined before the queued scripts run, since each of them calls
        // window.WebViewJavascriptBridge.
        runScript(BRIDGE_SCRIPT);
        mBridgeReady = true;
        // Copying and then clearing means each queued call runs once, even though this runs again
        // on every page finish.
        List<String> scripts = new ArrayList<>(mStartupScripts);
        mStartupScripts.clear();
        for (String script : scripts) {
            runScript(script);
        }
    }

    private void runScript(final String script) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            evaluateJavascript(script, null);
        } else {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    evaluateJavascript(script, null);
                }
            });
        }
    }

    /**
     * 处理网页的调用：按名字找到处理器，回应时把数据交回网页的回调
     */
    private void dispatchFromWeb(String handlerName, String data, final String callbackId) {
        // A null name, an unknown name, or the empty name from the page's send() all fall through
        // to mDefaultHandler.
        BridgeHandler handler = null == handlerName ? null : mMessageHandlers.get(handlerName);
        if (null == handler) {
            handler = mDefaultHandler;
        }
        // Reached only after setDefaultHandler(null); the web callback then never fires.
        if (null == handler) {
            Logger.w("JsBridge no handler for : " + handlerName);
            return;
        }
        CallBackFunction function = new CallBackFunction() {
            @Override
            public void onCallBack(String responseData) {
                // The page sends an empty id when it passed no callback, so there is nowhere to
                // deliver the reply.
                if (null == callbackId || callbackId.length() == 0) {
                    return;
                }
                runScript("window.WebViewJavascriptBridge._handleResponse("
                        + toJsString(callbackId) + "," + toJsString(responseData) + ");");
            }
        };
        handler.handler(data, function);
    }

    /**
     * 转为JavaScript字符串字面量，非ASCII与特殊字符用\\uXXXX表示
     */
    static String toJsString(String value) {
        if (null == value) {
            return "''";
        }
        StringBuilder builder = new StringBuilder(value.length() + 2);
        builder.append('\'');
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || c == ' ' || c == '_' || c == '-' || c == '.' || c == ',' || c == ':') {
                builder.append(c);
            } else {
                builder.append(String.format("\\u%04x", (int) c));
            }
        }
        builder.append('\'');
        return builder.toString();
    }

    /**
     * 网页通过window.WoJsBridge调用的原生对象，调用发生在后台线程，这里转到主线程处理
     */
    public class JsInterface {

        /**
         * Only the post happens on the calling thread; dispatch runs later on the main thread, in
         * post order.
         */
        @JavascriptInterface
        public void callHandler(final String handlerName, final String data, final String callbackId) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    dispatchFromWeb(handlerName, data, callbackId);
                }
            });
        }

        @JavascriptInterface
        public void response(final String callbackId, final String data) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Using remove rather than get makes a repeated reply with the same id do
                    // nothing.
                    CallBackFunction function = mResponseCallbacks.remove(callbackId);
                    if (null != function) {
                        function.onCallBack(data);
                    }
                }
            });
        }
    }
}
