/*
 * Constants naming five tab pages of the member discount list, indexed 0 through 4.
 */
package com.garvavan.merchant.module.marketing.view;

import com.garvavan.merchant.base.ui.IAppBaseView;

/**
 * 会员活动显示接口
 */
public interface IMemberDiscountListView extends IAppBaseView {
    int FRAGMENT_PAGE_ALL = 0;
    int FRAGMENT_PAGE_READY = 1;
    int FRAGMENT_PAGE_PROCESSING = 2;
    int FRAGMENT_PAGE_EXPIRED = 3;
    int FRAGMENT_PAGE_OUT_TIME = 4;
}
