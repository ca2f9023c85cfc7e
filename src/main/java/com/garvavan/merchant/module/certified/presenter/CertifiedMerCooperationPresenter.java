/*
 * Manages the merchant cooperation form: it loads the stored cooperation record, tracks a validity
 * period, saves either an Alipay or a bank-card payout form, and checks which edits need
 * confirming. The loaded record in mCooperationBean is the baseline for all comparisons.
 * mStartTime and mEndTime start from that record, change through handleSelectStartTime and
 * handleSelectEndTime, and are sent by handleSave. Changes to the commission or the period lead to
 * a confirm dialog. Changes to the payout details lead to sendVerifyCode. Each request shows the
 * loading view before it starts, hides it in onPostExecute, and routes server errors by code.
 */
package com.garvavan.merchant.module.certified.presenter;

import com.garvavan.commonlib.presenter.IPresenter;
import com.garvavan.commonlib.utils.StringUtil;
import com.garvavan.merchant.module.certified.model.CertifiedModel;
import com.garvavan.merchant.module.certified.model.requestbean.CertifiedCooperationSubmitBean;
import com.garvavan.merchant.module.certified.model.responsebean.CertifiedCooperationBean;
import com.garvavan.merchant.module.certified.model.responsebean.SendCodeResponseBean;
import com.garvavan.merchant.module.certified.view.ICertifiedMerCooperationView;
import com.garvavan.retrofitlib.operation.HttpSubscriber;
import com.garvavan.retrofitlib.response.EmptyResponseBean;

/**
 * 完善信息——合作信息
 *
 */
public class CertifiedMerCooperationPresenter implements IPresenter{
    private final ICertifiedMerCooperationView mView;
    private final CertifiedModel mModel;

    /**
     * Last non-null record from requestCooperationInfo. While it is null, isNotContentChange
     * returns true and neither check method compares anything.
     */
    private CertifiedCooperationBean mCooperationBean;
    /**
     * Epoch-like long values that start at 0, are seeded from the loaded record, and are then
     * overwritten by the select handlers. The save sends these values, not the record's.
     */
    private long mStartTime;
    private long mEndTime;

    public CertifiedMerCooperationPresenter(ICertifiedMerCooperationView iCertifiedMerCooperationView){
        mView = iCertifiedMerCooperationView;
        mModel = new CertifiedModel();
    }

    /**
     * 获取商家合作信息
     */
    public void requestCooperationInfo(){
        mModel.requestCooperationInfo(new HttpSubscriber<CertifiedCooperationBean>() {
            @Override
            public void onPreExecute() {
                mView.showLoadView();
            }

            @Override
            public void onNetworkUnavailable() {
                mView.showNetworkUnAvailable();
            }

            @Override
            public void onResponseSuccess(CertifiedCooperationBean certifiedCooperationBean) {
                if(certifiedCooperationBean == null){
                    return;
                }
                mCooperationBean = certifiedCooperationBean;
                // The period is copied out so that later selections change only these fields; the
                // baseline keeps the loaded values for comparison.
                mStartTime = certifiedCooperationBean.getValidTimeBegin();
                mEndTime = certifiedCooperationBean.getValidTimeEnd();
                mView.showCooperationInfo(certifiedCooperationBean);
            }

            @Override
            public void onResponseError(String msg, String errorCode) {
                if("000003".equals(errorCode)){
                    mView.handleToLogin();
                }else {
                    mView.showErrorToast(errorCode, msg);
                }
            }

            @Override
            public void onNetworkError() {
                mView.showNetworkError();
            }

            @Override
            public void onPostExecute() {
                mView.finishLoadView();
            }
        });
    }

    /**
     * 发送验证码
     */
    public void sendVerifyCode(){
        // Used by checkAnnexInfoChange when payout details differ. On success it opens the
        // verify-code dialog with the response.
        mModel.sendCode(new HttpSubscriber<SendCodeResponseBean>() {
            @Override
            public void onPreExecute() {
                mView.showLoadView();
            }

            @Override
            public void onNetworkUnavailable() {
                mView.showNetworkUnAvailable();
            }

            @Override
            public void onResponseSuccess(SendCodeResponseBean sendCodeResponseBean) {
                if(sendCodeResponseBean == null){
                    return;
                }
                mView.showVerifyCodeDialog(sendCodeResponseBean);
            }

            @Override
            public void onResponseError(String msg, String errorCode) {

                // "000003" goes to handleToLogin, "777777" shows the message in a common dialog,
                // and any other code becomes a toast.
                if("000003".equals(errorCode)){
                    mView.handleToLogin();
                }else if("777777".equals(errorCode)){
                    mView.showCommonDialog(msg);
                } else {
                    mView.showErrorToast(errorCode, msg);
                }
            }

            @Override
            public void onNetworkError() {
                mView.showNetworkError();
            }

            @Override
            public void onPostExecute() {
                mView.finishLoadView();
            }
        });
    }

