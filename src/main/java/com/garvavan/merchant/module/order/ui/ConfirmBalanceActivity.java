/*
 * Lets the merchant enter the remaining balance for an order, works out the discounted amount in
 * cents, and shows prepaid, balance and total amounts with the numbers styled. onCreate binds the
 * views, reads the intent extras and installs the listeners. Each text change runs updateStatus,
 * which recomputes mOriginalPrice and mLastPay and enables the confirm button only for non-empty
 * input. The confirm button or the keyboard Done key opens a dialog, and its OK button passes the
 * order id and both amounts to the presenter. The presenter answers through showErrorOrderId or
 * handleConfirmSuccess; pressing back posts an event carrying the order status.
 */
package com.garvavan.merchant.module.order.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hwangjr.rxbus.RxBus;
import com.garvavan.commonlib.component.widget.dialog.CommonDialog;
import com.garvavan.commonlib.utils.DialogUtils;
import com.garvavan.commonlib.utils.StringUtil;
import com.garvavan.loglib.Logger;
import com.garvavan.merchant.R;
import com.garvavan.merchant.base.ui.AppBaseActivity;
import com.garvavan.merchant.base.widget.InputWithClearEditText;
import com.garvavan.merchant.base.widget.MoneyTextChangeListener;
import com.garvavan.merchant.module.order.component.event.ConfirmBalanceBackEvent;
import com.garvavan.merchant.module.order.component.event.ConfirmBalanceSuccessEvent;
import com.garvavan.merchant.module.order.presenter.ConfirmBalancePresenter;
import com.garvavan.merchant.module.order.view.IConfirmBalanceView;
import com.garvavan.merchant.utils.HideUtil;
import com.garvavan.merchant.utils.MoneyUtil;

import java.math.BigDecimal;

/**
 * extra param include
 * order id
 * prepay money
 * discount
 */
public class ConfirmBalanceActivity extends AppBaseActivity<ConfirmBalancePresenter, IConfirmBalanceView> implements IConfirmBalanceView {

