/*
 * Callbacks through which a discount activity detail screen receives its loaded details, learns
 * that a delete or cancel succeeded, and is asked to start editing a given activity id.
 */
package com.garvavan.merchant.module.marketing.view;

import com.garvavan.merchant.base.ui.IAppBaseView;
import com.garvavan.merchant.module.marketing.model.responsebean.DiscountDetailBean;

/**
 * 会员活动详情显示接口
 */

public interface IDiscountDetailView extends IAppBaseView {
    String SERVICE_ID = "service_id";
    int DELETE_SERVICE = 11;
    int CANCEL_SERVICE = 12;

    void handleDeleteSuccess();
    void handleCancelSuccess();
    void showActivityInfo(DiscountDetailBean activityInfo);
    void startModify(long activityId);
}
