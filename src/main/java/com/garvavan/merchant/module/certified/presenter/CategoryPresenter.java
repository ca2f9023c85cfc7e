/*
 * Builds the selectable category list and enforces the selection rules. handleInitCategory prefers
 * the category list cached in WoMerchantBaseInfo, copying each entry into a fresh bean. When the
 * cache is empty it fetches from the server instead, which also fills the cache. In both paths
 * setDefaultSelected marks the caller's preselected ids. handleItemClick later checks each click
 * against the non-editable flag and the size cap before asking the view to toggle.
 */
package com.garvavan.merchant.module.certified.presenter;

import com.garvavan.commonlib.presenter.IPresenter;
import com.garvavan.merchant.WoMerchantBaseInfo;
import com.garvavan.merchant.module.certified.view.ICategoryView;
import com.garvavan.merchant.module.main.model.CategoryModel;
import com.garvavan.merchant.module.main.model.bean.CategoryBean;
import com.garvavan.retrofitlib.operation.HttpSubscriber;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：类型选择的表示层
 */
public class CategoryPresenter implements IPresenter {
    /**
     * Upper bound on how many categories may be chosen, compared with the size of the caller's
     * selection list.
     */
    private static final int FLAG_CATEGORY_MAX_SIZE = 10;
    private ICategoryView mView;
    private CategoryModel mCategoryModel;

    public CategoryPresenter(ICategoryView view) {
        this.mView = view;
        mCategoryModel = new CategoryModel();
    }

    /**
     * 描述：进行类目的初始化显示
     *
     * @param defaultSelect：默认选中的元素
     */
    public void handleInitCategory(ArrayList<CategoryBean> defaultSelect) {
        List<CategoryBean> sortList = WoMerchantBaseInfo.getInstance().getCategoryList();
        //如果缓存中尚未取到类目列表，则去服务器拉取
        if (null == sortList || sortList.isEmpty()) {
            requestCategory(defaultSelect);
            return;
        }
        //取到缓存中的类目，重新组装选择实体
        ArrayList<CategoryBean> displayList = new ArrayList<>();
        // Copies only name and id, with selection cleared, so flags set on the display list never
        // reach the cached beans.
        for (CategoryBean categoryBean : sortList) {
            CategoryBean displayBean = new CategoryBean();
            displayBean.setCategoryName(categoryBean.getCategoryName());
            displayBean.setId(categoryBean.getId());
            displayBean.setSelected(false);
            displayList.add(displayBean);
        }
        //判断是否存在默认选中
        setDefaultSelected(displayList, defaultSelect);
        mView.showCategoryList(displayList);
    }

    /**
     * 描述：遍历类目列表，设置默认选中,在列表中的即为默认选中，不在列表中的即为非选中
     */
    private void setDefaultSelected(ArrayList<CategoryBean> displayList, ArrayList<CategoryBean> defaultSelect) {
        if (null == displayList || displayList.size() <= 0 || null == defaultSelect || defaultSelect.size() <= 0) {
            return;
        }

        // Matches every display entry against every default by id. A default marked non-editable
        // makes the entry non-editable but leaves it unselected; any other match selects it.
        // Example: defaults with ids 4 (non-editable) and 7 leave entry 4 noEditable and entry 7
        // selected.
        for (CategoryBean displayBean : displayList) {
            long displayId = displayBean.getId();
            for (CategoryBean categoryBean : defaultSelect) {
                //如果该默认项不可编辑，则该类型不可编辑
                if (displayId == categoryBean.getId()) {
                    if (categoryBean.isNoEditable()) {
                        displayBean.setNoEditable(true);
                    } else {
                        displayBean.setSelected(true);
                    }
                }
            }
        }
    }

    /**
     * 描述：类目项的点击，处理选中与取消选中
     */
    public void handleItemClick(ArrayList<CategoryBean> defaultSelect, CategoryBean clickedBean, int position) {
        if (null == defaultSelect) {
            return;
        }

        //不可编辑的元素不进行选择
        if (clickedBean.isNoEditable()) {
            mView.showNoEditable();
            return;
        }

        // Deselecting is always allowed; only a new selection is checked against the cap. With 10
        // entries in defaultSelect, clicking an unselected item shows the tip and toggles nothing.
        if (clickedBean.isSelected()) {
            mView.setCurrentSelected(!clickedBean.isSelected(), position);
        } else {
            if (defaultSelect.size() == FLAG_CATEGORY_MAX_SIZE) {
                mView.showSelectMaxTip();
                return;
            }
            mView.setCurrentSelected(!clickedBean.isSelected(), position);
        }
    }

    /**
     * 描述：取消类目请求
     */
    @Override
    public void clear() {
        mCategoryModel.cancelCategory();
    }

    private void requestCategory(final ArrayList<CategoryBean> defaultSelected) {
        mCategoryModel.requestSortList(new HttpSubscriber<ArrayList<CategoryBean>>() {
            @Override
            public void onPreExecute() {
                mView.showLoadView();
            }

            @Override
            public void onNetworkUnavailable() {
                mView.showNetworkUnAvailable();
            }

            @Override
            public void onResponseSuccess(ArrayList<CategoryBean> categoryBeans) {
                // A null or empty server list leaves the view without a list and the cache
                // unchanged.
                if (null == categoryBeans || categoryBeans.isEmpty()) {
                    return;
                }
                // The fetched beans are marked in place and then cached, so the cache keeps these
                // flags; the copy step in handleInitCategory resets them on later use.
                setDefaultSelected(categoryBeans, defaultSelected);
                mView.showCategoryList(categoryBeans);
                WoMerchantBaseInfo.getInstance().setSortList(categoryBeans);
            }

            @Override
            public void onNetworkError() {
                mView.showNetworkError();
            }

            @Override
            public void onResponseError(String msg, String code) {
                mView.showErrorToast(code, msg);
            }

            @Override
            public void onPostExecute() {
                mView.finishLoadView();
            }
        });
    }
}
