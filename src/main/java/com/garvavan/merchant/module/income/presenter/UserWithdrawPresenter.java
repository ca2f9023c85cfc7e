/*
 * Runs the withdrawal form. getWithdrawInfo stores the balance in cents in mBalance, and
 * amountUnitChange turns the amount typed in yuan into cents for checks and submission.
 * handleConfirmBtnEnable enables confirm only for a non-zero amount and a 4-character SMS code.
 * handleSubmitReq compares the amount with mBalance before showing the confirm dialog, and
 * applyWithdrawInfo sends the amount in cents together with the code. getWithdrawInfo must finish
 * before handleSubmitReq, since mBalance is 0 until then. Error code "000003" leads to login, and
 * in the SMS and apply calls "888888" shows the message inline.
 */
package com.garvavan.merchant.module.income.presenter;

import com.garvavan.commonlib.presenter.IPresenter;
import com.garvavan.commonlib.utils.StringUtil;
import com.garvavan.merchant.module.income.model.IncomeModel;
import com.garvavan.merchant.module.income.model.responsebean.UserWithdrawBean;
import com.garvavan.merchant.module.income.view.IUserWithdrawView;
import com.garvavan.retrofitlib.operation.HttpSubscriber;
import com.garvavan.retrofitlib.response.EmptyResponseBean;

import java.math.BigDecimal;

/**
 * 提现相关
 */
public class UserWithdrawPresenter implements IPresenter{
    private IUserWithdrawView mView;
    private IncomeModel mModel;
    /**
     * Balance in cents, kept as a long; it changes only when getWithdrawInfo receives a non-null
     * bean.
     */
    private long mBalance = 0;
    private static final int SMS_CODE_LENGTH = 4;
    private static final double AMOUNT_CONVERT_UNIT = 100d;
    private static final double AMOUNT_ZERO = 0d;

    public UserWithdrawPresenter(IUserWithdrawView view) {
        mView = view;
        mModel = new IncomeModel();
    }

    /**
     * 获取当前余额（以元为单位）
     * @return 当前余额
     */
    public String getBalance() {
        // Double division gives yuan: 12345 becomes "123.45", while 1200 becomes "12.0", so a
        // whole amount shows one decimal.
        return String.valueOf(mBalance / AMOUNT_CONVERT_UNIT);
    }

    /**
     * 根据提现金额与短信验证码改变按钮的可用性
     * @param amount 提现输入金额
     * @param smsCode 短信验证码
     */
    public void handleConfirmBtnEnable(String amount, String smsCode){
        // Amounts below a cent are cut off, so "0.001" counts as zero and keeps the button
        // disabled; the length check counts characters, not digits.
        if (StringUtil.isNull(amount) || amountUnitChange(amount) == AMOUNT_ZERO
                || StringUtil.isNull(smsCode) ||smsCode.length() != SMS_CODE_LENGTH) {
            mView.setConfirmButtonEnable(false);
        } else {
            mView.setConfirmButtonEnable(true);
        }
    }

    /**
     * 提现申请请求
     * @param amount 提现金额
     */
    public void handleSubmitReq(String amount) {
        // Compared in cents: with mBalance 10000, "100.01" gives 10001 and shows the error, while
        // "100" gives 10000 and opens the dialog; zero is not checked here.
        if (amountUnitChange(amount) > mBalance) {
            mView.setErrorShow();
        } else {
            mView.showConfirmDialog();
        }
    }

    /**
     * 获取提现基本信息
     */
    public void getWithdrawInfo() {
        mModel.getWithdrawInfo(new HttpSubscriber<UserWithdrawBean>() {
            @Override
            public void onPreExecute() {
                mView.showLoadView();
            }

            @Override
            public void onNetworkUnavailable() {
                mView.showNetworkUnAvailable();
            }

            @Override
            public void onResponseSuccess(UserWithdrawBean userWithdrawBean) {
                if(null != userWithdrawBean){
                    // A null bean leaves both mBalance and the view unchanged.
                    mBalance = userWithdrawBean.getBalance();
                    mView.showSuccessData(userWithdrawBean);
                }
            }

            @Override
            public void onResponseError(String s, String s1) {
                if ("000003".equals(s1)) {
                    mView.startToLogin();
                } else {
                    mView.showErrorToast(s1, s);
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
     * 获取短信验证码
     */
    public void getSmsCode() {
        mModel.getSmsCode(new HttpSubscriber<EmptyResponseBean>() {
            @Override
            public void onPreExecute() {
                mView.showLoadView();
            }

            @Override
            public void onNetworkUnavailable() {
                mView.showNetworkUnAvailable();
            }

            @Override
            public void onResponseSuccess(EmptyResponseBean emptyResponseBean) {
                mView.startCountDownTimer();
            }

            @Override
            public void onResponseError(String s, String s1) {
                if ("000003".equals(s1)) {
                    mView.startToLogin();
                } else if ("888888".equals(s1)) {
                    // "888888" shows the server message through setErrorShow(String) instead of a
                    // toast.
                    mView.setErrorShow(s);
                } else {
                    mView.showErrorToast(s1, s);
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

    public void applyWithdrawInfo(String amount, String smsCode){
        // The amount is sent as a cent string, so "12.5" becomes "1250"; no balance check happens
        // here, because handleSubmitReq makes it before the dialog.
        mModel.applyWithdrawInfo(String.valueOf(amountUnitChange(amount)), smsCode, new HttpSubscriber<EmptyResponseBean>() {
            @Override
            public void onPreExecute() {
                mView.showLoadView();
            }

            @Override
            public void onNetworkUnavailable() {
                mView.showNetworkUnAvailable();
            }

            @Override
            public void onResponseSuccess(EmptyResponseBean userAddApplyBean) {
                mView.handleSuccess();
            }

            @Override
            public void onResponseError(String s, String s1) {
                if ("000003".equals(s1)) {
                    mView.startToLogin();
                } else if ("888888".equals(s1)) {
                    mView.setErrorShow(s);
                } else {
                    mView.showErrorToast(s1, s);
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

    /**
     * 将以元为单位的金额转换为以分为单位，小数点后超过两位的部分截去
     */
    private long amountUnitChange(String amount) {
        // A lone point becomes "0" so that BigDecimal can parse it.
        if (".".equals(amount)) {
            amount = "0";
        }
        if(amount.contains(".")) {
            // The distance from the point to the end picks the case: 1 is a trailing point ("12."
            // becomes "12"), 2 or 3 keeps one or two decimals, and anything longer is cut to two
            // decimals with no rounding ("1.239" becomes "1.23").
            switch (amount.length() - amount.indexOf(".")) {
                case 1:
                    amount = amount.substring(0, amount.indexOf("."));
                    break;
                case 2:
                case 3:
                    break;
                default:
                    amount = amount.substring(0, amount.indexOf(".") + 3);
            }
        }
        // With at most two decimals left, the product is whole, so "1.23" gives 123; text
        // BigDecimal cannot parse makes it throw NumberFormatException.
        return new BigDecimal(amount).multiply(new BigDecimal(100)).longValue();
    }
}