    /**
     * These view fields are filled by ButterKnife.bind in onCreate and stay null until then.
     */
    @BindView(R.id.confirm_balance_edit)
    InputWithClearEditText mBalanceEdit;
    @BindView(R.id.confirm_balance_pay_info_txt)
    TextView mPayInfoTxt;
    @BindView(R.id.confirm_balance_wrong_tip_txt)
    TextView mWrongTipTxt;
    @BindView(R.id.confirm_balance_confirm_txt)
    TextView mConfirmBtn;
    //订单id
    private long mOrderId;
    //预付款金额，单位分
    private long mPrePay;
    //折扣，取值(0,10]，10为不打折
    private double mDiscount;
    //最终支付的金钱，单位分
    private long mLastPay;
    //不含折扣原价，单位分
    private long mOriginalPrice;
    //订单状态
    private int mOrderStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_balance);
        // Binding has to follow setContentView, because the views are looked up in the layout it
        // inflates.
        ButterKnife.bind(this);
        HideUtil.init(this);
        // Arguments must be read before initView, since its first updateStatus call uses mDiscount
        // and mPrePay.
        initArgument();
        initView();
    }

    private void initArgument() {
        // Defaults when an extra is missing: order id -1, prepay 0 cents, discount 10 (full
        // price), order status -1.
        mOrderId = getIntent().getLongExtra("order_id", -1L);
        mPrePay = getIntent().getLongExtra("extra_pre_pay", 0L);
        mDiscount = getIntent().getDoubleExtra("extra_discount", 10D);
        mOrderStatus = getIntent().getIntExtra("extra_order_status", -1);
        Logger.d("Confirm balance order status is [" + mOrderStatus + "]");
        // Any discount outside (0, 10] becomes full price: for example 12 or 0 both become 10.
        if(mDiscount > 10D|| mDiscount <= 0D){
            mDiscount = 10D;
        }
    }

    private void initView() {
        showTitle(R.string.confirm_balance);
        setStatusBarColor(ContextCompat.getColor(this, R.color.color_status_bar));
        //禁止粘贴
        mBalanceEdit.setCanNotPaste();
        // The listener returns true for every editor action, so it consumes them all, but it opens
        // the dialog only for Done while the button is enabled, meaning the field is not empty.
        mBalanceEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE && mConfirmBtn.isEnabled()) {
                    showConfirmDialog();
                }
                return true;
            }
        });
        // The money listener hands back the corrected text and a cursor index. The text is written
        // back only when it is non-empty, and the cursor is moved only when the index is not -1.
        // The amounts are then recomputed.
        mBalanceEdit.setDiyTextChangeListener(new MoneyTextChangeListener(new MoneyTextChangeListener.OnChangedListener() {
            @Override
            public void onChanged(String editStr, int index) {
                if (!StringUtil.isNull(editStr)) {
                    mBalanceEdit.setText(editStr);
                }
                if (-1 != index) {
                    mBalanceEdit.setSelection(index);
                }
                updateStatus();
            }
        }));
        // The initial call shows zero amounts and leaves the button disabled while the field is
        // empty.
        updateStatus();
    }

    private void updateStatus() {
        // Amounts are recomputed before the button state changes, so mLastPay matches the field
        // whenever the dialog can open.
        handlePayInfoUpdate();
        if (StringUtil.isNull(mBalanceEdit.getText())) {
            mConfirmBtn.setEnabled(false);
        } else {
            mConfirmBtn.setEnabled(true);
        }
    }

    /**
     * 显示确认信息对话框
     */
    private void showConfirmDialog() {
        // OK sends the amounts computed at the last text change. Cancel only runs the base
        // behaviour.
        CommonDialog dialog = DialogUtils.commonDialog(this).negativeText(R.string.common_str_cancel)
                .positiveText(R.string.common_str_ok).callback(new CommonDialog.ButtonCallback() {
                    @Override
                    public void onPositive(Dialog dialog) {
                        super.onPositive(dialog);
                        mPresenter.handleConfirm(mOrderId, mLastPay, mOriginalPrice);
                    }

                    @Override
                    public void onNegative(Dialog dialog) {
                        super.onNegative(dialog);
                    }
                }).build();
        // The dialog shows the discounted amount, not the original price.
        dialog.setContentText(String.format(getString(R.string.confirm_balance_confirm_tip), MoneyUtil.formatMoneyNumber(mLastPay)));
        dialog.showDialog(this);
    }

    /**
     * 处理支付信息更新
     */
    private void handlePayInfoUpdate() {
        // Normalises the field text into a decimal string of yuan with at most two fraction
        // digits, then converts it to cents.
        String moneyStr = mBalanceEdit.getText();
        //防止为空
        if (StringUtil.isNull(moneyStr)) {
            moneyStr = "0";
        }
        //防止只输入点
        if (".".equals(moneyStr)) {
            moneyStr = "0";
        }
        //防止小数位数多于2的非法数字
        if (moneyStr.contains(".")) {
            // The value is the number of characters from the dot to the end. "12." gives 1 and
            // becomes "12". "12.5" and "12.50" give 2 and 3 and are kept. "12.505" gives 4 and is
            // cut to "12.50", which truncates rather than rounds.
            switch (moneyStr.length() - moneyStr.indexOf(".")) {
                case 1:
                    moneyStr = moneyStr.substring(0, moneyStr.indexOf("."));
                    break;
                case 2:
                case 3:
                    break;
                default:
                    moneyStr = moneyStr.substring(0, moneyStr.indexOf(".") + 3);
            }
        }
        // By this point the string must be a plain decimal, because BigDecimal rejects any other
        // text with NumberFormatException.
        BigDecimal money = new BigDecimal(moneyStr);
        BigDecimal hundred = BigDecimal.valueOf(100L);
        BigDecimal discount = BigDecimal.valueOf(mDiscount);
        BigDecimal discountBaseLine = BigDecimal.valueOf(0.1D);
        //设定原始金额
        mOriginalPrice = money.multiply(hundred).longValue();
        //设定折后金额
        mLastPay = (money.multiply(hundred)).multiply(discount).multiply(discountBaseLine).setScale(0, BigDecimal.ROUND_UP).longValue();
        String prePayStr = MoneyUtil.formatMoneyNumber(mPrePay);
        String afterPayStr = MoneyUtil.formatMoneyNumber(mLastPay);
        // The total adds the prepay and the discounted balance, both in cents.
        String totalStr = MoneyUtil.formatMoneyNumber(mPrePay + mLastPay);
        String text = String.format(getString(R.string.confirm_balance_pay_info), prePayStr, afterPayStr, totalStr);
        SpannableString string = new SpannableString(text);
        int size = (int) getResources().getDimension(R.dimen.common_text_size_28px);
        // The span offsets depend on the wording of confirm_balance_pay_info. The first amount is
        // expected at index 5, the second right after the first "付" at or after index 5, and the
        // third right after "计".
        string.setSpan(new AbsoluteSizeSpan(size), 5, 5 + prePayStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        string.setSpan(new AbsoluteSizeSpan(size), text.indexOf("付", 5) + 1, text.indexOf("付", 5) + 1 + afterPayStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        string.setSpan(new AbsoluteSizeSpan(size), text.indexOf("计") + 1, text.indexOf("计") + 1 + totalStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The colour spans cover the same three ranges as the size spans above.
        string.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_EABB00)), 5, 5 + prePayStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        string.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_EABB00)), text.indexOf("付", 5) + 1, text.indexOf("付", 5) + 1 + afterPayStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        string.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_EABB00)), text.indexOf("计") + 1, text.indexOf("计") + 1 + totalStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mPayInfoTxt.setText(string);
    }

    /**
     * 处理确认按键点击事件
     */
    @OnClick(R.id.confirm_balance_confirm_txt)
    public void handleConfirm() {
        // Clicks reach this only while the button is enabled, because a disabled view does not
        // dispatch clicks.
        showConfirmDialog();
    }

    @Override
    protected Class<ConfirmBalancePresenter> getPresenterClass() {
        return ConfirmBalancePresenter.class;
    }

    @Override
    protected Class<IConfirmBalanceView> getViewClass() {
        return IConfirmBalanceView.class;
    }

    @Override
    public void showErrorOrderId() {
        showToast(getString(R.string.confirm_balance_order_id_error));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The event is posted after the default back handling. It carries the status from the
        // intent, which is -1 if that extra was absent.
        RxBus.get().post(new ConfirmBalanceBackEvent(mOrderStatus));
    }

    @Override
    public void handleConfirmSuccess() {
        // The success event is posted before the activity finishes.
        RxBus.get().post(new ConfirmBalanceSuccessEvent());
        finish();
    }
}
