/*
 * Shows a certification screen with three item cards, a tip text, a header image and submit and
 * skip buttons, all driven by CertifiedPresenter. Clicks, pull-to-refresh and bus events go to the
 * presenter, and the presenter reports back through ICertifiedView methods such as
 * handleShowLayout, showMerTip and the skip2* methods. Each card opens an editing screen with
 * request code 1, 2 or 3, and onActivityResult writes the returned status back to the matching
 * card and re-evaluates whether submit is enabled. mEnterChannel is read once before initView and
 * switches the back arrow, logout menu, dialogs and navigation. The activity stays registered on
 * RxBus from onCreate until onDestroy.
 */
package com.garvavan.merchant.module.certified.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.garvavan.commonlib.component.widget.dialog.CommonDialog;
import com.garvavan.commonlib.utils.DialogUtils;
import com.garvavan.merchant.R;
import com.garvavan.merchant.base.event.LoginWithoutMainEvent;
import com.garvavan.merchant.base.ui.AppBaseActivity;
import com.garvavan.merchant.base.widget.smartrefresh.WoRefreshParentLayout;
import com.garvavan.merchant.module.certified.component.event.CertifiedSuccessEvent;
import com.garvavan.merchant.module.certified.component.event.WebSignSuccessEvent;
import com.garvavan.merchant.module.certified.component.widget.CertifiedItemCardView;
import com.garvavan.merchant.module.certified.model.responsebean.SubmitInfoBean;
import com.garvavan.merchant.module.certified.presenter.CertifiedPresenter;
import com.garvavan.merchant.module.certified.view.ICertifiedView;
import com.garvavan.merchant.module.login.ui.LoginActivity;
import com.garvavan.merchant.module.main.component.event.VersionUpdateEvent;
import com.garvavan.merchant.module.main.model.bean.VersionBean;
import com.garvavan.merchant.module.main.model.helper.VersionUpdateHelper;
import com.garvavan.merchant.module.main.ui.MainActivity;
import com.garvavan.merchant.module.merchant.component.event.MerchantStatusEvent;
import com.garvavan.merchant.module.merchant.component.widget.LogoutDialog;

/**
 * Serves as the ICertifiedView the presenter drives and also as the listener for logout selection
 * and pull-to-refresh; getPresenterClass and getViewClass tell the base class which presenter and
 * view types to pair.
 */
public class CertifiedActivity extends AppBaseActivity<CertifiedPresenter, ICertifiedView> implements ICertifiedView, LogoutDialog.OnLogoutListener, OnRefreshListener {

    /**
     * Root refresh container; it becomes visible only when handleShowLayout first runs, and a
     * pull-down reloads via onRefresh.
     */
    @BindView(R.id.certified_content)
    WoRefreshParentLayout mSwipeToLoadLayout;
    @BindView(R.id.certified_tip_txt)
    TextView mTipTxt;
    @BindView(R.id.certified_head_img)
    ImageView mHeadImg;
    /**
     * Each card holds one status; handleSubmitStatus enables submit only when all three cards
     * report isComplete.
     */
    @BindView(R.id.certified_basic_cardview)
    CertifiedItemCardView mBasicCardView;
    @BindView(R.id.certified_cooperation_cardview)
    CertifiedItemCardView mCooperationCardView;
    @BindView(R.id.certified_qualification_cardview)
    CertifiedItemCardView mQualificationCardView;
    @BindView(R.id.certified_submit_txt)
    TextView mSubmitTxt;
    @BindView(R.id.certified_skip_main_txt)
    TextView mSkipMainTxt;

