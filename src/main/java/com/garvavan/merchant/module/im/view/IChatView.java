/*
 * Declares the chat screen's view contract on top of the base app view: sending an image message
 * and showing a title. It also holds the intent-extra keys, request codes and picture count limits
 * that the chat screen and its callers share, so they all use the same values.
 */
package com.garvavan.merchant.module.im.view;

import cn.jpush.im.android.api.content.ImageContent;

import com.garvavan.merchant.base.ui.IAppBaseView;

public interface IChatView extends IAppBaseView {
    String EXTRA_TARGET_ID = "targetId";
    String EXTRA_TARGET_APP_KEY = "targetAppKey";
    String EXTRA_CONV_TITLE = "conv_title";
    String EXTRA_CUSTOM_CONTENT = "service_info";
    String TEMP_SERVICE_INFO = "temp_service_info";
    String SERVICE_INFO_MAP = "servcieMap";
    int GALLERY_SELECT_REQUEST_CODE = 1092;
    int TAKE_PHOTO_REQUEST_CODE = 1365;
    int PICTURE_MIN_SEND_NUM = 1;
    int PICTURE_MAX_SEND_NUM = 9;
    int LOCATION_REQUEST_CODE = 1638;

    /**
     * 抽取的action发送图片消息
     *
     * @param imageContent :图片消息内容
     */
    void sendImage(ImageContent imageContent);

    /**
     * 显示标题
     *
     * @param title :标题内容
     */
    void showTitle(String title);
}
