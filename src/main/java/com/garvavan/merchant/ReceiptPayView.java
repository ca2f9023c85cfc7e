package com.garvavan.merchant;

import com.garvavan.merchant.base.ui.IAppBaseView;
import com.garvavan.merchant.module.certified.model.bean.CertifiedReceiptPayBean;

/**
 * 收款信息页
 */
public interface ReceiptPayView extends IAppBaseView {
    /**
     * 显示已保存的收款信息(可为null)
     */
    void showPaymentInfo(CertifiedReceiptPayBean paymentInfo);

    /**
     * 保存成功
     */
    void onPaymentSaved();
}
