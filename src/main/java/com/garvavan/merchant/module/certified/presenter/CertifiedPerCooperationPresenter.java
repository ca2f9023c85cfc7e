/*
 * Presenter for the personal merchant's third-party cooperation screen. It loads the stored pay
 * account number and name from CertifiedModel, caches the last non-null result in
 * mCooperationBean, and saves edited values back. Progress and errors are routed to
 * ICertifiedPerCooperationView. isNotContentChange compares the form against the cached bean, and
 * clear cancels both the load and the save.
 */
package com.garvavan.merchant.module.certified.presenter;

import com.garvavan.commonlib.presenter.IPresenter;
import com.garvavan.commonlib.utils.StringUtil;
import com.garvavan.merchant.module.certified.model.CertifiedModel;
import com.garvavan.merchant.module.certified.model.requestbean.CertifiedPerCooperationSubmitBean;
import com.garvavan.merchant.module.certified.model.responsebean.CertifiedCooperationBean;
import com.garvavan.merchant.module.certified.view.ICertifiedPerCooperationView;
import com.garvavan.retrofitlib.operation.HttpSubscriber;
import com.garvavan.retrofitlib.response.EmptyResponseBean;

/**
 * 个人商家--三方合作信息Presenter
 */

public class CertifiedPerCooperationPresenter implements IPresenter {
    private final ICertifiedPerCooperationView mView;
    private final CertifiedModel mModel;
    /**
     * Null until a load returns a non-null body. While it is null, isNotContentChange reports no
     * change whatever the inputs are.
     */
    private CertifiedCooperationBean mCooperationBean;

    public CertifiedPerCooperationPresenter(ICertifiedPerCooperationView view) {
        this.mView = view;
        this.mModel = new CertifiedModel();
    }

    public void requestCooperationInfo() {
        mModel.requestCooperationInfo(new HttpSubscriber<CertifiedCooperationBean>() {
            @Override
            public void onResponseSuccess(CertifiedCooperationBean responseBean) {
                // A null body leaves the cached bean and the screen as they were.
                if (null == responseBean) {
                    return;
                }
                mCooperationBean = responseBean;
                mView.showCooperationInfo(responseBean);
            }

            @Override
            public void onResponseError(String error, String errorCode) {
                // Load errors have only two outcomes: handleToLogin for 000003 and a toast for
                // every other code. Unlike the save below, 777777 gets no dialog here.
                if ("000003".equals(errorCode)) {
                    mView.handleToLogin();
                } else {
                    mView.showErrorToast(errorCode, error);
                }
            }

            @Override
            public void onPreExecute() {
                mView.showLoadView();
            }

            @Override
            public void onPostExecute() {
                mView.finishLoadView();
            }

            @Override
            public void onNetworkError() {
                mView.showNetworkError();
            }

            @Override
            public void onNetworkUnavailable() {
                mView.showNetworkUnAvailable();
            }
        });
    }

    public void handleSave(String payNo, String patName) {
        // The bean is built with the fixed first argument "2", followed by payNo and patName.
        // Success only notifies the view and does not update mCooperationBean.
        CertifiedPerCooperationSubmitBean submitInfo = new CertifiedPerCooperationSubmitBean("2", payNo, patName);
        mModel.savePerCooperationInfo(submitInfo, new HttpSubscriber<EmptyResponseBean>() {
            @Override
            public void onResponseSuccess(EmptyResponseBean googsInfoBeen) {
                mView.handleSaveSuccess();
            }

            @Override
            public void onResponseError(String error, String errorCode) {
                if ("000003".equals(errorCode)) {
                    mView.handleToLogin();
                } else if ("777777".equals(errorCode)) {
                    mView.showCommonDialog(error);
                } else {
                    mView.showErrorToast(errorCode, error);
                }
            }

            @Override
            public void onPreExecute() {
                mView.showLoadView();
            }

            @Override
            public void onPostExecute() {
                mView.finishLoadView();
            }

            @Override
            public void onNetworkError() {
                mView.showNetworkError();
            }

            @Override
            public void onNetworkUnavailable() {
                mView.showNetworkUnAvailable();
            }
        });
    }

    /**
     * alipayOpenCount is checked against the cached pay number, then contacts against the cached
     * pay name. Example: cached number "123" with input "124" returns false before the name is
     * looked at.
     */
    public boolean isNotContentChange(String alipayOpenCount, String contacts) {
        if (mCooperationBean == null) {
            return true;
        }

        if (!StringUtil.equals(mCooperationBean.getAlipayPayNo(), alipayOpenCount)) {
            return false;
        }

        if (!StringUtil.equals(mCooperationBean.getAlipayPayName(), contacts)) {
            return false;
        }
        return true;
    }

    @Override
    public void clear() {
        // Cancels the load and the save, the two requests this presenter starts.
        mModel.cancelRequestCooperation();
        mModel.cancelSavePerCooperation();
    }
}
