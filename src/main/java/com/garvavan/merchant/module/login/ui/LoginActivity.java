/*
 * Shows the merchant login screen, where a merchant logs in by phone number with either a password
 * or an SMS code, as a company or a person, and only after ticking the agreement checkbox. The
 * activity holds no mode flags of its own: which login mode and which merchant type are active is
 * read back from view visibility, so the show/hide methods are the only way to switch them. Text
 * and focus changes in the three inputs are passed to LoginPresenter, which calls back through
 * ILoginView to enable buttons, show tips, start the countdown or move to the next screen.
 * Version-update events arrive over RxBus and are turned into an update dialog.
 */
package com.garvavan.merchant.module.login.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.view.TouchDelegate;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.garvavan.commonlib.utils.ScreenUtil;
import com.garvavan.commonlib.utils.SharePrefUtil;
import com.garvavan.commonlib.utils.StringUtil;
import com.garvavan.merchant.R;
import com.garvavan.merchant.base.constant.HttpConstant;
import com.garvavan.merchant.base.helper.CountDownTimer;
import com.garvavan.merchant.base.ui.AppBaseActivity;
import com.garvavan.merchant.base.widget.InputWithClearEditText;
import com.garvavan.merchant.module.certified.ui.ApplyShopActivity;
import com.garvavan.merchant.module.certified.ui.CertifiedActivity;
import com.garvavan.merchant.module.login.model.requestbean.LocationBean;
import com.garvavan.merchant.module.login.presenter.LoginPresenter;
import com.garvavan.merchant.module.login.view.ILoginView;
import com.garvavan.merchant.module.main.component.event.VersionUpdateEvent;
import com.garvavan.merchant.module.main.model.bean.VersionBean;
import com.garvavan.merchant.module.main.model.helper.VersionUpdateHelper;
import com.garvavan.merchant.module.main.ui.MainActivity;
import com.garvavan.merchant.module.main.ui.WebActivity;
import com.garvavan.merchant.utils.HideUtil;
import com.garvavan.merchant.utils.LocationHelper;

/**
 * 描述：登录页
 */
public class LoginActivity extends AppBaseActivity<LoginPresenter, ILoginView> implements ILoginView {
    /**
     * Agreement checkbox; login is refused with a toast while it is unchecked, and its start state
     * comes from the presenter.
     */
    @BindView(R.id.cb_login_check_choose)
    CheckBox cb_login_check_choose;
    @BindView(R.id.login_company_txt)
    TextView mLoginCompanyTxt;
    @BindView(R.id.login_person_txt)
    TextView mLoginPersonTxt;

    @BindView(R.id.login_company_tag_view)
    View mLoginCompanyTagView;
    @BindView(R.id.login_person_tag_view)
    View mLoginPersonTagView;

    @BindView(R.id.login_phone_edit)
    InputWithClearEditText mLoginPhoneEdit;
    @BindView(R.id.login_pwd_input_edit)
    InputWithClearEditText mLoginPwdInputEdit;
    @BindView(R.id.login_sms_code_edit)
    InputWithClearEditText mLoginSmsCodeEdit;
    @BindView(R.id.login_forget_pwd_txt)
    TextView mLoginForgetPwdTxt;
    @BindView(R.id.login_type_tab)
    TextView mLoginTypeTab;
    @BindView(R.id.login_pwd_layout)
    LinearLayout mLoginPwdLayout;
    @BindView(R.id.login_sms_layout)
    LinearLayout mLoginSmsLayout;
    @BindView(R.id.login_get_sms_code_txt)
    TextView mLoginGetSmsCodeTxt;
    @BindView(R.id.login_status_show_tip)
    TextView mLoginStatusShowTip;
    @BindView(R.id.login_start_txt)
    TextView mLoginStartTxt;

    @BindView(R.id.login_phone_line_view)
    View mPhoneLine;
    @BindView(R.id.login_pwd_line_view)
    View mPwdLine;
    @BindView(R.id.login_private_protocol_txt)
    TextView tv_login_private_protocol;
    @BindView(R.id.login_protocol_txt)
    TextView tv_login_protocol;

