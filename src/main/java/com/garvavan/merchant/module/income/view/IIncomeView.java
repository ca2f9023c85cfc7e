/*
 * Callbacks for the income summary screen: show an IncomeBean, end pull-to-refresh and update the
 * withdraw button state, with tab indexes 0 and 1 for its two child pages.
 */
package com.garvavan.merchant.module.income.view;

import com.garvavan.merchant.base.ui.IAppBaseView;
import com.garvavan.merchant.module.income.model.responsebean.IncomeBean;

public interface IIncomeView extends IAppBaseView {
    String FRAGMENT_TYPE = "10";
    /**
     * 已入账Fragment索引
     */
    int FRAGMENT_PAGE_INCOME_ACCOUNTED = 0;
    /**
     * 未入账Fragment索引
     */
    int FRAGMENT_PAGE_INCOME_NOT_ACCOUNTED = 1;

    /**
     * 完成下拉刷新
     */
    void finishRefresh();

    /**
     * 显示收益信息
     *
     * @param data 收益信息
     */
    void showView(IncomeBean data);

    /**
     * 处理用户的提现按钮状态
     */
    void handleWithdrawAvailable();
}
