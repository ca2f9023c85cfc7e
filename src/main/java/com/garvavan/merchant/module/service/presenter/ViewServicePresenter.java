/*
 * Loads one service's details by id through ServiceModel and passes the result to
 * IViewServiceView. A loading dialog is shown around the request, and a failure leads to a toast,
 * a login redirect or a network message. clear cancels the model's request.
 */
package com.garvavan.merchant.module.service.presenter;

import com.garvavan.commonlib.presenter.IPresenter;
import com.garvavan.merchant.module.service.model.ServiceModel;
import com.garvavan.merchant.module.service.model.responsebean.ViewServiceBean;
import com.garvavan.merchant.module.service.view.IViewServiceView;
import com.garvavan.retrofitlib.operation.HttpSubscriber;

public class ViewServicePresenter implements IPresenter {
    private IViewServiceView mView;
    private ServiceModel mModel;

    public ViewServicePresenter(IViewServiceView view) {
        this.mView = view;
        mModel = new ServiceModel();
    }

    /**
     * 获取服务信息
     *
     * @param serviceId 服务id
     */
    public void getServiceInfo(long serviceId) {
        // Each call starts a new request; the result is only passed on to the view and nothing is
        // kept in this presenter.
        mModel.getServiceInfo(serviceId, new HttpSubscriber<ViewServiceBean>() {
            @Override
            public void onPreExecute() {
                mView.showLoadView();
            }

            @Override
            public void onNetworkUnavailable() {
                mView.showNetworkUnAvailable();
            }

            @Override
            public void onResponseSuccess(ViewServiceBean bean) {
                // The bean is passed to showView without a null check.
                mView.showView(bean);
            }

            @Override
            public void onResponseError(String errorMsg, String errorCode) {
                // Comparing from the constant side means a null errorCode falls through to the
                // toast branch instead of throwing.
                if ("000003".equals(errorCode)) {
                    mView.startToLogin();
                } else {
                    mView.showErrorToast(errorCode, errorMsg);
                }
            }

            @Override
            public void onNetworkError() {
                mView.showNetworkError();
            }

            @Override
            public void onPostExecute() {
                mView.finishLoadView();
            }
        });
    }

    @Override
    public void clear() {
        mModel.cancelRequest();
    }
}
