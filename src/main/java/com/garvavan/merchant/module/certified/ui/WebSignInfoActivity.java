/*
 * Read-only screen that shows the recorded signing details of one contract. Start-up sets the
 * title, reads the contract id from the intent and asks the presenter for the details. The
 * presenter answers through showWebSignInfo. That method fills the address, service categories and
 * phone, then shows either personal Alipay rows or company bank rows depending on the account
 * type, with "--" in place of empty values.
 */
package com.garvavan.merchant.module.certified.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvavan.commonlib.utils.StringUtil;
import com.garvavan.merchant.R;
import com.garvavan.merchant.base.ui.AppBaseActivity;
import com.garvavan.merchant.module.certified.model.responsebean.WebSignInfoBean;
import com.garvavan.merchant.module.certified.presenter.WebSignInfoPresenter;
import com.garvavan.merchant.module.certified.view.IWebSignInfoView;

public class WebSignInfoActivity extends AppBaseActivity<WebSignInfoPresenter, IWebSignInfoView> implements IWebSignInfoView
{
    @BindView(R.id.web_sign_category_txt)
    TextView    mWebSignCategoryTxt;
    @BindView(R.id.web_sign_address_txt)
    TextView    mWebSignAddressTxt;
    @BindView(R.id.web_sign_phone_txt)
    TextView    mWebSignPhoneTxt;
    @BindView(R.id.web_sign_pay_ali_name_txt)
    TextView    mWebSignPayAliNameTxt;
    @BindView(R.id.web_sign_ali_name_layout)
    LinearLayout mWebSignAliNameLayout;
    @BindView(R.id.web_sign_pay_ali_num_txt)
    TextView    mWebSignPayAliNumTxt;
    @BindView(R.id.web_sign_ali_num_layout)
    LinearLayout mWebSignAliNumLayout;
    @BindView(R.id.web_sign_pay_company_name_txt)
    TextView    mWebSignPayCompanyNameTxt;
    @BindView(R.id.web_sign_company_name_layout)
    LinearLayout mWebSignCompanyNameLayout;
    @BindView(R.id.web_sign_pay_company_bank_txt)
    TextView    mWebSignPayCompanyBankTxt;
    @BindView(R.id.web_sign_company_bank_layout)
    LinearLayout mWebSignCompanyBankLayout;
    @BindView(R.id.web_sign_pay_company_num_txt)
    TextView    mWebSignPayCompanyNumTxt;
    @BindView(R.id.web_sign_company_num_layout)
    LinearLayout mWebSignCompanyNumLayout;
    @BindView(R.id.web_sign_content_scrollview)
    ScrollView  mWebSignContentScrollview;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_sign_info);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    /**
     * 初始化界面
     */
    private void initView()
    {
        showTitle(R.string.web_sign_title_view);
        this.setStatusBarColor(ContextCompat.getColor(this, R.color.color_status_bar));
    }

    /**
     * 初始化数据
     */
    private void initData()
    {
        Intent intent = getIntent();
        // A missing extra gives -1, which is sent to the presenter unchecked.
        long contractId = intent.getLongExtra("extra_contract_id", -1);
        mPresenter.getWebSignInfo(contractId);
    }

    @Override
    public void showWebSignInfo(WebSignInfoBean webSignInfoBean)
    {
        // A null bean returns before the content is shown or any field is filled.
        if(null == webSignInfoBean)
        {
            return;
        }

        //显示界面
        mWebSignContentScrollview.setVisibility(View.VISIBLE);

        //填充地址
        String address = getString(R.string.publish_service_address_remote_result_title, webSignInfoBean.getProvinceName(),
                webSignInfoBean.getCityName(), webSignInfoBean.getDistrictName());
        // The street detail goes on a second line under the province, city and district line built
        // from the string resource.
        address = address + "\n" + webSignInfoBean.getAddressStreetDetail();
        mWebSignAddressTxt.setText(StringUtil.isNull(address) ? "--" : address);

        //填充服务类别
        String categoryStr = webSignInfoBean.getCategoryNames();
        // Replaces each ASCII comma with the Chinese enumeration comma, for example "a,b,c"
        // becomes "a、b、c". A null value stays null so that the "--" fallback below applies.
        categoryStr = categoryStr == null ? null : categoryStr.replace(",", "、");
        mWebSignCategoryTxt.setText(StringUtil.isNull(categoryStr) ? "--" : categoryStr);

        //手机号
        mWebSignPhoneTxt.setText(webSignInfoBean.getContactsTel());

        //0是对私，1是对公
        if(webSignInfoBean.getBusinessAccountType() == 0)
        {
            //对私
            //显示
            mWebSignAliNameLayout.setVisibility(View.VISIBLE);
            // Type 0 (personal): both Alipay rows are shown and all three company rows are hidden,
            // so one screen never mixes the two account kinds.
            mWebSignAliNumLayout.setVisibility(View.VISIBLE);
            //隐藏
            mWebSignCompanyNameLayout.setVisibility(View.GONE);
            mWebSignCompanyBankLayout.setVisibility(View.GONE);
            mWebSignCompanyNumLayout.setVisibility(View.GONE);

            //显示内容
            //填充支付宝姓名
            String aliName = webSignInfoBean.getAlipayPayName();
            // Each value shows "--" when StringUtil.isNull reports it empty, so no row is left
            // blank.
            mWebSignPayAliNameTxt.setText(StringUtil.isNull(aliName) ? "--" : aliName);

            //填充支付宝账户
            String aliNum = webSignInfoBean.getAlipayPayNo();
            mWebSignPayAliNumTxt.setText(StringUtil.isNull(aliNum) ? "--" : aliNum);

        }

        else if(webSignInfoBean.getBusinessAccountType() == 1)
        {
            //对公
            mWebSignAliNameLayout.setVisibility(View.GONE);
            // Type 1 (company) is the reverse. Any other type value matches neither branch, and
            // all five rows keep whatever visibility and text they had before.
            mWebSignAliNumLayout.setVisibility(View.GONE);
            mWebSignCompanyNameLayout.setVisibility(View.VISIBLE);
            mWebSignCompanyBankLayout.setVisibility(View.VISIBLE);
            mWebSignCompanyNumLayout.setVisibility(View.VISIBLE);

            //显示内容
            //填充企业的企业名称
            String companyName = webSignInfoBean.getCompanyName();
            mWebSignPayCompanyNameTxt.setText(StringUtil.isNull(companyName) ? "--" : companyName);

            //填充银行
            String bankName = webSignInfoBean.getBankName();
            mWebSignPayCompanyBankTxt.setText(StringUtil.isNull(bankName) ? "--" : bankName);

            //填充银行账号
            String companyBankLicense = webSignInfoBean.getBankNo();
            // Shows the bank account number from getBankNo, with the same "--" fallback.
            mWebSignPayCompanyNumTxt.setText(StringUtil.isNull(companyBankLicense) ? "--" : companyBankLicense);
        }
    }

    @Override
    protected Class<WebSignInfoPresenter> getPresenterClass()
    {
        return WebSignInfoPresenter.class;
    }

    @Override
    protected Class<IWebSignInfoView> getViewClass()
    {
        return IWebSignInfoView.class;
    }
}