    /**
     * SMS resend countdown of 60 seconds, created in initLoginView and cancelled in onDestroy.
     */
    private CountDownTimer mCountDownTimer;
    private VersionUpdateHelper mUpdateHelper;
    /**
     * Requests one location fix, whose result goes to the presenter to be used by later requests.
     */
    private LocationHelper mLocationHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeightDensity();
        ScreenUtil.setTranslucentStatus(this);
        setContentView(R.layout.activity_login);
        // Binding must come before anything that reads the bound fields, because CheckIsLogined
        // and initLoginView use the views and would throw on null fields otherwise.
        ButterKnife.bind(this);
        HideUtil.init(this);
        CheckIsLogined();
        initLoginView();
        initLocation();
        // Registration comes last, after mUpdateHelper exists, so a version event can reach
        // handleUpdate only when the dialog helper is ready.
        RxBus.get().register(this);
    }

    private void CheckIsLogined() {
       // Ticks the agreement box in advance when the presenter reports a matching earlier state,
       // so the user need not tick it again.
       if (mPresenter.checkFristLogined()){
           cb_login_check_choose.setChecked(true);
       }else {
           cb_login_check_choose.setChecked(false);
       }
    }

    private void initLocation() {
        mLocationHelper = new LocationHelper(this, new LocationHelper.LocationListener() {
            @Override
            public void onLocationChanged(LocationBean location) {
                mPresenter.setLocationBean(location);
            }
        });
        // Asks for one fix only; the listener sends each LocationBean it gets to the presenter.
        mLocationHelper.locationOnce();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops RxBus from calling into a destroyed activity, and cancelling the
        // timer stops ticks that would touch freed views.
        RxBus.get().unregister(this);
        if(null != mCountDownTimer) {
            mCountDownTimer.cancel();
        }
        if (null != mLocationHelper) {
            mLocationHelper.destroyLocation();
        }
    }

    @Override
    public void onBackPressed() {
        // Back simply closes the login screen with no confirmation step.
        finish();
    }

    /**
     * 监听版本更新事件
     */
    @Subscribe
    public void handleVersionUpdate(VersionUpdateEvent updateEvent) {
        // The presenter decides whether this event needs a dialog and, if so, calls handleUpdate.
        mPresenter.handleVersionUpdate(updateEvent);
    }

    @Override
    public void handleUpdate(VersionBean versionBean) {
        mUpdateHelper.showUpdateDialog(versionBean);
    }

    @Override
    public void startSettingPwdActivity() {
        // Finishing here keeps the login screen off the back stack once the user goes on to set a
        // first password.
        startActivity(new Intent(this, SetFirstPwdActivity.class));
        finish();
    }

    @OnClick(R.id.login_service_description_txt)
    public void onServiceDescriptionClicked() {
        handleProtocolEvent(HttpConstant.HTTP_WEB_MERCHANT_RULE_URL);
    }

    @OnClick(R.id.login_company_txt)
    public void onToCompanyClicked() {
        setBusinessType(true);
    }

    @OnClick(R.id.login_person_txt)
    public void onToPersonClicked() {
        setBusinessType(false);
    }

    @OnClick(R.id.login_get_sms_code_txt)
    public void onGetSmsCodeClicked() {
        // Only asks the presenter to check the phone; on success it calls startCountDownTimer, and
        // on failure it calls showPhoneInvalidTip.
        mPresenter.checkPhoneValid(getPhone());
    }

    @OnClick(R.id.login_type_tab)
    public void onLoginTypeChangeClicked() {
        // The tab flips the mode: when the SMS layout is visible it switches to password,
        // otherwise to SMS.
        if (isLoginSmsShow()) {
            handleLoginWithPwd();
        } else {
            handleLoginWithSms();
        }
    }

    @OnClick(R.id.login_forget_pwd_txt)
    public void onForgetPwdClicked() {
        startActivity(new Intent(this, ForgetPwdActivity.class));
    }

    @OnClick(R.id.login_start_txt)
    public void onLoginStartClicked() {
      if (cb_login_check_choose.isChecked()){
          if (isLoginSmsShow()) {
              // The SMS path passes false and type 2 with the code, while the password path passes
              // true and type 1 with the password; the merchant type is read from the tag view.
              mPresenter.checkLogin(isCompanyType(), false, getPhone(), getSmsCode(), 2);
          } else {
              mPresenter.checkLogin(isCompanyType(), true, getPhone(), getPwdInput(), 1);
          }
      }else {
          showToast(R.string.tips_login_private_text);
      }

    }

    @OnClick(R.id.login_protocol_txt)
    public void onLoginProtocolClicked(){
        Intent intent = new Intent(this, WebActivity.class);
        // Opens a bundled local asset page in WebActivity through the extra_web_view_url extra.
        intent.putExtra("extra_web_view_url", "file:///android_asset/shoperProtorcol.html");
        startActivity(intent);
    }

    @OnClick(R.id.ll_more_clicked)
    public void onLoginProtocolMoreClicked(){
        // Toggles the checkbox from the wider row, and only ticking writes "1" to the preference
        // key; unticking leaves the stored value as it was.
        if (cb_login_check_choose.isChecked()){
            cb_login_check_choose.setChecked(false);
        }else {
            cb_login_check_choose.setChecked(true);
            SharePrefUtil.saveInfoToPref("0xff033","1");
        }
    }

    @OnClick(R.id.login_private_protocol_txt)
    public void onLoginProtocolPivateClicked(){
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("extra_web_view_url", "file:///android_asset/wowouserProtorcol.html");
        startActivity(intent);
    }


    /**
     * 切换账号密码登录
     */
    public void handleLoginWithPwd() {
        // Swaps layouts and clears the SMS code, so a code typed earlier cannot be sent with a
        // password login.
        mLoginSmsLayout.setVisibility(View.GONE);
        mLoginPwdLayout.setVisibility(View.VISIBLE);
        mLoginSmsCodeEdit.setText("");

        mLoginTypeTab.setText(R.string.login_sms_title);
        mLoginForgetPwdTxt.setVisibility(View.VISIBLE);
        setTipOrErrorShow(false, getString(R.string.login_to_sms_tip));
        // The timer is stopped and the presenter told that counting ended, so on return to SMS
        // mode the button is not held disabled by an old countdown.
        mCountDownTimer.cancel();
        // Login stays disabled until the presenter checks the inputs again on the next edit.
        setLoginEnable(false);
        mPresenter.setTimeCounting(false);
    }

    /**
     * 切换验证码登录
     */
    public void handleLoginWithSms() {
        mLoginSmsLayout.setVisibility(View.VISIBLE);
        mLoginPwdLayout.setVisibility(View.GONE);
        // Clears the password so that only the inputs of the visible mode are checked and sent.
        mLoginPwdInputEdit.setText("");

        mLoginTypeTab.setText(R.string.login_pwd_title);
        mLoginForgetPwdTxt.setVisibility(View.GONE);
        setTipOrErrorShow(false, getString(R.string.login_to_pwd_tip));
        // The get-code button starts disabled and reset, and handleSmsEditorChange right after
        // decides from the current phone and code whether to enable it.
        mLoginGetSmsCodeTxt.setEnabled(false);
        mLoginGetSmsCodeTxt.setText(R.string.login_get_code_title);
        setLoginEnable(false);
        mPresenter.handleSmsEditorChange(getPhone(), getSmsCode());
    }

    /**
     * 显示电话号码错误提示
     */
    @Override
    public void showPhoneInvalidTip() {
        setTipOrErrorShow(true, getString(R.string.login_phone_error_tip_title));
    }

    /**
     * 显示密码格式错误提示
     */
    @Override
    public void showPwdInvalidTip() {
        setTipOrErrorShow(true, getString(R.string.login_pwd_error_tip_title));
    }

    /**
     * 启动倒计时
     */
    @Override
    public void startCountDownTimer() {
        mLoginGetSmsCodeTxt.setEnabled(false);
        // Cancel before start resets a countdown that is already running instead of running two at
        // once.
        mCountDownTimer.cancel();
        mCountDownTimer.start();
        setTipOrErrorShow(false, getString(R.string.login_to_pwd_tip));
        // Tells the presenter the timer is running, which it can use to keep the get-code button
        // disabled while phone edits come in.
        mPresenter.setTimeCounting(true);
    }

    @Override
    public void setSmsCodeEnable(boolean enable) {
        mLoginGetSmsCodeTxt.setEnabled(enable);
    }

    @Override
    public void setLoginEnable(boolean enable) {
        mLoginStartTxt.setEnabled(enable);
    }

    @Override
    public void handleToNewUserGuide() {
        startActivity(new Intent(this, ApplyShopActivity.class));
        finish();
    }

    @Override
    public void handleToInformationEdit() {
        Intent intent = new Intent(this, CertifiedActivity.class);
        intent.putExtra("extra_enter_channel", 1);
        startActivity(intent);
        finish();
    }

    @Override
    public void handleToMainPage() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void setTipOrErrorShow(boolean isError, String tip) {
        mLoginStatusShowTip.setText(tip);
        // Error tips show in red and plain tips in grey, in the same TextView.
        mLoginStatusShowTip.setTextColor(ContextCompat.getColor(this, isError ? R.color.color_FF4343 : R.color.color_999999));
    }

    /**
     * 设置商家类型
     */
    public void setBusinessType(boolean isCompanyType) {
        mLoginCompanyTxt.setTextColor(isCompanyType ? ContextCompat.getColor(this, R.color.color_common_white) : ContextCompat.getColor(this, R.color.color_B5D7FF));
        mLoginPersonTxt.setTextColor(!isCompanyType ? ContextCompat.getColor(this, R.color.color_common_white) : ContextCompat.getColor(this, R.color.color_B5D7FF));

        // The visible tag marks the chosen type; isCompanyType reads this visibility, so this
        // method is the only record of the merchant type.
        mLoginCompanyTagView.setVisibility(isCompanyType ? View.VISIBLE : View.GONE);
        mLoginPersonTagView.setVisibility(!isCompanyType ? View.VISIBLE : View.GONE);
    }
    //view扩大点击区域
    public void toSetBigClickArea(final View v) {
        Rect bounds = new Rect();
        v.getHitRect(bounds);
        // Grows the touch area by 80 px up and down and 300 px to the left only; e.g. a hit rect
        // (400,50,500,90) becomes (100,-30,500,170).
        bounds.top -= 80;
        bounds.bottom += 80;
        bounds.left -= 300;
        bounds.right += 0;

        TouchDelegate touchDelegate = new TouchDelegate(bounds, v);

        // A TouchDelegate works only when set on the parent, and a parent that is not a View is
        // skipped; a parent holds one delegate, so a later call on a sibling replaces this one.
        if (View.class.isInstance(v.getParent())) {
            ((View) v.getParent()).setTouchDelegate(touchDelegate);
        }
    }
    private void initLoginView() {
        setStatusBarColor(ContextCompat.getColor(this, R.color.color_transparent_status_bar));
        mUpdateHelper = new VersionUpdateHelper(this);

        tv_login_private_protocol.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_login_private_protocol.getPaint().setAntiAlias(true);

        tv_login_protocol.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_login_protocol.getPaint().setAntiAlias(true);
        toSetBigClickArea(findViewById(R.id.ll_more_clicked));
        // 60 000 ms total, one tick per 1 000 ms.
        mCountDownTimer = new CountDownTimer(60 * 1000, 1000);
        mCountDownTimer.setCountDownCallBack(new CountDownTimer.CountDownCallBack() {
            @Override
            @SuppressLint("StringFormatMatches")
            public void onTick(long millisUntilFinished) {
                // Callbacks can still arrive after the activity stops, so they do nothing then.
                if (activityIsStopRunning()) {
                    return;
                }
                // Integer division rounds down, e.g. 42 999 ms left shows 42.
                final long time = millisUntilFinished / 1000;
                mLoginGetSmsCodeTxt.setText(getString(R.string.login_count_title, time));
            }

            @Override
            public void onFinish() {
                if (activityIsStopRunning()) {
                    return;
                }
                mLoginGetSmsCodeTxt.setText(R.string.login_send_code_again_title);
                // Once counting ends the presenter re-checks the inputs, so a valid phone enables
                // the resend button again.
                mPresenter.setTimeCounting(false);
                mPresenter.handleSmsEditorChange(getPhone(), getSmsCode());
            }
        });

        mLoginPhoneEdit.setTextAndFocusListener(new InputWithClearEditText.OnTextAndFocusChangeListener() {
            @Override
            public void onTextChanged(Editable s) {
                // Phone edits are checked against the companion input of the visible mode only.
                if (isLoginSmsShow()) {
                    mPresenter.handleSmsEditorChange(s.toString(), getSmsCode());
                } else {
                    mPresenter.handlePwdEditorChange(s.toString(), getPwdInput());
                }
            }

            @Override
            public void onFocusChanged(boolean hasFocus) {
                if (isLoginSmsShow()) {
                    // Both underlines are refreshed together, taking the other field's focus from
                    // the visible companion input.
                    setPhoneAndPwdFocus(hasFocus, mLoginSmsCodeEdit.hasFocus());
                } else {
                    setPhoneAndPwdFocus(hasFocus, mLoginPwdInputEdit.hasFocus());
                }
            }
        });

        mLoginSmsCodeEdit.setTextAndFocusListener(new InputWithClearEditText.OnTextAndFocusChangeListener() {
            @Override
            public void onTextChanged(Editable s) {
                mPresenter.handleSmsEditorChange(getPhone(), s.toString());
            }

            @Override
            public void onFocusChanged(boolean hasFocus) {
                setPhoneAndPwdFocus(mLoginPhoneEdit.hasFocus(), hasFocus);
            }
        });

        mLoginPwdInputEdit.setTextAndFocusListener(new InputWithClearEditText.OnTextAndFocusChangeListener() {
            @Override
            public void onTextChanged(Editable s) {
                mPresenter.handlePwdEditorChange(getPhone(), s.toString());
            }

            @Override
            public void onFocusChanged(boolean hasFocus) {
                setPhoneAndPwdFocus(mLoginPhoneEdit.hasFocus(), hasFocus);
            }
        });

        // Prefills the phone stored under this preference key when it is not empty, which fires
        // onTextChanged and so runs the presenter check.
        String userPhone = SharePrefUtil.getInfoFromPref("0xff03", "");
        if (!StringUtil.isNull(userPhone)) {
            mLoginPhoneEdit.setText(userPhone);
        }
        String userType = SharePrefUtil.getInfoFromPref("0xff06", "");
        // Only the stored value "2" switches to the person type; any other or empty value keeps
        // the layout's default.
        if (!StringUtil.isNull(userType) && String.valueOf(2).equals(userType)) {
            setBusinessType(false);
        }

        // Runs after the stored phone and type have been read, so clearing stored user data cannot
        // empty the prefill.
        clearUserInfo();
    }

    private void setPhoneAndPwdFocus(boolean phoneFocus, boolean pwdFocus) {
        // Highlights the underline of each focused field and greys out the rest.
        mPhoneLine.setBackgroundColor(phoneFocus ? ContextCompat.getColor(this, R.color.color_D2E6FF) : ContextCompat.getColor(this, R.color.color_F5F5F5));
        mPwdLine.setBackgroundColor(pwdFocus ? ContextCompat.getColor(this, R.color.color_D2E6FF) : ContextCompat.getColor(this, R.color.color_F5F5F5));
    }

    private String getPhone() {
        return mLoginPhoneEdit.getText();
    }

    private String getSmsCode() {
        return mLoginSmsCodeEdit.getText();
    }

    private String getPwdInput() {
        return mLoginPwdInputEdit.getText();
    }

    private boolean isLoginSmsShow() {
        // The login mode is derived from SMS layout visibility and never stored on its own.
        return mLoginSmsLayout.getVisibility() == View.VISIBLE;
    }

    private boolean isCompanyType() {
        return mLoginCompanyTagView.getVisibility() == View.VISIBLE;
    }

    @Override
    protected Class<LoginPresenter> getPresenterClass() {
        // The base activity uses these two classes to create mPresenter and bind it to this view.
        return LoginPresenter.class;
    }

    @Override
    protected Class<ILoginView> getViewClass() {
        return ILoginView.class;
    }
}
