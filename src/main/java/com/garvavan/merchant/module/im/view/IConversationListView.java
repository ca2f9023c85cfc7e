package com.garvavan.merchant.module.im.view;

import cn.jpush.im.android.api.model.Conversation;

import com.garvavan.merchant.base.ui.IAppBaseView;
import com.garvavan.merchant.module.im.model.bean.ConvHeadMsg;

import java.util.List;

/**
 * Title : 会话列表展示view接口
 * Description : 主要是会话列表逻辑的展示
 **/
public interface IConversationListView extends IAppBaseView {
    /**
     * Title:根据传入的协议，链接跳转
     *
     * @param protocol :协议
     */
    void handleProtocol(String protocol);

    /**
     * Title:获取数据成功，跳转到聊天界面
     *
     * @param conversation :会话信息
     */
    void startChatList(Conversation conversation);

    /**
     * Title:刷新当前列表
     */
    void refreshList();

    /**
     * 显示聊天会话列表
     *
     * @param conHeadMsg :用户信息
     * @param list       :数据列表
     */
    void showConversationList(ConvHeadMsg conHeadMsg, List<Conversation> list);
}
