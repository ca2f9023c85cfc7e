package com.garvavan.merchant.module.main.view;

import com.garvavan.merchant.R;
import com.garvavan.merchant.base.ui.IAppBaseView;

public interface IWelcomeView extends IAppBaseView {

    /**
     * Delay before the guide starts, given as 1000.
     */
    int FLAG_START_GUIDE_DELAY = 1000;
    //获取资源请求Code
    int REQUEST_CODE_PERMISSION = 0x01;

    /**
     * Three drawables for the guide pages, in array order. The array field is final, but its
     * elements can still be reassigned.
     */
    int[] FLAG_GUIDE_RES = {R.drawable.welcome_page_1, R.drawable.welcome_page_2, R.drawable.welcome_page_3};

    /**
     * 设置显示动图按钮
     *
     * @param visible true 可见 false 不可见
     */
    void setStartBtnVisible(boolean visible);

    void startRequestService();

    /**
     * 加载启动导航页面
     */
    void showGuideViewpager();

    /**
     * 跳转到主界面
     *
     * @param requestTime 请求接口时间
     */
    void startMainPage(long requestTime);

    /**
     * 跳转到登陆界面
     *
     * @param requestTime 请求接口时间
     */
    void startLoginPage(long requestTime);

    /**
     * 处理跳转到填充信息界面
     *
     * @param requestTime 请求接口时间
     */
    void handleToInformationEdit(long requestTime);

    /**
     * 跳转到新手导航
     *
     * @param requestTime 请求接口时间
     */
    void handleToNewUserGuide(long requestTime);


}