    /**
     *
     * @param cookId 商家主键ID
     * @param businessAccountType 打款方式，0支付宝，1银行卡
     * @param alipayPayNo 支付宝打款的支付宝帐号
     * @param alipayPayName 支付宝打款的姓名
     * @param accountName 银行卡打款的姓名
     * @param accountBankName 银行卡打款的银行名称
     * @param accountBankNo 银行卡打款的银行卡号
     * @param commissionValue 佣金比例
     */
    public void handleSave(int cookId, int businessAccountType, String alipayPayNo, String alipayPayName, String accountName,
                           String accountBankName, String accountBankNo, String commissionValue){
        CertifiedCooperationSubmitBean submitBean = null;
        // Type 0 builds the Alipay form, and any other value, not only 1, builds the bank form.
        // The literal "2" is passed as given, and the period always comes from mStartTime and
        // mEndTime.
        if(businessAccountType == 0){
            submitBean = new CertifiedCooperationSubmitBean("2", cookId, mStartTime,
                    mEndTime, alipayPayNo, alipayPayName, commissionValue);
        }else{
            submitBean = new CertifiedCooperationSubmitBean("2", cookId, mStartTime,
                    mEndTime, accountName, accountBankName, accountBankNo, commissionValue);
        }
        mModel.saveCooperationInfo(submitBean, new HttpSubscriber<EmptyResponseBean>() {
            @Override
            public void onPreExecute() {
                mView.showLoadView();
            }

            @Override
            public void onNetworkUnavailable() {
                mView.showNetworkUnAvailable();
            }

            @Override
            public void onResponseSuccess(EmptyResponseBean emptyResponseBean) {
                mView.handleSaveSuccess();
            }

            @Override
            public void onResponseError(String msg, String errorCode) {
                // Adds the code "888888", whose message is passed to setErrorMsg.
                if("000003".equals(errorCode)){
                    mView.handleToLogin();
                }else if("777777".equals(errorCode)){
                    mView.showCommonDialog(msg);
                }else if("888888".equals(errorCode)){
                    mView.setErrorMsg(msg);
                } else {
                    mView.showErrorToast(errorCode, msg);
                }
            }

            @Override
            public void onNetworkError() {
                mView.showNetworkError();
            }

            @Override
            public void onPostExecute() {
                mView.finishLoadView();
            }
        });
    }

    /**
     * 检查主要信息是否修改过了
     * @param commissionValue 佣金比例
     */
    public void checkMainInfoChange(String commissionValue){
        // Runs before the baseline check, so it applies even with nothing loaded. With no record
        // and no selections, both times are 0, so 0 >= 0 shows showEndTimeError; equal start and
        // end, such as 1000 and 1000, fail the same way.
        if(mStartTime >= mEndTime){
            mView.showEndTimeError();
            return;
        }
        if(mCooperationBean == null){
            mView.checkMainInfoChangeSuccess();
            return;
        }

        // The commission is compared as a string and the two times as exact longs; any single
        // difference leads to the confirm dialog.
        if(StringUtil.equals(mCooperationBean.getCommissionValue(), commissionValue) &&
                mCooperationBean.getValidTimeBegin() == mStartTime &&
                mCooperationBean.getValidTimeEnd() == mEndTime){
            //如果与接口返回数据相同，则说明内容未修改过
            mView.checkMainInfoChangeSuccess();
        }else{
            //如果与接口返回数据不同，则说明内容修改过
            mView.showMainInfoChangeConfirmDialog();
        }
    }

