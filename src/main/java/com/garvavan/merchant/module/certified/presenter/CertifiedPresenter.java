/*
 * Presenter for the merchant certification overview. It loads the certification status and the
 * state of its three parts, keeps the rejection reason for later display, and submits the
 * certification. Many actions branch on whether the current user is a personal merchant, a flag
 * read from WoMerchantAppInfo on each call, to pick the personal or merchant screens, tips, submit
 * text and header image in ICertifiedView. Before submitting, checkInfoChange either shows the
 * personal confirmation dialog directly or first fetches submit info for the merchant dialog. The
 * presenter also forwards version-update events and sends a logout request that only logs on
 * success.
 */
package com.garvavan.merchant.module.certified.presenter;

import com.garvavan.commonlib.presenter.IPresenter;
import com.garvavan.commonlib.utils.StringUtil;
import com.garvavan.loglib.Logger;
import com.garvavan.merchant.WoMerchantAppInfo;
import com.garvavan.merchant.module.certified.model.CertifiedModel;
import com.garvavan.merchant.module.certified.model.bean.CertifiedBean;
import com.garvavan.merchant.module.certified.model.responsebean.SubmitInfoBean;
import com.garvavan.merchant.module.certified.view.ICertifiedView;
import com.garvavan.merchant.module.login.model.LoginModel;
import com.garvavan.merchant.module.main.component.event.VersionUpdateEvent;
import com.garvavan.retrofitlib.operation.HttpSubscriber;
import com.garvavan.retrofitlib.response.EmptyResponseBean;

/**
 * 商家认证Presenter
 */
public class CertifiedPresenter implements IPresenter {
    private final CertifiedModel mModel;
    public final ICertifiedView mView;
    private final LoginModel mLoginModel;
    /**
     * Replaced by each non-null status response and null before the first one. viewRefuseReason
     * turns a null value into an empty message.
     */
    private String mRefuseReason;

    public CertifiedPresenter(ICertifiedView mView) {
        this.mView = mView;
        mModel = new CertifiedModel();
        mLoginModel = new LoginModel();
    }

    public void handleVersionUpdate(VersionUpdateEvent event) {
        // Events with no version bean are dropped, so handleUpdate is reached only with a non-null
        // bean.
        if (event != null && null != event.getVersionBean()) {
            Logger.d("Receive version update event and handle it now");
            mView.handleUpdate(event.getVersionBean());
        }
    }

    /**
     * isShowLoading controls only whether the loading view appears at the start. onPostExecute
     * calls both finishLoadView and finishRefresh either way, so one method serves both a visible
     * first load and a quiet refresh.
     */
    public void getCertifiedInfo(final boolean isShowLoading) {
        mModel.reqCertifiedInfo(new HttpSubscriber<CertifiedBean>() {
            @Override
            public void onResponseSuccess(CertifiedBean responseBean) {
                if (null != responseBean) {
                    // The check status, the three part states and the completion status go
                    // straight to the view. The presenter keeps only the reason.
                    mView.handleShowLayout(responseBean.getCheckStatus(), responseBean.getPartOne(), responseBean.getPartTwo(), responseBean.getPartThree(), responseBean.getCompleteStatus());
                    mRefuseReason = responseBean.getReason();
                }
            }

            @Override
            public void onResponseError(String error, String errorCode) {
                if ("000003".equals(errorCode)) {
                    mView.handleToLogin();
                } else {
                    mView.showErrorToast(errorCode, error);
                }
            }

            @Override
            public void onPreExecute() {
                if(isShowLoading) {
                    mView.showLoadView();
                }
            }

            @Override
            public void onPostExecute() {
                mView.finishLoadView();
                mView.finishRefresh();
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
     * Personal merchants get their confirmation dialog without any request. Other merchants wait
     * for requestSubmitInfo, and their dialog appears only if the server returns a non-null body.
     */
    public void checkInfoChange() {
        if (WoMerchantAppInfo.getInstance().getUserInfoBean().isPersonalMerchant()) {
            mView.showPerSubmitDialog();
        } else {
            requestSubmitInfo();
        }
    }

    /**
     * 请求提交信息
     */
    private void requestSubmitInfo() {
        mModel.requestSubmitInfo(new HttpSubscriber<SubmitInfoBean>() {
            @Override
            public void onResponseSuccess(SubmitInfoBean responseBean) {
                // A null body shows no dialog, so the merchant submit flow stops here without any
                // message.
                if (null == responseBean) {
                    return;
                }
                mView.showMerSubmitDialog(responseBean);
            }

            @Override
            public void onResponseError(String error, String errorCode) {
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

    public void submitCertified() {
        // Success only calls handleSubmitSuccess. The status on screen is not reloaded here;
        // getCertifiedInfo has to run again to reflect the change.
        mModel.submitCertified(new HttpSubscriber<EmptyResponseBean>() {
            @Override
            public void onResponseSuccess(EmptyResponseBean responseBean) {
                mView.handleSubmitSuccess();
            }

            @Override
            public void onResponseError(String error, String errorCode) {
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

    public void handleLogout() {
        // No loading view is shown and every error and network callback is empty, so the screen
        // shows nothing whatever the outcome. Only success is logged.
        mLoginModel.logout(new HttpSubscriber<EmptyResponseBean>() {
            @Override
            public void onResponseSuccess(EmptyResponseBean responseBean) {
                Logger.d("Logout success");
            }

            @Override
            public void onResponseError(String error, String errorCode) {

            }

            @Override
            public void onPreExecute() {

            }

            @Override
            public void onPostExecute() {

            }

            @Override
            public void onNetworkError() {

            }

            @Override
            public void onNetworkUnavailable() {

            }
        });
    }

    public void viewRefuseReason() {
        // Shows an empty message when no reason has been stored yet or StringUtil.isNull flags the
        // stored one.
        mView.showCommonDialog(StringUtil.isNull(mRefuseReason) ? "" : mRefuseReason);
    }

    public void skip2BasicActivity() {
        // The personal-merchant flag is read from the app-wide user info at call time, so this
        // method and the ones after it follow the current user without keeping any state in the
        // presenter.
        if (WoMerchantAppInfo.getInstance().getUserInfoBean().isPersonalMerchant()) {
            mView.skip2BasicPerActivity();
        } else {
            mView.skip2BasicMerActivity();
        }
    }

    public void skip2CooperationInfoActivity() {
        if (WoMerchantAppInfo.getInstance().getUserInfoBean().isPersonalMerchant()) {
            mView.skip2CooperationPerActivity();
        } else {
            mView.skip2CooperationMerActivity();
        }
    }

    public void skip2CertificationActivity() {
        if (WoMerchantAppInfo.getInstance().getUserInfoBean().isPersonalMerchant()) {
            mView.skip2CertificationPerActivity();
        } else {
            mView.skip2CertificationMerActivity();
        }
    }

    public void handleTipChange(int count) {
        if (WoMerchantAppInfo.getInstance().getUserInfoBean().isPersonalMerchant()) {
            mView.showPersonalTip(count);
        } else {
            mView.showMerTip(count);
        }
    }

    public void handleSubmitTxtChange() {
        mView.setSubmitTxt(WoMerchantAppInfo.getInstance().getUserInfoBean().isPersonalMerchant());
    }

    public void handleHeadImgChange() {
        mView.setHeadImg(WoMerchantAppInfo.getInstance().getUserInfoBean().isPersonalMerchant());
    }

    @Override
    public void clear() {
        // Cancels the submit-info, submit and status requests.
        mModel.cancelRequestSubmitInfo();
        mModel.cancelCertifiedRequest();
        mModel.cancelReqCertifiedInfo();
    }
}
