/*
 * Runs the launch flow. Once required permissions are granted, it adds any stored user token to
 * the request headers, then either shows the guide pages on first launch or requests the login
 * page, attempting a token login when a token exists. A successful token login stores the user,
 * routes by the returned flag to the new-user guide, profile editing or the main screen, and
 * refreshes the headers. A response error or network error falls back to the login page. Delays
 * from getRequestTime keep each page from appearing sooner than about one second after the token
 * request began.
 */
package com.garvavan.merchant.module.main.presenter;

import com.garvavan.commonlib.presenter.IPresenter;
import com.garvavan.commonlib.utils.StringUtil;
import com.garvavan.loglib.Logger;
import com.garvavan.merchant.WoMerchantAppInfo;
import com.garvavan.merchant.base.db.DataBaseOpenHelper;
import com.garvavan.merchant.module.im.helper.JpushLoginManager;
import com.garvavan.merchant.module.login.model.LoginModel;
import com.garvavan.merchant.module.login.model.responsebean.UserInfoBean;
import com.garvavan.merchant.module.main.model.WelcomeModel;
import com.garvavan.merchant.module.main.view.IWelcomeView;
import com.garvavan.retrofitlib.RetrofitManager;
import com.garvavan.retrofitlib.operation.HttpSubscriber;

/**
 * Welcome界面的Presenter
 */
public class WelcomePresenter implements IPresenter {
    /* Welcome界面View */
    private IWelcomeView mWelcomeView;

    /**
     * Holds the first-launch flag read by isFirstRun and checkFirstRun and written by
     * saveHasFirstRun.
     */
    private WelcomeModel mWelcomeModel;
    /**
     * Loads stored user info, performs the token login and saves the phone; clear() cancels its
     * token request.
     */
    private LoginModel mLoginModel;

    /* 默认启动界面的延迟时间 */
    private static final long FLAG_START_DEFAULT_MAIN_DELAY = 1000;
    /* Token自动登录超过多久后启动Main界面的延迟时间,毫秒数 */
    private static final long FLAG_START_MAIN_DELAY = 5000;

    /**
     * 构造函数
     *
     * @param view IWelcomeView实现类
     */
    public WelcomePresenter(IWelcomeView view) {
        mWelcomeView = view;
        mWelcomeModel = new WelcomeModel();
        mLoginModel = new LoginModel();
    }

    /**
     * 初始化用户信息
     */
    public void initUserInfo() {
        mLoginModel.initUserInfoFromDataBase();
    }

    /**
     * 确认是否是第一次运行
     *
     * @return true:第一次运行
     */
    public boolean isFirstRun() {
        return mWelcomeModel.isFirstLaunchWelcome();
    }

    /**
     * 处理权限请求完成后的事件
     */
    public void handleRequestMustPermissionSuccess() {
        // 设置用户Token信息
        if (!StringUtil.isNull(WoMerchantAppInfo.getInstance().getUserInfoBean().getUserToken())) {
            // Only user_token is added here; a successful token login later adds both user_token
            // and userToken.
            RetrofitManager.getInstance().addHeader("user_token", WoMerchantAppInfo.getInstance().getUserInfoBean().getUserToken());
        }

        // Runs after the header is set, so a token request started from checkFirstRun is sent
        // after the header is in place.
        checkFirstRun();
    }

    /**
     * 标记已经运行完第一次
     */
    public void saveHasFirstRun() {
        mWelcomeModel.saveFirstLaunchWelcome();
    }

    /**
     * 检查页面是否是最后一页
     *
     * @param position 页面位置
     * @param counts   页面总数
     */
    public void checkPageHasLast(int position, int counts) {
        // Example: with 4 pages the start button shows only at position 3.
        if (position == counts - 1) {
            mWelcomeView.setStartBtnVisible(true);
        } else {
            mWelcomeView.setStartBtnVisible(false);
        }
    }

    /**
     * 释放资源
     */
    @Override
    public void clear() {
        mLoginModel.cancelLoginToken();
    }

