/*
 * Declares the calls a main-screen view must support (quit prompt, finishing, showing contract
 * text and handling version updates), along with string keys, five fragment flags and two request
 * codes that implementers share.
 */
package com.garvavan.merchant.module.main.view;

import com.garvavan.merchant.base.ui.IAppBaseView;
import com.garvavan.merchant.module.main.model.bean.VersionBean;

public interface IMainView extends IAppBaseView {

    String EXTRA_TAB_FLAG_VALUE = "mainTab";
    String EXTRA_PROTOCOL_VALUE = "extra_protocol_value";
    String EXTRA_MSG_ID_VALUE = "id";
    String EXTRA_MAIN_BUNDLE = "extra_main_bundle";

    /**
     * The five fragment flags run consecutively from 0 to 4, so each one has its own value.
     */
    int FLAG_FRAGMENT_HOME = 0;
    int FLAG_FRAGMENT_ORDER = 1;
    int FLAG_FRAGMENT_SERVICE = 2;
    int FLAG_FRAGMENT_INCOME = 3;
    int FLAG_FRAGMENT_STORE = 4;

    int REQUEST_CODE_NOTIFICATION = 0x01;

    int CATEGORY_REQUEST_CODE = 0x111;

    /**
     * 显示退出提示
     */
    void showQuitAppToast();

    /**
     * 结束首页
     */
    void finishMain();

    /**
     * 展示合同签约信息
     */
    void showContractDialog(String contractContent);

    /**
     * 处理更新
     */
    void handleUpdate(VersionBean updateInfo);
}
