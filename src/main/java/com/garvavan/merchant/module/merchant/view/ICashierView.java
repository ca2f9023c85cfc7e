package com.garvavan.merchant.module.merchant.view;

import com.garvavan.merchant.base.ui.IAppBaseView;

public interface ICashierView extends IAppBaseView {
    int SDK_PAY_FLAG = 1;

    /**
     * Intent extra key. Sender and receiver must use this exact string.
     */
    String EXTRA_ORDER_INFO = "extra_order_info";

    /**
     * Two-character codes for the pay method. handlePaySelectStyle instead takes a boolean, where
     * true means Alipay.
     */
    String FLAG_ALIPAY_TYPE = "00";
    String FLAG_WECHAT_TYPE = "01";

    /**
     * The Alipay result codes are compared as strings, not ints.
     */
    String ALIPAY_RESULT_CODE_SUCCESS = "9000";
    String ALIPAY_RESULT_CODE_CANCEL = "6001";
    String ALIPAY_RESULT_CODE_FAIL = "4000";

    /**
     * 显示支付总的信息
     *
     * @param orderCount  要支付的订单数量
     * @param orderAmount 要支付的订单总金额
     */
    void showOrderInfo(int orderCount, long orderAmount);

    /**
     * 处理支付选择相关样式
     *
     * @param isSelect true表示选中支付宝; false表示选中微信支付
     */
    void handlePaySelectStyle(boolean isSelect);

    /**
     * 处理微信相关的支付信息
     *
     * @param appId     wx返回的 appid
     * @param partnerId wx返回的 partnerid
     * @param prepayId  wx返回的 prepayid
     * @param nonceStr  wx返回的 nonceStr
     * @param timeStamp wx返回的 timeStamp
     */
    void handleWXPay(String appId, String partnerId, String prepayId, String nonceStr, long timeStamp);

    /**
     * 处理支付宝支付信息
     *
     * @param aliPayInfo 业务返回的交易数据，非返回结果
     */
    void handleAliPay(String aliPayInfo);

    /**
     * 处理支付成功相关的跳转信息
     *
     * @param flag 支付方式标识
     */
    void handlePaySuccess(int flag);
}