    /**
     * 检测第一次运行
     */
    private void checkFirstRun() {
        // On first launch only the guide is shown and no token login runs; on every path
        // startRequestService is called afterwards.
        if (mWelcomeModel.isFirstLaunchWelcome()) {
            Logger.d("Check first run and that is first launch the app");
            mWelcomeView.showGuideViewpager();
        } else {
            Logger.d("Check first run and that is not first launch the app");
            if (!StringUtil.isNull(WoMerchantAppInfo.getInstance().getUserInfoBean().getUserToken())) {
                Logger.d("Start login by token now");
                // With a token, the login page is requested with 5000 ms rather than 1000 ms, and
                // loginByToken's callbacks later request a page with a delay from getRequestTime.
                mWelcomeView.startLoginPage(FLAG_START_MAIN_DELAY);
                loginByToken();
            } else {
                mWelcomeView.startLoginPage(FLAG_START_DEFAULT_MAIN_DELAY);
            }
        }

        // 启动Request服务
        mWelcomeView.startRequestService();
    }

    /**
     * 通过Token方式进行登录
     */
    private void loginByToken() {
        // Captured before the request so every callback can measure how long it took.
        final long startTime = System.currentTimeMillis();

        mLoginModel.loginByToken(new HttpSubscriber<UserInfoBean>() {
            @Override
            public void onResponseSuccess(UserInfoBean resultBean) {
                // A null user ends the callback without storing, routing or setting headers.
                if (resultBean == null) {
                    return;
                }

                // token登录成功
                WoMerchantAppInfo.getInstance().setUserInfoBean(resultBean);
                // The user is stored in app state and the database before any navigation call.
                DataBaseOpenHelper.getInstance().saveOrUpdateUserInfo(resultBean);

                // 保存用户手机号
                mLoginModel.saveUserPhone(resultBean.getPhone());

                // 获取用户标识
                int registerFlag = resultBean.getFlag();
                // 根据用户标识,判断用户是否是新用户
                if (1 == registerFlag) {
                    // Flag 1 goes to the new-user guide, 2 to information editing and 3 to the
                    // main screen; any other value requests no page here, though the headers and
                    // push login below still run.
                    mWelcomeView.handleToNewUserGuide(getRequestTime(startTime));
                }
                // 根据用户标识,判断用户是否是信息完善用户
                else if (2 == registerFlag) {
                    mWelcomeView.handleToInformationEdit(getRequestTime(startTime));
                }
                // 根据用户标识,判断用户是否是已登录用户
                else if (3 == registerFlag) {
                    mWelcomeView.startMainPage(getRequestTime(startTime));
                }

                // 设置请求Token
                if (!StringUtil.isNull(resultBean.getUserToken())) {
                    // Both header names carry the same token.
                    RetrofitManager.getInstance().addHeader("user_token", resultBean.getUserToken());
                    RetrofitManager.getInstance().addHeader("userToken", resultBean.getUserToken());
                }

                // 登录Jpush
                JpushLoginManager.getInstance().login(null);
            }

            @Override
            public void onResponseError(String code, String desc) {
                // A server-side error sends the user to the login page after the same minimum
                // delay.
                Logger.d("Login by token error is [" + code + "]");
                // token登录出现异常,直接跳到登录页面
                mWelcomeView.startLoginPage(getRequestTime(startTime));
            }

            @Override
            public void onNetworkError() {
                Logger.d("Login by token error");
                // token登录出现异常,直接跳到登录页面
                mWelcomeView.startLoginPage(getRequestTime(startTime));
            }

            // No view call is made when the network is unavailable; only the earlier
            // startLoginPage request stands.
            @Override
            public void onNetworkUnavailable() {

            }

            @Override
            public void onPreExecute() {

            }

            @Override
            public void onPostExecute() {

            }
        });
    }

    /**
     * 通过开始时间,获取当前创建Login界面的延迟时间
     *
     * @param startTimestamp 创建该Activity时间戳
     * @return 请求Token登录时间与1000的差值
     */
    private long getRequestTime(long startTimestamp) {
        // Example: a 300 ms request gives a 700 ms delay, so the page appears about 1000 ms after
        // the request began, while a 1500 ms request gives 0.
        long requestTime = System.currentTimeMillis() - startTimestamp;
        long delayTime = requestTime < 1000 ? 1000 - requestTime : 0;

        Logger.d("Login by token request time is [" + requestTime + "]" + ", delay time is [" + delayTime + "]");
        return delayTime;
    }
}