    /**
     * 检查次要信息是否修改过了
     * @param businessAccountType 打款方式，0支付宝，1银行卡
     * @param alipayPayNo 支付宝打款的支付宝帐号
     * @param alipayPayName 支付宝打款的姓名
     * @param accountName 银行卡打款的姓名
     * @param accountBankName 银行卡打款的银行名称
     * @param accountBankNo 银行卡打款的银行卡号
     */
    public void checkAnnexInfoChange(int businessAccountType, String alipayPayNo, String alipayPayName, String accountName,
                                     String accountBankName, String accountBankNo){
        // No baseline means the payout details are treated as unchanged.
        if(mCooperationBean == null){
            mView.checkAnnexInfoChangeSuccess();
            return;
        }
        //如果打款方式发送变化，则发送验证码
        if(mCooperationBean.getBusinessAccountType() != businessAccountType){
            sendVerifyCode();
            return;
        }

        // Only the fields for the chosen payout type are compared. Stale values in the other
        // type's fields do not count as a change.
        if(businessAccountType == 0){
            //如果支付宝打款的支付宝帐号、支付宝打款的姓名都和接口返回数据相同，则说明内容未修改过
            if(StringUtil.equals(mCooperationBean.getAlipayPayNo(), alipayPayNo) &&
                    StringUtil.equals(mCooperationBean.getAlipayPayName(), alipayPayName) ){
                mView.checkAnnexInfoChangeSuccess();
                return;
            }
        }else{
            //如果银行卡打款的姓名、银行名称、银行卡号和接口返回数据相同，则说明内容未修改过
            if(StringUtil.equals(mCooperationBean.getAccountName(), accountName) &&
                    StringUtil.equals(mCooperationBean.getAccountBankName(), accountBankName) &&
                    StringUtil.equals(mCooperationBean.getAccountBankNo(), accountBankNo) ){
                mView.checkAnnexInfoChangeSuccess();
                return;
            }
        }

        //合作信息 与 接口返回数据不同，则说明内容修改过
        sendVerifyCode();
    }

    /**
     * 选择了开始时间
     * @param startTime 开始时间
     */
    public void handleSelectStartTime(long startTime){
        // No ordering check here; a start after the end is caught only by checkMainInfoChange.
        mStartTime = startTime;
        mView.setCooperationStartTime(mStartTime);
    }

    /**
     * 选择了结束时间
     * @param endTime 结束时间
     */
    public void handleSelectEndTime(long endTime){
        mEndTime = endTime;
        mView.setCooperationEndTime(mEndTime);
    }

    /**
     * 检查内容有没有修改过
     * @param commissionValue 佣金比例
     * @param businessAccountType 打款方式，0支付宝，1银行卡
     * @param alipayPayNo 支付宝打款的支付宝帐号
     * @param alipayPayName 支付宝打款的姓名
     * @param accountName 银行卡打款的姓名
     * @param accountBankName 银行卡打款的银行名称
     * @param accountBankNo 银行卡打款的银行卡号
     */
    public boolean isNotContentChange(String commissionValue, int businessAccountType, String alipayPayNo, String alipayPayName,
                                                 String accountName, String accountBankName,
                                                 String accountBankNo){
        // Checks run in this order: commission, start, end, payout type, then the fields of that
        // type. The first mismatch returns false.
        if(mCooperationBean == null){
            return true;
        }
        if(!StringUtil.equals(mCooperationBean.getCommissionValue(), commissionValue)){
            return false;
        }
        if(mCooperationBean.getValidTimeBegin() != mStartTime){
            return false;
        }
        if(mCooperationBean.getValidTimeEnd() != mEndTime){
            return false;
        }
        if(mCooperationBean.getBusinessAccountType() != businessAccountType){
            return false;
        }
        if(businessAccountType == 0){
            if(!StringUtil.equals(mCooperationBean.getAlipayPayNo(), alipayPayNo)){
                return false;
            }
            if(!StringUtil.equals(mCooperationBean.getAlipayPayName(), alipayPayName)){
                return false;
            }
        }else{
            if(!StringUtil.equals(mCooperationBean.getAccountName(), accountName)){
                return false;
            }
            if(!StringUtil.equals(mCooperationBean.getAccountBankName(), accountBankName)){
                return false;
            }
            if(!StringUtil.equals(mCooperationBean.getAccountBankNo(), accountBankNo)){
                return false;
            }
        }
        return true;
    }

    @Override
    public void clear() {
        // Cancels the load, save and verification-code requests made by this presenter.
        mModel.cancelRequestCooperation();
        mModel.cancelSaveCooperation();
        mModel.cancelSendCode();
    }
}
