/*
 * Screen where the merchant enters or views a payment account number and account holder name.
 * onCreate binds the views, reads the entry channel and asks the presenter for the saved info.
 * showCooperationInfo fills the fields from that info, marks the screen as initialised and makes
 * it read-only for channel 2. Saving validates both fields and hands their trimmed text to the
 * presenter, and handleSaveSuccess returns a result to the caller. Back presses ask for
 * confirmation once loaded data has been edited, and an RxBus login event closes the screen.
 */
package com.garvavan.merchant.module.certified.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.garvavan.commonlib.component.widget.dialog.CommonDialog;
import com.garvavan.commonlib.utils.DialogUtils;
import com.garvavan.commonlib.utils.StringUtil;
import com.garvavan.merchant.R;
import com.garvavan.merchant.base.event.LoginWithoutMainEvent;
import com.garvavan.merchant.base.ui.AppBaseActivity;
import com.garvavan.merchant.module.certified.model.responsebean.CertifiedCooperationBean;
import com.garvavan.merchant.module.certified.presenter.CertifiedPerCooperationPresenter;
import com.garvavan.merchant.module.certified.view.ICertifiedPerCooperationView;
import com.garvavan.merchant.utils.HideUtil;

/**
 * function: 填写合作信息功能Activity
 */
public class CertifiedPerCooperationActivity extends AppBaseActivity<CertifiedPerCooperationPresenter, ICertifiedPerCooperationView>
        implements ICertifiedPerCooperationView {
    @BindView(R.id.content_scrollview)
    ScrollView mContentScrollview;
    @BindView(R.id.certified_cooperation_alipay_account_edit)
    EditText mAlipayAccountEdit;
    @BindView(R.id.certified_cooperation_alipay_name_edit)
    EditText mAlipayNameEdit;
    @BindView(R.id.certified_cooperation_save_txt)
    TextView mSaveTxt;
    private int mEnterChannel;
    private CommonDialog mBackDialog;
    /**
     * Stays false until showCooperationInfo receives non-null info; until then back always leaves
     * without asking.
     */
    private boolean isInit;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certified_per_cooperation);
        ButterKnife.bind(this);
        HideUtil.init(this);

        initArgument();
        initView();
        initData();

        // Registered after the views are set up and unregistered in onDestroy, so the subscriber
        // is live only for the activity's lifetime.
        RxBus.get().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog's window from outliving the activity if the dialog is
        // still open on destroy.
        if (mBackDialog != null) {
            mBackDialog.dismiss();
        }
        RxBus.get().unregister(this);
    }

    /**
     * 重写Activity退出键事件处理，提示用户是否放弃编辑
     */
    @Override
    public void onBackPressed() {
        // Example: before info arrives, isInit is false and back exits at once; after loading, the
        // prompt appears whenever the presenter reports that the trimmed fields differ.
        if (!isInit || isNotModify()) {
            super.onBackPressed();
            return;
        }
        showBackDialog();
    }

    /**
     * 初始化参数
     */
    private void initArgument() {
        // With no extra the channel is 2, so by default the screen shows the info read-only and
        // handleToLogin uses startToLogin.
        mEnterChannel = getIntent().getIntExtra("extra_enter_channel", 2);
    }

    /**
     * 初始化视图界面
     */
    private void initView() {
        showTitle(R.string.certified_cooperation);
        setStatusBarColor(ContextCompat.getColor(this, R.color.color_status_bar));
    }

    /**
     * 请求获取合作信息
     */
    private void initData() {
        mPresenter.requestCooperationInfo();
    }

    /**
     * 判断当前是否有内容的修改
     *
     * @return 是否不存在信息修改
     */
    private boolean isNotModify() {
        // Both values are trimmed before the presenter compares them, so leading or trailing
        // spaces never reach the comparison.
        return mPresenter.isNotContentChange(mAlipayAccountEdit.getText().toString().trim(),
                mAlipayNameEdit.getText().toString().trim());
    }

    /**
     * 显示当用户离开界面的提示对话框
     */
    private void showBackDialog() {
        // Built once and reused on later back presses; the negative button only closes it, and the
        // positive button leaves the screen.
        if (mBackDialog == null) {
            mBackDialog = DialogUtils.commonDialog(this)
                    .content(R.string.certified_back_info)
                    .positiveText(R.string.common_str_ok)
                    .negativeText(R.string.common_str_cancel)
                    .callback(new CommonDialog.ButtonCallback() {
                        @Override
                        public void onPositive(Dialog dialog) {
                            super.onPositive(dialog);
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

    /**
     * 执行返回Activity
     */
    private void handleGoBack() {
        // Calls the superclass directly, bypassing this class's override, so confirming the dialog
        // does not reopen it.
        super.onBackPressed();
    }

    /**
     * 检查合作信息是否填写完成
     *
     * @return 是否信息都已填写
     */
    private boolean checkInfoComplete() {
        // Checks the account before the name and stops at the first empty one, so only one message
        // is shown at a time.
        if (StringUtil.isNull(mAlipayAccountEdit.getText().toString().trim())) {
            showCommonDialog(getString(R.string.receipt_payment_account_empty));
            return false;
        }
        if (StringUtil.isNull(mAlipayNameEdit.getText().toString().trim())) {
            showCommonDialog(getString(R.string.receipt_payment_name_empty));
            return false;
        }
        return true;
    }

    @OnClick({R.id.certified_cooperation_save_txt})
    public void handleSave() {
        // Nothing is sent to the presenter unless both fields pass the check.
        if (checkInfoComplete()) {
            mPresenter.handleSave(mAlipayAccountEdit.getText().toString().trim(),
                    mAlipayNameEdit.getText().toString().trim());
        }
    }

    @Override
    public void showCooperationInfo(CertifiedCooperationBean info) {
        // Null info leaves isInit false and the scroll view untouched.
        if (info == null) {
            return;
        }
        isInit = true;
        mContentScrollview.setVisibility(View.VISIBLE);
        mAlipayAccountEdit.setText(StringUtil.isNull(info.getAlipayPayNo()) ? "" : info.getAlipayPayNo());
        mAlipayNameEdit.setText(StringUtil.isNull(info.getAlipayPayName()) ? "" : info.getAlipayPayName());
        // 渠道2下只展示信息，不可编辑和保存
        if (mEnterChannel == 2) {
            mSaveTxt.setVisibility(View.GONE);
            mAlipayAccountEdit.setEnabled(false);
            mAlipayNameEdit.setEnabled(false);
        }
    }

    @Override
    public void handleSaveSuccess() {
        // 通知上一界面刷新状态
        Intent intent = new Intent();
        // Status 1 travels back with RESULT_OK, and finishCurrentActivity then closes the screen.
        intent.putExtra("extra_fill_in_status", 1);
        setResult(RESULT_OK, intent);
        finishCurrentActivity();
    }

    @Override
    public void handleToLogin() {
        // Channel 2 goes to startToLogin, and every other channel goes to startToLoginWithoutMain.
        if (2 == mEnterChannel) {
            startToLogin();
        } else {
            startToLoginWithoutMain();
        }
    }

    /**
     * 响应登录切换通知
     *
     * @param event 事件
     */
    @SuppressWarnings("unused")
    @Subscribe
    public void loginWithoutMain(LoginWithoutMainEvent event) {
        // 退出当前Activity
        finish();
    }

    @Override
    protected Class<CertifiedPerCooperationPresenter> getPresenterClass() {
        return CertifiedPerCooperationPresenter.class;
    }

    @Override
    protected Class<ICertifiedPerCooperationView> getViewClass() {
        return ICertifiedPerCooperationView.class;
    }
}
