/*
 * Connects the fourteen views of WebSignInfoActivity to its fields by looking each one up by id in
 * a view tree. unbind sets the same fourteen fields back to null and can succeed only once. The
 * binding has no click handlers, so binding and unbinding only set fields.
 */
package com.garvavan.merchant.module.certified.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvavan.merchant.R;

public class WebSignInfoActivity_ViewBinding implements Unbinder
{
    private WebSignInfoActivity target;

    @UiThread
    public WebSignInfoActivity_ViewBinding(WebSignInfoActivity target)
    {
        // Uses the window's decor view as the search root, which works only after setContentView.
        // WebSignInfoActivity.onCreate calls setContentView before ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WebSignInfoActivity_ViewBinding(WebSignInfoActivity target, View source)
    {
        this.target = target;

        // Each lookup requires the view to exist with the given type, or it fails with an
        // exception whose message includes the quoted field description. Adding a field to the
        // activity therefore needs a matching view in the layout and a line here.
        target.mWebSignAddressTxt = Utils.findRequiredViewAsType(source, R.id.web_sign_address_txt, "field 'mWebSignAddressTxt'", TextView.class);
        target.mWebSignCategoryTxt = Utils.findRequiredViewAsType(source, R.id.web_sign_category_txt, "field 'mWebSignCategoryTxt'", TextView.class);
        target.mWebSignPhoneTxt = Utils.findRequiredViewAsType(source, R.id.web_sign_phone_txt, "field 'mWebSignPhoneTxt'", TextView.class);
        target.mWebSignPayAliNameTxt = Utils.findRequiredViewAsType(source, R.id.web_sign_pay_ali_name_txt, "field 'mWebSignPayAliNameTxt'", TextView.class);
        target.mWebSignAliNameLayout = Utils.findRequiredViewAsType(source, R.id.web_sign_ali_name_layout, "field 'mWebSignAliNameLayout'", LinearLayout.class);
        target.mWebSignPayAliNumTxt = Utils.findRequiredViewAsType(source, R.id.web_sign_pay_ali_num_txt, "field 'mWebSignPayAliNumTxt'", TextView.class);
        target.mWebSignAliNumLayout = Utils.findRequiredViewAsType(source, R.id.web_sign_ali_num_layout, "field 'mWebSignAliNumLayout'", LinearLayout.class);
        target.mWebSignPayCompanyNameTxt = Utils.findRequiredViewAsType(source, R.id.web_sign_pay_company_name_txt, "field 'mWebSignPayCompanyNameTxt'", TextView.class);
        target.mWebSignCompanyNameLayout = Utils.findRequiredViewAsType(source, R.id.web_sign_company_name_layout, "field 'mWebSignCompanyNameLayout'", LinearLayout.class);
        target.mWebSignPayCompanyBankTxt = Utils.findRequiredViewAsType(source, R.id.web_sign_pay_company_bank_txt, "field 'mWebSignPayCompanyBankTxt'", TextView.class);
        target.mWebSignCompanyBankLayout = Utils.findRequiredViewAsType(source, R.id.web_sign_company_bank_layout, "field 'mWebSignCompanyBankLayout'", LinearLayout.class);
        target.mWebSignPayCompanyNumTxt = Utils.findRequiredViewAsType(source, R.id.web_sign_pay_company_num_txt, "field 'mWebSignPayCompanyNumTxt'", TextView.class);
        target.mWebSignCompanyNumLayout = Utils.findRequiredViewAsType(source, R.id.web_sign_company_num_layout, "field 'mWebSignCompanyNumLayout'", LinearLayout.class);
        // The scroll view is bound last. showWebSignInfo makes it visible only after the details
        // arrive.
        target.mWebSignContentScrollview = Utils.findRequiredViewAsType(source, R.id.web_sign_content_scrollview, "field 'mWebSignContentScrollview'", ScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        WebSignInfoActivity target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so any repeated call fails at the check above
        // instead of nulling the fields again.
        this.target = null;

        // Nulling every bound field stops the activity from holding on to its views after
        // unbinding. Any field added to the constructor above must also be cleared here.
        target.mWebSignAddressTxt = null;
        target.mWebSignCategoryTxt = null;
        target.mWebSignPhoneTxt = null;
        target.mWebSignPayAliNameTxt = null;
        target.mWebSignAliNameLayout = null;
        target.mWebSignPayAliNumTxt = null;
        target.mWebSignAliNumLayout = null;
        target.mWebSignPayCompanyNameTxt = null;
        target.mWebSignCompanyNameLayout = null;
        target.mWebSignPayCompanyBankTxt = null;
        target.mWebSignCompanyBankLayout = null;
        target.mWebSignPayCompanyNumTxt = null;
        target.mWebSignCompanyNumLayout = null;
        target.mWebSignContentScrollview = null;
    }
}
