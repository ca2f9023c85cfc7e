/*
 * Shows the discount agreement page in a WebView and lets the merchant go back or accept. onCreate
 * binds the views and wires two web clients. Together they show a progress bar when a page starts,
 * move it with load progress and hide it when the page finishes. Then the agreement URL is loaded.
 * Accepting goes through the presenter, which calls agreeSuccess. That opens the member discount
 * list, posts DiscountProtocolAgreeEvent for MarketManageActivity's subscriber, and closes this
 * screen.
 */
package com.garvavan.merchant.module.marketing.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hwangjr.rxbus.RxBus;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.garvavan.commonlib.utils.jsbridge.BridgeWebView;
import com.garvavan.commonlib.utils.jsbridge.BridgeWebViewClient;
import com.garvavan.merchant.R;
import com.garvavan.merchant.base.constant.HttpConstant;
import com.garvavan.merchant.base.ui.AppBaseActivity;
import com.garvavan.merchant.base.widget.WoWebView;
import com.garvavan.merchant.module.marketing.component.event.DiscountProtocolAgreeEvent;
import com.garvavan.merchant.module.marketing.presenter.DiscountProtocolPresenter;
import com.garvavan.merchant.module.marketing.view.IDiscountProtocolView;

/**
 * 优惠协议页面
 *
 */
public class DiscountProtocolActivity extends AppBaseActivity<DiscountProtocolPresenter, IDiscountProtocolView>
        implements IDiscountProtocolView {
    @BindView(R.id.discount_protocol_progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.discount_protocol_tip_txt)
    TextView mProtocolTipTxt;
    @BindView(R.id.discount_protocol_webview)
    WoWebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discount_protocol);
        ButterKnife.bind(this);

        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is released only if binding set it.
        if(null != mWebView) {
            mWebView.releaseWebView();
        }
    }

    /**
     * 初始化视图
     */
    private void initView() {
        setStatusBarColor(ContextCompat.getColor(this, R.color.color_status_bar));

        mWebView.setWebChromeClient(new MyWebChromeViewClient());
        mWebView.setWebViewClient(new MyWebViewClient(mWebView));

        //设置富文本
        String content = mProtocolTipTxt.getText().toString();
        Spannable spannableString = new SpannableString(content);
        ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_3083FF));
        // Colours the tip text from character 8 to its end. For a 20-character tip, characters 8
        // to 19 turn blue-styled. The text must be at least 8 characters long, because setSpan
        // rejects a start past the end.
        spannableString.setSpan(span, 8, content.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mProtocolTipTxt.setText(spannableString);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Loading starts after initView, so both clients are already in place to drive the
        // progress bar.
        mWebView.loadUrl(HttpConstant.HTTP_WEB_DISCOUNT_PROTOCOL_URL);
    }

    @Override
    protected Class<DiscountProtocolPresenter> getPresenterClass() {
        return DiscountProtocolPresenter.class;
    }

    @Override
    protected Class<IDiscountProtocolView> getViewClass() {
        return IDiscountProtocolView.class;
    }

    /**-----------------------------------------自定义MyClient-------------------------------------**/
    private class MyWebViewClient extends BridgeWebViewClient {

        MyWebViewClient(BridgeWebView webView) {
            super(webView);
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            super.onPageStarted(webView, url, bitmap);
            // The bar is shown again for every page start, including later navigations inside the
            // WebView.
            mProgressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            mProgressBar.setVisibility(View.GONE);
        }
    }

    /**-----------------------------------------自定义WebChromeClient-------------------------------**/
    private class MyWebChromeViewClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            super.onProgressChanged(webView, newProgress);
            // newProgress runs from 0 to 100 and is copied to the bar directly.
            mProgressBar.setProgress(newProgress);
        }
    }

    /**-------------------------------------点击事件回调方法-------------------------------**/
    @OnClick(R.id.discount_protocol_back_txt)
    public void handleThinkAgain() {
        // Leaves without agreeing, and no event is posted.
        finishCurrentActivity();
    }

    @OnClick(R.id.discount_protocol_ok_txt)
    public void handleAgree() {
        mPresenter.handleAgree();
    }

    @Override
    public void agreeSuccess() {
        // The next screen starts first, then the event lets MarketManageActivity update its rows.
        // Finishing last means back does not return to the agreement.
        startActivity(new Intent(this, MemberDiscountListActivity.class));
        RxBus.get().post(new DiscountProtocolAgreeEvent());
        finish();
    }
}
