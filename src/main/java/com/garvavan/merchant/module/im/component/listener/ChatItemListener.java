/*
 * Callbacks for chat item actions: picture taps with a list of positions, location taps with
 * coordinates and address, and resending a message through its ChatAdapter.ViewHolder.
 */
package com.garvavan.merchant.module.im.component.listener;

import cn.jpush.im.android.api.model.Message;

import com.garvavan.merchant.module.im.component.adapter.ChatAdapter;

import java.util.ArrayList;

public interface ChatItemListener {
    void onPictureClick(int position, ArrayList<Integer> positionList);

    void onLocationClick(double latitude, double longitude, String address);

    //重发信息
    void onResendMsg(ChatAdapter.ViewHolder holder, Message message);
}
