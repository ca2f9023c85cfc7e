/*
 * Shows a contract page in a web view and runs an SMS-code signing flow for it. Start-up reads the
 * contract id from the intent, installs the web view clients and asks the presenter for the
 * contract detail. showContract then loads the contract URL and shows the send-code image. Tapping
 * that image asks the presenter to send a code, and showVerifyDialog opens one reused verify
 * dialog. The dialog reports back through resend, codeFinish and dismiss. When signing succeeds, a
 * WebSignSuccessEvent is posted on RxBus and the activity finishes.
 */
package com.garvavan.merchant.module.certified.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hwangjr.rxbus.RxBus;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.garvavan.commonlib.utils.jsbridge.BridgeWebView;
import com.garvavan.commonlib.utils.jsbridge.BridgeWebViewClient;
import com.garvavan.merchant.R;
import com.garvavan.merchant.base.ui.AppBaseActivity;
import com.garvavan.merchant.base.widget.WoWebView;
import com.garvavan.merchant.module.certified.component.event.WebSignSuccessEvent;
import com.garvavan.merchant.module.certified.component.widget.WebSignVerifyDialog;
import com.garvavan.merchant.module.certified.model.responsebean.ContractDetailResponseBean;
import com.garvavan.merchant.module.certified.model.responsebean.SendCodeResponseBean;
import com.garvavan.merchant.module.certified.presenter.WebSignPresenter;
import com.garvavan.merchant.module.certified.view.IWebSignView;

public class WebSignActivity extends AppBaseActivity<WebSignPresenter, IWebSignView> implements IWebSignView, WebSignVerifyDialog
        .OnWebSignEventListener
{
    @BindView(R.id.web_sign_progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.web_sign_webview)
    WoWebView   mWebView;
    @BindView(R.id.web_sign_send_code_img)
    ImageView   mSendCodeImg;
    private WebSignVerifyDialog mVerifyDialog;
    /**
     * Starts as the intent extra, or -1 when it is absent. showContract then replaces it with the
     * id from the server response, and every later send-code and sign request uses it.
     */
    private long            mContractId;
    private int             mChannel;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_web_sign);
        ButterKnife.bind(this);
        this.initArgument();
        this.initView();
        this.initData();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if (null != mWebView)
        {
            mWebView.releaseWebView();
        }

        // A dialog still showing when the activity is destroyed is dismissed here, so its window
        // does not outlive the activity.
        if (null != mVerifyDialog && mVerifyDialog.isShowing())
        {
            mVerifyDialog.dismiss();
        }
    }

    /**
     * 初始化引用数据
     */
    private void initArgument()
    {
        // A missing extra gives -1, which is passed unchecked to the presenter's contract-detail
        // request.
        mContractId = getIntent().getLongExtra("extra_contract_id", -1);
        mChannel = getIntent().getIntExtra("extra_channel", 0);
    }

    /**
     * 初始化界面
     */
    private void initView()
    {
        this.showTitle(R.string.web_sign_title);
        //设置状态栏
        this.setStatusBarColor(ContextCompat.getColor(this, R.color.color_status_bar));

        // The bridge client is given the same web view it is attached to.
        mWebView.setWebViewClient(new MyWebViewClient(mWebView));
        mWebView.setWebChromeClient(new MyChromeViewClient());
    }

    /**
     * 初始化数据
     */
    private void initData()
    {
        // Runs after initView, so the web view clients are already installed when showContract
        // loads the page.
        mPresenter.getContractDetail(mContractId);
    }

    @Override
    public void dismiss()
    {
        // Called when the verify dialog closes; it shows again the send-code image that
        // showVerifyDialog hid, so the user can request a new code.
        mSendCodeImg.setVisibility(View.VISIBLE);
    }

    @Override
    public void resend()
    {
        mPresenter.sendCode(mContractId);
    }

    @Override
    public void codeFinish(String pin)
    {
        // The entered pin is submitted together with the current contract id; success comes back
        // through handleWebSignSuccess, and failures can come back through setErrorMsg.
        mPresenter.webSign(pin, mContractId);
    }

    @OnClick(R.id.web_sign_send_code_img)
    public void handleSendCode()
    {
        mPresenter.sendCode(mContractId);
    }

    @Override
    public void showVerifyDialog(SendCodeResponseBean responseBean)
    {
        // A null response leaves both the dialog and the send-code image unchanged.
        if (null == responseBean)
        {
            return;
        }

        // The dialog is built only on the first response, with that response's phone number; later
        // responses reuse it and do not change the phone it shows.
        if (null == mVerifyDialog)
        {
            mVerifyDialog = new WebSignVerifyDialog(this, responseBean.getPhone());
            mVerifyDialog.setOnWebSignEventListener(this);
        }

        // SMS status 0 clears any old error and restarts the countdown; any other status shows the
        // response's message and leaves the timer alone.
        if (responseBean.getSmsStatus() == 0)
        {
            mVerifyDialog.resetErrorMsg();
            mVerifyDialog.resetTimer();
        }
        else
        {
            mVerifyDialog.setErrorMsg(responseBean.getSmsMessage());
        }

        // show is skipped when the dialog is already open, as it is when the code is resent from
        // inside it.
        if (!mVerifyDialog.isShowing())
        {
            mVerifyDialog.show();
        }
        // The send-code image stays hidden while the dialog is in use; dismiss brings it back.
        mSendCodeImg.setVisibility(View.GONE);
    }

    @Override
    public void setErrorMsg(String errorMsg)
    {
        // Ignored when no code has ever been sent, because the dialog has not been created yet.
        if (null != mVerifyDialog)
        {
            mVerifyDialog.setErrorMsg(errorMsg);
        }
    }

    @Override
    public void handleWebSignSuccess()
    {
        //发送签约成功的bus通知
        RxBus.get().post(new WebSignSuccessEvent());
        // The event is posted before finishing, so listeners hear about the signing even though
        // this screen closes.
        finishCurrentActivity();
    }

    @Override
    public void showContract(ContractDetailResponseBean responseBean)
    {
        mContractId = responseBean.getContractId();
        mWebView.loadUrl(responseBean.getContractUrl());
        // The send-code image appears only once a contract has been returned, so no code can be
        // requested for an unknown contract.
        mSendCodeImg.setVisibility(View.VISIBLE);
    }

    /**
     * 自定义的webview的client
     */
    private class MyWebViewClient extends BridgeWebViewClient
    {

        public MyWebViewClient(BridgeWebView webView)
        {
            super(webView);
        }

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap)
        {
            super.onPageStarted(webView, s, bitmap);
            mProgressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView webView, String s)
        {
            super.onPageFinished(webView, s);
            mProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * 自定义的webchromeclient
     */
    private class MyChromeViewClient extends WebChromeClient
    {
        @Override
        public void onProgressChanged(com.tencent.smtt.sdk.WebView webView, int i)
        {
            super.onProgressChanged(webView, i);
            // Receives the load progress reported by the web view, which drives the bar that the
            // page-start and page-finish callbacks show and hide.
            mProgressBar.setProgress(i);
        }
    }

    @Override
    protected Class<WebSignPresenter> getPresenterClass()
    {
        return WebSignPresenter.class;
    }

    @Override
    protected Class<IWebSignView> getViewClass()
    {
        return IWebSignView.class;
    }
}
