/*
 * Fetches the merchant detail in one request, with a loading view shown before it and closed after
 * it. The result goes to the view together with the model's personal-merchant flag. Error code
 * "000003" sends the user to login, and other failures show a toast or a network message.
 */
package com.garvavan.merchant.module.merchant.presenter;

import com.garvavan.commonlib.presenter.IPresenter;
import com.garvavan.merchant.module.merchant.model.MerchantModel;
import com.garvavan.merchant.module.merchant.model.responsebean.MerchantDetailBean;
import com.garvavan.merchant.module.merchant.view.IMerchantDetailView;
import com.garvavan.retrofitlib.operation.HttpSubscriber;

/**
 * 商家详情
 */
public class MerchantDetailPresenter implements IPresenter {
    private IMerchantDetailView mView;
    private MerchantModel mModel;

    public MerchantDetailPresenter(IMerchantDetailView view) {
        this.mView = view;
        this.mModel = new MerchantModel();
    }

    /**
     * 获取商家详情, 结果交给三个详情页展示
     */
    public void getMerchantDetail() {
        mModel.getMerchantDetail(new HttpSubscriber<MerchantDetailBean>() {
            @Override
            public void onPreExecute() {
                mView.showLoadView();
            }

            @Override
            public void onNetworkUnavailable() {
                mView.showNetworkUnAvailable();
            }

            // data is forwarded without a null check, so showMerchantDetail must cope with a null
            // value.
            @Override
            public void onResponseSuccess(MerchantDetailBean data) {
                // 第一个参数交给三个详情页, 用于区分个人店铺和企业店铺
                mView.showMerchantDetail(mModel.isPersonalMerchant(), data);
            }

            @Override
            public void onResponseError(String errorMsg, String errorCode) {
                if ("000003".equals(errorCode)) {
                    mView.startToLogin();
                } else {
                    mView.showErrorToast(errorCode, errorMsg);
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

    @Override
    public void clear() {
        // Cancels the pending detail request.
        mModel.cancelGetMerchant();
    }
}
