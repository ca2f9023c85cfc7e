/*
 * Formats unread message counts for display, capping the shown value at a fixed maximum.
 */
package com.garvavan.merchant.module.im.util;

/**
 * title : 聊天消息工具类
 **/
public class MsgUtil {
    /**
     * 显示最大的未读消息个数
     */
    public static final int MAX_SHOW_NUM = 99;

    /**
     * 获取消息的显示的格式
     *
     * @param messageNum :未读消息数量
     */
    public static String formatUnreadNum(int messageNum) {
        // Example: 100 yields "99+" and 99 yields "99"; zero and negative counts pass through as
        // their plain decimal text.
        return messageNum > MAX_SHOW_NUM ? MAX_SHOW_NUM + "+" : String.valueOf(messageNum);
    }
}
