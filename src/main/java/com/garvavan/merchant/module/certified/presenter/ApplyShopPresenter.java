/*
 * Presents the shop application home screen: it forwards a version update event's payload to the
 * view and asks the login model to log out. Logout feedback goes only to the log; none of the
 * request callbacks touches the view.
 */
package com.garvavan.merchant.module.certified.presenter;

import com.garvavan.commonlib.presenter.IPresenter;
import com.garvavan.loglib.Logger;
import com.garvavan.merchant.module.certified.view.IApplyShopView;
import com.garvavan.merchant.module.login.model.LoginModel;
import com.garvavan.merchant.module.main.component.event.VersionUpdateEvent;
import com.garvavan.retrofitlib.operation.HttpSubscriber;
import com.garvavan.retrofitlib.response.EmptyResponseBean;

/**
 * 描述:申请开店的主页面控制中心
 */
public class ApplyShopPresenter implements IPresenter {
    private IApplyShopView mView;
    private LoginModel mModel;

    public ApplyShopPresenter(final IApplyShopView view) {
        super();
        this.mView = view;
        this.mModel = new LoginModel();
    }

    /**
     * 描述：接收版本更新事件，如果版本是正常的，则取到版本信息，并且处理更新
     */
    public void handleVersionUpdate(VersionUpdateEvent event) {
        // A missing event or a missing version payload is ignored, so handleUpdate only ever
        // receives a non-null bean.
        if (null == event || null == event.getVersionBean()) {
            return;
        }
        Logger.d("Receive version update event and handle it now");
        mView.handleUpdate(event.getVersionBean());
    }

    public void handleLogout() {
        // Only a successful response is logged; the error, network and loading hooks are empty, so
        // the screen shows nothing either way.
        mModel.logout(new HttpSubscriber<EmptyResponseBean>() {
            @Override
            public void onPreExecute() {
            }

            @Override
            public void onNetworkUnavailable() {
            }

            @Override
            public void onResponseSuccess(EmptyResponseBean emptyResponseBean) {
                Logger.d("Logout success");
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

    @Override
    public void clear() {
    }
}
