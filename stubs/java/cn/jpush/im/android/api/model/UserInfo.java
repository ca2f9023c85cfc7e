/*
 * Stand-in for the JMessage IM SDK (not served by any registry):
 * cn.jpush.im.android.api.model.UserInfo.
 */
package cn.jpush.im.android.api.model;

/**
 * An IM user: user name and app key identify it; the nickname is what others see.
 */
public class UserInfo {

    private final String mUserName;
    private final String mAppKey;
    private volatile String mNickname;
    private volatile String mAvatar;

    UserInfo(String userName, String appKey, String nickname) {
        mUserName = userName;
        mAppKey = appKey;
        mNickname = nickname;
    }

    public String getUserName() {
        return mUserName;
    }

    public String getAppKey() {
        return mAppKey;
    }

    void setNickname(String nickname) {
        mNickname = nickname;
    }

    /**
     * @return the nickname, or the user name when there is none
     */
    public String getDisplayName() {
        return mNickname == null || mNickname.isEmpty() ? mUserName : mNickname;
    }

    /**
     * @return the local path of the avatar, null when the user has none
     */
    public String getAvatar() {
        return mAvatar;
    }
}
