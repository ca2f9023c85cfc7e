/*
 * Presenter for a chat screen that turns picked photos into JPush image content and resolves the
 * chat title. handlePhotoResult converts each selected file asynchronously and passes each
 * successful result to the view's sendImage. queryNickNameById looks up a display name for
 * app-created accounts and otherwise shows the raw id. The class holds no state beyond the view,
 * and clear does nothing.
 */
package com.garvavan.merchant.module.im.presenter;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.content.ImageContent;
import cn.jpush.im.android.api.model.UserInfo;

import com.garvavan.commonlib.presenter.IPresenter;
import com.garvavan.commonlib.utils.StringUtil;
import com.garvavan.merchant.base.constant.HttpConstant;
import com.garvavan.merchant.module.im.model.ChatModel;
import com.garvavan.merchant.module.im.view.IChatView;
import com.garvavan.picture.entity.LocalMedia;

import java.io.File;
import java.util.List;

public class ChatPresenter implements IPresenter {

    private IChatView mView;
    private ChatModel mModel;

    public ChatPresenter(IChatView view) {
        mView = view;
    }

    /**
     * 处理图库,照相机返回的图片
     * @param result
     */
    public void handlePhotoResult(List<LocalMedia> result) {
        if (result == null) {
            return;
        }
        // A null list returns early above, and null entries inside it are skipped here.
        for (LocalMedia media : result) {
            if (media == null) {
                continue;
            }
            // The compressed copy is preferred whenever the picker produced one.
            String imagePath = media.isCompressed() ? media.getCompressPath() : media.getPath();
            // Each image is created on its own asynchronous callback, and a non-zero result drops
            // that image without notice.
            ImageContent.createImageContentAsync(new File(imagePath), new ImageContent.CreateImageContentCallback() {
                @Override
                public void gotResult(int i, String s, ImageContent imageContent) {
                    if (i == 0) {
                        mView.sendImage(imageContent);
                    }
                }
            });
        }
    }

    /**
     * 通过用户id得到用户昵称
     *
     * @param userId
     */
    public void queryNickNameById(final String userId) {
        // Only ids carrying the app's account prefix are looked up on the JPush server, under the
        // configured app key.
        if (userId.startsWith(HttpConstant.JPUSH_USER_ACCOUNT_PREFIX)) {  // 如果是我们自己的用户账号 ， 那么去极光服务器查询， 否则 ， 则直接进行加载 userId , 说明是别的地方发过来的消息
            JMessageClient.getUserInfo(userId, HttpConstant.JPUSH_USER_APPKEY, new GetUserInfoCallback() {
                @Override
                public void gotResult(int i, String msg, UserInfo userInfo) {
                    if (i == 0) {
                        if (userInfo != null && !StringUtil.isNull(userInfo.getDisplayName())) {
                            mView.showTitle(userInfo.getDisplayName());
                        } else {  // 如果用户昵称为空，那么就加载用户id
                            mView.showTitle(userId);
                        }
                    } else {
                        // A failed lookup also falls back to the id, so a prefixed id always gets
                        // a title.
                        mView.showTitle(userId);
                    }
                }
            });
        } else {
            // A non-prefixed id is shown only when StringUtil.isNull does not flag it.
            if(!StringUtil.isNull(userId)) {
                mView.showTitle(userId);
            }
        }
    }

    @Override
    public void clear() {

    }

}
