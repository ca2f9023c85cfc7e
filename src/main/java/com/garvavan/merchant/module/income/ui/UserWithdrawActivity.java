/*
 * Runs the withdrawal screen, where the user enters an amount and an SMS code and sends a
 * withdrawal request. onCreate binds the views, sets up the inputs and a 60-second countdown for
 * resending the SMS code, then asks the presenter for the withdrawal account details. The
 * presenter answers through the view methods: it fills in either the Alipay or the bank section
 * and the balance and fee line, turns the SMS and confirm buttons on or off, shows errors and
 * opens the confirm dialog. Every change to the amount or code makes the presenter re-check the
 * confirm button. Choosing OK in the dialog sends the amount and code, and handleSuccess closes
 * the screen.
 */
package com.garvavan.merchant.module.income.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvavan.commonlib.component.widget.dialog.CommonDialog;
import com.garvavan.commonlib.utils.DialogUtils;
import com.garvavan.commonlib.utils.StringUtil;
import com.garvavan.merchant.R;
import com.garvavan.merchant.base.helper.CountDownTimer;
import com.garvavan.merchant.base.ui.AppBaseActivity;
import com.garvavan.merchant.base.widget.InputWithClearEditText;
import com.garvavan.merchant.base.widget.MoneyTextChangeListener;
import com.garvavan.merchant.module.income.model.responsebean.UserWithdrawBean;
import com.garvavan.merchant.module.income.presenter.UserWithdrawPresenter;
import com.garvavan.merchant.module.income.view.IUserWithdrawView;
import com.garvavan.merchant.utils.HideUtil;
import com.garvavan.merchant.utils.MoneyUtil;

import java.math.BigDecimal;

