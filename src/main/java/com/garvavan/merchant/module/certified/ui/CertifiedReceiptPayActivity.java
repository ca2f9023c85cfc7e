/*
 * Lets a merchant view and edit the account number and name used to receive payments. onCreate
 * binds the views, sets the tip text by merchant type, reads the entry channel from the intent and
 * asks the presenter for the stored info. The presenter answers through showPaymentInfo, which
 * reveals the form; for channel 2 it also makes the fields read-only and hides save. Save runs
 * validateInput and passes the trimmed values to the presenter, whose onPaymentSaved callback
 * returns RESULT_OK to the caller. dataLoaded and enterChannel together decide whether back asks
 * for confirmation.
 */
package com.garvavan.merchant.module.certified.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvavan.merchant.ConfirmDialog;
import com.garvavan.merchant.ConfirmDialogBuilder;
import com.garvavan.merchant.R;
import com.garvavan.merchant.ReceiptPayPresenter;
import com.garvavan.merchant.ReceiptPayView;
import com.garvavan.commonlib.utils.StringUtil;
import com.garvavan.merchant.WoMerchantAppInfo;
import com.garvavan.merchant.base.ui.AppBaseActivity;
import com.garvavan.merchant.module.certified.model.bean.CertifiedReceiptPayBean;

public class CertifiedReceiptPayActivity extends AppBaseActivity<ReceiptPayPresenter, ReceiptPayView> implements ReceiptPayView {

    @BindView(R.id.payment_edit_tip_txt)
    TextView mPaymentEditTipTxt;
    @BindView(R.id.payment_account_txt)
    EditText mPaymentAccountTxt;
    @BindView(R.id.payment_name_txt)
    EditText mPaymentNameTxt;
    @BindView(R.id.payment_save_txt)
    TextView mPaymentSaveTxt;
    @BindView(R.id.content_layout)
    LinearLayout mContentLayout;

    /**
     * Entry mode read from the intent, defaulting to 2 when the extra is absent; the value 2
     * selects the read-only, no-confirmation behaviour.
     */
    private int enterChannel;
    private ConfirmDialog confirmDialog;
    /**
     * Set true once the presenter has delivered data; until then a back press exits at once.
     */
    private boolean dataLoaded = false;

    private String getPaymentAccount() {
        return mPaymentAccountTxt.getEditableText().toString().trim();
    }

    private String getPaymentName() {
        return mPaymentNameTxt.getEditableText().toString().trim();
    }

    /**
     * Fields are checked in order and the first empty one picks the toast, so with both fields
     * blank only the account message shows. Returns true only when both have text after trimming.
     */
    private boolean validateInput() {
        int strRes;
        if (StringUtil.isNull(getPaymentAccount()))
            strRes = R.string.receipt_payment_account_empty;
        else if (StringUtil.isNull(getPaymentName()))
            strRes = R.string.receipt_payment_name_empty;
        else
            return true;

        showToast(getString(strRes));
        return false;
    }

    /**
     * Turns off focus in both modes, keyboard input and the long-press text menu, then greys the
     * text so the field looks disabled while still showing its value.
     */
    private void setEditReadOnly(EditText editText) {
        editText.setFocusable(false);
        editText.setFocusableInTouchMode(false);
        editText.setInputType(InputType.TYPE_NULL);
        editText.setLongClickable(false);
        editText.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
    }

    private void requestPaymentInfo() {
        // Cleared before the request so a back press while data loads leaves without the dialog.
        dataLoaded = false;
        mPresenter.getPaymentInfo();
    }

    private void showBackDialog() {
        // The dialog is built once and reused on later back presses.
        if (null == this.confirmDialog) {
            this.confirmDialog = ConfirmDialogBuilder.create(this)
                    .setMessage(R.string.certified_back_info)
                    .setPositiveText(R.string.common_str_ok)
                    .setNegativeText(R.string.common_str_cancel)
                    .setListener(new ConfirmDialog.ConfirmDialogListener() {
                        @Override
                        public void onPositiveClick(Dialog dialog) {//positive click
                            dialog.dismiss();
                            exitPage();
                        }

                        @Override
                        public void onNegativeClick(Dialog dialog) {//negative click
                            super.onNegativeClick(dialog);
                            dialog.dismiss();
                        }
                    }).build();
        }
        this.confirmDialog.show();
    }

    private void exitPage() {
        // Calls the base behaviour directly; calling this.onBackPressed here would show the dialog
        // again.
        super.onBackPressed();
    }

    private void initView() {
        this.showTitle(R.string.receipt_payment_title);
        this.setStatusBarColor(ContextCompat.getColor(this, R.color.color_status_bar));

        if (WoMerchantAppInfo.getInstance().getUserInfoBean().isPersonalMerchant()) {
            mPaymentEditTipTxt.setText(R.string.receipt_payment_person_edit_tip);
        } else {
            mPaymentEditTipTxt.setText(R.string.receipt_payment_company_edit_tip);
        }

        enterChannel = this.getIntent().getIntExtra("extra_enter_channel", 2);
    }

    @Override
    public void showPaymentInfo(CertifiedReceiptPayBean paymentInfo) {
        // The form is shown even when paymentInfo is null, but the channel 2 read-only setup below
        // is then skipped, so the fields stay editable and the save text stays visible.
        dataLoaded = true;
        mPaymentSaveTxt.setVisibility(View.VISIBLE);
        mContentLayout.setVisibility(View.VISIBLE);
        if (null == paymentInfo) {
            return;
        }

        if (enterChannel == 2) {
            mPaymentSaveTxt.setVisibility(View.GONE);
            setEditReadOnly(mPaymentNameTxt);
            setEditReadOnly(mPaymentAccountTxt);
        }

        // Blank server values leave whatever the field already holds.
        if (!StringUtil.isNull(paymentInfo.getAlipayPayName()))
            mPaymentNameTxt.setText(paymentInfo.getAlipayPayName());

        if (!StringUtil.isNull(paymentInfo.getAlipayPayNo()))
            mPaymentAccountTxt.setText(paymentInfo.getAlipayPayNo());
    }

    @Override
    protected Class<ReceiptPayPresenter> getPresenterClass() {
        return ReceiptPayPresenter.class;
    }

    @Override
    protected Class<ReceiptPayView> getViewClass() {
        return ReceiptPayView.class;
    }

    @Override
    public void onBackPressed() {
        // Example: with data loaded and channel 1, the dialog appears; with channel 2, or before
        // data arrives, the page closes directly.
        if (dataLoaded && enterChannel != 2) {
            this.showBackDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onPaymentSaved() {
        Intent data = new Intent();
        data.putExtra("extra_fill_in_status", 1);
        setResult(Activity.RESULT_OK, data);
        finishActivity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receipt_payment);
        // Binding must come before initView, which writes to the bound tip text.
        ButterKnife.bind(this);
        this.initView();
        this.requestPaymentInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissed here so the dialog does not outlive the activity's window.
        if (null != confirmDialog) {
            confirmDialog.dismiss();
        }
    }

    @OnClick(R.id.payment_save_txt)
    public void onViewClicked() {
        // Values are read again after validation. Both reads trim, so the presenter gets the same
        // strings that passed the check.
        if (validateInput()) {
            mPresenter.handleSavePaymentInfo(this.getPaymentAccount(), this.getPaymentName());
        }
    }
}
