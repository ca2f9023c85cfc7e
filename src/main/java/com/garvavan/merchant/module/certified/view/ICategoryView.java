/*
 * Category picker view: it shows the category list, marks an item selected or not by its position,
 * and warns when editing is barred or the selection limit is reached.
 */
package com.garvavan.merchant.module.certified.view;

import com.garvavan.merchant.base.ui.IAppBaseView;
import com.garvavan.merchant.module.main.model.bean.CategoryBean;

import java.util.ArrayList;

public interface ICategoryView extends IAppBaseView {
    /**
     * Keys for the categories selected on entry and for the categories returned as the choice.
     */
    String EXTRA_DEFAULT_SELECTED_CATEGORY = "extra_default_selected_category";
    String EXTRA_SELECTED_CATEGORY = "extra_selected_category";

    /**
     * 显示分类列表
     * @param categoryList 分类列表
     */
    void showCategoryList(ArrayList<CategoryBean> categoryList);

    /**
     * 显示不能编辑
     */
    void showNoEditable();

    /**
     * 显示选中最大数量的提示
     */
    void showSelectMaxTip();

    /**
     * 设置当前选中
     * @param isSelected 是否选中
     * @param position 位置
     */
    void setCurrentSelected(boolean isSelected, int position);

}
