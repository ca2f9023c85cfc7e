/*
 * Online contract-signing view: it shows the contract, a verification-code dialog, signing success
 * and error messages.
 */
package com.garvavan.merchant.module.certified.view;

import com.garvavan.merchant.base.ui.IAppBaseView;
import com.garvavan.merchant.module.certified.model.responsebean.ContractDetailResponseBean;
import com.garvavan.merchant.module.certified.model.responsebean.SendCodeResponseBean;

public interface IWebSignView extends IAppBaseView{

    /**
     * Key for the entry channel; the two values below are 0 for contract management and 1 for
     * certification.
     */
    String EXTRA_CHANNEL = "extra_channel";
    int CHANCEL_CONTRACT_MANAGE = 0;
    int CHANCEL_CERTIFIED = 1;

    /**
     * 显示验证码
     * @param sendCodeBean bean
     */
    void showVerifyDialog(SendCodeResponseBean sendCodeBean);

    /**
     * 在线签署成功
     */
    void handleWebSignSuccess();

    /**
     * 显示合同
     * @param contractBean
     */
    void showContract(ContractDetailResponseBean contractBean);

    void setErrorMsg(String msg);
}
