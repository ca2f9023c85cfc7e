/*
 * Presenter for the contract detail screen. It fetches one contract by id through ContractModel
 * and shows it either as a PDF from a single URL or as a set of images, depending on the
 * contract's source field. An error leads to handleToLogin, to a toast followed by closing the
 * screen for one specific code, or to a toast alone. clear cancels the detail request.
 */
package com.garvavan.merchant.module.certified.presenter;

import com.garvavan.commonlib.presenter.IPresenter;
import com.garvavan.merchant.module.certified.model.ContractModel;
import com.garvavan.merchant.module.certified.model.responsebean.ContractDetailResponseBean;
import com.garvavan.merchant.module.certified.view.IContractDetailView;
import com.garvavan.retrofitlib.operation.HttpSubscriber;

/**
 * 合同详情Presenter
 */
public class ContractDetailPresenter implements IPresenter {
    private final IContractDetailView mView;
    private final ContractModel mModel;

    public ContractDetailPresenter(IContractDetailView view) {
        this.mView = view;
        this.mModel = new ContractModel();
    }

    public void getContractDetail(long id) {
        mModel.getContractDetail(id, new HttpSubscriber<ContractDetailResponseBean>() {
            @Override
            public void onResponseSuccess(ContractDetailResponseBean responseBean) {
                // A null body shows neither form of the contract, and the screen stays as it was.
                if (null == responseBean) {
                    return;
                }
                // Only a source of exactly 1 uses the PDF URL. Any other value, 0 or 2 for
                // example, falls back to the image list.
                if(1 == responseBean.getContractSrc()) {//PDF显示
                    mView.showPDFContractDetail(responseBean.getContractUrl());
                } else {//图片显示
                    mView.showImgContractDetail(responseBean.getImageUrls());
                }
            }

            @Override
            public void onResponseError(String error, String errorCode) {
                if ("000003".equals(errorCode)) {
                    mView.startToLogin();
                } else if("070005".equals(errorCode)) {
                    mView.showErrorToast(errorCode, error);
                    mView.finishCurrentActivity();
                } else {
                    mView.showErrorToast(errorCode, error);
                }
            }

            @Override
            public void onPreExecute() {
                mView.showLoadView();
            }

            @Override
            public void onPostExecute() {
                mView.finishLoadView();
            }

            @Override
            public void onNetworkError() {
                mView.showNetworkError();
            }

            @Override
            public void onNetworkUnavailable() {
                mView.showNetworkUnAvailable();
            }
        });
    }

    @Override
    public void clear() {
        mModel.cancelContractDetailRequest();
    }
}
