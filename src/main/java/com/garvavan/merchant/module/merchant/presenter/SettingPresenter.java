/*
 * Sends a logout request through LoginModel. Only when the server reports success does it log the
 * event and log out of JpushLoginManager.
 */
package com.garvavan.merchant.module.merchant.presenter;

import com.garvavan.commonlib.presenter.IPresenter;
import com.garvavan.commonlib.utils.SharePrefUtil;
import com.garvavan.loglib.Logger;
import com.garvavan.merchant.module.im.helper.JpushLoginManager;
import com.garvavan.merchant.module.login.model.LoginModel;
import com.garvavan.merchant.module.merchant.view.ISettingView;
import com.garvavan.retrofitlib.operation.HttpSubscriber;
import com.garvavan.retrofitlib.response.EmptyResponseBean;

public class SettingPresenter implements IPresenter {
    private ISettingView mView;
    private LoginModel mModel;

    public SettingPresenter(ISettingView view) {
        mView = view;
        mModel = new LoginModel();
    }

    public void handleLogout() {
        // Every callback except onResponseSuccess is empty. No loading, network or error state
        // reaches ISettingView, and a failed logout leaves the JpushLoginManager session in place.
        mModel.logout(new HttpSubscriber<EmptyResponseBean>() {
            @Override
            public void onPreExecute() {

            }

            @Override
            public void onNetworkUnavailable() {

            }

            @Override
            public void onResponseSuccess(EmptyResponseBean data) {
                Logger.d("Logout success");
                JpushLoginManager.getInstance().logout();
            }

            @Override
            public void onResponseError(String msg, String code) {

            }

            @Override
            public void onNetworkError() {

            }

            @Override
            public void onPostExecute() {

            }
        });
    }

    private String getUserPhone() {
        // Reads a string from shared preferences under key "0xff03", with "" as the default value.
        return SharePrefUtil.getInfoFromPref("0xff03", "");
    }

    @Override
    public void clear() {

    }
}
