/*
 * Shows a signed contract either as a web page loaded from a URL or as a pager of images. onCreate
 * reads the contract id and asks the presenter for the detail. Whichever of showPDFContractDetail
 * or showImgContractDetail is called inflates its own ViewStub on demand. The web view's page load
 * events drive a progress bar through the two inner client classes.
 */
package com.garvavan.merchant.module.certified.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewStub;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.garvavan.commonlib.utils.jsbridge.BridgeWebView;
import com.garvavan.commonlib.utils.jsbridge.BridgeWebViewClient;
import com.garvavan.merchant.R;
import com.garvavan.merchant.base.ui.AppBaseActivity;
import com.garvavan.merchant.base.widget.WoWebView;
import com.garvavan.merchant.module.certified.component.adapter.ContractImgPagerAdapter;
import com.garvavan.merchant.module.certified.presenter.ContractDetailPresenter;
import com.garvavan.merchant.module.certified.view.IContractDetailView;

import java.util.List;

/**
 * function: 显示签署合同信息
 */
public class ContractDetailActivity extends AppBaseActivity<ContractDetailPresenter, IContractDetailView>
        implements IContractDetailView {
    @BindView(R.id.contract_detail_pdf_viewstub)
    ViewStub mPdfViewStub;
    @BindView(R.id.contract_detail_img_viewstub)
    ViewStub mImgViewStub;
    private long mContractId;
    private ProgressBar mProgressBar;
    private WoWebView mWebView;
    private ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contract_detail);
        ButterKnife.bind(this);

        initArgument();
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the web path creates mWebView, so for image contracts there is nothing to release.
        if (mWebView != null) {
            mWebView.releaseWebView();
        }
    }

    /**
     * 初始化参数
     */
    private void initArgument() {
        // Defaults to -1 when the intent carries no extra, and is passed to the presenter
        // unchanged.
        mContractId = getIntent().getLongExtra("extra_contract_id", -1L);
    }

    /**
     * 初始化界面
     */
    private void initView() {
        showTitle(R.string.contract_detail_title);
        setStatusBarColor(ContextCompat.getColor(this, R.color.color_status_bar));
    }

    /**
     * 初始化数据
     */
    private void initData() {
        mPresenter.getContractDetail(mContractId);
    }

    private void initPdfView() {
        // A ViewStub can be inflated only once, so each show method should run at most once per
        // activity; a second call would throw.
        View view = mPdfViewStub.inflate();
        mWebView = (WoWebView) view.findViewById(R.id.contract_detail_pdfview);
        mProgressBar = (ProgressBar) view.findViewById(R.id.contract_detail_progress_bar);
        // mProgressBar is assigned before the clients are attached, because both client callbacks
        // use it.
        mWebView.setWebViewClient(new MyWebViewClient(mWebView));
        mWebView.setWebChromeClient(new MyChromeViewClient());
    }

    private void initImageViewPager() {
        View view = mImgViewStub.inflate();
        mViewPager = (ViewPager) view.findViewById(R.id.contract_detail_viewpager);
        float density = getResources().getDisplayMetrics().density;
        // Converts 15dp to pixels and truncates the result: at density 2.0 the margin is 30px, and
        // at 1.5 it is 22.5, truncated to 22px.
        int margin = (int) (density * 15f);
        mViewPager.setPageMargin(margin);
    }

    @Override
    public void showPDFContractDetail(String url) {
        // 初始化PDF显示相关视图
        initPdfView();
        mWebView.loadUrl(url);
    }

    @Override
    public void showImgContractDetail(List<String> urls) {
        initImageViewPager();
        if (mViewPager != null) {
            mViewPager.setAdapter(new ContractImgPagerAdapter(this, urls));
        }
    }

    @Override
    protected Class<ContractDetailPresenter> getPresenterClass() {
        return ContractDetailPresenter.class;
    }

    @Override
    protected Class<IContractDetailView> getViewClass() {
        return IContractDetailView.class;
    }

    private class MyWebViewClient extends BridgeWebViewClient {
        public MyWebViewClient(BridgeWebView webView) {
            super(webView);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // The bar is shown when a page starts loading and hidden when it finishes, and in
            // between onProgressChanged fills it.
            mProgressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            mProgressBar.setVisibility(View.GONE);
        }
    }

    private class MyChromeViewClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView webView, int progress) {
            super.onProgressChanged(webView, progress);
            // Progress reported by the web view, from 0 to 100, is copied straight into the bar.
            mProgressBar.setProgress(progress);
        }
    }
}
