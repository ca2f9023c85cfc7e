package com.garvavan.merchant.module.im.component.listener;

/**
 * IM登录成功回调接口
 */

public interface JpushLoginSuccessListener {
    //登录成功回调
    void loginSuccess();
    //登录失败回调
    void fail(int resultCode, String userName);
}
