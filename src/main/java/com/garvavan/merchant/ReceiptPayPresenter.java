/*
 * Loads and saves the Alipay account and name through CertifiedModel and drives a ReceiptPayView.
 * Each request shows the loading view when it starts and hides it when it ends. Server errors,
 * network errors and an unavailable network each go to the matching view call. Both requests send
 * server error codes through handleError, and clear cancels pending certified requests when the
 * view goes away.
 */
package com.garvavan.merchant;

import com.garvavan.commonlib.presenter.IPresenter;
import com.garvavan.merchant.module.certified.model.CertifiedModel;
import com.garvavan.merchant.module.certified.model.bean.CertifiedReceiptPayBean;
import com.garvavan.retrofitlib.response.EmptyResponseBean;
import com.garvavan.retrofitlib.operation.HttpSubscriber;

/**
 * 收款信息：读取与保存支付宝账号和姓名(merchant/getMerchantInfo, merchant/saveMerchantInfo)
 */
public class ReceiptPayPresenter implements IPresenter {
    private final ReceiptPayView mView;
    private final CertifiedModel mModel;

    public ReceiptPayPresenter(ReceiptPayView view) {
        mView = view;
        mModel = new CertifiedModel();
    }

    /**
     * 获取已保存的收款信息
     */
    public void getPaymentInfo() {
        // The result goes to the view unchanged and may be null.
        mModel.getReceiptPay(new HttpSubscriber<CertifiedReceiptPayBean>() {
            @Override
            public void onResponseSuccess(CertifiedReceiptPayBean result) {
                mView.showPaymentInfo(result);
            }

            @Override
            public void onResponseError(String error, String errorCode) {
                handleError(error, errorCode);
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
     * 保存收款信息
     *
     * @param account 支付宝账号
     * @param name    支付宝姓名
     */
    public void handleSavePaymentInfo(String account, String name) {
        // Account and name are put into the bean as given; nothing is trimmed or checked here.
        CertifiedReceiptPayBean bean = new CertifiedReceiptPayBean();
        bean.setAlipayPayNo(account);
        bean.setAlipayPayName(name);
        mModel.saveReceiptPay(bean, new HttpSubscriber<EmptyResponseBean>() {
            @Override
            public void onResponseSuccess(EmptyResponseBean result) {
                mView.onPaymentSaved();
            }

            @Override
            public void onResponseError(String error, String errorCode) {
                handleError(error, errorCode);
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
     * 000003去登录，777777弹框说明，其余提示
     */
    private void handleError(String error, String errorCode) {
        // Codes are compared as strings. A null errorCode matches neither code and ends in the
        // toast branch.
        if ("000003".equals(errorCode)) {
            mView.startToLogin();
        } else if ("777777".equals(errorCode)) {
            mView.showCommonDialog(error);
        } else {
            mView.showErrorToast(errorCode, error);
        }
    }

    @Override
    public void clear() {
        // Cancels only the model's certified requests.
        mModel.cancelCertifiedRequest();
    }
}
