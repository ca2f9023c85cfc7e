/*
 * Stand-in for the JMessage IM SDK (not served by any registry):
 * cn.jpush.im.android.api.JMessageClient. A plain in-memory IM service on this device (see
 * model.LocalImService): accounts, conversations and messages live in memory; callbacks answer on
 * the main thread. deliverFromPeer is the peer's side: a customer's message arriving.
 */
package cn.jpush.im.android.api;

import android.content.Context;

import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.LocalImService;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.options.MessageSendingOptions;
import cn.jpush.im.api.BasicCallback;

import java.util.List;

/**
 * Entry point of the IM service.
 */
public class JMessageClient {

    private JMessageClient() {
    }

    /**
     * @param msgRoaming kept for the real signature; messages always stay in memory here
     */
    public static void init(Context context, boolean msgRoaming) {
        LocalImService.init(context, msgRoaming);
    }

    public static void setDebugMode(boolean debug) {
        LocalImService.setDebugMode(debug);
    }

    /**
     * @param flag bits 1 sound, 2 vibrate, 4 lights; a negative flag shows no notification
     */
    public static void setNotificationFlag(int flag) {
        LocalImService.setNotificationFlag(flag);
    }

    /**
     * Registers an object whose public onEvent(X) / onEventMainThread(X) methods get the events.
     */
    public static void registerEventReceiver(Object receiver) {
        LocalImService.registerEventReceiver(receiver);
    }

    public static void unRegisterEventReceiver(Object receiver) {
        LocalImService.unRegisterEventReceiver(receiver);
    }

    /**
     * Answers 898002 when the account does not exist, 801004 on a wrong password.
     */
    public static void login(String userName, String password, BasicCallback callback) {
        LocalImService.login(userName, password, callback);
    }

    /**
     * Answers 898001 when the account already exists.
     */
    public static void register(String userName, String password, BasicCallback callback) {
        LocalImService.register(userName, password, callback);
    }

    public static void logout() {
        LocalImService.logout();
    }

    public static void getUserInfo(String userName, String appKey, GetUserInfoCallback callback) {
        LocalImService.getUserInfo(userName, appKey, callback);
    }

    /**
     * @return the logged-in user's conversation with that user, null if none
     */
    public static Conversation getSingleConversation(String userName, String appKey) {
        return LocalImService.getSingleConversation(userName, appKey);
    }

    /**
     * @return a new mutable list of the logged-in user's conversations
     */
    public static List<Conversation> getConversationList() {
        return LocalImService.getConversationList();
    }

    public static void sendMessage(Message message, MessageSendingOptions options) {
        LocalImService.sendMessage(message, options);
    }

    /**
     * While a conversation is entered its incoming messages are not counted unread nor notified.
     */
    public static void enterSingleConversation(String userName, String appKey) {
        LocalImService.enterSingleConversation(userName, appKey);
    }

    public static void exitConversation() {
        LocalImService.exitConversation();
    }

    /**
     * The peer's side (not in the real SDK; for a run or a test): a customer of the other app sends
     * content to an account of this app. See LocalImService.deliverFromPeer.
     *
     * @param toUserName   receiving account of this app, null for the logged-in one
     * @param fromUserName the customer's user name, e.g. "wowolifeTest@5"
     * @param fromAppKey   the customer app's key
     * @param fromNickname the customer's nickname, null to keep the known one
     * @param content      e.g. new TextContent("你好")
     * @return the stored message
     */
    public static Message deliverFromPeer(String toUserName, String fromUserName, String fromAppKey,
                                          String fromNickname, MessageContent content) {
        return LocalImService.deliverFromPeer(toUserName, fromUserName, fromAppKey, fromNickname, content);
    }
}