    /**
     * Created lazily on the first menu click and then reused; it stays null until then, which
     * onDestroy checks before dismissing.
     */
    private LogoutDialog mLogoutDialog;
    /**
     * 进入页面通道；为1时隐藏返回箭头并显示退出登录菜单，默认为2
     */
    private int mEnterChannel;
    /**
     * 版本更新助手
     */
    private VersionUpdateHelper mUpdateHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeightDensity();
        setContentView(R.layout.activity_certified);
        // Binding must follow setContentView so the annotated fields resolve, and initArgument
        // must precede initView because initView reads mEnterChannel to set up the title bar.
        ButterKnife.bind(this);
        initArgument();
        initView();
        initData();
        // Registered here and unregistered in onDestroy, so the @Subscribe handlers below are tied
        // to the activity's lifetime.
        RxBus.get().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
        //dismiss 调用前判断dialog持有状态
        if (null != mLogoutDialog)
            mLogoutDialog.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes 1, 2 and 3 are the ones the skip2* methods use for the basic, cooperation
        // and qualification screens. A missing status extra defaults to -1 and returns early,
        // which also skips the super call. A non-OK result or null data leaves the cards unchanged
        // and falls through to super.
        switch (requestCode) {
            case 1:
                if (RESULT_OK == resultCode && null != data) {
                    int status = data.getIntExtra("extra_fill_in_status", -1);
                    if (-1 == status)
                        return;
                    // Only the basic card changes here, then submit is recomputed, so returning
                    // any status other than -1 can enable submit if the other two cards are
                    // already complete.
                    mBasicCardView.setStatus(status);
                    handleSubmitStatus();
                }
                break;
            case 2:
                if (RESULT_OK == resultCode && null != data) {
                    int status = data.getIntExtra("extra_fill_in_status", -1);
                    if (-1 == status)
                        return;
                    mCooperationCardView.setStatus(status);
                    handleSubmitStatus();
                }
                break;
            case 3:
                if (RESULT_OK == resultCode && null != data) {
                    int status = data.getIntExtra("extra_fill_in_status", -1);
                    if (-1 == status)
                        return;
                    mQualificationCardView.setStatus(status);
                    handleSubmitStatus();
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Channel 1 finishes directly. Every other channel, including channel 2 when
        // handleSubmitSuccess calls this, takes the default back handling.
        if (1 != mEnterChannel)
            super.onBackPressed();
        else
            finish();
    }

    @Override
    public void handleUpdate(VersionBean versionBean) {
        // The dialog is delegated to the helper created in initView, which runs before initData
        // starts the first load.
        mUpdateHelper.showUpdateDialog(versionBean);
    }

    @Override
    public void onMenuTxtClick() {
        // The menu text is only configured in channel 1, where initView turns it into a logout
        // entry.
        if (null == mLogoutDialog) {
            mLogoutDialog = new LogoutDialog(this);
            //注册退出账号相关回调
            mLogoutDialog.setSelectListener(this);
        }
        mLogoutDialog.show();
    }

    @Override
    public void onLogoutSelected() {
        // The presenter's logout handling runs before navigation. Finishing removes this screen
        // from the back stack, so back from the login screen does not return here.
        mPresenter.handleLogout();
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    private void initArgument() {
        //进入页面通道，默认为2
        mEnterChannel = getIntent().getIntExtra("extra_enter_channel", 2);
    }

    //初始化界面显示
    private void initView() {
        showTitle(R.string.certified);
        setStatusBarColor(ContextCompat.getColor(this, R.color.color_status_bar));
        mSwipeToLoadLayout.setEnableOverScrollDrag(false);
        mUpdateHelper = new VersionUpdateHelper(this);
        // Channel 1 hides the back arrow and shows a grey logout menu text whose click reaches
        // onMenuTxtClick.
        if (1 == mEnterChannel) {
            setBackArrowVisible(View.GONE);
            setMenuTxt(R.string.certified_logout);
            setMenuTxtColor(R.color.color_common_text_gray);
            setMenuTxtSize(getResources().getDimensionPixelOffset(R.dimen.common_text_size_24px));
        }
        // Only pull-down refresh is used; load-more stays off for this fixed set of three cards.
        mSwipeToLoadLayout.setEnableRefresh(true);
        //禁止加载更多
        mSwipeToLoadLayout.setEnableLoadMore(false);
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    private void initData() {
        // The first load passes true. Refreshes and web-sign events pass false.
        mPresenter.getCertifiedInfo(true);
    }

    /**
     * 设置各认证项状态
     */
    private void handleStatusItem(int basicStatus, int cooperationStatus, int qualificationStatus) {
        mBasicCardView.setStatus(basicStatus);
        mCooperationCardView.setStatus(cooperationStatus);
        mQualificationCardView.setStatus(qualificationStatus);
    }

    //刷新提交按钮状态
    private void handleSubmitStatus() {
        // The submit state is not derived automatically, so this must be re-run after every card
        // status change, both from handleShowLayout and from onActivityResult.
        mSubmitTxt.setEnabled(mBasicCardView.isComplete() &&
                mCooperationCardView.isComplete() && mQualificationCardView.isComplete());
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The presenter is expected to call finishRefresh when the reload ends, which stops the
        // refresh indicator.
        mPresenter.getCertifiedInfo(false);
    }

    /**
     * Card clicks are not routed here; the presenter chooses the target and calls one of the per
     * or mer skip2* variants.
     */
    @OnClick(R.id.certified_basic_cardview)
    public void skip2BasicActivity() {
        mPresenter.skip2BasicActivity();
    }

    @OnClick(R.id.certified_cooperation_cardview)
    public void skip2CooperationInfoActivity() {
        mPresenter.skip2CooperationInfoActivity();
    }

    @OnClick(R.id.certified_qualification_cardview)
    public void skip2CertificationActivity() {
        mPresenter.skip2CertificationActivity();
    }

    @OnClick(R.id.certified_submit_txt)
    public void handleSubmit() {
        // Submitting always goes through the presenter's check first rather than being sent from
        // the view.
        mPresenter.checkInfoChange();
    }

    @OnClick(R.id.certified_skip_main_txt)
    public void skip2Main() {
        skip2MainActivity();
    }

    @Override
    public void handleShowLayout(int authStatus, int basicStatus, int cooperationStatus, int qualificationStatus, String contractStatus) {
        // The merchant status is broadcast only in channel 2 and only when authStatus is not 1.
        if (1 != authStatus && 2 == mEnterChannel) {
            //通知其他界面商户状态变更
            RxBus.get().post(new MerchantStatusEvent(contractStatus, authStatus));
        }
        //数据初始化完成，设置为可见
        mSwipeToLoadLayout.setVisibility(View.VISIBLE);
        // Tip, submit label and header image are delegated to the presenter, and the cards and
        // buttons are set here afterwards.
        mPresenter.handleTipChange(authStatus);
        mPresenter.handleSubmitTxtChange();
        mPresenter.handleHeadImgChange();
        // Status 2 locks all cards to 2 and hides both buttons. Status 4 outside channel 2 does
        // the same but shows the skip-to-main button. Anything else shows the given item statuses
        // with submit. Example: authStatus 4 in channel 1 gives cards 2/2/2 with only the skip
        // button, while authStatus 4 in channel 2 falls to the last branch.
        if (2 == authStatus) {
            handleStatusItem(2, 2, 2);
            mSubmitTxt.setVisibility(View.GONE);
            mSkipMainTxt.setVisibility(View.GONE);
        } else if (4 == authStatus && 2 != mEnterChannel) {
            handleStatusItem(2, 2, 2);
            mSubmitTxt.setVisibility(View.GONE);
            mSkipMainTxt.setVisibility(View.VISIBLE);
        } else {
            handleStatusItem(basicStatus, cooperationStatus, qualificationStatus);
            mSubmitTxt.setVisibility(View.VISIBLE);
            mSkipMainTxt.setVisibility(View.GONE);
        }
        // Submit enabling is recomputed even when the button is hidden, so its state stays
        // consistent if a later call shows it again.
        handleSubmitStatus();
    }

    @Override
    public void handleSubmitSuccess() {
        showToast(R.string.common_str_submit_success);
        // In channel 2 the screen closes and broadcasts contract "1" with auth status 2. Otherwise
        // it redraws in place as auth status 2, which hides submit and skip; handleShowLayout
        // posts nothing there because the channel is not 2.
        if (2 == mEnterChannel) {
            onBackPressed();
            RxBus.get().post(new MerchantStatusEvent("1", 2));
        } else
            handleShowLayout(2, 2, 2, 2, "1");
    }

    @Override
    public void finishRefresh() {
        mSwipeToLoadLayout.finishRefresh();
    }

    @Override
    public void skip2BasicPerActivity() {
        // Every skip2* method passes the current channel on and uses request code 1 for basic, 2
        // for cooperation or 3 for qualification, so onActivityResult can update the matching
        // card.
        Intent intent = new Intent();
        intent.putExtra("extra_enter_channel", mEnterChannel);
        intent.setClass(this, CertifiedPerBasicActivity.class);
        startActivityForResult(intent, 1);
    }

    @Override
    public void skip2BasicMerActivity() {
        Intent intent = new Intent();
        intent.putExtra("extra_enter_channel", mEnterChannel);
        intent.setClass(this, CertifiedMerBasicActivity.class);
        startActivityForResult(intent, 1);
    }

    @Override
    public void skip2CooperationPerActivity() {
        // Request code 2 routes the result to the cooperation card.
        Intent intent = new Intent();
        intent.putExtra("extra_enter_channel", mEnterChannel);
        intent.setClass(this, CertifiedPerCooperationActivity.class);
        startActivityForResult(intent, 2);
    }

    @Override
    public void skip2CooperationMerActivity() {
        Intent intent = new Intent();
        intent.putExtra("extra_enter_channel", mEnterChannel);
        intent.setClass(this, CertifiedMerCooperationActivity.class);
        startActivityForResult(intent, 2);
    }

    @Override
    public void skip2CertificationMerActivity() {
        // Request code 3 routes the result to the qualification card.
        Intent intent = new Intent();
        intent.putExtra("extra_enter_channel", mEnterChannel);
        intent.setClass(this, CertifiedCertificationActivity.class);
        startActivityForResult(intent, 3);
    }

    @Override
    public void skip2CertificationPerActivity() {
        Intent intent = new Intent();
        intent.putExtra("extra_enter_channel", mEnterChannel);
        intent.setClass(this, CertifiedCertificationPerActivity.class);
        startActivityForResult(intent, 3);
    }

    @Override
    public void skip2MainActivity() {
        // Posts CertifiedSuccessEvent for other subscribers, then finishes so back from the main
        // screen does not return here.
        startActivity(new Intent(this, MainActivity.class));
        RxBus.get().post(new CertifiedSuccessEvent());
        finish();
    }

    @Override
    public void handleToLogin() {
        // Channel 1 uses startToLoginWithoutMain, and any other channel uses startToLogin.
        if (1 == mEnterChannel)
            startToLoginWithoutMain();
        else
            startToLogin();
    }

    @Override
    public void showMerTip(int status) {
        //2：审核中 3：审核拒绝 4：审核通过
        switch (status) {
            case 2:
                mTipTxt.setText(getString(R.string.certified_ing_info));
                break;
            default:
                mTipTxt.setText(getString(R.string.certified_mer_tip_info));
                break;
            case 3:
                mTipTxt.setText(getString(R.string.certified_reject_info));
                // Copies the text just set so spans can be added. Characters 9 to 14 (end index
                // 15, exclusive) become a clickable, underlined, coloured link that opens the
                // refusal reason. The offsets depend on the reject string, so changing that string
                // means changing them, and a string shorter than 15 characters makes setSpan
                // throw.
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(mTipTxt.getText().toString());
                //查看拒绝原因的文字可点击
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        mPresenter.viewRefuseReason();
                    }
                } ;
                spannableStringBuilder.setSpan(clickableSpan, 9, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.setSpan(new UnderlineSpan(), 9, 15, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_FF5B05)), 9, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTipTxt.setText(spannableStringBuilder);
                // Without LinkMovementMethod the ClickableSpan would not receive taps.
                mTipTxt.setMovementMethod(LinkMovementMethod.getInstance());
                break;
            case 4:
                mTipTxt.setText(getString(R.string.certified_success_info));
                break;
        }
    }

    @Override
    public void showPersonalTip(int status) {
        //2：审核中 3：审核拒绝 4：审核通过
        switch (status) {
            case 2:
                mTipTxt.setText(getString(R.string.certified_ing_info));
                break;
            default:
                mTipTxt.setText(getString(R.string.certified_personal_tip));
                break;
            case 3:
                mTipTxt.setText(getString(R.string.certified_reject_info));
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(mTipTxt.getText().toString());
                //查看拒绝原因的文字可点击
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        mPresenter.viewRefuseReason();
                    }
                } ;
                spannableStringBuilder.setSpan(clickableSpan, 9, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.setSpan(new UnderlineSpan(), 9, 15, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_FF5B05)), 9, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTipTxt.setText(spannableStringBuilder);
                mTipTxt.setMovementMethod(LinkMovementMethod.getInstance());
                break;
            case 4:
                mTipTxt.setText(getString(R.string.certified_success_info));
                break;
        }
    }

    @Override
    public void setSubmitTxt(boolean show) {
        // Example: show false in channel 1 gives the sign-contract label, while show true, or any
        // value in channel 2, gives the plain submit label.
        if (!show && 2 != mEnterChannel)
            mSubmitTxt.setText(R.string.certified_submit_to_sign_contract);
        else
            mSubmitTxt.setText(R.string.common_str_submit);
    }

    @Override
    public void setHeadImg(boolean success) {
        // success picks authentication_bg3, and false picks authentication_bg.
        mHeadImg.setImageResource(success ? R.drawable.authentication_bg3 : R.drawable.authentication_bg);
    }

    @Override
    public void showMerSubmitDialog(final SubmitInfoBean opBean) {
        // In channel 2 a confirmation dialog comes first. After OK, a contract change flag of 1
        // opens web signing for that contract id, and otherwise submission goes to the presenter.
        if (2 == mEnterChannel) {
            //弹窗确认后处理提交
            DialogUtils.commonDialog(this)
                    .positiveText(R.string.common_str_ok)
                    .negativeText(R.string.common_str_cancel)
                    .content(R.string.certified_mer_confirm_tip)
                    .callback(new CommonDialog.ButtonCallback() {
                        @Override
                        public void onPositive(Dialog dialog) {
                            super.onPositive(dialog);
                            if (null != opBean && 1 == opBean.getContractChange()) {
                                // Web signing is not started for a result; a WebSignSuccessEvent
                                // on the bus triggers the reload in handleWebSignSuccess instead.
                                Intent intent = new Intent();
                                intent.setClass(CertifiedActivity.this, WebSignActivity.class);
                                intent.putExtra("extra_contract_id", opBean.getContractId());
                                intent.putExtra("extra_channel", 1);
                                CertifiedActivity.this.startActivity(intent);
                            }else {
                                mPresenter.submitCertified();
                            }
                        }
                    }).build().show();
        } else {
            // Outside channel 2 web signing opens with no dialog, so opBean must be non-null here
            // because its contract id is read directly.
            Intent intent = new Intent();
            intent.setClass(this, WebSignActivity.class);
            intent.putExtra("extra_contract_id", opBean.getContractId());
            intent.putExtra("extra_channel", 1);
            startActivity(intent);
        }
    }

    @Override
    public void showPerSubmitDialog() {
        // The personal path has no contract step. Channel 2 confirms first, and other channels
        // submit straight away.
        if (2 == mEnterChannel) {
            //弹窗确认后处理提交
            DialogUtils.commonDialog(this)
                    .positiveText(R.string.common_str_ok)
                    .negativeText(R.string.common_str_cancel)
                    .content(R.string.certified_per_confirm_tip)
                    .callback(new CommonDialog.ButtonCallback() {
                        @Override
                        public void onPositive(Dialog dialog) {
                            super.onPositive(dialog);
                            mPresenter.submitCertified();
                        }
                    }).build().show();
        } else
            mPresenter.submitCertified();
    }

    @Subscribe
    public void handleWebSignSuccess(WebSignSuccessEvent event) {
        // Reloads with false, like a manual refresh, so cards and layout reflect the signed
        // contract.
        mPresenter.getCertifiedInfo(false);
    }

    @Subscribe
    public void handleVersionUpdate(VersionUpdateEvent event) {
        mPresenter.handleVersionUpdate(event);
    }

    @Subscribe
    public void loginWithoutMain(LoginWithoutMainEvent event){
        // Finishes on any LoginWithoutMainEvent, whoever posts it.
        finish();
    }

    @Override
    protected Class<CertifiedPresenter> getPresenterClass() {
        return CertifiedPresenter.class;
    }

    @Override
    protected Class<ICertifiedView> getViewClass() {
        return ICertifiedView.class;
    }
}
