/*
 * Declares how the category screen shows category lists and hands back the chosen first, second
 * and third category together with its details.
 */
package com.garvavan.merchant.module.service.view;

import com.garvavan.merchant.base.ui.IAppBaseView;
import com.garvavan.merchant.module.main.model.bean.CategoryBean;
import com.garvavan.merchant.module.service.model.responsebean.CategoryDetailBean;
import com.garvavan.merchant.module.service.model.responsebean.ServiceInfoBean;

import java.util.ArrayList;

public interface ISortView extends IAppBaseView {
    String EXTRA_SORT_ID = "categoryId";

    void showSortInfoView(int position, ArrayList<CategoryBean> categoryList);

    /**
     * servicesBean and fromModify are passed through alongside the three chosen levels and their
     * detail bean.
     */
    void handleSortInfo(CategoryBean categoryBean, CategoryBean.SecondSortBean secondSortBean,
                        CategoryBean.SecondSortBean.ThirdSortBean thirdSortBean,
                        CategoryDetailBean categoryDetailBean, ServiceInfoBean
                                servicesBean, boolean fromModify);
}
