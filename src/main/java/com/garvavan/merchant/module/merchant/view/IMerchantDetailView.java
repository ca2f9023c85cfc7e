package com.garvavan.merchant.module.merchant.view;

import com.garvavan.merchant.base.ui.IAppBaseView;
import com.garvavan.merchant.module.merchant.model.responsebean.MerchantDetailBean;

/**
 * @description 商家详情接口
 */
public interface IMerchantDetailView extends IAppBaseView {

    /**
     * 展示商户详情信息
     *
     * @param isLoadMore  true表示为加载更多操作
     * @param merchantBean 商户的详情信息
     */
    void showMerchantDetail(boolean isLoadMore, MerchantDetailBean merchantBean);
}
