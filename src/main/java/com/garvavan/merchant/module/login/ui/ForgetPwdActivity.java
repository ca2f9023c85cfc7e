/*
 * Hosts the three-step forgot-password flow in a pager whose pages are the phone, code and reset
 * fragments, at positions 0, 1 and 2. Each fragment reports its finished step through a listener
 * this activity implements. The activity then moves the pager, passes the phone number forward and
 * updates the title. Back presses and page changes are handed to ForgetPwdPresenter.
 * superBackEvent and handleBackToPhonePage are the view methods for leaving the screen or
 * returning to the first step. A successful reset shows a toast and closes the activity.
 */
package com.garvavan.merchant.module.login.ui;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnPageChange;

import com.garvavan.commonlib.component.adapter.CommonFragmentAdapter;
import com.garvavan.merchant.R;
import com.garvavan.merchant.base.ui.AppBaseActivity;
import com.garvavan.merchant.base.widget.ScrollForbidViewPager;
import com.garvavan.merchant.module.login.presenter.ForgetPwdPresenter;
import com.garvavan.merchant.module.login.view.IForgetPwdView;

/**
 * 忘记密码页
 */
public class ForgetPwdActivity extends AppBaseActivity<ForgetPwdPresenter, IForgetPwdView> implements IForgetPwdView,
        VerifyPhoneFragment.OnNextStepClickListener, VerifyCodeFragment.OnNextStepClickListener,
        ResetPwdFragment.OnResetSuccessListener{

    @BindView(R.id.forget_pwd_view_pager)
    ScrollForbidViewPager mForgetPwdViewPager;

    private VerifyPhoneFragment mPhoneFragment;
    private VerifyCodeFragment mCodeFragment;
    private ResetPwdFragment mPwdFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected Class<ForgetPwdPresenter> getPresenterClass() {
        return ForgetPwdPresenter.class;
    }

    @Override
    protected Class<IForgetPwdView> getViewClass() {
        return IForgetPwdView.class;
    }

    /**
     * 交由presenter处理返回事件
     */
    @Override
    public void onBackPressed() {
        // The default back behaviour is not run here; it happens only when superBackEvent is
        // called.
        mPresenter.handleBackEvent();
    }

    @Override
    public void onNextToCodeFragment(String phone) {
        // Clears the phone page's error state before leaving it. The phone number is handed to the
        // code page before its countdown is started.
        mPhoneFragment.resetErrorStatus();
        mForgetPwdViewPager.setCurrentItem(1);
        //设置电话号码，并初始化定时器
        mCodeFragment.setPhone(phone);
        mCodeFragment.startCountTimer();
        showTitle(R.string.forget_code_title);
    }

    @Override
    public void onNextToPwdFragment(String phone) {
        // Passes along the same phone number, so the reset applies to the number that was
        // verified.
        mForgetPwdViewPager.setCurrentItem(2);
        mPwdFragment.setPhone(phone);
        showTitle(R.string.forget_reset_title);
    }

    @Override
    public void superBackEvent() {
        // Calls the framework's back handling directly, skipping the override above, which would
        // only hand the event to the presenter again.
        super.onBackPressed();
    }

    @Override
    public void handleBackToPhonePage() {
        // Going back to the first step also clears whatever was typed on the reset page.
        mForgetPwdViewPager.setCurrentItem(0);
        mPwdFragment.resetInputPage();
        showTitle(R.string.forget_phone_title);
    }

    @Override
    public void onResetSuccess() {
        showToast(R.string.forget_reset_success_title);
        finishCurrentActivity();
    }

    /**
     * pager改变时，设置当前页码
     * @param currentPage 当前页码
     */
    @OnPageChange(R.id.forget_pwd_view_pager)
    public void onPageChanged(int currentPage) {
        // Keeps the presenter's page index in step with the pager whenever a page is selected,
        // including the setCurrentItem calls in this class.
        mPresenter.setCurrentPage(currentPage);
    }
    /*****************************************************私有方法*****************************************************/
    private void initView() {
        setStatusBarColor(ContextCompat.getColor(this, R.color.color_status_bar));

        showTitle(R.string.forget_phone_title);
        CommonFragmentAdapter adapter = new CommonFragmentAdapter(getSupportFragmentManager());

        // Looks up fragments the fragment manager already holds under the pager's tag for each
        // position. After the activity is recreated, existing instances are reused instead of
        // duplicated, and a new fragment is made only when none is found.
        mPhoneFragment = (VerifyPhoneFragment) getSupportFragmentManager()
                .findFragmentByTag(makeFragmentTag(mForgetPwdViewPager.getId(), 0));
        if(mPhoneFragment == null) {
            mPhoneFragment = new VerifyPhoneFragment();
        }
        mCodeFragment = (VerifyCodeFragment) getSupportFragmentManager()
                .findFragmentByTag(makeFragmentTag(mForgetPwdViewPager.getId(), 1));
        if(mCodeFragment == null) {
            mCodeFragment = new VerifyCodeFragment();
        }
        mPwdFragment = (ResetPwdFragment) getSupportFragmentManager()
                .findFragmentByTag(makeFragmentTag(mForgetPwdViewPager.getId(), 2));
        if(mPwdFragment == null) {
            mPwdFragment = new ResetPwdFragment();
        }

        // The order of adding fixes the positions 0, 1 and 2 that setCurrentItem and
        // makeFragmentTag rely on.
        adapter.addFragment(mPhoneFragment);
        adapter.addFragment(mCodeFragment);
        adapter.addFragment(mPwdFragment);
        mForgetPwdViewPager.setAdapter(adapter);

        // Listeners are set on every run, so reused fragments call back into this activity
        // instance rather than an earlier one.
        mPhoneFragment.setListener(this);
        mCodeFragment.setStepClickListener(this);
        mPwdFragment.setResetSuccessListener(this);
    }

    /**
     * 构建viewPager fragment tag
     * @param viewId viewPager对象id
     * @param position 占位：0：手机号输入界面，1：验证码输入界面，2：密码重置界面
     * @return 构造的tag
     */
    private String makeFragmentTag(int viewId, long position) {
        // For example, viewId 100 and position 1 give "android:switcher:100:1".
        return "android:switcher:" + viewId + ":" + position;
    }
}
