/*
 * Shows and edits a merchant's cooperation terms: commission percentage, start and end dates, and
 * payout details for either Alipay or a bank card. The presenter loads the saved terms into the
 * form through showCooperationInfo, and the date pickers hand picked dates back to the presenter,
 * which writes them into the form through setCooperationStartTime and setCooperationEndTime.
 * Saving first checks the form locally. For enter channel 2 it then runs a chain of view
 * callbacks: main-info check, optional SMS confirmation, annex-info check, then the save. Unsaved
 * edits trigger a confirm dialog on back, and an RxBus login event closes the screen.
 */
package com.garvavan.merchant.module.certified.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.garvavan.commonlib.component.widget.dialog.CommonDialog;
import com.garvavan.commonlib.utils.DialogUtils;
import com.garvavan.commonlib.utils.StringUtil;
import com.garvavan.commonlib.utils.TimeUtil;
import com.garvavan.loglib.Logger;
import com.garvavan.merchant.R;
import com.garvavan.merchant.base.event.LoginWithoutMainEvent;
import com.garvavan.merchant.base.ui.AppBaseActivity;
import com.garvavan.merchant.module.certified.component.widget.CertifiedReceiptTypeSelectDialog;
import com.garvavan.merchant.module.certified.component.widget.WebSignVerifyDialog;
import com.garvavan.merchant.module.certified.model.responsebean.CertifiedCooperationBean;
import com.garvavan.merchant.module.certified.model.responsebean.SendCodeResponseBean;
import com.garvavan.merchant.module.certified.presenter.CertifiedMerCooperationPresenter;
import com.garvavan.merchant.module.certified.view.ICertifiedMerCooperationView;
import com.garvavan.merchant.utils.DateUtils;
import com.garvavan.merchant.utils.HideUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class CertifiedMerCooperationActivity extends AppBaseActivity<CertifiedMerCooperationPresenter, ICertifiedMerCooperationView> implements ICertifiedMerCooperationView {

    @BindView(R.id.certified_cooperation_start_time_txt)
    TextView mStartTimeTxt;
    @BindView(R.id.certified_cooperation_end_time_txt)
    TextView mEndTimeTxt;
    @BindView(R.id.certified_cooperation_receipt_txt)
    TextView mReceiptTxt;
    @BindView(R.id.certified_cooperation_alipay_layout)
    LinearLayout mAlipayLayout;
    @BindView(R.id.certified_cooperation_bank_card_layout)
    LinearLayout mBankCardLayout;
    @BindView(R.id.certified_cooperation_alipay_account_edit)
    EditText mAlipayAccountEdit;
    @BindView(R.id.certified_cooperation_alipay_name_edit)
    EditText mAlipayNameEdit;
    @BindView(R.id.certified_cooperation_company_name_edit)
    EditText mCompanyNameEdit;
    @BindView(R.id.certified_cooperation_bank_account_edit)
    EditText mBankAccountEdit;
    @BindView(R.id.certified_cooperation_bank_card_edit)
    EditText mBankCardEdit;
    @BindView(R.id.certified_cooperation_order_commission_edit)
    EditText mCommissionEdit;
    @BindView(R.id.content_scrollview)
    ScrollView mContentScrollview;

    /**
     * Both pickers are built lazily on first tap and reused afterwards, so their starting date is
     * fixed when they are first built.
     */
    private TimePickerView mStartTimePickerView;
    private TimePickerView mEndTimePickerView;
    private CertifiedReceiptTypeSelectDialog mReceiptSelectedDialog;

    /**
     * 0 means Alipay and any other value is treated as bank card by checkInfoComplete;
     * showCooperationInfo sets it from the loaded bean and the receipt dialog switches it between
     * 0 and 1.
     */
    private int mReceiptType;
    private CommonDialog mBackDialog;
    private WebSignVerifyDialog mVerifyDialog;
    /**
     * Read from the launching intent and defaulting to 2; it selects both the save chain in
     * handleSave and the login route in handleToLogin.
     */
    private int mEnterChannel;
    /**
     * Stays false until showCooperationInfo runs, so back presses before the data arrives never
     * ask about unsaved changes.
     */
    private boolean mIsInit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certified_mer_cooperation);
        ButterKnife.bind(this);

        // Sets up HideUtil for this activity before any view work.
        HideUtil.init(this);

        initArgument();
        initView();
        initData();

        // Registered only after the views and the first request are set up, and unregistered in
        // onDestroy, so loginWithoutMain can only fire while the activity is alive.
        RxBus.get().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each dialog is dismissed on destroy so none outlives the activity's window; the verify
        // dialog is only dismissed if it is showing.
        if (null != mBackDialog) {
            mBackDialog.dismiss();
        }

        if (null != mReceiptSelectedDialog) {
            mReceiptSelectedDialog.dismiss();
        }

        if (null != mVerifyDialog && mVerifyDialog.isShowing()){
            mVerifyDialog.dismiss();
        }

        RxBus.get().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // Example: the form is loaded and the commission is edited from 10 to 12, so isNotModify
        // is false and the confirm dialog appears instead of leaving.
        if (mIsInit && !isNotModify()){
            showBackDialog();
        }else {
            super.onBackPressed();
        }
    }

    @Override
    protected Class<CertifiedMerCooperationPresenter> getPresenterClass() {
        return CertifiedMerCooperationPresenter.class;
    }

    @Override
    protected Class<ICertifiedMerCooperationView> getViewClass() {
        return ICertifiedMerCooperationView.class;
    }

    private void initArgument() {
        // A missing extra yields 2, the channel that uses the main-info and annex-info checks
        // before saving.
        mEnterChannel = getIntent().getIntExtra("extra_enter_channel", 2);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        showTitle(R.string.certified_cooperation);

        setStatusBarColor(ContextCompat.getColor(this, R.color.color_status_bar));

        // FOCUS_BEFORE_DESCENDANTS lets the ScrollView itself take focus ahead of its EditText
        // children.
        mContentScrollview.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        mContentScrollview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the touch unconsumed, so the ScrollView still scrolls
                // while the keyboard is hidden.
                hideSystemKeyboard();
                return false;
            }
        });
    }

    private void initData() {
        mPresenter.requestCooperationInfo();
    }

    private boolean isNotModify(){
        // All text fields are trimmed before comparison, so added leading or trailing spaces alone
        // do not count as a change.
        return mPresenter.isNotContentChange(mCommissionEdit.getText().toString().trim(), mReceiptType, mAlipayAccountEdit.getText().toString().trim(),
                mAlipayNameEdit.getText().toString().trim(), mCompanyNameEdit.getText().toString().trim(), mBankAccountEdit.getText().toString().trim(), mBankCardEdit.getText().toString().trim());
    }

    private void showBackDialog(){
        if (null == mBackDialog){
            // Built once and reused on later back presses.
            mBackDialog = DialogUtils.commonDialog(this)
                    .content(R.string.certified_back_info)
                    .positiveText(R.string.common_str_ok)
                    .negativeText(R.string.common_str_cancel)
                    .callback(new CommonDialog.ButtonCallback() {
                        @Override
                        public void onPositive(Dialog dialog) {
                            super.onPositive(dialog);
                            // Confirming leaves the screen and drops the unsaved edits.
                            handleGoBack();
                        }

                        @Override
                        public void onNegative(Dialog dialog) {
                            super.onNegative(dialog);
                        }
                    }).build();
        }
        mBackDialog.show();
    }

    private void handleGoBack() {
        // Calls the superclass directly so the unsaved-change check in this class's onBackPressed
        // is skipped; calling this.onBackPressed would just reopen the dialog.
        super.onBackPressed();
    }

    /**
     * Checks fields in a fixed order and stops at the first failure, so only one message is shown
     * per save tap. Empty-field failures use a dialog, while commission format and range failures
     * use a toast.
     */
    private boolean checkInfoComplete(){
        //佣金比例
        if (StringUtil.isNull(mCommissionEdit.getText().toString().trim())){
            showCommonDialog(getString(R.string.certified_cooperation_commission_no_empty));
            return false;
        }
        //开始时间
        if (StringUtil.isNull(mStartTimeTxt.getText().toString().trim())){
            showCommonDialog(getString(R.string.certified_cooperation_start_time_no_empty));
            return false;
        }
        //结束时间
        if (StringUtil.isNull(mEndTimeTxt.getText().toString().trim())){
            showCommonDialog(getString(R.string.certified_cooperation_end_time_no_empty));
            return false;
        }

        // Only the fields of the chosen payout method are required; the hidden method's fields may
        // stay empty.
        if (mReceiptType == 0){
            //支付宝账号
            if (StringUtil.isNull(mAlipayAccountEdit.getText().toString().trim())){
                showCommonDialog(getString(R.string.certified_cooperation_alipay_account_no_empty));
                return false;
            }
            //收款人姓名
            if (StringUtil.isNull(mAlipayNameEdit.getText().toString().trim())){
                showCommonDialog(getString(R.string.certified_cooperation_alipay_name_no_empty));
                return false;
            }
        }else {
            //公司名称
            if (StringUtil.isNull(mCompanyNameEdit.getText().toString().trim())){
                showCommonDialog(getString(R.string.certified_cooperation_company_no_empty));
                return false;
            }
            //开户行名称
            if (StringUtil.isNull(mBankAccountEdit.getText().toString().trim())){
                showCommonDialog(getString(R.string.certified_cooperation_bank_account_no_empty));
                return false;
            }
            //银行卡号
            if (StringUtil.isNull(mBankCardEdit.getText().toString().trim())){
                showCommonDialog(getString(R.string.certified_cooperation_bank_card_no_empty));
                return false;
            }
        }

        // A value that is not an integer is rejected with the same message as the range check
        // below.
        int commission = 0;
        try {
            commission = Integer.valueOf(mCommissionEdit.getText().toString().trim());
        }catch (Exception exception){
            Logger.e(exception.getMessage());
            showToast(R.string.certified_cooperation_commission_error);
            return false;
        }

        // Example: "100" passes, while "150" and "-5" are rejected here. "12.5" never reaches this
        // line because Integer.valueOf throws on it above.
        if (commission < 0 || commission > 100){
            showToast(R.string.certified_cooperation_commission_error);
            return false;
        }

        return true;
    }

    /**
     * smsCode is null when no SMS confirmation was needed and holds the entered code when it comes
     * from the verify dialog. The fields of both payout methods are passed whatever mReceiptType
     * is.
     */
    private void saveCooperationInfo(String smsCode){
        try {
            // The commission parse repeats the one in checkInfoComplete. Any exception here is
            // only logged at debug level, with no message to the user.
            mPresenter.handleSave(Integer.valueOf(mCommissionEdit.getText().toString().trim()), mReceiptType,
                    mAlipayAccountEdit.getText().toString().trim(), mAlipayNameEdit.getText().toString().trim(),
                    mCompanyNameEdit.getText().toString().trim(), mBankAccountEdit.getText().toString().trim(),
                    mBankCardEdit.getText().toString().trim(), smsCode);
        }catch (Exception exception){
            Logger.d(exception.getMessage());
        }
    }

    @OnClick(R.id.certified_cooperation_start_time_layout)
    public void selectStartTime(){
        // Hidden first so the keyboard does not cover the picker.
        hideSystemKeyboard();

        if (null == mStartTimePickerView){
            Calendar calendar = Calendar.getInstance();
            // The preset date is read from the field text in the same yyyy.MM.dd pattern that
            // setCooperationStartTime writes.
            Date date = TimeUtil.string2Date(mStartTimeTxt.getText().toString().trim(), new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()));
            // Example: a stored start of 2020.01.05 lies in the past, so the picker opens on
            // today; a future stored date opens on that date.
            if (date.getTime() <= System.currentTimeMillis()){
                calendar.setTime(new Date());
            }else {
                calendar.setTime(date);
            }
            mStartTimePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // The picked date goes to the presenter rather than straight into the field;
                    // the presenter answers through setCooperationStartTime or showStartTimeError.
                    mPresenter.handleSelectStartTime(DateUtils.getStartTimeOfDay(date.getTime()));
                }
            }).setLayoutRes(R.layout.layout_custom_picker_view, new CustomListener() {
                @Override
                public void customLayout(View v) {
                    TextView okTxt = (TextView) v.findViewById(R.id.picker_ok_txt);
                    TextView cancelTxt = (TextView) v.findViewById(R.id.picker_cancel_txt);
                    TextView titleTxt = (TextView) v.findViewById(R.id.picker_title_txt);
                    okTxt.setText(R.string.common_str_ok);
                    okTxt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // returnData fires onTimeSelect with the current wheel value before
                            // the picker is closed.
                            mStartTimePickerView.returnData();
                            mStartTimePickerView.dismiss();
                        }
                    });

                    cancelTxt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mStartTimePickerView.dismiss();
                        }
                    });

                    titleTxt.setText(R.string.certified_cooperation_start);
                }
            }).setDividerColor(ContextCompat.getColor(this, R.color.color_666666))
                    .setContentTextSize(13)
                    .setTextColorCenter(ContextCompat.getColor(this, R.color.color_333333))
                    .setLineSpacingMultiplier(3.f)
                    .setDate(calendar)
                    .setBgColor(ContextCompat.getColor(this, R.color.color_F5F5F5))
                    .setType(new boolean []{true, true, true, false, false, false})
                    .build();
        }
        mStartTimePickerView.show();
    }

    /**
     * Mirrors selectStartTime, with the end field and the presenter's end-date handler.
     */
    @OnClick(R.id.certified_cooperation_end_time_layout)
    public void selectEndTime(){
        hideSystemKeyboard();

        if (null == mEndTimePickerView){
            Calendar calendar = Calendar.getInstance();
            Date date = TimeUtil.string2Date(mEndTimeTxt.getText().toString().trim(), new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()));
            // Same rule as for the start date: a past or current stored end date opens the picker
            // on today.
            if (date.getTime() <= System.currentTimeMillis()){
                calendar.setTime(new Date());
            }else {
                calendar.setTime(date);
            }

            mEndTimePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // The presenter answers through setCooperationEndTime or showEndTimeError.
                    mPresenter.handleSelectEndTime(DateUtils.getStartTimeOfDay(date.getTime()));
                }
            }).setLayoutRes(R.layout.layout_custom_picker_view, new CustomListener() {
                @Override
                public void customLayout(View v) {
                    TextView okTxt = (TextView) v.findViewById(R.id.picker_ok_txt);
                    TextView cancelTxt = (TextView) v.findViewById(R.id.picker_cancel_txt);
                    TextView titleTxt = (TextView) v.findViewById(R.id.picker_title_txt);
                    okTxt.setText(R.string.common_str_ok);
                    okTxt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mEndTimePickerView.returnData();
                            mEndTimePickerView.dismiss();
                        }
                    });

                    cancelTxt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mEndTimePickerView.dismiss();
                        }
                    });

                    titleTxt.setText(R.string.certified_cooperation_end);
                }
            }).setDividerColor(ContextCompat.getColor(this, R.color.color_666666))
                    .setContentTextSize(13)
                    .setTextColorCenter(ContextCompat.getColor(this, R.color.color_333333))
                    .setLineSpacingMultiplier(3.f)
                    .setDate(calendar)
                    .setBgColor(ContextCompat.getColor(this, R.color.color_F5F5F5))
                    .setType(new boolean []{true, true, true, false, false, false})
                    .build();
        }
        mEndTimePickerView.show();
    }

    @OnClick(R.id.certified_cooperation_receipt_layout)
    public void handleSelectReceiptType(){
        if (null == mReceiptSelectedDialog){
            mReceiptSelectedDialog = new CertifiedReceiptTypeSelectDialog(this);
            mReceiptSelectedDialog.setSelectListener(new CertifiedReceiptTypeSelectDialog.OnLogoutListener() {
                @Override
                public void onAlipaySelected() {
                    // Choosing the type already selected returns at once, so the views are not
                    // touched again. Switching types only swaps the visible layout and keeps the
                    // text in the hidden fields.
                    if (mReceiptType == 0){
                        return;
                    }
                    mReceiptType = 0;
                    mReceiptTxt.setText(R.string.certified_cooperation_receipt_type_alipay);
                    mAlipayLayout.setVisibility(View.VISIBLE);
                    mBankCardLayout.setVisibility(View.GONE);
                }

                @Override
                public void onBankCardSelected() {
                    if (mReceiptType == 1){
                        return;
                    }
                    mReceiptType = 1;
                    mReceiptTxt.setText(R.string.certified_cooperation_receipt_type_bank_card);
                    mAlipayLayout.setVisibility(View.GONE);
                    mBankCardLayout.setVisibility(View.VISIBLE);
                }
            });
        }
        mReceiptSelectedDialog.show();
    }

    @OnClick(R.id.certified_cooperation_save_btn)
    public void handleSave(){
        // Nothing reaches the presenter unless every local check passes.
        if (checkInfoComplete()){
            // Channel 2 goes through the presenter's main-info check, whose outcome continues in
            // checkMainInfoChangeSuccess or showMainInfoChangeConfirmDialog. Any other channel
            // saves at once without an SMS code.
            if (mEnterChannel == 2){
                //检查主要信息变化
                mPresenter.checkMainInfoChange(mCommissionEdit.getText().toString().trim());
            }else {
                saveCooperationInfo(null);
            }
        }
    }

    @Override
    public void showCooperationInfo(CertifiedCooperationBean certifiedCooperationBean) {

        // Set before the fields are filled, which enables the unsaved-change check in
        // onBackPressed.
        mIsInit = true;

        // The scroll content becomes visible only once data has arrived.
        mContentScrollview.setVisibility(View.VISIBLE);

        //初始化佣金比例
        mCommissionEdit.setText(StringUtil.isNull(certifiedCooperationBean.getCommissionValue()) ? "" : certifiedCooperationBean.getCommissionValue());

        //初始化收款方式
        mReceiptType = certifiedCooperationBean.getBusinessAccountType();

        // Non-positive timestamps leave the date field empty, which checkInfoComplete then reports
        // as missing.
        setCooperationStartTime(certifiedCooperationBean.getValidTimeBegin());

        setCooperationEndTime(certifiedCooperationBean.getValidTimeEnd());

        boolean isAlipay = mReceiptType == 0;
        mReceiptTxt.setText(isAlipay ? R.string.certified_cooperation_receipt_type_alipay : R.string.certified_cooperation_receipt_type_bank_card);
        mAlipayLayout.setVisibility(isAlipay ? View.VISIBLE : View.GONE);
        mBankCardLayout.setVisibility(isAlipay ? View.GONE : View.VISIBLE);

        //支付宝账号
        mAlipayAccountEdit.setText(StringUtil.isNull(certifiedCooperationBean.getAlipayPayNo()) ? "" : certifiedCooperationBean.getAlipayPayNo());
        //开户人姓名
        mAlipayNameEdit.setText(StringUtil.isNull(certifiedCooperationBean.getAlipayPayName()) ? "" : certifiedCooperationBean.getAlipayPayName());

        //开户人姓名
        mCompanyNameEdit.setText(StringUtil.isNull(certifiedCooperationBean.getAccountName()) ? "" : certifiedCooperationBean.getAccountName());
        //开户行名称
        mBankAccountEdit.setText(StringUtil.isNull(certifiedCooperationBean.getAccountBankName()) ? "" : certifiedCooperationBean.getAccountBankName());
        //开户行卡号
        mBankCardEdit.setText(StringUtil.isNull(certifiedCooperationBean.getAccountBankNo()) ? "" : certifiedCooperationBean.getAccountBankNo());
    }

    @Override
    public void handleToLogin() {
        // Channel 2 uses startToLogin and every other channel uses startToLoginWithoutMain.
        if (2 == mEnterChannel) {
            startToLogin();
        } else {
            startToLoginWithoutMain();
        }
    }

    @Override
    public void setCooperationStartTime(long timeMilliseconds) {
        // A timestamp of 0 or less is treated as unset, and the text already in the field is kept.
        if (timeMilliseconds <= 0){
            return;
        }
        // Written as yyyy.MM.dd, the pattern the pickers parse back when they are first built.
        mStartTimeTxt.setText(TimeUtil.milliseconds2String(timeMilliseconds, "yyyy.MM.dd"));
    }

    @Override
    public void setCooperationEndTime(long timeMilliseconds) {
        if (timeMilliseconds <= 0){
            return;
        }
        mEndTimeTxt.setText(TimeUtil.milliseconds2String(timeMilliseconds, "yyyy.MM.dd"));
    }

    @Override
    public void showStartTimeError() {
        showToast(R.string.certified_cooperation_start_time_error);
    }

    @Override
    public void showEndTimeError() {
        showToast(R.string.certified_cooperation_end_time_error);
    }

    @Override
    public void checkMainInfoChangeSuccess() {
        // Second step of the channel-2 save: the payout fields are checked only after the
        // main-info step passes.
        mPresenter.checkAnnexInfoChange(mReceiptType, mAlipayAccountEdit.getText().toString().trim(),
                mAlipayNameEdit.getText().toString().trim(), mCompanyNameEdit.getText().toString().trim(),
                mBankAccountEdit.getText().toString().trim(), mBankCardEdit.getText().toString().trim());
    }

    @Override
    public void checkAnnexInfoChangeSuccess() {
        // No SMS confirmation is needed on this path, so the save carries a null code.
        saveCooperationInfo(null);
    }

    @Override
    public void showMainInfoChangeConfirmDialog() {
        // A new dialog is built on every call. Cancelling only closes it, and confirming asks the
        // presenter for an SMS code, whose response arrives in showVerifyCodeDialog.
        DialogUtils.commonDialog(this)
                .content(R.string.certified_main_info_change_dialog)
                .positiveText(R.string.common_str_ok)
                .negativeText(R.string.common_str_cancel)
                .callback(new CommonDialog.ButtonCallback() {
                    @Override
                    public void onPositive(Dialog dialog) {
                        super.onPositive(dialog);
                        mPresenter.sendVerifyCode();
                    }
                }).build().show();
    }

    @Override
    public void showVerifyCodeDialog(SendCodeResponseBean sendCodeResponseBean) {

        // Built once from the first response, so its phone number stays the one from that response
        // even if later sends return another.
        if (null == mVerifyDialog){
            mVerifyDialog = new WebSignVerifyDialog(this, sendCodeResponseBean.getPhone());
            mVerifyDialog.setTitleTxt(R.string.certified_verify_sms_code_title);
            mVerifyDialog.setOnWebSignEventListener(new WebSignVerifyDialog.OnWebSignEventListener() {
                @Override
                public void resend() {
                    // A resend reuses the same dialog, and its result comes back through this
                    // method again.
                    mPresenter.sendVerifyCode();
                }

                @Override
                public void codeFinish(String code) {
                    // Entering the full code runs the save with that code in place of null.
                    saveCooperationInfo(code);
                }

                @Override
                public void dismiss() {

                }
            });
        }

        // Status 0 clears the error and restarts the countdown. Any other status keeps the timer
        // and shows the server's message.
        if (sendCodeResponseBean.getSmsStatus() == 0){
            mVerifyDialog.resetErrorMsg();
            mVerifyDialog.resetTimer();
        }else {
            mVerifyDialog.setErrorMsg(sendCodeResponseBean.getSmsMessage());
        }

        // The dialog is shown only if hidden, so a resend while it is open just updates it in
        // place.
        if (!mVerifyDialog.isShowing()){
            mVerifyDialog.show();
        }
    }

    @Override
    public void setErrorMsg(String error) {
        // Ignored until the verify dialog has been created, so early errors from the presenter are
        // dropped.
        if (null != mVerifyDialog){
            mVerifyDialog.setErrorMsg(error);
        }
    }

    @Override
    public void handleSaveSuccess() {
        Intent intent = new Intent();
        // Hands a fill-in status of 1 back to the caller together with RESULT_OK.
        intent.putExtra("extra_fill_in_status", 1);
        setResult(RESULT_OK, intent);
        finishCurrentActivity();
    }

    @Subscribe
    public void loginWithoutMain(LoginWithoutMainEvent event){
        finish();
    }
}
