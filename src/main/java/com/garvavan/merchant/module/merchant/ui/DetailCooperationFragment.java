/*
 * Shows a merchant's cooperation and settlement details, either as an Alipay-only summary or as
 * commission, cooperation period and payout account. onCreateView inflates the layout and binds
 * the annotated fields, so the views exist only after that call. setData then reads a
 * MerchantDetailBean and chooses which sections to make visible and which rows get text. setData
 * only ever sets views to VISIBLE and never hides any. What the user sees therefore depends on
 * each view's starting visibility plus every earlier setData call.
 */
package com.garvavan.merchant.module.merchant.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvavan.commonlib.utils.StringUtil;
import com.garvavan.commonlib.utils.TimeUtil;
import com.garvavan.merchant.R;
import com.garvavan.merchant.module.merchant.component.widget.MerchantDetailItemLayout;
import com.garvavan.merchant.module.merchant.model.responsebean.MerchantDetailBean;

public class DetailCooperationFragment extends Fragment {

    @BindView(R.id.order_commission_layout)
    MerchantDetailItemLayout mOrderCommissionLayout;
    @BindView(R.id.cooperation_layout)
    MerchantDetailItemLayout mCooperationLayout;
    @BindView(R.id.pay_type_layout)
    MerchantDetailItemLayout mPayTypeLayout;
    @BindView(R.id.alipay_account_layout)
    MerchantDetailItemLayout mAlipayAccountLayout;
    @BindView(R.id.alipay_name_layout)
    MerchantDetailItemLayout mAlipayNameLayout;
    @BindView(R.id.alipay_type_layout)
    LinearLayout mAlipayTypeLayout;
    @BindView(R.id.company_layout)
    MerchantDetailItemLayout mCompanyLayout;
    @BindView(R.id.account_bank_layout)
    MerchantDetailItemLayout mAccountBankLayout;
    @BindView(R.id.corporate_accounts_layout)
    MerchantDetailItemLayout mCorporateAccountsLayout;
    @BindView(R.id.bank_layout)
    LinearLayout mBankLayout;
    /**
     * Divider that is revealed only on the full (not Alipay-only) path of setData.
     */
    @BindView(R.id.line_view)
    View lineView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_merchant_detail_cooperation_info, container, false);
        // The Unbinder that bind returns is not stored, so these fields are never cleared through
        // it.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Each text row is filled only when StringUtil.isNull does not report its value; otherwise the
     * row keeps whatever text it already had.
     */
    public void setData(boolean isAlipayOnly, MerchantDetailBean detailBean) {
        // A call while the fragment is not attached returns without touching any views or reading
        // detailBean.
        if (!isAdded()) {
            return;
        }
        // The Alipay-only path reveals just the Alipay block; the commission, period, divider,
        // pay-type and bank views are left exactly as they were.
        if (isAlipayOnly) {
            mAlipayTypeLayout.setVisibility(View.VISIBLE);
            if (!StringUtil.isNull(detailBean.getAlipayPayNo())) {
                mAlipayAccountLayout.setRightText(detailBean.getAlipayPayNo());
            }
            if (!StringUtil.isNull(detailBean.getAlipayPayName())) {
                mAlipayNameLayout.setRightText(detailBean.getAlipayPayName());
            }
        } else {
            mOrderCommissionLayout.setVisibility(View.VISIBLE);
            mCooperationLayout.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.VISIBLE);
            mPayTypeLayout.setVisibility(View.VISIBLE);

            if (!StringUtil.isNull(detailBean.getCommissionValue())) {
                mOrderCommissionLayout.setRightText(detailBean.getCommissionValue());
            }
            // Both bounds use the pattern yyyy.MM.dd, and they are joined with "-", so the row
            // reads as yyyy.MM.dd-yyyy.MM.dd. This row is always set, with no null check.
            String start = TimeUtil.milliseconds2String(detailBean.getValidTimeBegin(), "yyyy.MM.dd");
            String end = TimeUtil.milliseconds2String(detailBean.getValidTimeEnd(), "yyyy.MM.dd");
            mCooperationLayout.setRightText(start + "-" + end);
            // Only account type 0 picks the Alipay block and label; every other value, including
            // unexpected ones, falls through to the bank block.
            if (detailBean.getBusinessAccountType() == 0) {
                mAlipayTypeLayout.setVisibility(View.VISIBLE);
                if (!StringUtil.isNull(detailBean.getAlipayPayNo())) {
                    mAlipayAccountLayout.setRightText(detailBean.getAlipayPayNo());
                }
                if (!StringUtil.isNull(detailBean.getAlipayPayName())) {
                    mAlipayNameLayout.setRightText(detailBean.getAlipayPayName());
                }
                mPayTypeLayout.setRightText(R.string.merchant_detail_alipay);
            } else {
                mBankLayout.setVisibility(View.VISIBLE);
                if (!StringUtil.isNull(detailBean.getAccountName())) {
                    mCompanyLayout.setRightText(detailBean.getAccountName());
                }
                if (!StringUtil.isNull(detailBean.getAccountBankName())) {
                    mAccountBankLayout.setRightText(detailBean.getAccountBankName());
                }
                if (!StringUtil.isNull(detailBean.getAccountBankNo())) {
                    mCorporateAccountsLayout.setRightText(detailBean.getAccountBankNo());
                }
                mPayTypeLayout.setRightText(R.string.merchant_detail_bank_type);
            }
        }
    }
}
