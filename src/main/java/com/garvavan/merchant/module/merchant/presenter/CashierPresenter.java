/*
 * Runs the checkout screen. setOrderInfo stores the order, shows its goods type and amount, and
 * selects pay type "01". setPayType changes the selection. handleToPay requests payment data for
 * the stored order id through CashierModel and hands it to the view to start the WeChat or Alipay
 * flow. Every step shares the stored order and pay type, so setOrderInfo must be called before
 * handleToPay. Both request paths send error code 000003 to login and show a toast for any other
 * error. clear cancels both pending requests.
 */
package com.garvavan.merchant.module.merchant.presenter;

import com.garvavan.commonlib.presenter.IPresenter;
import com.garvavan.merchant.module.merchant.model.CashierModel;
import com.garvavan.merchant.module.merchant.model.responsebean.CashierBean;
import com.garvavan.merchant.module.merchant.model.responsebean.OrderBean;
import com.garvavan.merchant.module.merchant.model.responsebean.WXPayInfoBean;
import com.garvavan.merchant.module.merchant.view.ICashierView;
import com.garvavan.retrofitlib.operation.HttpSubscriber;

/**
 * 收银台管理
 */
public class CashierPresenter implements IPresenter {

    private ICashierView mView;

    private CashierModel mCashierModel;

    //支付类型
    private String mPayType;

    //订单信息
    private OrderBean mOrderBean;

    public CashierPresenter(ICashierView view) {
        this.mView = view;
        mCashierModel = new CashierModel();
    }

    /**
     * 设置订单信息
     */
    public void setOrderInfo(OrderBean bean) {
        // A null order leaves any earlier order in place, but the pay type is still reset to "01".
        if (bean != null) {
            mOrderBean = bean;
            //订单信息
            mView.showOrderInfo(bean.getGoodsType(), bean.getPayMoney());
        }
        //设置支付方式(默认支付宝)
        setPayType("01");
    }

    /**
     * 设置支付方式
     */
    public void setPayType(String payType) {
        this.mPayType = payType;
        // The view receives a single flag: true for "01" and false for any other value.
        mView.handlePaySelectStyle("01".equals(payType));
    }

    /**
     * 去付款
     */
    public void handleToPay() {
        // This requires an earlier setOrderInfo or setPayType call, because switching on a null
        // String throws NullPointerException. Values other than "01" and "02" match no case, so no
        // request is made.
        switch (mPayType) {
            case "01": //支付宝
                requestAlipay();
                break;
            case "02"://微信
                requestWechat();
                break;
        }
    }

    /**
     * 支付成功
     */
    public void handlePaySuccess() {
        // Without an order there is no goods type to report, so nothing happens.
        if (mOrderBean == null) {
            return;
        }
        mView.handlePaySuccess(mOrderBean.getGoodsType());
    }

    /**
     * 申请微信预支付
     */
    private void requestWechat() {
        if (mOrderBean == null) {
            return;
        }
        // Sends the order id with the current pay type, which handleToPay has already matched as
        // "02".
        mCashierModel.getWeChatInfo(mOrderBean.getId(), mPayType, new HttpSubscriber<CashierBean<WXPayInfoBean>>() {
            @Override
            public void onPreExecute() {
                mView.showLoadView();
            }

            @Override
            public void onNetworkUnavailable() {
                mView.showNetworkUnAvailable();
            }

            @Override
            public void onResponseSuccess(CashierBean<WXPayInfoBean> data) {
                // Both the wrapper and its payload are checked, and if either is missing, WeChat
                // pay is not launched.
                if (data != null) {
                    WXPayInfoBean wxPayInfoBean = data.getPayData();
                    if (wxPayInfoBean != null) {
                        // The fields are passed in this order: partner id, prepay id, nonce, sign,
                        // timestamp. The view's parameters must follow the same order.
                        mView.handleWXPay(wxPayInfoBean.getPartnerid(), wxPayInfoBean.getPrepayid(), wxPayInfoBean.getNoncestr(), wxPayInfoBean.getSign(), wxPayInfoBean.getTimestamp());
                    }
                }
            }

            @Override
            public void onResponseError(String errorMsg, String errorCode) {
                // Error code 000003 sends the user to login instead of showing a toast.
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

    /**
     * 申请支付宝预支付
     */
    private void requestAlipay() {
        if (mOrderBean == null) {
            return;
        }
        mCashierModel.getAlipayInfo(mOrderBean.getId(), mPayType, new HttpSubscriber<CashierBean<String>>() {
            @Override
            public void onPreExecute() {
                mView.showLoadView();
            }

            @Override
            public void onNetworkUnavailable() {
                mView.showNetworkUnAvailable();
            }

            @Override
            public void onResponseSuccess(CashierBean<String> data) {
                if (data != null) {
                    // Only the wrapper is null-checked here, so a null payload string reaches the
                    // view unchanged.
                    mView.handleAliPay(data.getPayData());
                }
            }

            @Override
            public void onResponseError(String errorMsg, String errorCode) {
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
        // Both requests are cancelled because either may be pending, depending on the chosen pay
        // type.
        mCashierModel.cancelAlipayInfoSub();
        mCashierModel.cancelWeChatInfoSub();
    }
}