public class UserWithdrawActivity extends AppBaseActivity<UserWithdrawPresenter, IUserWithdrawView> implements IUserWithdrawView {
    @BindView(R.id.user_withdraw_confirm_txt)
    TextView mConfirmTxt;
    @BindView(R.id.alipay_account_txt)
    TextView mAccountTxt;
    @BindView(R.id.payee_txt)
    TextView mPayeeTxt;
    @BindView(R.id.amount_input_txt)
    InputWithClearEditText mAmountInputTxt;
    @BindView(R.id.all_withdraw_txt)
    TextView mAllWithdrawTxt;
    @BindView(R.id.amount_layout)
    LinearLayout mAmountLayout;
    @BindView(R.id.balance_payee_txt)
    TextView mBalancePayeeTxt;
    @BindView(R.id.contact_tel_txt)
    TextView mContactTelTxt;
    @BindView(R.id.get_sms_code_txt)
    TextView mGetSmsCodeTxt;
    @BindView(R.id.error_tip_txt)
    TextView mErrorTipTxt;
    @BindView(R.id.content_layout)
    LinearLayout mContentLayout;
    @BindView(R.id.sms_code_txt)
    InputWithClearEditText mSmsCodeTxt;
    @BindView(R.id.company_name_txt)
    TextView mCompanyNameTxt;
    @BindView(R.id.account_bank_txt)
    TextView mAccountBankTxt;
    @BindView(R.id.bank_account_txt)
    TextView mBankAccountTxt;
    @BindView(R.id.bank_layout)
    LinearLayout mBankLayout;
    @BindView(R.id.alipay_layout)
    LinearLayout mAlipayLayout;
    /**
     * Created in initView with a 60-second total and 1-second ticks. It is shared by
     * startCountDownTimer, onDestroy and its own callbacks, which rewrite the SMS button label.
     */
    private CountDownTimer mCountDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_withdraw);
        ButterKnife.bind(this);

        HideUtil.init(this);

        // initView runs before initData so the timer and input listeners exist before the
        // presenter request starts calling back into the view.
        initView();

        initData();
    }

    @Override
    protected Class<UserWithdrawPresenter> getPresenterClass() {
        return UserWithdrawPresenter.class;
    }

    @Override
    protected Class<IUserWithdrawView> getViewClass() {
        return IUserWithdrawView.class;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is only assigned in initView, so it can still be null here. Cancelling it
        // stops tick callbacks after the screen is gone.
        if (null != mCountDownTimer){
            mCountDownTimer.cancel();
        }
    }

    @Override
    public void startCountDownTimer() {
        // The button stays disabled until onFinish turns it on again.
        mGetSmsCodeTxt.setEnabled(false);
        // Any countdown still running is stopped first, so every new request starts from the full
        // 60 seconds.
        mCountDownTimer.cancel();
        mCountDownTimer.start();
    }

    @Override
    public void setSmsCodeEnable(boolean isNeedOpen) {
        mGetSmsCodeTxt.setEnabled(isNeedOpen);
    }

    @Override
    public void setConfirmButtonEnable(boolean isNeedOpen) {
        mConfirmTxt.setEnabled(isNeedOpen);
    }

    @Override
    public void setErrorShow(String message) {
        mErrorTipTxt.setVisibility(View.VISIBLE);
        mErrorTipTxt.setText(message);
    }

    @Override
    public void setErrorShow() {
        // The no-argument form always shows the over-balance message.
        setErrorShow(getString(R.string.user_withdraw_over_balance_tip));
    }

    @Override
    public void showConfirmDialog() {
        // The amount text is parsed as a decimal. Empty or non-numeric text makes this constructor
        // throw NumberFormatException.
        BigDecimal amountDecimal = new BigDecimal(getAccount());
        // Scales by 100 and truncates toward zero: "12.34" gives 1234 and "0.005" gives 0. This
        // long is the value passed to MoneyUtil.formatMoneyNumber for the dialog text.
        long subAccount = amountDecimal.multiply(new BigDecimal(100)).longValue();
        CommonDialog commonDialog = DialogUtils.commonDialog(this)
                .negativeText(R.string.common_str_cancel).positiveText(R.string.common_str_ok).canBackDismiss(true)
                .callback(new CommonDialog.ButtonCallback(){

                    @Override
                    public void onPositive(Dialog dialog) {
                        super.onPositive(dialog);
                        // Reads the amount and code again from the inputs instead of reusing the
                        // value shown in the dialog.
                        mPresenter.applyWithdrawInfo(getAccount(), getSmsCode());
                    }

                    @Override
                    public void onNegative(Dialog dialog) {
                        super.onNegative(dialog);
                    }
                }).build();
        commonDialog.setContentText(String.format(getString(R.string.user_withdraw_confirm_tip), MoneyUtil.formatMoneyNumber(subAccount)));
        commonDialog.showDialog(this);
    }

    @Override
    public void showSuccessData(UserWithdrawBean userWithdrawBean) {
        mConfirmTxt.setVisibility(View.VISIBLE);
        mContentLayout.setVisibility(View.VISIBLE);
        // Type 0 selects the Alipay section and any other value selects the bank section. Only the
        // chosen section is made visible here.
        if (userWithdrawBean.getBusinessAccountType() == 0) {
            mAlipayLayout.setVisibility(View.VISIBLE);
            // Fields that StringUtil.isNull rejects are skipped, so the view keeps its earlier
            // text.
            if (!StringUtil.isNull(userWithdrawBean.getAlipayPayNo())) {
                mAccountTxt.setText(userWithdrawBean.getAlipayPayNo());
            }
            if (!StringUtil.isNull(userWithdrawBean.getAlipayPayName())) {
                mPayeeTxt.setText(userWithdrawBean.getAlipayPayName());
            }
        } else {
            mBankLayout.setVisibility(View.VISIBLE);
            if (!StringUtil.isNull(userWithdrawBean.getAccountName())) {
                mCompanyNameTxt.setText(userWithdrawBean.getAccountName());
            }
            if (!StringUtil.isNull(userWithdrawBean.getAccountBankName())) {
                mAccountBankTxt.setText(userWithdrawBean.getAccountBankName());
            }
            if (!StringUtil.isNull(userWithdrawBean.getAccountBankNo())) {
                mBankAccountTxt.setText(userWithdrawBean.getAccountBankNo());
            }
        }
        if (!StringUtil.isNull(userWithdrawBean.getSmsTel())) {
            mContactTelTxt.setText(userWithdrawBean.getSmsTel());
        }
        // Replaces the "0"/"0" placeholder set in initView with the formatted balance and fee.
        setBalancePayee(MoneyUtil.formatMoneyNumber(userWithdrawBean.getBalance()),
                MoneyUtil.formatMoneyNumber(userWithdrawBean.getChargeAmount()));
    }

    @Override
    public void handleSuccess() {
        this.finish();
    }

    @OnClick(R.id.all_withdraw_txt)
    public void onAllWithdrawClicked() {
        // The presenter supplies the balance as a string, which is written straight into the
        // amount field.
        mAmountInputTxt.setText(mPresenter.getBalance());
    }

    @OnClick(R.id.get_sms_code_txt)
    public void onGetSmsCodeClicked() {
        mPresenter.getSmsCode();
    }

    @OnClick(R.id.user_withdraw_confirm_txt)
    public void onConfirmClicked() {
        // Only the amount goes in here. The SMS code is read later, when the dialog is confirmed.
        mPresenter.handleSubmitReq(getAccount());
    }

    private void initView() {
        showTitle(R.string.user_withdraw_title);
        setStatusBarColor(ContextCompat.getColor(this, R.color.color_status_bar));
        setBalancePayee("0", "0");
        mAmountInputTxt.setCanNotPaste();
        mAmountInputTxt.setTextBold();
        //多次获取验证码的处理
        mCountDownTimer = new CountDownTimer(60 * 1000L, 1000L);
        mCountDownTimer.setCountDownCallBack(new CountDownTimer.CountDownCallBack() {
            @SuppressLint("StringFormatMatches")
            @Override
            public void onTick(long millisUntilFinished) {
                // Ticks are ignored once activityIsStopRunning reports true, so the view is not
                // touched after the screen stops.
                if (activityIsStopRunning()){
                    return;
                }
                //计算剩余秒数
                long countMinSecond = millisUntilFinished - (millisUntilFinished / (60 * 60 * 1000)) * 60 * 60 * 1000;
                countMinSecond = countMinSecond - (countMinSecond / (60 * 1000)) * 60 * 1000;
                long countMin = countMinSecond / 1000;
                mGetSmsCodeTxt.setText(getString(R.string.user_withdraw_count_title, countMin));
            }

            @Override
            public void onFinish() {
                if (activityIsStopRunning()){
                    return;
                }
                mGetSmsCodeTxt.setText(R.string.user_withdraw_send_code_again_title);
                mGetSmsCodeTxt.setEnabled(true);
                // The code may have been typed during the countdown, so the confirm button is
                // checked again once sending is allowed.
                mPresenter.handleConfirmBtnEnable(getAccount(), getSmsCode());
            }
        });
        mAmountInputTxt.setDiyTextChangeListener(new MoneyTextChangeListener(new MoneyTextChangeListener.OnChangedListener() {
            @Override
            public void onChanged(String editString, int selectionEnd) {
                // The listener passes back reformatted text. Empty text leaves the field alone,
                // and a selectionEnd of -1 leaves the cursor where it is.
                if (!StringUtil.isNull(editString)) {
                    mAmountInputTxt.setText(editString);
                }
                if (selectionEnd != -1){
                    mAmountInputTxt.setSelection(selectionEnd);
                }
                // Re-checked after every amount change, using the current SMS code.
                mPresenter.handleConfirmBtnEnable(getAccount(), getSmsCode());
            }
        }));
        mSmsCodeTxt.setAfterTextChangeListener(new InputWithClearEditText.OnEditorAfterTextListener() {
            @Override
            public void editorAfterTextChanged(Editable s) {
                // The code is trimmed before this check, while getSmsCode returns the field text
                // as it is.
                String smsCode = s.toString().trim();
                mPresenter.handleConfirmBtnEnable(getAccount(), smsCode);
            }
        });
    }

    private void initData() {
        mPresenter.getWithdrawInfo();
    }

    /**
     * 设置余额/手续费的显示
     */
    private void setBalancePayee(String available, String payee) {
        // The template gets the available balance first and the fee second.
        String showString = String.format(getString(R.string.user_withdraw_current_balance_and_fees), available, payee);
        SpannableString strValue = new SpannableString(showString);
        // The first match of available is highlighted, and the fee uses the last match. With the
        // initial "0" and "0", each span therefore lands on a different zero.
        strValue.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_EABB00)),
                showString.indexOf(available), showString.indexOf(available) + available.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        strValue.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_EABB00)),
                showString.lastIndexOf(payee), showString.lastIndexOf(payee) + payee.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mBalancePayeeTxt.setText(strValue);
    }

    /**
     * Returns the amount typed by the user, not an account number.
     */
    private String getAccount(){
        return  mAmountInputTxt.getText();
    }

    private String getSmsCode() {
        return mSmsCodeTxt.getText();
    }
}
