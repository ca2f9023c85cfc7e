package com.garvavan.merchant.module.marketing.view;

import com.garvavan.merchant.base.ui.IAppBaseView;
import com.garvavan.merchant.module.marketing.model.responsebean.MarketManageBean;

import java.util.List;

/**
 * 营销管理列表显示接口
 */
public interface IMarketManageView extends IAppBaseView {
    /**
     * 清除视图列表
     */
    void clearList();

    /**
     * 完成刷新状态
     */
    void finishRefresh();

    /**
     * 显示无网络界面
     */
    void showNoNetView();

    /**
     * 显示空列表界面
     */
    void showEmptyView();

    /**
     * 刷新列表项
     * @param list 列表项
     */
    void refreshList(List<MarketManageBean.ActivityInfo> list);

    /**
     * 启动协议确认界面
     */
    void startAgreeActivity();
}
